/*
 * Login result: member id, mobile, the issued token and the member's activated cards.
 */
package com.brivitra.consumerapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 登录返回
 *
 */
@ApiModel(value = "登录返回")
@Data
public class LoginResponse {

    @ApiModelProperty(value = "会员ID", example = "1")
    private Long id;

    @ApiModelProperty(value = "会员手机号", example = "13000000000")
    private String mobile;

    /**
     * Clients read this as $.data.token and send it back in a token header or cookie.
     */
    @ApiModelProperty(value = "会员登录token")
    private String token;

    @ApiModelProperty(value = "当前登录会员已激活会员卡列表")
    private List<MbrCardResponse> activatedCards;
}
