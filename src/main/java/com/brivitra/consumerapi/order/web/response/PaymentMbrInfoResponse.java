/*
 * Describes the payer for the payment page. The auth code is returned together with either the
 * member's cards and usable coupons or a join link, depending on isMember.
 */
package com.brivitra.consumerapi.order.web.response;

import com.brivitra.consumerapi.coupon.web.response.MbrHasCouponResponse;
import com.brivitra.consumerapi.mbr.web.response.MbrCardResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@ApiModel
@Data
public class PaymentMbrInfoResponse {

    @ApiModelProperty(value = "是否会员", required = true)
    private Boolean isMember = false;

    @ApiModelProperty(value = "支付授权码", example = "whefhiewr943h4938hg348h7u", required = true)
    private String payAuthCode;

    @ApiModelProperty(value = "会员的会员卡列表(isMember为true时)", required = true)
    private List<MbrCardResponse> cards;

    @ApiModelProperty(value = "会员可用的卡券列表(isMember为true时)", required = true)
    private List<MbrHasCouponResponse> coupons;

    @ApiModelProperty(value = "加入会员链接地址(isMember为false时)")
    private String joinMemberUrl;

}
