package com.brivitra.complexserver.order.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for complex-server's condition that totals a member card's orders.
 */
@Data
public class FindTotalDiscountCondition {

    private Long mbrCardId;

    private Long memberId;

    private Long merchantId;
}
