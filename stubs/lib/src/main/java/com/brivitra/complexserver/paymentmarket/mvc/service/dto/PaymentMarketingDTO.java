package com.brivitra.complexserver.paymentmarket.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for complex-server's after-payment marketing rule: a gift for payments from a minimum amount.
 */
@Data
public class PaymentMarketingDTO {

    private Long id;

    private Long merchantId;

    /** Lowest paid amount the rule applies to. */
    private BigDecimal minAmount;

    /** 1 when the rule applies to members only. */
    private Integer isMember;

    /** 1 gives a coupon (couponId); otherwise the gift is a member card. */
    private Integer giftCard;

    private Long couponId;
}
