package com.brivitra.complexserver.paymentmarket.mvc.service.condition;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for complex-server's condition that matches a payment against the marketing rules.
 */
@Data
public class PaymentMarketingMatchCondition {

    private Long merchantId;

    /** Amount actually paid. */
    private BigDecimal amount;

    /** 1 when the payer is a member. */
    private Integer isMember;
}
