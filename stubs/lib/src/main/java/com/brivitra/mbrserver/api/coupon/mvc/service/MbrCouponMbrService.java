package com.brivitra.mbrserver.api.coupon.mvc.service;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.mbrserver.api.coupon.mvc.service.command.MbrHasCouponSaveCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponMbrCondition;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's member-coupon service contract: a member claims a coupon, and counts them.
 */
public interface MbrCouponMbrService {

    @PostMapping("/mbr-server/coupon-mbr/save")
    Result<?> save(@RequestBody MbrHasCouponSaveCommand command);

    @PostMapping("/mbr-server/coupon-mbr/count")
    Result<Long> count(@RequestBody MbrCouponMbrCondition condition);
}
