package com.brivitra.stubservices;

import com.brivitra.complexserver.wx.mvc.service.WxOpenMpService;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrApplyAccessTokenCondition;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrAuthorizeCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMbrAccessTokenDTO;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's WeChat open platform service. WeChat sign-in is an outside service and is
 * not reached: the openid derives from the code ("openid-" + code), and the authorize URL points at a
 * localhost placeholder host. The QR link comes from the store.
 */
@RestController
public class WxOpenMpServiceStub implements WxOpenMpService {

    private static final String AUTHORIZE_URL = "http://localhost/connect/oauth2/authorize";

    private final Store store;

    public WxOpenMpServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<WxMbrAccessTokenDTO> getUserAccessToken(@RequestBody WxMbrApplyAccessTokenCondition condition) {
        // Only a blank code is refused here; WeChat itself also refuses codes that are unknown,
        // already used or expired, while this stub accepts any other code and returns a random
        // access token instead of one issued by WeChat.
        if (StringUtils.isBlank(condition.getCode())) {
            return ResultUtils.error("40029", "invalid code");
        }
        WxMbrAccessTokenDTO dto = new WxMbrAccessTokenDTO();
        dto.setOpenId("openid-" + condition.getCode());
        dto.setAccessToken(UUID.randomUUID().toString());
        return ResultUtils.success(dto);
    }

    @Override
    public Result<String> genAuthorizeUrl(@RequestBody WxMbrAuthorizeCondition condition) {
        try {
            return ResultUtils.success(AUTHORIZE_URL + "?appid=" + condition.getAppId()
                    + "&redirect_uri=" + URLEncoder.encode(condition.getRedirectUrl(), "UTF-8")
                    + "&response_type=" + condition.getResponseType() + "&scope=" + condition.getScope() + "#wechat_redirect");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Result<String> getQrcodeLink(@RequestParam("merchantId") Long merchantId) {
        WxMpDTO wxMp = store.one("wxMps", WxMpDTO.class, w -> w.getMerchantId().equals(merchantId));
        return ResultUtils.success(wxMp == null ? null : wxMp.getQrcodeUrl());
    }
}
