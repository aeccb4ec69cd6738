/*
 * Checks that a login-required endpoint refuses a request with no token, then serves the member
 * whose token UserCache issued directly. It fetches member 1 and merchant 1 through the Feign
 * clients and issues a token without going through the login endpoints. It then presents that
 * token both as the token cookie and as a token header.
 */
package com.brivitra.consumerapi.base;

import com.brivitra.consumerapi.ApiTestBase;
import com.brivitra.consumerapi.base.cache.UserCache;
import com.brivitra.consumerapi.merchant.feignclient.MbrServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MerServiceClient;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class LoginGuardTest extends ApiTestBase {

    @Autowired
    private UserCache userCache;

    @Autowired
    private MbrServiceClient mbrServiceClient;

    @Autowired
    private MerServiceClient merServiceClient;

    @Test
    public void loginEndpointRefusesNoTokenAndServesTheIssuedMember() throws Exception {
        // With no token at all, the guard answers success false and errCode 000006.
        mvc.perform(get("/mbr/member/get-base-info"))
                .andExpect(jsonPath("$.success", is(false)))
                .andExpect(jsonPath("$.errCode", is("000006")));

        // Member 1 and merchant 1 supply the data for the snapshot and the expected name.
        Mbr mbr = mbrServiceClient.getById(1L).getData();
        MerInfoDTO mer = merServiceClient.getInfo(1L).getData();
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The MockHttpServletResponse captures the cookie that issueToken adds, so the next
        // request can replay it.
        String token = userCache.issueToken(mbr, mer, response);

        mvc.perform(get("/mbr/member/get-base-info").cookie(response.getCookie("token")))
                .andExpect(jsonPath("$.success", is(true)))
                .andExpect(jsonPath("$.data.id", is(1)))
                .andExpect(jsonPath("$.data.mobile", is("13312341212")));
        // The same token sent as a header is accepted too, so the interceptor reads either source.
        mvc.perform(get("/mbr/member/get-base-info").header("token", token))
                .andExpect(jsonPath("$.data.name", is(mbr.getName())));
    }
}
