/*
 * Catches BaseException and its subclasses thrown from any controller and answers with a Result
 * error carrying the exception's code and message. It logs both at info level, so these business
 * errors reach the client as a normal Result body.
 */
package com.brivitra.consumerapi.base.web.config;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常以Result错误返回（如000006 请重新登录）
 */
@RestControllerAdvice
public class BaseExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(BaseExceptionHandler.class);

    /**
     * Spring matches handlers by exception type, so subclasses of BaseException land here too.
     */
    @ExceptionHandler(BaseException.class)
    public Result<Object> handle(BaseException e) {
        log.info("业务异常，code={}, message={}", e.getErrCode(), e.getErrMsg());
        return ResultUtils.error(e.getErrCode(), e.getErrMsg());
    }
}
