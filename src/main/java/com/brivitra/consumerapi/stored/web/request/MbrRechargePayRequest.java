/*
 * Carries a member-card recharge payment: which card, which rule or a custom amount, and how much,
 * with Bean Validation ranges on each field.
 */
package com.brivitra.consumerapi.stored.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 会员卡支付Request
 */
@ApiModel
@Data
public class MbrRechargePayRequest {

    @ApiModelProperty(value = "会员卡ID",example = "1")
    @Min(1)
    @NotNull(message = "会员卡ID不能为空")
    private Long cardId;

    @ApiModelProperty(value = "储值规则Id,自定金额时传入-1",example = "1")
    @Min(-1)
    @NotNull(message = "充值规则ID不能为空")
    private Long rechargeRuleId;

    /**
     * Both bounds are inclusive, so 0.01 and 99999.99 pass while 0.00 and 100000.00 fail.
     */
    @ApiModelProperty(value = "充值金额",example = "12.00")
    @DecimalMax(value = "99999.99",message = "充值金额不可大于99999.99")
    @DecimalMin(value = "0.01",message = "充值金额不可小于0.01")
    @NotNull(message = "充值金额不能为空")
    private BigDecimal amount;

}
