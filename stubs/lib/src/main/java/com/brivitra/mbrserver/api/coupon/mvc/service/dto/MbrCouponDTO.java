package com.brivitra.mbrserver.api.coupon.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.GasMbrProSkuDTO;

import lombok.Data;

/**
 * Stand-in for mbr-server's coupon DTO: a coupon a merchant offers.
 */
@Data
public class MbrCouponDTO {

    private Long id;

    private Long merchantId;

    private String couponName;

    private String couponNumber;

    private BigDecimal couponAmount;

    /** Least order amount the coupon applies to. */
    private BigDecimal leastCost;

    /** 1: valid from useTimeBegin to useTimeEnd; 2: valid fixedTerm days from the claim. */
    private Integer dateType;

    private Integer fixedTerm;

    private Date useTimeBegin;

    private Date useTimeEnd;

    /** 1 member card, 2 WeChat. */
    private String payLimit;

    /** 1: shown to members in the coupon square. */
    private Integer customList;

    /** The fuel SKUs the coupon applies to. */
    private List<GasMbrProSkuDTO> skus;
}
