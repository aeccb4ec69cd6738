/*
 * Describes one recharge rule offered for a card spec, as a Lombok @Data bean documented for
 * Swagger.
 */
package com.brivitra.consumerapi.stored.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel("充值规则列表")
@Data
public class MbrStoredRechargeRuleResponse {


    /**
     * required = true marks a field as required in the generated API docs only; nothing in this
     * class rejects a null.
     */
    @ApiModelProperty(value = "ID", required = true,example = "1")
    private Long id;

    @ApiModelProperty(value = "卡种ID",required = true,example = "1")
    private Long cardSpecId;

    @ApiModelProperty(value = "充值规则名称",required = true,example = "充值1")
    private String name;

    @ApiModelProperty(value = "充值金额",required = true,example = "12.00")
    private BigDecimal amount;

    @ApiModelProperty(value = "赠送类型 0:金额 1:积分 2:卡券",required = true,example = "0")
    private Integer giftType;

    /**
     * The string is read according to giftType, so 12 with giftType 0 is an amount, while for a
     * coupon gift giftContentName carries the coupon's name.
     */
    @ApiModelProperty(value = "赠送内容,结合赠送类型取值 如: 12/100/6",required = true,example = "12")
    private String giftContent;

    @ApiModelProperty(value = "赠送的卡券名称",required = true,example = "满减券")
    private String giftContentName;

    @ApiModelProperty(value = "是否置顶推荐 0:否 1:是",required = true,example = "1")
    private Integer topRecommended;
}
