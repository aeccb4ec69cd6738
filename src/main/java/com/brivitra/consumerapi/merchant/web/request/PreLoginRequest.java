/*
 * Pre-login body sent after WeChat's redirect. The merchant id is required; the WeChat
 * authorization code is optional.
 */
package com.brivitra.consumerapi.merchant.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 预登陆请求
 */
@ApiModel(value = "预登陆")
@Data
public class PreLoginRequest {

    @ApiModelProperty(value = "商户ID", example = "1", required = true)
    @NotNull(message = "商户ID不能为空")
    private Long merchantId;

    /**
     * code has no constraint, so a request without it still passes validation.
     */
    @ApiModelProperty(value = "微信授权返回的code", example = "345r3425e34er53re42")
    private String code;
}
