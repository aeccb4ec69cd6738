package com.brivitra.dream.common.context;

/**
 * Stand-in for the maker's thread context: holds the logged-in user of the current request.
 */
public class ThreadContext {

    private static final ThreadLocal<Object> LOGIN_USER = new ThreadLocal<>();

    @SuppressWarnings("unchecked")
    public static <T> T getLoginUser() {
        return (T) LOGIN_USER.get();
    }

    public static void setLoginUser(Object user) {
        LOGIN_USER.set(user);
    }

    public static void clear() {
        LOGIN_USER.remove();
    }
}
