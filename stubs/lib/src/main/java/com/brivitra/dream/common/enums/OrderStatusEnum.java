package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's order status: 0 unpaid, 1 paid, 2 closed.
 */
public enum OrderStatusEnum {
    UNPAID(0),
    PAID(1),
    CLOSED(2);

    public final int vlaue;

    OrderStatusEnum(int vlaue) {
        this.vlaue = vlaue;
    }
}
