package com.brivitra.complexserver.wx.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for complex-server's answer to a WeChat sign-in code exchange.
 */
@Data
public class WxMbrAccessTokenDTO {

    private String accessToken;

    private String openId;
}
