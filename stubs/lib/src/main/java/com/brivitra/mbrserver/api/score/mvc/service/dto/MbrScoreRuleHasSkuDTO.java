package com.brivitra.mbrserver.api.score.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's sku of a score rule. The IDs are primitive, as on the API's response they are copied into.
 */
@Data
public class MbrScoreRuleHasSkuDTO {

    private long id;

    private long scoreRuleId;

    private long skuId;

    private String skuName;
}
