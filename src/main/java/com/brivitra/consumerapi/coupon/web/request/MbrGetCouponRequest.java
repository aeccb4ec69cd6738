/*
 * Request body naming the coupon a member claims. Validation rejects a missing id with the message
 * given on the field.
 */
package com.brivitra.consumerapi.coupon.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel
public class MbrGetCouponRequest {

    @ApiModelProperty(value = "卡券id", example = "1")
    @NotNull(message = "卡券id不能为空")
    private Long id;
}
