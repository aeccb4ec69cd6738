package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition to find one coupon by its id or by its number.
 */
@Data
public class MbrCouponDetailCondition {

    private Long couponId;

    private String couponNumber;

    private Long merchantId;

    private Long memberId;
}
