/*
 * Query for stored-value flow records that adds flow-type and card-spec filters to the paging
 * fields inherited from Page.
 */
package com.brivitra.consumerapi.stored.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 会员充值/储值的交易流水 Request
 */
@ApiModel
@Data
public class MbrStoredFlowListRequest extends Page{

    @ApiModelProperty(value = "储值类型：1-充值  2-储值卡消费  3-退款退回  4-充值赠送; 1/3/4:增加、2减少",example = "1",required = true)
    private String type;

    @ApiModelProperty(value = "卡种ID",example = "1")
    @NotNull(message = "卡种ID为空")
    private Long cardSpecId;
}
