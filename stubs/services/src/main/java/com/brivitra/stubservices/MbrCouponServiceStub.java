package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.coupon.mvc.service.MbrCouponService;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponDetailCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponListCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrHasCouponCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrHasCouponDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's coupon service: a merchant's coupons (table coupons) and the coupons a member
 * holds (table heldCoupons), answered joined with their coupon.
 */
@RestController
public class MbrCouponServiceStub implements MbrCouponService {

    private final Store store;

    public MbrCouponServiceStub(Store store) {
        this.store = store;
    }

    /** One page of the merchant's coupons; customList 1 keeps only those shown in the coupon square. */
    @Override
    public Result<PageResponse<MbrCouponDTO>> findCouponList(@RequestBody MbrCouponListCondition condition) {
        List<MbrCouponDTO> coupons = store.find("coupons", MbrCouponDTO.class, c -> c.getMerchantId().equals(condition.getMerchantId())
                && (!Integer.valueOf(1).equals(condition.getCustomList()) || Integer.valueOf(1).equals(c.getCustomList())));
        return ResultUtils.success(new PageResponse<>((long) coupons.size(),
                Store.page(coupons, condition.getPageNO(), condition.getPageSize())));
    }

    /** A coupon by its ID, else by its number; within the merchant when one is given. */
    @Override
    public Result<MbrCouponDTO> getDetail(@RequestBody MbrCouponDetailCondition condition) {
        return ResultUtils.success(store.one("coupons", MbrCouponDTO.class,
                c -> (condition.getCouponId() != null ? c.getId().equals(condition.getCouponId())
                        : c.getCouponNumber().equals(condition.getCouponNumber()))
                        && (condition.getMerchantId() == null || c.getMerchantId().equals(condition.getMerchantId()))));
    }

    /** One page of the member's held coupons (by status when given), newest claim first. */
    @Override
    public Result<PageResponse<MbrHasCouponDTO>> queryCouponMbr(@RequestBody MbrHasCouponCondition condition) {
        List<MbrHasCouponDTO> held = store.find("heldCoupons", MbrHasCouponDTO.class, h -> h.getMemberId().equals(condition.getMemberId())
                && (condition.getMerchantId() == null || h.getMerchantId().equals(condition.getMerchantId()))
                && (condition.getStatus() == null || condition.getStatus().equals(h.getStatus())));
        held.sort(Comparator.comparing(MbrHasCouponDTO::getGetTime).reversed());
        List<MbrHasCouponDTO> page = Store.page(held, condition.getPageNO(), condition.getPageSize())
                .stream().map(this::joined).collect(Collectors.toList());
        return ResultUtils.success(new PageResponse<>((long) held.size(), page));
    }

    /** A copy of the held coupon with its coupon's name, amount, number, least cost, dates, payLimit and SKUs. */
    MbrHasCouponDTO joined(MbrHasCouponDTO held) {
        MbrHasCouponDTO dto = new MbrHasCouponDTO();
        BeanUtils.copyProperties(held, dto);
        MbrCouponDTO coupon = store.one("coupons", MbrCouponDTO.class, c -> c.getId().equals(held.getCouponId()));
        if (coupon != null) {
            dto.setCouponName(coupon.getCouponName());
            dto.setCouponNumber(coupon.getCouponNumber());
            dto.setCouponAmount(coupon.getCouponAmount());
            dto.setLeastCost(coupon.getLeastCost());
            dto.setDateType(coupon.getDateType());
            dto.setFixedTerm(coupon.getFixedTerm());
            dto.setUseTimeBegin(coupon.getUseTimeBegin());
            dto.setUseTimeEnd(coupon.getUseTimeEnd());
            dto.setPayLimit(coupon.getPayLimit());
            dto.setGasMbrProSkuDTOS(coupon.getSkus());
        }
        return dto;
    }
}
