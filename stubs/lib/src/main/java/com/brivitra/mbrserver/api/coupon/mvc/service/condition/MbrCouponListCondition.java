package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition to page through a merchant's coupons.
 */
@Data
public class MbrCouponListCondition extends Page {

    private Long merchantId;

    /** 1: only the coupons shown to members in the coupon square (MbrCouponDTO.customList). */
    private Integer customList;
}
