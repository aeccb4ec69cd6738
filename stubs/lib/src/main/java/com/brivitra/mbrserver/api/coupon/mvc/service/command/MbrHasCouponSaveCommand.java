package com.brivitra.mbrserver.api.coupon.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for mbr-server's command to let a member claim a coupon.
 */
@Data
public class MbrHasCouponSaveCommand {

    private Long couponId;

    private Long memberId;

    private Long merchantId;
}
