/*
 * Turns a microservice Result into a controller Result. On success the data is passed through the
 * given function, and on failure the error code and message are logged and copied into an error
 * Result.
 */
package com.brivitra.consumerapi.common;

import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * controller工具类
 */
public class ControllerUtils {

    private static final Logger log = LoggerFactory.getLogger(ControllerUtils.class);

    private ControllerUtils(){}

    public static final <R,E> Result<R> generateResp(Result<E> result, Function<E, R> function){
        if (result.isSuccess()) {
            E data = result.getData();
            // Null data gives an empty success without calling the function, so the mapper never
            // sees null.
            if (data == null)
                return ResultUtils.success();

            R apply = function.apply(data);
            return ResultUtils.success(apply);
        }

        log.error("调用微服务失败，error code={}, error message={}", result.getErrCode(), result.getErrMsg());
        return ResultUtils.error(result.getErrCode(), result.getErrMsg(), null);
    }


}
