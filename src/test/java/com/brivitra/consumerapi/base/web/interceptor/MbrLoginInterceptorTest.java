/*
 * Finds every handler method annotated @Login and checks that each one refuses two calls: an
 * anonymous call, and a call carrying merchant 2's member token with a merchantId cookie of 1. It
 * first logs in member 3 of merchant 2 through pre-login to get a real token. Any endpoint whose
 * body lacks errCode 000006 is collected, so a failure lists the method, path and body of every
 * endpoint that let a call through.
 */
package com.brivitra.consumerapi.base.web.interceptor;

import com.brivitra.consumerapi.ApiTestBase;
import com.brivitra.dream.common.annotation.Login;
import com.jayway.jsonpath.JsonPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrLoginInterceptorTest extends ApiTestBase {

    @Autowired
    private RequestMappingHandlerMapping handlerMapping;

    @Test
    public void everyLoginEndpointRefusesNoTokenAndAnotherMerchantsMember() throws Exception {
        // 王五, member 3 of merchant 2, logs in as the H5 does with his WeChat openid already in the cookie
        String wang = JsonPath.read(mvc.perform(post("/mbr/user/pre-login").cookie(openIdCookie("openid-wxcode-wang"))
                .contentType(MediaType.APPLICATION_JSON).content("{\"merchantId\":2,\"code\":\"wxcode-wang\"}"))
                .andReturn().getResponse().getContentAsString(), "$.data.token");
        // The token works when the merchantId cookie matches, so later refusals come from the
        // merchant mismatch, not from a bad token.
        mvc.perform(get("/mbr/member/get-base-info").header("token", wang).cookie(new Cookie("merchantId", "2")))
                .andExpect(jsonPath("$.data.id", is(3)));

        // Gathers each guarded endpoint that answered without errCode 000006; the list stays empty
        // when all of them refuse.
        List<String> open = new ArrayList<>();
        // Counts the @Login handlers seen, so the loop cannot pass with none found.
        int guarded = 0;
        for (Map.Entry<RequestMappingInfo, HandlerMethod> e : handlerMapping.getHandlerMethods().entrySet()) {
            if (!e.getValue().hasMethodAnnotation(Login.class)) {
                continue;
            }
            guarded++;
            // Only the first pattern is used, and each {var} becomes 1: /mbr/x/{id} is called as
            // /mbr/x/1.
            String path = e.getKey().getPatternsCondition().getPatterns().iterator().next().replaceAll("\\{[^}]+}", "1");
            Set<RequestMethod> methods = e.getKey().getMethodsCondition().getMethods();
            // A mapping with no method restriction accepts any method, so GET is used; otherwise
            // the first declared method is used.
            HttpMethod method = methods.isEmpty() ? HttpMethod.GET : HttpMethod.valueOf(methods.iterator().next().name());
            // Two calls per endpoint: one with no credentials, one with member 3's token but a
            // merchantId cookie of 1.
            for (MockHttpServletRequestBuilder call : new MockHttpServletRequestBuilder[] {request(method, path),
                    request(method, path).header("token", wang).cookie(new Cookie("merchantId", "1"))}) {
                String body = mvc.perform(call).andReturn().getResponse().getContentAsString();
                // A plain substring test, so it relies on the body serializing exactly as
                // "errCode":"000006" with no spaces.
                if (!body.contains("\"errCode\":\"000006\"")) {
                    open.add(method + " " + path + " " + body);
                }
            }
        }
        // At least 27 guarded endpoints must be found, so a scan that finds far fewer fails
        // instead of passing.
        assertTrue(guarded >= 27);
        // Comparing against an empty list makes the failure message print every endpoint that let
        // a call through.
        assertEquals(Collections.emptyList(), open);
    }
}
