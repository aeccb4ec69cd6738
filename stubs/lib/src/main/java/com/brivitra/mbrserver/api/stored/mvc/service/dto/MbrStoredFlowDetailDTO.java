package com.brivitra.mbrserver.api.stored.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's stored-value flow detail.
 */
@Data
public class MbrStoredFlowDetailDTO {

    private Long storedId;

    private Long memberId;

    private Long orderId;

    private Date tradeTime;

    private BigDecimal amount;

    /** See StoredFlowEnum. */
    private Integer tradeType;

    private String tradeTypeText;

    private Long cardSpecId;

    private String cardSpecText;

    private String couponName;

    /** The card's balance after this flow. */
    private BigDecimal postTradingBalance;
}
