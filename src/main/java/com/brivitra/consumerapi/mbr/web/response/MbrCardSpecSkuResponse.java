/*
 * Response body for one fuel grade, carrying its name, unit price and discounted price as
 * BigDecimal; Lombok @Data generates the accessors and Swagger annotations document each field.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel
public class MbrCardSpecSkuResponse {

    @ApiModelProperty(value = "油品名称",example = "92#")
    private String oilName;

    @ApiModelProperty(value = "油品单价",example = "7.81")
    private BigDecimal perAmount;

    @ApiModelProperty(value = "优惠价",example = "7.19")
    private BigDecimal activityAmount;
}
