/*
 * Response for one coupon a member has claimed, with its amount, minimum spend, validity rules,
 * redemption code, status, claim, redemption and use times, and applicable fuel SKUs.
 */
package com.brivitra.consumerapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@ApiModel
public class MbrHasCouponResponse {

    @ApiModelProperty("会员领取卡券的id")
    private Long id;

    @ApiModelProperty("卡券名称")
    private String couponName;

    @ApiModelProperty("卡券名称")
    private BigDecimal couponAmount;

    @ApiModelProperty("卡券编号")
    private String couponNumber;

    @ApiModelProperty("最低消费")
    private BigDecimal leastCost;

    /**
     * The fixed term below counts from the time the member claims the coupon, unlike the begin and
     * end dates.
     */
    @ApiModelProperty("卡券有效期时间类型")
    private Integer dateType;

    @ApiModelProperty("固定时间，从领取开始计算")
    private Integer fixedTerm;

    @ApiModelProperty("开始使用时间")
    private Date useTimeBegin;

    @ApiModelProperty("结束使用时间")
    private Date useTimeEnd;

    @ApiModelProperty("卡券id")
    private Long couponId;

    /**
     * The documented redemption code length is 12 characters.
     */
    @ApiModelProperty("核销码 长度12")
    private String code;

    @ApiModelProperty("卡券状态")
    private Integer status;

    @ApiModelProperty("获得时间")
    private Date getTime;

    @ApiModelProperty("核销时间")
    private Date verifyTime;

    @ApiModelProperty("使用时间")
    private Date useTime;

    @ApiModelProperty("所使用的商户id")
    private Long useMerchantId;

    /**
     * This holds the id of the person who redeemed the coupon, not the coupon holder.
     */
    @ApiModelProperty("核销人")
    private Long userId;

    @ApiModelProperty("核销终端")
    private Integer verifyTerminal;

    @ApiModelProperty("适用的油品列表")
    private List<GasMbrProSkuResponse> gasMbrProSkuDTOS;

    /**
     * A string whose documented values are 1 for member card and 2 for WeChat.
     */
    @ApiModelProperty("支付限制 1、会员卡 2、微信")
    private String payLimit;
}
