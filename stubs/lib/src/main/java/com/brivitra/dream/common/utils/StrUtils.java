package com.brivitra.dream.common.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the maker's string helpers: masks a mobile number, 13312341212 -> 133****1212.
 */
public class StrUtils {

    public static String decryptedText(String text) {
        if (StringUtils.isBlank(text) || text.length() < 7) {
            return text;
        }
        return text.substring(0, 3) + StringUtils.repeat('*', text.length() - 7) + text.substring(text.length() - 4);
    }
}
