package com.brivitra.dream.common.enums;

/**
 * Stand-in for the maker's browser enum: the client app a page is opened in, told from the user agent.
 */
public enum BrowserEnum {
    WEIXIN("micromessenger"),
    ALIPAY("alipayclient");

    public final String agent;

    BrowserEnum(String agent) {
        this.agent = agent;
    }

    /** The browser whose mark the user agent carries, or null for any other browser. */
    public static BrowserEnum of(String userAgent) {
        if (userAgent == null) {
            return null;
        }
        String ua = userAgent.toLowerCase();
        for (BrowserEnum browser : values()) {
            if (ua.contains(browser.agent)) {
                return browser;
            }
        }
        return null;
    }
}
