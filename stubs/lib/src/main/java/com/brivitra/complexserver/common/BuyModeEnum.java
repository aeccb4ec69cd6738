package com.brivitra.complexserver.common;

/**
 * Stand-in for complex-server's buy mode: what kind of goods an order buys.
 */
public enum BuyModeEnum {
    GAS
}
