/*
 * Identifies whose recharge rules to fetch: a merchant and a card spec, each required to be
 * non-null.
 */
package com.brivitra.consumerapi.stored.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 会员卡充值规则Request
 */
@ApiModel
@Data
public class MbrStoredRuleRequest {


    @ApiModelProperty(value = "商户ID",example = "1")
    @NotNull(message = "商户ID")
    private Long merchantId;

    /**
     * There is no range check, so 0 or negative IDs still pass validation.
     */
    @ApiModelProperty(value = "卡种ID",example = "1")
    @NotNull(message = "卡种ID不能为空")
    private Long cardSpecId;
}
