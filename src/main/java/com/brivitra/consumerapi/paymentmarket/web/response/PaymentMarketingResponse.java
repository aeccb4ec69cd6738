/*
 * Describes what the customer is given after paying: giftType -1 means nothing, 0 a membership
 * card reached through mbrIndexUrl, and 1 the coupon held in giftCoupon.
 */
package com.brivitra.consumerapi.paymentmarket.web.response;

import com.brivitra.consumerapi.coupon.web.response.MbrCouponDetailResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel
public class PaymentMarketingResponse {

    @ApiModelProperty(value = "赠送类型;-1:无赠送内容 0：会员卡 1:优惠券" , required = true , example = "0")
    private Integer giftType = -1;

    @ApiModelProperty(value = "会员H5入口链接" )
    private String mbrIndexUrl;

    @ApiModelProperty(value = "赠送的优惠券")
    private MbrCouponDetailResponse giftCoupon;

}
