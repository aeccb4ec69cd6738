package com.brivitra.complexserver.order.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for complex-server's answer to a recharge request.
 */
@Data
public class RechargeDTO {

    private Long orderId;

    private String orderNumber;

    /** Where the member pays the recharge order. */
    private String redirectUrl;
}
