/*
 * Member detail response that adds an available-coupon count and the member's claimed cards to the
 * fields inherited from MbrBaseInfoResponse, with each card held as a nested MbrCard value.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok's generated equals and hashCode default to callSuper=false here, so the inherited fields
 * take no part in comparison or hashing.
 */
@Data
@ApiModel("会员信息")
public class MbrDetailResponse extends MbrBaseInfoResponse {

    @ApiModelProperty("会员可用的优惠券数量")
    private Integer usableCoupons;

    @ApiModelProperty("会员领取的会员卡")
    private List<MbrCard> cards;

    @Data
    @ApiModel("会员信息的会员卡列表")
    public static class MbrCard {

        @ApiModelProperty("会员卡ID")
        private Long cardId;

        @ApiModelProperty("会员卡编号")
        private String cardNumber;

        @ApiModelProperty("会员卡可用余额")
        private BigDecimal availableAmount;

        @ApiModelProperty(value = "卡种ID。1 - 汽油卡；2 - 柴油卡。", allowableValues = "1,2")
        private Long cardSpecId;

        @ApiModelProperty("会员卡封面背景类型 0 默认图片 1 自定义图片")
        private String cardCoverType;

        @ApiModelProperty(value = "会员卡封面，URL地址，当cardCoverType为1时有效", example = "http://pic28.photophoto.cn/20130818/0020033143720852_b.jpg")
        private String cardCoverChoice;
    }
}
