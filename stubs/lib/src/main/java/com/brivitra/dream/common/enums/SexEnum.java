package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's sex enum: 1 male, 2 female.
 */
public enum SexEnum {
    MALE(1),
    FEMALE(2);

    public final int sex;

    SexEnum(int sex) {
        this.sex = sex;
    }
}
