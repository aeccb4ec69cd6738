/*
 * Mobile login body: mobile, merchant id and SMS code, all required.
 */
package com.brivitra.consumerapi.merchant.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 登录请求
 */
@ApiModel(value = "登录")
@Data
public class LoginRequest {

    @ApiModelProperty(value = "手机号", example = "13000000000", required = true)
    @NotNull(message = "手机号不能为空")
    private String mobile;

    @ApiModelProperty(value = "商户ID", example = "1", required = true)
    @NotNull(message = "商户ID不能为空")
    private Long merchantId;

    @ApiModelProperty(value = "短信验证码", example = "1234", required = true)
    @NotNull(message = "验证码不能为空")
    private String code;
}
