package com.brivitra.mbrserver.api.mbr.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition to find a merchant's settings of one card spec.
 */
@Data
public class GetMbrCardSpecConfigCondition {

    private Long merchantId;

    private Long cardSpecId;
}
