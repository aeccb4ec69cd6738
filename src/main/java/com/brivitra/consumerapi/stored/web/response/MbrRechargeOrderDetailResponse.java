/*
 * Response view of one member-card recharge order that combines order, payment, card-spec, balance
 * and gift details, with createTime also serving as the success signal.
 */
package com.brivitra.consumerapi.stored.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel
@Data
public class MbrRechargeOrderDetailResponse {

    /**
     * This ID is the key for fetching the full order information.
     */
    @ApiModelProperty(value = "订单ID,查询订单信息",example = "1",required = true)
    private Long orderId;

    @ApiModelProperty(value = "支付方式",example = "微信/支付宝",required = true)
    private String payEntryText;

    @ApiModelProperty(value = "交易单号",example = "JIFWOEJ23013803",required = true)
    private String orderNumber;

    @ApiModelProperty(value = "卡种ID",example = "1",required = true)
    private Long cardSpecId;

    @ApiModelProperty(value = "卡种名称",example = "汽油卡",required = true)
    private String cardSpecName;

    @ApiModelProperty(value = "充值金额",example = "10.00",required = true)
    private BigDecimal amount;

    @ApiModelProperty(value = "充值后余额",example = "10.00",required = true)
    private BigDecimal postTradeBalance;

    /**
     * Check this value for non-null before treating the recharge as successful.
     */
    @ApiModelProperty(value = "充值时间，充值流水表创建时间。该参数有值时代表充值成功",example = "2018-12-12 12：00：00",required = true)
    private Date createTime;

    /**
     * This follows the same convention as rechargeRuleId in the pay request, where -1 marks a
     * custom amount with no rule.
     */
    @ApiModelProperty(value = "充值规则ID",example = "可能为-1，-1时表示自定义金额",required = true)
    private Long ruleId;

    /**
     * This field is not marked required, so clients should handle null here and in giftContent.
     */
    @ApiModelProperty(value = "赠送类型",example = "1或2或3")
    private Integer giftType;

    @ApiModelProperty(value = "赠送内容",example = "1")
    private String giftContent;
}
