/*
 * Request body naming one member coupon by id and coupon number; Lombok generates accessors,
 * Swagger documents both fields.
 */
package com.brivitra.consumerapi.coupon.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Min;

@Data
@ApiModel
public class MbrCouponDetailRequest {

    @ApiModelProperty("卡券id")
    @Min(1L)
    private Long couponId;

    @ApiModelProperty("卡券编号")
    private String couponNumber;
}
