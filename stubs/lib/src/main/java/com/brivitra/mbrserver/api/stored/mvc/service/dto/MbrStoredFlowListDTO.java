package com.brivitra.mbrserver.api.stored.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's stored-value flow, as listed: one change of a member card's balance.
 */
@Data
public class MbrStoredFlowListDTO {

    private Long storedId;

    private Long merchantId;

    private Long memberId;

    private Long mbrCardId;

    private Long cardSpecId;

    /** The order that made the flow. */
    private Long orderId;

    private Date tradeTime;

    /** See StoredFlowEnum; a Byte, as on the API's list response. */
    private Byte tradeType;

    private String typeText;

    private BigDecimal amount;

    private Date createTime;
}
