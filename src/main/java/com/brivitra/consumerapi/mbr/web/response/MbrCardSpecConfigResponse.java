/*
 * Response carrying a card spec's stored-value settings, which are two switch flags and a
 * free-text description.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class MbrCardSpecConfigResponse {

    @ApiModelProperty(value = "cardSpecId", example = "1")
    private Long cardSpecId;

    /**
     * These switches are Strings holding "0" or "1", so compare them as text rather than as
     * numbers.
     */
    @ApiModelProperty(value = "充值消费是否累计积分，0/1", example = "0")
    private String storedPayScoreSwitch;

    @ApiModelProperty(value = "用户是否可以自定义充值金额，0/1", example = "0")
    private String storedCustomerSwitch;

    @ApiModelProperty(value = "储值说明字段", example = "是的")
    private String storedDesc;

}
