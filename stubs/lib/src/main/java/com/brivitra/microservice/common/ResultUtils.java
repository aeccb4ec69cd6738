package com.brivitra.microservice.common;

import com.brivitra.commons.exception.BaseException;

import java.util.Objects;

/**
 * Stand-in for the maker's result helpers: builds results and reads their data or fails.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    public static <T> Result<T> success() {
        return success(null);
    }

    public static <T> Result<T> success(T data) {
        Result<T> result = new Result<>();
        result.setSuccess(true);
        result.setData(data);
        return result;
    }

    public static <T> Result<T> error(String errCode, String errMsg) {
        return error(errCode, errMsg, null);
    }

    public static <T> Result<T> error(String errCode, String errMsg, T data) {
        Result<T> result = new Result<>();
        result.setSuccess(false);
        result.setErrCode(errCode);
        result.setErrMsg(errMsg);
        result.setData(data);
        return result;
    }

    /** The data of a successful result; throws when the call failed or returned no data. */
    public static <T> T extractData(Result<T> r) {
        return extractData(r, null, false);
    }

    /** The data of a successful result; null data is allowed when nullable is true. */
    public static <T> T extractData(Result<T> r, boolean nullable) {
        return extractData(r, null, nullable);
    }

    public static <T> T extractData(Result<T> r, String errMsg) {
        return extractData(r, errMsg, false);
    }

    /** As extractData, failing with errMsg (when given) instead of the result's own message. */
    public static <T> T extractData(Result<T> r, String errMsg, boolean nullable) {
        if (r == null || !r.isSuccess()) {
            String code = r == null ? "" : r.getErrCode();
            throw new BaseException(code, errMsg != null ? errMsg : r == null ? "服务无响应" : r.getErrMsg());
        }
        if (r.getData() == null && !nullable) {
            throw new BaseException(r.getErrCode(), errMsg != null ? errMsg : "数据不存在");
        }
        return r.getData();
    }

    /** Throws unless the result succeeded with data equal to expected. */
    public static <T> void expectIs(Result<T> r, T expected) {
        if (!Objects.equals(extractData(r, true), expected)) {
            throw new BaseException(r.getErrCode(), "预期结果为" + expected + "，实际为" + r.getData());
        }
    }
}
