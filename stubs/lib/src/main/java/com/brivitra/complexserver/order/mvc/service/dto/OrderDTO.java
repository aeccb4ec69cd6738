package com.brivitra.complexserver.order.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's order.
 */
@Data
public class OrderDTO {

    private Long id;

    private String orderNumber;

    /** OrderTypeEnum: 1 consumption, 2 stored-value recharge. */
    private Integer type;

    /** OrderStatusEnum: 0 unpaid, 1 paid, 2 closed. */
    private Integer status;

    private Long merchantId;

    private String merNum;

    private Long mbrId;

    private Long mbrCardId;

    /** PayEntryEnum: 0 WeChat, 1 Alipay, 6 member card. */
    private Integer payEntry;

    private BigDecimal orderAmount;

    private BigDecimal activityDiscountAmount;

    private BigDecimal couponDiscountAmount;

    private BigDecimal realPayAmount;

    /** Fuel SKU of a consumption order. */
    private Long skuId;

    private BigDecimal litres;

    private String couponCode;

    /** Recharge rule of a recharge order; -1 for a custom amount. */
    private Long storedRechargeRuleId;

    /** Score the member earned with this order. */
    private Long score;

    private Date createTime;
}
