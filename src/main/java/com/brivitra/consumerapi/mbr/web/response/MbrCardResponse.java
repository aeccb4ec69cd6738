/*
 * One of a member's cards: its id and number, card spec, available balance in yuan and activation
 * flag.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel("会员卡")
@Data
public class MbrCardResponse {

    @ApiModelProperty("会员卡ID")
    private Long cardId;

    @ApiModelProperty("会员卡卡号")
    private String cardNumber;

    /**
     * specId is a Long, though only the two values 1 and 2 are described.
     */
    @ApiModelProperty(value = "卡种ID，1 汽油卡；2 柴油卡", example = "1")
    private Long specId;

    @ApiModelProperty(value = "卡种名称", example = "汽油卡")
    private String specName;

    @ApiModelProperty(value = "可用金额，单位：元", example = "100.00")
    private BigDecimal availableAmount;

    /**
     * LoginResponse lists only the cards whose activate is 1.
     */
    @ApiModelProperty("会员卡是否激活 0 未激活 1 激活")
    private Integer activate;
}
