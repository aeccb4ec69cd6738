/*
 * Coupon details returned to a member: amount, minimum spend, validity rule and window, and
 * payment limit.
 */
package com.brivitra.consumerapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ApiModel
public class MbrCouponDetailResponse {

    @ApiModelProperty("卡券id")
    private Long id;

    @ApiModelProperty("卡券名称")
    private String couponName;

    @ApiModelProperty("卡券编号")
    private String couponNumber;

    @ApiModelProperty("卡券金额")
    private BigDecimal couponAmount;

    @ApiModelProperty("最低消费")
    private BigDecimal leastCost;

    /**
     * dateType chooses which validity fields apply. With 1, useTimeBegin and useTimeEnd bound use;
     * with 2, fixedTerm counts days from when the coupon is received.
     */
    @ApiModelProperty("卡券有效期时间类型 1 固定日期 2 领取后固定天数")
    private Integer dateType;

    @ApiModelProperty("固定时间，从领取开始计算")
    private Integer fixedTerm;

    @ApiModelProperty("开始使用时间")
    private Date useTimeBegin;

    @ApiModelProperty("结束使用时间")
    private Date useTimeEnd;

    /**
     * payLimit is a String, so its codes 1 and 2 travel as text rather than numbers.
     */
    @ApiModelProperty("支付限制 1、会员卡 2、微信")
    private String payLimit;
}
