package com.brivitra.merchantserver.api.pro.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for merchant-server's fuel SKU (one grade of fuel, priced per litre).
 */
@Data
public class GasProSkuDTO {

    private Long id;

    private Long merchantId;

    /** Product (fuel category) ID. */
    private Long proId;

    private String skuName;

    private BigDecimal price;

    private BigDecimal activityPrice;
}
