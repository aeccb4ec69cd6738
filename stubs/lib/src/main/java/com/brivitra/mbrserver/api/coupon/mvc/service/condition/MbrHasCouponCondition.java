package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition to page through the coupons a member holds.
 */
@Data
public class MbrHasCouponCondition extends Page {

    private Long memberId;

    private Long merchantId;

    /** MbrHasCouponDTO.status; null: any. */
    private Integer status;
}
