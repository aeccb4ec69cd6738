package com.brivitra.complexserver.order.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for complex-server's answer to a pay request: a redirect to the wallet, or the paid order.
 */
@Data
public class PaymentDTO {

    private Long orderId;

    private String orderNumber;

    private boolean needRedirect;

    private String redirectUrl;

    /** 0 new (unpaid), 1 paid. */
    private Integer payStatus;

    private Integer payEntry;

    private BigDecimal orderAmount;

    private BigDecimal activityDiscountAmount;

    private BigDecimal couponDiscountAmount;

    private BigDecimal realPayAmount;
}
