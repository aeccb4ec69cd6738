package com.brivitra.complexserver.wx.mvc.service.condition;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's condition that builds a WeChat sign-in URL.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WxMbrAuthorizeCondition {

    private String appId;

    private String redirectUrl;

    private String responseType;

    private String scope;
}
