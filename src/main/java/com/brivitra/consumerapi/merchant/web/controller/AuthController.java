/*
 * Serves WeChat authorization endpoints under /mbr/auth, chaining two remote services for one
 * request. getOpenidByCode first calls getWxOauthInfo, which loads the merchant's official-account
 * record through WxMpServiceClient. That helper rejects a null, failed, empty or status "0" reply
 * by throwing BaseException. The code is then exchanged for a user access token through
 * WxOpenMpServiceClient, using the authorizer appid from that record. The reply is reduced to its
 * openid. A null reply from the first call throws, while a null reply from the second returns an
 * error Result.
 */
package com.brivitra.consumerapi.merchant.web.controller;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrApplyAccessTokenCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMbrAccessTokenDTO;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.merchant.feignclient.WxMpServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.WxOpenMpServiceClient;
import com.brivitra.consumerapi.merchant.web.response.WxUserinfoResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 认证相关控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/mbr/auth")
@Api(tags = "授权")
public class AuthController {

    private static final Logger log = LoggerFactory.getLogger(AuthController.class);

    /**
     * The WxMpServiceClient, used only by getWxOauthInfo to fetch a merchant's WxMpDTO by merchant
     * id.
     */
    @Autowired
    private WxMpServiceClient wxOauthInfoServiceClient;
    /**
     * The WxOpenMpServiceClient, used by getOpenidByCode to exchange a WeChat code for a user
     * access token.
     */
    @Autowired
    private WxOpenMpServiceClient wxMbrOauthServiceClient;


    /**
     * 根据CODE获取用户OPENID
     */
    @ApiOperation("根据code获取用户微信openid")
    @GetMapping("/wx/get-openid-by-code")
    public Result<String> getOpenidByCode(@RequestParam
                                          @NotBlank(message = "微信CODE(code)必须传入")
                                          @ApiParam(name = "微信返回CODE", example = "1234", required = true)
                                          String code,
                                          @RequestParam
                                          @NotNull(message = "商户ID（merchantId）必须传入")
                                          @Min(value = 0, message = "商户ID（merchantId）不能为负数")
                                          @ApiParam(name = "商户id", example = "12", required = true)
                                          Long merchantId) {
        // 0.获取商户公众号信息
        WxMpDTO wxMpDTO = getWxOauthInfo(merchantId);

        // The exchange is scoped to the appid in the merchant's record, so step 0 must run first:
        // it supplies that appid and throws before any exchange if the merchant has no usable
        // record.
        WxMbrApplyAccessTokenCondition condition = WxMbrApplyAccessTokenCondition.builder()
                .appId(wxMpDTO.getAuthorizerAppid())
                .code(code)
                .build();
        // The mapping function passed to ControllerUtils.generateResp keeps only the openId of the
        // returned token DTO.
        Result<WxMbrAccessTokenDTO> wxMbrAccessTokenDTOResult = wxMbrOauthServiceClient.getUserAccessToken(condition);
        // A null Result from the exchange gets an error Result rather than an exception, unlike
        // the null case in getWxOauthInfo, which throws BaseException.
        if (wxMbrAccessTokenDTOResult != null) {
            return ControllerUtils.generateResp(wxMbrAccessTokenDTOResult, WxMbrAccessTokenDTO::getOpenId);
        } else {
            log.error("获取微信授权重定向链接出错，微信综合管理服务返回null值");
            return ResultUtils.error("", "获取微信授权重定向链接出错，系统内部错误", null);
        }
    }


    /**
     * 通过微信openid获取微信用户信息
     */
    @ApiOperation("获取微信用户信息(昵称头像等)")
    @GetMapping("/wx/get-userinfo")
    public Result<WxUserinfoResponse> getWxUserInfo(@NotNull(message = "open id必须传入")
                                                    @RequestParam
                                                    @ApiParam(name = "用户openid", example = "jiowefjiwoejf2348", required = true)
                                                    String openid) {
        throw new IllegalStateException("暂不支持该接口");
    }

    // ============= helper method ============
    private WxMpDTO getWxOauthInfo(Long merchantId) {
        // Rejects a null id before any remote call is made.
        if (merchantId == null) {
            throw new IllegalArgumentException("merchant id is null!");
        }
        // The checks below run in order: no Result, unsuccessful Result, Result without data, then
        // status "0". Each throws BaseException, which getOpenidByCode does not catch, so the
        // exception leaves the endpoint.
        Result<WxMpDTO> wxOauthInfoDTOResult = wxOauthInfoServiceClient.getByMerchantId(merchantId);
        if (wxOauthInfoDTOResult == null) {
            log.error("查询服务商微信授权信息失败，微信综合管理服务返回null值");
            throw new BaseException("", "查询服务商微信授权信息失败，系统内部错误");
        }
        if (!wxOauthInfoDTOResult.isSuccess()) {
            log.error("查询服务商微信授权信息失败，code={}，message={}", wxOauthInfoDTOResult.getErrCode(),
                    wxOauthInfoDTOResult.getErrMsg());
            // The remote error code and message are carried unchanged in the thrown exception.
            throw new BaseException(wxOauthInfoDTOResult.getErrCode(), wxOauthInfoDTOResult.getErrMsg());
        }
        if (wxOauthInfoDTOResult.getData() == null) {
            log.error("查询服务商微信授权信息失败，服务商授权信息为null");
            throw new BaseException("", "无法获取微信授权重定向链接（原因：服务商未授权）");
        }
        WxMpDTO wxMpDTO = wxOauthInfoDTOResult.getData();
        // Only the exact string "0" counts as unauthorised; any other status, null included, lets
        // the record through to the token exchange.
        if ("0".equals(wxMpDTO.getStatus())) {
            log.error("商户（merchant id={}）未授权，无法获取授权信息", merchantId);
            throw new BaseException("", "无法获取微信授权重定向链接（原因：服务商未授权）");
        }
        return wxMpDTO;
    }

}
