package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.coupon.mvc.service.MbrCouponMbrService;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.MbrHasCouponSaveCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponMbrCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrHasCouponDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's member-coupon service: a member claims a coupon of the merchant (a new row in
 * table heldCoupons), and counts the coupons they hold.
 */
@RestController
public class MbrCouponMbrServiceStub implements MbrCouponMbrService {

    private final Store store;

    private final MbrCouponServiceStub couponService;

    public MbrCouponMbrServiceStub(Store store, MbrCouponServiceStub couponService) {
        this.store = store;
        this.couponService = couponService;
    }

    @Override
    public Result<?> save(@RequestBody MbrHasCouponSaveCommand command) {
        MbrCouponDTO coupon = store.one("coupons", MbrCouponDTO.class,
                c -> c.getId().equals(command.getCouponId()) && c.getMerchantId().equals(command.getMerchantId()));
        if (coupon == null) {
            return ResultUtils.error("COUPON_NOT_FOUND", "卡券不存在");
        }
        return ResultUtils.success(hold(coupon, command.getMemberId()));
    }

    /** statusFilter 1 counts only the usable ones: unused and not past their end. */
    @Override
    public Result<Long> count(@RequestBody MbrCouponMbrCondition condition) {
        Date now = new Date();
        boolean usable = Integer.valueOf(1).equals(condition.getStatusFilter());
        return ResultUtils.success(store.find("heldCoupons", MbrHasCouponDTO.class, h -> h.getMemberId().equals(condition.getMemberId())
                && (condition.getMerchantId() == null || h.getMerchantId().equals(condition.getMerchantId()))).stream()
                .map(couponService::joined)
                .filter(h -> !usable || h.getStatus() == 0 && (h.getUseTimeEnd() == null || !h.getUseTimeEnd().before(now)))
                .count());
    }

    /** Gives the member the coupon: unused, with a 12-digit code, claimed now. */
    MbrHasCouponDTO hold(MbrCouponDTO coupon, Long memberId) {
        MbrHasCouponDTO held = new MbrHasCouponDTO();
        held.setId(store.nextId());
        held.setMemberId(memberId);
        held.setMerchantId(coupon.getMerchantId());
        held.setCouponId(coupon.getId());
        held.setCode(String.valueOf(ThreadLocalRandom.current().nextLong(100000000000L, 1000000000000L)));
        held.setStatus(0);
        held.setGetTime(new Date());
        return store.add("heldCoupons", MbrHasCouponDTO.class, couponService.joined(held));
    }
}
