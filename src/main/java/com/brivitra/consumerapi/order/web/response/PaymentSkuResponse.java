/*
 * Carries one SKU's pricing for the payment page as a Lombok data bean documented for Swagger. It
 * holds a list price per litre, optional member and non-member discount prices, and the card spec
 * ids the SKU applies to.
 */
package com.brivitra.consumerapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@ApiModel
@Data
public class PaymentSkuResponse {

    @ApiModelProperty(value = "sku ID" , example = "123" , required = true )
    private Long id;

    @ApiModelProperty(value = "商品ID" , example = "345" , required = true )
    private Long proId;

    @ApiModelProperty(value = "sku名称" , example = "93#汽油" , required = true )
    private String name;

    /**
     * The prices are BigDecimal, so values such as 6.18 keep their exact decimal digits. Only id,
     * proId, name and price are marked required, so the two discount prices and the card list may
     * be null.
     */
    @ApiModelProperty(value = "sku 原价,X元/L" , example = "9.00" , required = true )
    private BigDecimal price;

    @ApiModelProperty(value = "会员优惠价" , example = "6.18" )
    private BigDecimal mbrPrice;

    @ApiModelProperty(value = "非会员优惠价" , example = "8.50")
    private BigDecimal nonMbrPrice;

    @ApiModelProperty(value = "适用卡种Id列表")
    private List<Long> matchCardSpecIds;

    private String payLimit;

}
