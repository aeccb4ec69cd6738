/*
 * Drives the member sign-in flow under /mbr/user: sending SMS codes, the entry check, WeChat
 * pre-login, mobile login with a code, login status across merchants, and a fixed-code WeChat
 * exchange. The postJson helper always sends the WECHAT user agent. Tokens, SMS codes and open id
 * cookies come from the inherited login, register, smsCode and openIdCookie helpers. Some tests
 * read Redis through redisTemplate to see which key a code went under. A login is posted only
 * after a code has been sent and an open_id cookie obtained.
 */
package com.brivitra.consumerapi.merchant;

import com.brivitra.consumerapi.ApiTestBase;
import com.brivitra.consumerapi.merchant.feignclient.MbrServiceClient;
import com.brivitra.mbrserver.api.common.MbrRedisConst;
import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.cookie;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class UserControllerTest extends ApiTestBase {

    /**
     * Reads a member record straight from the member service, past the controllers, to check its
     * deleted flag after login.
     */
    @Autowired
    private MbrServiceClient mbrServiceClient;

    /**
     * Posts the JSON with the WeChat user agent; cookies are attached only when some are given.
     */
    private ResultActions postJson(String url, String json, Cookie... cookies) throws Exception {
        MockHttpServletRequestBuilder request = post(url).header("user-agent", WECHAT).contentType(MediaType.APPLICATION_JSON).content(json);
        return mvc.perform(cookies.length > 0 ? request.cookie(cookies) : request);
    }

    /**
     * Reads one JSON path from the response body and returns it as a string; if the path is
     * missing, JsonPath throws and the test fails.
     */
    private String data(ResultActions actions, String path) throws Exception {
        return JsonPath.read(actions.andReturn().getResponse().getContentAsString(), path).toString();
    }

    @Test
    public void sendMobileCodeStoresTheCodeUnderItsTypeAndNobodyReadsItBack() throws Exception {
        String mobile = "13904000001";
        // Clearing the login key first means the null check after the RESET_PWD send proves that
        // send wrote only the reset key, not that a stale login key was left over.
        redisTemplate.delete(MbrRedisConst.loginCode(mobile));
        postJson("/mbr/user/send-mobile-code", "{\"mobile\":\"" + mobile + "\",\"type\":\"RESET_PWD\"}");
        assertNotNull(redisTemplate.opsForValue().get(MbrRedisConst.selfResetPwd(mobile)));
        assertNull(redisTemplate.opsForValue().get(MbrRedisConst.loginCode(mobile)));

        postJson("/mbr/user/send-mobile-code", "{\"mobile\":\"" + mobile + "\",\"type\":\"LOGIN\"}");
        assertNotNull(redisTemplate.opsForValue().get(MbrRedisConst.loginCode(mobile)));
        // the live login code is not handed to whoever asks (dream.sms.expose-code is off)
        mvc.perform(get("/mbr/user/get-verification-code").param("mobile", mobile))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.data", nullValue()));
    }

    @Test
    public void entryAnswersMemberRedirectOrLoginPage() throws Exception {
        String token = login(1, "wxcode-zhang");
        // With a valid token, entry answers status 1 with the member's id, mobile, the same token
        // and its activated cards, even from a non-WeChat agent.
        mvc.perform(post("/mbr/user/entry/1").header("token", token).header("user-agent", "Chrome"))
                .andExpect(jsonPath("$.data.status", is(1))).andExpect(jsonPath("$.data.mbrId", is(1)))
                .andExpect(jsonPath("$.data.mobile", is("13312341212"))).andExpect(jsonPath("$.data.token", is(token)))
                .andExpect(jsonPath("$.data.activatedCards[*].id", hasItem(1)));
        // Without a token, a WeChat agent gets status 2 and a redirect URL carrying the app id and
        // a percent-encoded login?merchantId=1 return path, while a Chrome agent gets status 3.
        mvc.perform(post("/mbr/user/entry/1").header("user-agent", WECHAT))
                .andExpect(jsonPath("$.data.status", is(2)))
                .andExpect(jsonPath("$.data.redirectUrl", containsString("appid=wxa0000000000001")))
                .andExpect(jsonPath("$.data.redirectUrl", containsString("login%3FmerchantId%3D1")));
        mvc.perform(post("/mbr/user/entry/1").header("user-agent", "Chrome")).andExpect(jsonPath("$.data.status", is(3)));
    }

    @Test
    public void entryFromWeChatOnAnUnauthorizedMerchantGivesItsError() throws Exception {
        mvc.perform(post("/mbr/user/entry/2").header("user-agent", WECHAT))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.errMsg", containsString("服务商未授权")));
    }

    @Test
    public void preLoginLogsAKnownMemberInAndKeepsTheOpenIdOfAnUnknownOne() throws Exception {
        // A code belonging to a known member logs in directly: isLogin true, the member's cards
        // and a token cookie.
        postJson("/mbr/user/pre-login", "{\"merchantId\":1,\"code\":\"wxcode-zhang\"}")
                .andExpect(jsonPath("$.data.isLogin", is(true))).andExpect(jsonPath("$.data.mbrId", is(1)))
                .andExpect(jsonPath("$.data.activatedCards[*].id", hasItem(1))).andExpect(cookie().exists("token"));
        // A code with no member behind it answers isLogin false and sets an open_id cookie for the
        // later mobile login.
        postJson("/mbr/user/pre-login", "{\"merchantId\":1,\"code\":\"wxcode-13904000002\"}")
                .andExpect(jsonPath("$.data.isLogin", is(false))).andExpect(cookie().exists("open_id"));
        // an open_id cookie the client wrote itself is not trusted: the WeChat code decides
        postJson("/mbr/user/pre-login", "{\"merchantId\":1,\"code\":\"wxcode-13904000002\"}", new Cookie("open_id", "openid-wxcode-zhang"))
                .andExpect(jsonPath("$.data.isLogin", is(false))).andExpect(jsonPath("$.data.token", nullValue()));
    }

    @Test
    public void preLoginWithoutMerchantAnswersTheValidationMessage() throws Exception {
        // Without merchantId the request fails validation, and the validation message comes back
        // in errMsg.
        postJson("/mbr/user/pre-login", "{\"code\":\"wxcode-zhang\"}")
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.errMsg", is("商户ID不能为空")));
    }

    @Test
    public void loginRegistersANewMobileAndItsTokenOpensLoginEndpoints() throws Exception {
        String mobile = "13904000003";
        postJson("/mbr/user/send-mobile-code", "{\"mobile\":\"" + mobile + "\",\"type\":\"LOGIN\"}");
        // A wrong code is refused with the mismatch message; register(...) then completes a login
        // for the same mobile, and its token reads back that mobile.
        postJson("/mbr/user/login", "{\"merchantId\":1,\"mobile\":\"" + mobile + "\",\"code\":\"wrong\"}", new Cookie("open_id", "openid-x"))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.errMsg", is("验证码不匹配，登录失败")));

        String token = register(1, mobile);
        mvc.perform(get("/mbr/member/get-base-info").header("token", token)).andExpect(jsonPath("$.data.mobile", is(mobile)));
    }

    @Test
    public void loginBindsAnExistingMemberToTheOpenIdAndRestoresItIfDeleted() throws Exception {
        String mobile = "13512345678";
        // The open_id cookie from pre-login is carried into login, which ties the existing member
        // 2 to that open id; a later pre-login with the same code then finds member 2.
        Cookie openId = postJson("/mbr/user/pre-login", "{\"merchantId\":1,\"code\":\"wxcode-13904000004\"}").andReturn().getResponse().getCookie("open_id");
        postJson("/mbr/user/send-mobile-code", "{\"mobile\":\"" + mobile + "\",\"type\":\"LOGIN\"}");
        postJson("/mbr/user/login", "{\"merchantId\":1,\"mobile\":\"" + mobile + "\",\"code\":\"" + smsCode(mobile) + "\"}", openId)
                .andExpect(jsonPath("$.data.id", is(2)));
        // The deleted flag of member 2 must be 0 after the login, read from the service rather
        // than the API.
        assertEquals(Integer.valueOf(0), mbrServiceClient.getById(2L).getData().getDeleted());
        postJson("/mbr/user/pre-login", "{\"merchantId\":1,\"code\":\"wxcode-13904000004\"}").andExpect(jsonPath("$.data.mbrId", is(2)));
    }

    @Test
    public void loginRefusesWithoutOpenIdCookieAndANewMobileOutsideWeChat() throws Exception {
        String mobile = "13904000005";
        postJson("/mbr/user/send-mobile-code", "{\"mobile\":\"" + mobile + "\",\"type\":\"LOGIN\"}");
        String body = "{\"merchantId\":1,\"mobile\":\"" + mobile + "\",\"code\":\"" + smsCode(mobile) + "\"}";
        // The same valid body is refused with the login-expired message both without a cookie and
        // with a hand-made open_id cookie; a cookie from openIdCookie gets past that check, and a
        // Chrome agent is then refused with the use-WeChat message.
        postJson("/mbr/user/login", body).andExpect(jsonPath("$.errMsg", is("登录过期,请退出浏览器后重试!")));
        postJson("/mbr/user/login", body, new Cookie("open_id", "openid-" + mobile)).andExpect(jsonPath("$.errMsg", is("登录过期,请退出浏览器后重试!")));
        mvc.perform(post("/mbr/user/login").header("user-agent", "Chrome").cookie(openIdCookie("openid-" + mobile))
                .contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.errMsg", is("请使用微信访问")));
    }

    @Test
    public void loginStatusAnswersLoggedInOr000006() throws Exception {
        String token = login(1, "wxcode-zhang");
        mvc.perform(post("/mbr/user/login-status").param("merchantId", "1").header("token", token)).andExpect(jsonPath("$.success", is(true)));
        mvc.perform(post("/mbr/user/login-status").param("merchantId", "1")).andExpect(jsonPath("$.errCode", is("000006")));
    }

    @Test
    public void anotherMerchantsTokenClearsTheSession() throws Exception {
        // Pre-login for merchant 2 sends no code, only the open id cookie, and the token is read
        // from the response body.
        String token = data(postJson("/mbr/user/pre-login", "{\"merchantId\":2}", openIdCookie("openid-wxcode-wang")), "$.data.token");
        mvc.perform(post("/mbr/user/login-status").param("merchantId", "2").header("token", token)).andExpect(jsonPath("$.success", is(true)));
        // Presenting that token to merchant 1 answers 000006 and expires the token cookie with
        // max-age 0; the next check on merchant 2 then fails too, so the session itself was ended,
        // not just the cookie.
        mvc.perform(post("/mbr/user/login-status").param("merchantId", "1").header("token", token))
                .andExpect(jsonPath("$.errCode", is("000006"))).andExpect(cookie().maxAge("token", 0));
        mvc.perform(post("/mbr/user/login-status").param("merchantId", "2").header("token", token))
                .andExpect(jsonPath("$.errCode", is("000006")));
    }

    @Test
    public void testWxExchangesTheFixedCodeUnderMerchant1() throws Exception {
        // Only the openid- prefix followed by the fixed code is asserted, through containsString,
        // so any other text in data is ignored.
        mvc.perform(get("/mbr/user/test-wx")).andExpect(jsonPath("$.data", containsString("openid-0710ir702Zzk8U0aBH802FKu7020ir7b")));
    }
}
