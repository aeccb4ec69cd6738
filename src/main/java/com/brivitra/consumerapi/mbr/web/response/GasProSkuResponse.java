/*
 * Response item for one fuel SKU, carrying its name, category id, unit and original prices, stock,
 * barcode, per-liter reduction and a linked coupon id.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel
public class GasProSkuResponse {

    @ApiModelProperty("skuId")
    private Long id;

    @ApiModelProperty("油品名称")
    private String skuName;

    @ApiModelProperty("商品ID，用在加油站代表品类ID")
    private Long proId;

    /**
     * Prices are BigDecimal so money keeps its exact decimal scale instead of binary rounding.
     */
    @ApiModelProperty("单价")
    private BigDecimal price;

    @ApiModelProperty("划价（原价）")
    private BigDecimal crossPrice;

    /**
     * Stock is a primitive int, so an unset count reads as 0 rather than null.
     */
    @ApiModelProperty("SKU库存")
    private int count;

    @ApiModelProperty("条形码")
    private String barCode;

    @ApiModelProperty("油品名称")
    private String number;

    @ApiModelProperty("每升立减价")
    private BigDecimal activityPrice;

    @ApiModelProperty("关联卡券id")
    private Long couponId;
}
