/*
 * Runs the member H5 login flow for one merchant under /mbr/user, using SMS verification codes,
 * WeChat web authorization and remote member, merchant, card and WeChat services reached through
 * the injected clients. The entry endpoint returns the logged-in member, or else a WeChat
 * authorize URL. Pre-login turns the returned WeChat code, or an earlier openId cookie, into an
 * openId. It then logs in the member linked to that openId or stores the signed openId in a
 * cookie. Login needs that cookie plus a code sent by send-mobile-code with type LOGIN; it binds
 * or auto-registers the member and issues a JWT through UserCache, and every successful
 * login-style response also carries the member's cards from getMbrActivedCards.
 */
package com.brivitra.consumerapi.merchant.web.controller;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.complexserver.msg.mvc.service.command.SendCodeCommand;
import com.brivitra.complexserver.msg.mvc.service.command.VerifyCodeCommand;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrApplyAccessTokenCondition;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrAuthorizeCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMbrAccessTokenDTO;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.consumerapi.base.cache.UserCache;
import com.brivitra.consumerapi.base.web.interceptor.MbrLoginInterceptor;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.merchant.feignclient.MbrCardServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MbrIdentityServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MbrServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MerServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.UserServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.VerificationCodeServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.WxMpServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.WxOpenMpServiceClient;
import com.brivitra.consumerapi.merchant.web.request.CheckPhoneRequest;
import com.brivitra.consumerapi.merchant.web.request.LoginRequest;
import com.brivitra.consumerapi.merchant.web.request.PreLoginRequest;
import com.brivitra.consumerapi.merchant.web.response.EntryResponse;
import com.brivitra.consumerapi.merchant.web.response.LoginResponse;
import com.brivitra.consumerapi.merchant.web.response.MbrCardResponse;
import com.brivitra.consumerapi.merchant.web.response.PreLoginResponse;
import com.brivitra.dream.common.component.UrlComponent;
import com.brivitra.dream.common.enums.IsDeletedEnum;
import com.brivitra.dream.common.enums.SexEnum;
import com.brivitra.dream.common.enums.SmsCode;
import com.brivitra.dream.common.utils.CookieUtils;
import com.brivitra.mbrserver.api.common.MbrRedisConst;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.RegisterCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrIdentityDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.BoundValueOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description User Controller
 */
@RestController
@RequestMapping("/mbr/user")
@Api(tags = "用户管理")
public class UserController {

    private static final Logger log = LoggerFactory.getLogger(UserController.class);

    /**
     * isWeiXin reads this header and checks it case-insensitively for USER_AGENT_WX_CLIENT.
     */
    private final String HEADER_USER_AGENT = "user-agent";
    private final String USER_AGENT_WX_CLIENT = "micromessenger";
    /**
     * Name of the cookie that holds the signed openId; preLogin writes it and reads it back, login
     * reads it, and preLogin also returns this name as userInfoToken.
     */
    private final String WX_TEMP_DOMAIN_OPENID = "open_id";
    /**
     * Expiry argument passed to CookieUtils for the openId cookie, in contrast to the fixed
     * lifetime entry gives the merchantId cookie.
     */
    private final Integer WX_TEMP_EXPIRE = -1;

    /**
     * Avatar set on every member created by auto-registration in login.
     */
    static final String DEFAULT_HEADIMG_URL = "http://assets.example/img/Yyyyyy.png";



    @Value("${spring.application.name:''}")
    private String applicationName;

    /**
     * Gates getVerificationCode; with the default false that endpoint answers only with an error.
     */
    @Value("${dream.sms.expose-code:false}")
    private boolean exposeCode;

    @Autowired
    private UrlComponent urlComponent;

    @Autowired
    private UserCache userCache;

    @Autowired
    private MbrLoginInterceptor mbrLoginInterceptor;

    @Autowired
    private VerificationCodeServiceClient verificationCodeServiceClient;

    @Autowired
    private MbrServiceClient mbrServiceClient;

    @Autowired
    private MerServiceClient merServiceClient;

    @Autowired
    private MbrIdentityServiceClient mbrIdentityServiceClient;

    @Autowired
    private MbrCardServiceClient mbrCardServiceClient;

    @Autowired
    private UserServiceClient userServiceClient;

    @Autowired
    private WxOpenMpServiceClient wxMbrOauthServiceClient;

    @Autowired
    private WxMpServiceClient wxOauthInfoServiceClient;

    /**
     * getVerificationCode uses this template to read the cached SmsCode directly, without going
     * through the verification-code service.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    @ApiOperation(value = "获取验证码")
    @PostMapping("/send-mobile-code")
    public Result sendMobileCode(@RequestBody CheckPhoneRequest request) {
        String key = "";
        // A missing type is rejected before the switch, because switching on a null enum would
        // throw NullPointerException.
        if (request.getType() == null) {
            return ResultUtils.error("", "验证码用途（type）不能为空");
        }
        // The type selects the cache key for the code; LOGIN uses the loginCode key that login
        // validates against and getVerificationCode reads, while RESET_PWD uses the key built by
        // selfResetPwd.
        switch (request.getType()) {
            case RESET_PWD:
                key = MbrRedisConst.selfResetPwd(request.getMobile());
                break;
            case LOGIN:
                key = MbrRedisConst.loginCode(request.getMobile());
                break;
            default:
                break;
        }
        // The code is four random digits kept as a string, so leading zeros survive, e.g. "0472";
        // storing and delivering it is left to the verification-code service.
        SendCodeCommand command = SendCodeCommand.builder().mobile(request.getMobile())
                .cacheKey(key).code(RandomStringUtils.randomNumeric(4)).build();
        return verificationCodeServiceClient.generate(command);
    }


    /**
     * 会员H5入口
     * 
     * @param request
     * @param httpServletResponse
     * @param merchantId
     *            商户ID
     * 
     */
    @ApiOperation(value = "会员H5入口接口", notes = "登录时返回会员信息，未登录时返回重定向链接")
    @PostMapping("/entry/{merchantId}")
    public Result<EntryResponse> entry(HttpServletRequest request, HttpServletResponse httpServletResponse,
                                       @PathVariable("merchantId") @Min(value = 0, message = "商户ID（merchantId）不能为负数") @ApiParam(name = "商户ID", value = "商户ID", required = true) Long merchantId) {
        // The merchant cookie is written before the login check, so every outcome of this call
        // sets it; the lifetime argument evaluates to 7*60*60*1000 = 25,200,000.
        CookieUtils.addCookie(httpServletResponse, "merchantId", String.valueOf(merchantId), 7 * 60 * 60 * 1000);
        // 若登录，则返回用户信息
        LoginUser user = mbrLoginInterceptor.checkValidLogin(merchantId, request);
        // A valid login for this merchant skips WeChat authorization and returns the member, its
        // cards and the existing JWT.
        if (null != user) {
            EntryResponse response = new EntryResponse();
            // copyProperties fills same-named fields first; the setters after it supply mbrId,
            // mobile and token, whose sources on LoginUser have other names (getId, getMoblie,
            // getJwtToken).
            BeanUtils.copyProperties(user, response);
            response.setStatus(EntryResponse.STATUS_SUCCESS);
            response.setActivatedCards(getMbrActivedCards(user.getId()));
            response.setMbrId(user.getId());
            response.setMobile(user.getMoblie());
            response.setToken(user.getJwtToken());
            return ResultUtils.success(response);
        }
        // 判断是否为微信浏览器
        if (isWeiXin(request)) {
            // 获取当前商户的微信网页授权重定向地址
            WxMpDTO wxMpDTO = getWxOauthInfo(merchantId);
            // getWxOauthInfo has already thrown if the merchant's account is missing or has status
            // "0"; the URL requests scope snsapi_base with response type code and sends the
            // browser back to the merchant's login URL.
            WxMbrAuthorizeCondition condition = WxMbrAuthorizeCondition.builder().appId(wxMpDTO.getAuthorizerAppid()).
                    redirectUrl(urlComponent.cLoginUrl(merchantId)).
                    responseType("code").
                    scope("snsapi_base").
                    build();

            Result<String> authUrlResult = wxMbrOauthServiceClient.genAuthorizeUrl(condition);
            // Unwraps the authorize URL, passing the message for the failure case.
            String authUrl = ResultUtils.extractData(authUrlResult, "获取微信网页授权连接失败");
            EntryResponse response = new EntryResponse();
            response.setStatus(EntryResponse.STATUS_REDIRECT);
            response.setRedirectUrl(authUrl);
            return ResultUtils.success(response);
        } else {
            // 非微信浏览器返回失败状态
            EntryResponse response = new EntryResponse();
            // A non-WeChat browser still gets a successful Result; the failure shows only in the
            // status field, so callers must check it.
            response.setStatus(EntryResponse.STATUS_FAILURE);
            return ResultUtils.success(response);
        }

    }

    private boolean isWeiXin(HttpServletRequest request){
        // StringUtils.lowerCase and containsIgnoreCase both accept null, so a request without a
        // user-agent header yields false rather than an exception.
        String userAgent = StringUtils.lowerCase(request.getHeader(HEADER_USER_AGENT));
        return StringUtils.containsIgnoreCase(userAgent, USER_AGENT_WX_CLIENT);
    }

    @ApiOperation(value = "会员H5预登陆接口", notes = "授权后调用，根据微信CODE判断用户是否存在，存在则登录，前端跳转至首页；不存在则前端跳转到登录页面进行登录")
    @PostMapping("/pre-login")
    public Result<PreLoginResponse> preLogin(@Validated @RequestBody PreLoginRequest request, BindingResult bindingResult, HttpServletResponse httpServletResponse, HttpServletRequest httpServletRequest){
        // Only the first validation error's default message is returned.
        if (bindingResult.hasErrors()) {
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        //获取当时商户下登录用户信息
        LoginUser user = mbrLoginInterceptor.checkValidLogin(request.getMerchantId(), httpServletRequest);
        // When a login is already valid for this merchant, the WeChat code in the request is not
        // used.
        if (null != user) {
            PreLoginResponse response = new PreLoginResponse();
            response.setIsLogin(true);
            response.setMbrId(user.getId());
            response.setMobile(user.getMoblie());
            response.setActivatedCards(getMbrActivedCards(user.getId()));
            response.setToken(user.getJwtToken());
            return ResultUtils.success(response);
        }
        //若未登录，则需根据微信CODE查询 openId ，若存在即登录，若不存在则需要登录时重新授权

        // 获取 openId
        String openId = mbrLoginInterceptor.getOpenId(httpServletRequest, WX_TEMP_DOMAIN_OPENID);
        // An openId cookie from an earlier pre-login takes priority; only when it is absent or
        // blank is the WeChat code exchanged for a user access token, whose openId is used
        // instead.
        if (StringUtils.isBlank(openId)){
            WxMpDTO wxMpDTO = getWxOauthInfo(request.getMerchantId());
            WxMbrApplyAccessTokenCondition wxMbrApplyAccessTokenCondition = WxMbrApplyAccessTokenCondition.builder()
                    .appId(wxMpDTO.getAuthorizerAppid())
                    .code(request.getCode())
                    .build();
            Result<WxMbrAccessTokenDTO> wxMbrAccessTokenDTOResult = wxMbrOauthServiceClient.getUserAccessToken(wxMbrApplyAccessTokenCondition);
            WxMbrAccessTokenDTO wxMbrAccessTokenDTO = ResultUtils.extractData(wxMbrAccessTokenDTOResult);
            openId = wxMbrAccessTokenDTO.getOpenId();
        }

        //查询当前用户是否存在
        Result<MbrIdentityDTO> mbrIdentityDTOResult = mbrIdentityServiceClient.get(request.getMerchantId(), openId);
        // The identity lookup is keyed by merchant and openId, and a null result means no member
        // is linked yet, which drives the branch below.
        MbrIdentityDTO mbrIdentity = ResultUtils.extractData(mbrIdentityDTOResult, true);
        // For an unknown WeChat user the openId is signed and kept in a cookie so login can bind
        // it after the SMS step; userInfoToken carries only the cookie name "open_id", not the
        // openId itself.
        if (mbrIdentity == null){
            // 不存在 - cookie 暂存openId

            CookieUtils.addCookie(httpServletResponse, WX_TEMP_DOMAIN_OPENID, mbrLoginInterceptor.signOpenId(openId), WX_TEMP_EXPIRE);

            PreLoginResponse response = new PreLoginResponse();
            response.setIsLogin(false);
            response.setUserInfoToken(WX_TEMP_DOMAIN_OPENID);
            return ResultUtils.success(response);
        }

        // 用户已存在，直接登录
        Result<Mbr> mbrResult = mbrServiceClient.getById(mbrIdentity.getMemberId());
        Mbr mbr = ResultUtils.extractData(mbrResult);

        Result<MerInfoDTO> merInfoDTOResult = merServiceClient.getInfo(mbr.getMerchantId());
        MerInfoDTO mer =  ResultUtils.extractData(merInfoDTOResult);
        // issueToken gets the servlet response as well and returns the JWT string that is also put
        // in the body.
        String jwtCode = userCache.issueToken(mbr, mer, httpServletResponse);
        PreLoginResponse response = new PreLoginResponse();
        response.setIsLogin(true);
        response.setMbrId(mbr.getId());
        response.setMobile(mbr.getMobile());
        response.setActivatedCards(getMbrActivedCards(mbr.getId()));
        response.setToken(jwtCode);
        return ResultUtils.success(response);
    }

    /**
     * 会员H5登陆接口
     * <p>
     * 如果用户不存在将会自动注册
     * 
     * @return Result<LoginResponse>
     */
    @ApiOperation(value = "用户登录接口", notes = "如果用户不存在将会自动注册")
    @PostMapping("/login")
    public Result<LoginResponse> login(HttpServletRequest servletRequest, HttpServletResponse httpServletResponse, @Validated @RequestBody LoginRequest request, BindingResult bindingResult) {


        if (bindingResult.hasErrors()) {
            return ResultUtils.error("", bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        LoginResponse response = new LoginResponse();
        String mobile = request.getMobile();
        Long merchantId = request.getMerchantId();
        String key = MbrRedisConst.loginCode(mobile);
        // Checks against the loginCode key, so only a code sent with type LOGIN can pass here.
        VerifyCodeCommand command = VerifyCodeCommand.builder().cacheKey(key).code(request.getCode()).build();
        Result<Boolean> validateResult = verificationCodeServiceClient.validate(command);
        Boolean validate = ResultUtils.extractData(validateResult);
        // A null validate value would throw NullPointerException when unboxed here rather than
        // return the mismatch error.
        if (!validate){
            return ResultUtils.error("", "验证码不匹配，登录失败");
        }
        // 获取 open_id
        String openId = mbrLoginInterceptor.getOpenId(servletRequest, WX_TEMP_DOMAIN_OPENID);
        // The openId must come from the cookie set by pre-login; with one argument isAnyBlank acts
        // like isBlank, so a null, empty or whitespace value ends the login even after a correct
        // code.
        if (StringUtils.isAnyBlank(openId)){
            return ResultUtils.error("", "登录过期,请退出浏览器后重试!", null);
        }

        Result<Mbr> mbrResult = mbrServiceClient.getByMobileAndMerchantId(mobile, merchantId);
        // The member is looked up by mobile within this merchant, and a null result sends control
        // to auto-registration.
        Mbr mbr = ResultUtils.extractData(mbrResult, "查询会员信息失败", true);
        // 会员已存在，绑定当前openId
        if (mbr != null) {
            log.info("绑定会员标识:{},{},{}",merchantId, mbr.getId(), openId);
            // 将openId绑定至MbrIdentity
            Result<Boolean> bind = mbrIdentityServiceClient.bind(merchantId, mbr.getId(), openId);
            ResultUtils.expectIs(bind, true);
            // A member flagged deleted is restored through retrieve after the bind; the Mbr loaded
            // before the restore is the one used for the token and response.
            if (IsDeletedEnum.YES.value == mbr.getDeleted()) {
                Result<Boolean> retrieve = userServiceClient.retrieve(mbr.getId());
                ResultUtils.expectIs(retrieve, true);
            }
        } else {
            // Auto-registration, unlike login of an existing member, is refused outside the WeChat
            // browser.
            if (!isWeiXin(servletRequest)) {
                return ResultUtils.error("", "请使用微信访问", null);
            }
            // 自动注册新的会员
            RegisterCommand registerCommand = RegisterCommand.builder().headimgUrl(DEFAULT_HEADIMG_URL)
                    .merchantId(merchantId).mobile(mobile).name("member" + mobile.substring(7)).openId(openId)
                    .sex(String.valueOf(SexEnum.MALE.sex)).build();
            Result<Mbr> registerResult = userServiceClient.register(registerCommand);
            mbr = ResultUtils.extractData(registerResult, "注册失败");
        }

        // mbr is set on both branches above, so loginError is reached only if registration's
        // extracted data is null.
        if (mbr != null) {
            // Unlike pre-login, the merchant info here comes from the request's merchantId.
            Result<MerInfoDTO> merInfoDTOResult = merServiceClient.getInfo(merchantId);
            MerInfoDTO mer =  ResultUtils.extractData(merInfoDTOResult);
            String jwtCode = userCache.issueToken(mbr, mer, httpServletResponse);
            // Mbr fields with matching names are copied before the token and cards are set, so
            // those two are not overwritten.
            BeanUtils.copyProperties(mbr, response);
            response.setToken(jwtCode);
            response.setActivatedCards(getMbrActivedCards(mbr.getId()));
            return ResultUtils.success(response);
        }
        return loginError("", "登录失败");
    }

    /**
     * 获取用户登陆状态
     */
    @ApiOperation(value = "获取用户登录状态")
    @PostMapping("/login-status")
    public Result loginStatus(
        @RequestParam @NotNull(message = "商户ID（merchantId）必须传入") @Min(value = 0, message = "商户ID（merchantId）不能为负数") @ApiParam(name = "商户ID", value = "商户ID", required = true) Long merchantId,
        HttpServletRequest request) {
        LoginUser user = mbrLoginInterceptor.checkValidLogin(merchantId, request);
        // "000006" is the error code for a missing or invalid login; success carries no data.
        if (null == user) {
            return ResultUtils.error("000006", "用户未登录");
        }
        return ResultUtils.success();
    }


    /**
     * 获取会员的会员卡列表
     * @param memberId
     * @return
     */
    private List<MbrCardResponse> getMbrActivedCards(Long memberId){
        Result<List<MbrCardDTO>> mbrCardDTOsResult = mbrCardServiceClient.findMbrCard(memberId);
        List<MbrCardDTO> mbrCardDTOs = ResultUtils.extractData(mbrCardDTOsResult, false);
        List<MbrCardResponse> mbrCardResponses = new ArrayList<>();

        // A null or empty card list gives an empty list, never null, so responses always carry a
        // list.
        if (mbrCardDTOs != null && mbrCardDTOs.size() > 0) {
            for (MbrCardDTO dto : mbrCardDTOs) {
                MbrCardResponse response = new MbrCardResponse();
                BeanUtils.copyProperties(dto, response);
                // setId runs after copyProperties, so the response id is the card id whatever
                // same-named property the DTO has.
                response.setId(dto.getCardId());
                mbrCardResponses.add(response);
            }
        }
       return mbrCardResponses;
    }

    /**
     * Logs the code and message, then returns an error Result with null data; login uses it only
     * as its last fallback.
     */
    private Result<LoginResponse> loginError(String errorCode, String errorMsg) {
        log.error("登录请求出错，code={},message={}", errorCode, errorMsg);
        return ResultUtils.error(errorCode, errorMsg, null);
    }

    /**
     * Each failure ends in an exception instead of a return: null merchant id, null Result,
     * unsuccessful Result with the remote errCode and errMsg, missing data, or status "0". Callers
     * therefore always get a usable WxMpDTO or a thrown error.
     */
    private WxMpDTO getWxOauthInfo(Long merchantId) {
        if (merchantId == null) {
            throw new IllegalArgumentException("merchant id is null!");
        }
        Result<WxMpDTO> wxOauthInfoDTOResult = wxOauthInfoServiceClient.getByMerchantId(merchantId);
        if (wxOauthInfoDTOResult == null) {
            log.error("查询服务商微信授权信息失败，微信综合管理服务返回null值");
            throw new BaseException("", "查询服务商微信授权信息失败，系统内部错误");
        }
        if (!wxOauthInfoDTOResult.isSuccess()) {
            log.error("查询服务商微信授权信息失败，code={}，message={}", wxOauthInfoDTOResult.getErrCode(),
                wxOauthInfoDTOResult.getErrMsg());
            throw new BaseException(wxOauthInfoDTOResult.getErrCode(), wxOauthInfoDTOResult.getErrMsg());
        }
        if (wxOauthInfoDTOResult.getData() == null) {
            log.error("查询服务商微信授权信息失败，服务商授权信息为null");
            throw new BaseException("", "无法获取微信授权重定向链接（原因：服务商未授权）");
        }
        WxMpDTO wxMpDTO = wxOauthInfoDTOResult.getData();
        // The status is compared as the string "0", which is logged and rejected as an
        // unauthorized merchant.
        if ("0".equals(wxMpDTO.getStatus())) {
            log.error("商户（merchant id={}）未授权，无法获取授权信息", merchantId);
            throw new BaseException("", "无法获取微信授权重定向链接（原因：服务商未授权）");
        }
        return wxMpDTO;
    }


    @GetMapping("/get-verification-code")
    @ApiOperation(value = "获取发送验证码时生成的验证码，用以测试（因为现在不能发短信），仅在 dream.sms.expose-code 为 true 时开放")
    public Result<String> getVerificationCode(@RequestParam String mobile){
        // With exposeCode false the cache is never touched.
        if (!exposeCode) {
            return ResultUtils.error("", "未开放查询验证码（dream.sms.expose-code）");
        }
        // Only the loginCode key is read, so codes sent for RESET_PWD cannot be looked up here.
        String key = MbrRedisConst.loginCode(mobile);
        BoundValueOperations valueOperations = redisTemplate.boundValueOps(key);
        // The cached value is cast to SmsCode. A null value means the key is gone, and the expiry
        // message is then returned as successful data rather than as an error.
        SmsCode smsCode = (SmsCode) valueOperations.get();
        return ResultUtils.success(smsCode == null ? "验证码已过期" : smsCode.getCode());
    }



    /*======================================================================// ==================== 此处仅为测试专用 ================================================================================*/

    @GetMapping("/test-wx")
    public Result<String> getWx(){
        // Uses merchant id 1 and a fixed authorization code, throws if getWxOauthInfo fails, and
        // returns the token DTO serialized as a JSON string by fastjson.
        WxMpDTO wxMpDTO = getWxOauthInfo(1L);
        WxMbrApplyAccessTokenCondition wxMbrApplyAccessTokenCondition = WxMbrApplyAccessTokenCondition.builder()
                .appId(wxMpDTO.getAuthorizerAppid())
                .code("0710ir702Zzk8U0aBH802FKu7020ir7b")
                .build();
        Result<WxMbrAccessTokenDTO> wxMbrAccessTokenDTOResult = wxMbrOauthServiceClient.getUserAccessToken(wxMbrApplyAccessTokenCondition);
        WxMbrAccessTokenDTO wxMbrAccessTokenDTO = ResultUtils.extractData(wxMbrAccessTokenDTOResult);
        return ResultUtils.success(JSON.toJSONString(wxMbrAccessTokenDTO));
    }
}
