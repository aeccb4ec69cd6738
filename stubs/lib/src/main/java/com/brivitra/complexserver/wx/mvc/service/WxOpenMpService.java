package com.brivitra.complexserver.wx.mvc.service;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrApplyAccessTokenCondition;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrAuthorizeCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMbrAccessTokenDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for complex-server's WeChat open platform service contract (web sign-in of members).
 */
public interface WxOpenMpService {

    /** Exchanges a sign-in code for the member's openid. */
    @PostMapping("/complex-server/wx-open-mp/get-user-access-token")
    Result<WxMbrAccessTokenDTO> getUserAccessToken(@RequestBody WxMbrApplyAccessTokenCondition condition);

    /** The sign-in URL that returns to the condition's redirect URL with a code. */
    @PostMapping("/complex-server/wx-open-mp/gen-authorize-url")
    Result<String> genAuthorizeUrl(@RequestBody WxMbrAuthorizeCondition condition);

    /** The link of the merchant's official account QR code. */
    @GetMapping("/complex-server/wx-open-mp/get-qrcode-link")
    Result<String> getQrcodeLink(@RequestParam("merchantId") Long merchantId);
}
