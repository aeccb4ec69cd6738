/*
 * Bean for one card in a member's activated-card list, used by both the entry and pre-login
 * responses; Lombok @Data generates its accessors.
 */
package com.brivitra.consumerapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 会员卡信息
 *
 */
@ApiModel(value = "会员卡信息")
@Data
public class MbrCardResponse {

    @ApiModelProperty(value = "会员卡ID")
    private Long id;

    @ApiModelProperty(value = "会员卡卡号")
    private String cardNumber;

    @ApiModelProperty(value = "会员ID")
    private Long memberId;

    /**
     * The amounts are BigDecimal values in yuan, not cents.
     */
    @ApiModelProperty(value = "可用金额，单位：元")
    private BigDecimal availableAmount;

    @ApiModelProperty(value = "历史赠送金额，单位：元")
    private BigDecimal historyGiftAmount;

    @ApiModelProperty(value = "历史充值金额，单位：元")
    private BigDecimal historyRechargeAmount;
    /**
     * Per its annotation, 1 is a petrol card and 2 a diesel card.
     */
    @ApiModelProperty(value = "卡种ID，1 汽油卡；2 柴油卡")
    private Long specId;
}
