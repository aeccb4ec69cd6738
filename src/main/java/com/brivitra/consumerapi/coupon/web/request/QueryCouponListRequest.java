/*
 * Coupon list query with no fields of its own; all parameters come from Page.
 */
package com.brivitra.consumerapi.coupon.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel
public class QueryCouponListRequest extends Page {
}
