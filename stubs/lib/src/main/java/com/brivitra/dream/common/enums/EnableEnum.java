package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's enable flag: 1 enabled, 0 disabled.
 */
public enum EnableEnum {
    ENABLED(1),
    DISABLED(0);

    public final int value;

    EnableEnum(int value) {
        this.value = value;
    }
}
