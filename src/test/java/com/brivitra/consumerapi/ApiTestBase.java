package com.brivitra.consumerapi;

import com.brivitra.consumerapi.base.web.interceptor.MbrLoginInterceptor;
import com.brivitra.dream.common.enums.SmsCode;
import com.brivitra.mbrserver.api.common.MbrRedisConst;
import com.brivitra.stubservices.StubServicesApplication;
import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The real API context, with the stand-in services started in this JVM on a free port before it;
 * the Ribbon server lists point the three service names at them.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    protected static final String WECHAT = "Mozilla/5.0 (iPhone) MicroMessenger/8.0.40";

    static {
        ConfigurableApplicationContext stubs = new SpringApplicationBuilder(StubServicesApplication.class)
                .run("--spring.config.name=stub-services", "--server.port=0", "--spring.jmx.enabled=false");
        String servers = "localhost:" + stubs.getEnvironment().getProperty("local.server.port");
        for (String service : new String[] {"mbr-server", "merchant-server", "complex-server"}) {
            System.setProperty(service + ".ribbon.listOfServers", servers);
        }
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected RedisTemplate redisTemplate;

    @Autowired
    private MbrLoginInterceptor mbrLoginInterceptor;

    /** The open_id cookie, signed as pre-login signs it, of a WeChat user whose openid the H5 already holds. */
    protected Cookie openIdCookie(String openId) {
        return new Cookie("open_id", mbrLoginInterceptor.signOpenId(openId));
    }

    /** The login code that send-mobile-code stored: no SMS is sent, and the API answers no code by default. */
    protected String smsCode(String mobile) {
        return ((SmsCode) redisTemplate.opsForValue().get(MbrRedisConst.loginCode(mobile))).getCode();
    }

    /** Logs in as the H5 does after WeChat's redirect: pre-login with the WeChat code of a known member. */
    protected String login(long merchantId, String wxCode) throws Exception {
        String body = mvc.perform(post("/mbr/user/pre-login").contentType(MediaType.APPLICATION_JSON)
                .content("{\"merchantId\":" + merchantId + ",\"code\":\"" + wxCode + "\"}"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data.token");
    }

    /** Registers a new member of the merchant as the H5 does (SMS code, WeChat openid cookie, login) and returns the token. */
    protected String register(long merchantId, String mobile) throws Exception {
        mvc.perform(post("/mbr/user/send-mobile-code").contentType(MediaType.APPLICATION_JSON)
                .content("{\"mobile\":\"" + mobile + "\",\"type\":\"LOGIN\"}"));
        String body = mvc.perform(post("/mbr/user/login").header("user-agent", WECHAT).cookie(openIdCookie("openid-" + mobile))
                .contentType(MediaType.APPLICATION_JSON)
                .content("{\"merchantId\":" + merchantId + ",\"mobile\":\"" + mobile + "\",\"code\":\"" + smsCode(mobile) + "\"}"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data.token");
    }
}
