/*
 * Result of a pre-login check as a Lombok @Data bean: isLogin decides which fields are filled, so
 * clients read token, mbrId and mobile when it is true and keep userInfoToken for the login page
 * when it is false.
 */
package com.brivitra.consumerapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 预登陆返回
 *
 */
@ApiModel(value = "预登陆返回")
@Data
public class PreLoginResponse {

    @ApiModelProperty(value = "是否登录。为true时，前端可直接跳转到首页；为false时，前端需记录userInfoToken值，跳转至登录页面进行登录")
    private Boolean isLogin;

    /**
     * Sent back on the later login call, and absent once the user is logged in.
     */
    @ApiModelProperty(value = "登录时需要传输的TOKEN值，只有在isLogin参数为false时存在")
    private String userInfoToken;

    @ApiModelProperty(value = "用户token,字符串，只有在isLogin参数为true时存在", example = "1")
    private String token;

    @ApiModelProperty(value = "会员ID，只有在isLogin参数为true时存在", example = "1")
    private Long mbrId;

    @ApiModelProperty(value = "会员手机号，只有在isLogin参数为true时存在", example = "13000000000")
    private String mobile;

    @ApiModelProperty(value = "当前登录会员已激活会员卡列表，仅在该接口触发用户登录时可能有返回")
    private List<MbrCardResponse> activatedCards;
}
