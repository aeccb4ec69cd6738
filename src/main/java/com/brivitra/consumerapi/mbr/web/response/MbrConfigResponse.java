/*
 * Response body describing how a merchant's member card is set up and shown, including what is
 * given to holders; Lombok @Data generates accessors, equals, hashCode and toString, and the
 * Swagger annotations mark which fields the API documents as required.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel
public class MbrConfigResponse {
    @ApiModelProperty(value = "会员卡配置ID",required = true)
    private Long id;

    @ApiModelProperty(value = "会员卡封面",required = true)
    private String cardCoverChoice;

    @ApiModelProperty(value = "油站LOGO",example = "http://www.baidu.com/s.jpg")
    private String gasLogo;

    @ApiModelProperty(value = "联系电话",example = "13000000000")
    private String contactNumber;

    @ApiModelProperty(value = "会员卡特权说明",example = "送积分哦",required = true)
    private String cardPrivilegeExplain;

    @ApiModelProperty(value = "会员卡使用须知",example = "真实信息")
    private String cardUseNotice;

    /**
     * The gift point count is held as a String rather than a number, as is the coupon number
     * below.
     */
    @ApiModelProperty(value = "赠送积分数量",example = "2")
    private String giftScore;

    @ApiModelProperty(value = "赠送卡券号",example = "12")
    private String giftCouponNumber;
}
