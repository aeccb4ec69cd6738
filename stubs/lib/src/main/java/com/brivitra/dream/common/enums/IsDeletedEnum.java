package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's deleted flag: 1 deleted, 0 not.
 */
public enum IsDeletedEnum {
    YES(1),
    NO(0);

    public final int value;

    IsDeletedEnum(int value) {
        this.value = value;
    }
}
