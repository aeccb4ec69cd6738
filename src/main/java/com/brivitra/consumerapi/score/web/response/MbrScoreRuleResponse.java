/*
 * Score rule for one card spec: how much spending earns how many points, and which fuel products
 * it covers.
 */
package com.brivitra.consumerapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 积分规则 Response: 每消费 amount 元获得 score 积分, 适用 skuResponses 中的油品
 */
@Data
@ApiModel
public class MbrScoreRuleResponse {

    @ApiModelProperty(value = "积分规则ID", example = "1")
    private Long id;

    @ApiModelProperty(value = "卡种ID 1:汽油卡 2:柴油卡", example = "1")
    private Long cardSpecId;

    /**
     * With amount 10.00 and score 1, every 10 yuan spent earns 1 point.
     */
    @ApiModelProperty(value = "消费金额", example = "10.00")
    private BigDecimal amount;

    @ApiModelProperty(value = "获得积分", example = "1")
    private Long score;

    @ApiModelProperty("适用油品")
    private List<MbrScoreRuleHasSkuResponse> skuResponses;
}
