/*
 * A fuel SKU entry listed in a member coupon response, with its unit price and crossed-out
 * original price held as BigDecimal.
 */
package com.brivitra.consumerapi.coupon.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel
public class GasMbrProSkuResponse {

    private Long id;

    @ApiModelProperty("油品名称")
    private String skuName;

    /**
     * At gas stations this product id stands for a fuel category id.
     */
    @ApiModelProperty("商品ID，用在加油站代表品类ID")
    private Long proId;

    @ApiModelProperty("单价")
    private BigDecimal price;

    @ApiModelProperty("划价（原价）")
    private BigDecimal crossPrice;
}
