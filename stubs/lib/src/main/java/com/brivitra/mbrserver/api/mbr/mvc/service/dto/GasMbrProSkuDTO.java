package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's fuel SKU as a card spec or a coupon covers it.
 */
@Data
public class GasMbrProSkuDTO {

    private Long id;

    private String skuName;

    /** Product (fuel category) ID. */
    private Long proId;

    private BigDecimal price;

    /** Crossed-out price; the member API lowers it by the member litre discount. */
    private BigDecimal crossPrice;

    private int count;

    private String barCode;

    private String number;

    private BigDecimal activityPrice;

    private Long couponId;
}
