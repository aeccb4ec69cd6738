package com.brivitra.complexserver.wx.mvc.service.condition;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's condition that exchanges a WeChat sign-in code.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WxMbrApplyAccessTokenCondition {

    private String appId;

    private String code;
}
