/*
 * Request to send an SMS code to a mobile, with its purpose chosen from the nested Type enum.
 */
package com.brivitra.consumerapi.merchant.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 获取验证码请求
 */
@ApiModel(value = "获取验证码")
@Data
public class CheckPhoneRequest {

    @ApiModelProperty(value = "手机号", example = "13000000000")
    private String mobile;

    @ApiModelProperty(value = "验证码用途，RESET_PWD 重置密码；LOGIN 登录", example = "LOGIN")
    private Type type;

    /**
     * JSON gives the purpose by constant name, for example "LOGIN", as the test helper sends it.
     */
    public enum Type {
        RESET_PWD,
        LOGIN
    }
}
