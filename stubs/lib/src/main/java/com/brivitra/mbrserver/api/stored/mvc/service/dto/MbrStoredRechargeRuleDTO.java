package com.brivitra.mbrserver.api.stored.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's recharge rule: an amount to recharge a card spec with, and what it gives on top.
 */
@Data
public class MbrStoredRechargeRuleDTO {

    private Long id;

    private Long merchantId;

    private Long cardSpecId;

    private String name;

    private BigDecimal amount;

    /** 0 amount, 1 score, 2 coupon. */
    private Integer giftType;

    private String giftContent;

    private String giftContentName;

    private Integer topRecommended;

    /** See EnableEnum. */
    private Integer enable;
}
