package com.brivitra.complexserver.order.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for complex-server's totals of a member card's paid orders.
 */
@Data
public class MbrHistoryAmountDTO {

    private BigDecimal totalDiscount;

    private BigDecimal totalUse;

    private Long totalScore;
}
