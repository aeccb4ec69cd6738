package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's pay terminal: where a payment is made.
 */
public enum PayTerminalEnum {
    H5
}
