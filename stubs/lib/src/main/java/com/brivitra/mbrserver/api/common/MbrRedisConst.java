package com.brivitra.mbrserver.api.common;

/**
 * Stand-in for mbr-server's Redis key constants: the keys under which SMS codes are kept.
 */
public class MbrRedisConst {

    public static String selfResetPwd(String mobile) {
        return "mbr:code:reset-pwd:" + mobile;
    }

    public static String loginCode(String mobile) {
        return "mbr:code:login:" + mobile;
    }
}
