/*
 * One score flow entry: whether points were earned or spent, the points, their source, the time
 * and, in detail only, the mobile.
 */
package com.brivitra.consumerapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 会员积分明细 Response
 */
@Data
@ApiModel
public class MbrScoreFlowResponse {

    @ApiModelProperty(value = "积分明细ID", example = "1")
    private Long id;

    @ApiModelProperty(value = "积分类型 1:获得 2:消耗", example = "1")
    private Integer type;

    @ApiModelProperty(value = "积分数", example = "10")
    private Long score;

    @ApiModelProperty(value = "积分来源说明", example = "消费赠送")
    private String remark;

    @ApiModelProperty(value = "时间", example = "2018-12-24 12:00:00")
    private Date createTime;

    /**
     * Filled only in the detail view. The example shows the middle four digits masked.
     */
    @ApiModelProperty(value = "会员手机号码,仅详情返回", example = "133****1212")
    private String mobile;
}
