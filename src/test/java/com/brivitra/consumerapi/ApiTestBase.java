package com.brivitra.consumerapi;

import com.brivitra.stubservices.StubServicesApplication;
import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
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
        String code = JsonPath.read(mvc.perform(get("/mbr/user/get-verification-code").param("mobile", mobile))
                .andReturn().getResponse().getContentAsString(), "$.data");
        String body = mvc.perform(post("/mbr/user/login").header("user-agent", WECHAT).cookie(new Cookie("open_id", "openid-" + mobile))
                .contentType(MediaType.APPLICATION_JSON)
                .content("{\"merchantId\":" + merchantId + ",\"mobile\":\"" + mobile + "\",\"code\":\"" + code + "\"}"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data.token");
    }
}
