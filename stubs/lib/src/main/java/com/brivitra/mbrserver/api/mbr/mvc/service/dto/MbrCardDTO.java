package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's member card: the stored value a member holds on one card spec.
 */
@Data
public class MbrCardDTO {

    private Long cardId;

    private String cardNumber;

    private Long memberId;

    private Long merchantId;

    /** Card spec ID: 1 petrol card, 2 diesel card. */
    private Long specId;

    private String specName;

    private BigDecimal availableAmount;

    private BigDecimal historyGiftAmount;

    private BigDecimal historyRechargeAmount;

    /** EnableEnum value. */
    private Integer enable;
}
