package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition to count the coupons a member holds.
 */
@Data
public class MbrCouponMbrCondition {

    private Long memberId;

    private Long merchantId;

    /** 1: only the usable ones (status 0, not past useTimeEnd). */
    private Integer statusFilter;
}
