package com.brivitra.mbrserver.api.coupon.mvc.service;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponDetailCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponListCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrHasCouponCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrHasCouponDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's coupon service contract: the merchant's coupons and the coupons members hold.
 */
public interface MbrCouponService {

    @PostMapping("/mbr-server/coupon/find-coupon-list")
    Result<PageResponse<MbrCouponDTO>> findCouponList(@RequestBody MbrCouponListCondition condition);

    @PostMapping("/mbr-server/coupon/get-detail")
    Result<MbrCouponDTO> getDetail(@RequestBody MbrCouponDetailCondition condition);

    @PostMapping("/mbr-server/coupon/query-coupon-mbr")
    Result<PageResponse<MbrHasCouponDTO>> queryCouponMbr(@RequestBody MbrHasCouponCondition condition);
}
