package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's pay entry: 0 WeChat, 1 Alipay, 6 member card.
 */
public enum PayEntryEnum {
    WEIXIN(0, "微信"),
    ALIPAY(1, "支付宝"),
    MBR_CARD(6, "会员卡");

    public final int value;

    public final String name;

    PayEntryEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static PayEntryEnum of(Integer value) {
        for (PayEntryEnum entry : values()) {
            if (value != null && entry.value == value) {
                return entry;
            }
        }
        return null;
    }

    /** The pay entry of the browser's own wallet: Alipay in Alipay, WeChat otherwise. */
    public static PayEntryEnum defaultOf(BrowserEnum browser) {
        return browser == BrowserEnum.ALIPAY ? ALIPAY : WEIXIN;
    }
}
