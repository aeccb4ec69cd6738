/*
 * Paged query of a member's coupons: paging fields come from Page, and status filters by state.
 */
package com.brivitra.consumerapi.coupon.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel
public class QueryMbrHasCouponRequest extends Page {

    @ApiModelProperty("卡券状态 0 未使用 1 已使用 2 已过期，不传为全部")
    private Integer status;
}
