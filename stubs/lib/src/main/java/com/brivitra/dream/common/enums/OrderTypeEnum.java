package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's order type: 1 consumption, 2 stored-value recharge.
 */
public enum OrderTypeEnum {
    CONSUMER(1),
    RECHARGE(2);

    public final int value;

    OrderTypeEnum(int value) {
        this.value = value;
    }
}
