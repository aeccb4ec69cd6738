/*
 * Response bean tying one score rule to one SKU by their IDs and carrying the SKU's display name.
 * Lombok generates the accessors, and the primitive long fields read 0 when the source never set
 * them.
 */
package com.brivitra.consumerapi.score.web.response;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 会员规则油品响应类
 **/
@Data
public class MbrScoreRuleHasSkuResponse {
    @ApiModelProperty(value = "ID", example = "1",required = true)
    private long id;
    @ApiModelProperty(value = "规则ID",example = "1",required = true)
    private long scoreRuleId;
    @ApiModelProperty(value = "sku id",example = "1",required = true)
    private long skuId;
    @ApiModelProperty(value = "油品名称，92#、95#",example = "92#",required = true)
    private String skuName;

}
