/*
 * Gives controllers a shared helper that turns a Spring validation result into the common Result
 * type.
 */
package com.brivitra.consumerapi.base;

import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.validation.BindingResult;

/**
 * controller基类
 */
public abstract class BaseController {

    /**
     * 参数校验结果：无错误时成功，否则返回第一条错误信息
     */
    protected <T> Result<T> validBind(BindingResult bindingResult) {
        // Only the first error's default message is returned, with an empty error code, so with
        // two failing fields the client sees one message.
        if (bindingResult.hasErrors()) {
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        return ResultUtils.success();
    }
}
