/*
 * Not paged, unlike the exchange list requests. The only input is an optional type filter.
 */
package com.brivitra.consumerapi.score.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 会员积分明细 Request
 */
@Data
@ApiModel
public class MbrScoreFlowRequest {

    @ApiModelProperty(value = "积分类型 1:获得 2:消耗,不传查全部", example = "1")
    private Integer type;
}
