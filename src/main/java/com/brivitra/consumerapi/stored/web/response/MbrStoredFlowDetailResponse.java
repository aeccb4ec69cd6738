/*
 * Carries one stored-value ledger entry for a member back to API callers; Lombok @Data generates
 * the accessors, equals, hashCode and toString, and the Swagger annotations only describe the
 * fields in the API docs.
 */
package com.brivitra.consumerapi.stored.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * 会员储值流水Response
 *
 */
@Data
@ApiModel
public class MbrStoredFlowDetailResponse {


    @ApiModelProperty(value = "交易时间",example = "2018-12-24 12:00:00")
    private Date tradeTime;

    @ApiModelProperty(value = "交易金额",example = "1.00")
    private BigDecimal amount;

    /**
     * payEntry holds the numeric payment-channel code and payEntryText its display text; nothing
     * in this class keeps the two in step, so the code that fills it must set both.
     */
    @ApiModelProperty(value = "交易方式：微信支付:0、支付宝：1、会员卡：6",example = "1")
    private Integer payEntry;

    @ApiModelProperty(value = "微信支付、支付、会员卡",example = "微信支付")
    private String payEntryText;

    @ApiModelProperty(value = "储值类型「1:充值、2:储值卡消费、3:退款退回、4:充值赠送」1/3/4:增加、2减少",example = "1")
    private Integer tradeType;

    @ApiModelProperty(value = "交易类型描述",example = "充值")
    private String tradeTypeText;

    @ApiModelProperty(value = "汽油卡：1、柴油卡：2",example = "1")
    private Long cardSpecId;

    @ApiModelProperty(value = "汽油卡,柴油卡",example = "汽油卡")
    private String cardSpecText;

    @ApiModelProperty(value = "会员专享优惠券",example = "会员专享优惠券")
    private String couponName;

    @ApiModelProperty(value = "储值后用户账号的余额",example = "123.00")
    private BigDecimal postTradingBalance;

    @ApiModelProperty(value = "会员手机号码",example = "133****1212")
    private String mobile;

}
