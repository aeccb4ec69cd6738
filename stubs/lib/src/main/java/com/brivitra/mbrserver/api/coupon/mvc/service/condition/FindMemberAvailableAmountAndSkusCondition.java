package com.brivitra.mbrserver.api.coupon.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition to find a member's balance and SKUs on one card spec.
 */
@Data
public class FindMemberAvailableAmountAndSkusCondition {

    private Long cardSpecId;

    private Long memberId;

    private Long merchantId;
}
