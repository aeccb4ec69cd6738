package com.brivitra.commons.exception;

/**
 * Stand-in for the maker's common exception: a business failure with an error code and message.
 */
public class BaseException extends RuntimeException {

    private final String errCode;

    private final String errMsg;

    public BaseException(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
