/*
 * Carries the card spec ID for a score rule lookup; Bean Validation rejects a null value or one
 * below 1, and Lombok @Data generates the accessors.
 */
package com.brivitra.consumerapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * Description  : 获取会员积分规则 Request
 *
 */
@Data
@ApiModel
public class FindMbrScoreRuleRequest {

    @ApiModelProperty(value = "卡种ID,必传 1:汽油卡 2:柴油卡",example = "1",required = true)
    @NotNull(message = "卡种ID不能为空")
    @Min(1)
    private Long cardSpecId;

}
