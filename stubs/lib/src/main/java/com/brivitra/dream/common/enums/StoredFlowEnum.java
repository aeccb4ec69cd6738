package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's stored-value flow types: 1 recharge, 2 card spending, 3 refund, 4 recharge gift.
 */
public enum StoredFlowEnum {
    RECHARGE(1, "充值"),
    CARD_SPENDING(2, "会员卡消费"),
    REFUND(3, "退款"),
    RECHARGE_GIFT(4, "充值赠送");

    public final Integer value;

    public final String text;

    StoredFlowEnum(Integer value, String text) {
        this.value = value;
        this.text = text;
    }
}
