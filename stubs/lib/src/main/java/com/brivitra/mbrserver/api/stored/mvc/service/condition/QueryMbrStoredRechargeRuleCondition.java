package com.brivitra.mbrserver.api.stored.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition on a merchant's recharge rules of one card spec.
 */
@Data
public class QueryMbrStoredRechargeRuleCondition {

    private Long merchantId;

    private Long cardSpecId;

    /** See EnableEnum; null lists both. */
    private Integer enable;
}
