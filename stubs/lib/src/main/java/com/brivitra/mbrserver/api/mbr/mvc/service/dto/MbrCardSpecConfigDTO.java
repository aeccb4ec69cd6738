package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's settings of one card spec of a merchant.
 */
@Data
public class MbrCardSpecConfigDTO {

    private Long merchantId;

    private Long cardSpecId;

    /** "1": paying from the stored balance earns score. */
    private String storedPayScoreSwitch;

    /** "1": the member may recharge any amount. */
    private String storedCustomerSwitch;

    private String storedDesc;
}
