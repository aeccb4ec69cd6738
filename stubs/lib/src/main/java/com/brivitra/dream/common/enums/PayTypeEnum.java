package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's pay type: how a payment is taken.
 */
public enum PayTypeEnum {
    MICRO_PAY
}
