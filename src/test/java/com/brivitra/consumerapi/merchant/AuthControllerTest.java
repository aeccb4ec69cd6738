/*
 * Tests exchanging a WeChat code for an open id with no token. A good code under merchant 1
 * answers its open id, and an empty code passes the service's error code on with no data. Merchant
 * 2 answers its unauthorized error.
 */
package com.brivitra.consumerapi.merchant;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class AuthControllerTest extends ApiTestBase {

    @Test
    public void getOpenidByCodeAnswersTheOpenId() throws Exception {
        mvc.perform(get("/mbr/auth/wx/get-openid-by-code").param("code", "wxcode-zhang").param("merchantId", "1"))
                .andExpect(jsonPath("$.success", is(true))).andExpect(jsonPath("$.data", is("openid-wxcode-zhang")));
    }

    @Test
    public void getOpenidByCodePassesTheServiceErrorOn() throws Exception {
        // The service's 40029 code must reach the caller as errCode, and $.data must be absent
        // altogether, not just null.
        mvc.perform(get("/mbr/auth/wx/get-openid-by-code").param("code", "").param("merchantId", "1"))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.errCode", is("40029")))
                .andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    public void getOpenidByCodeOnAnUnauthorizedMerchantGivesItsError() throws Exception {
        mvc.perform(get("/mbr/auth/wx/get-openid-by-code").param("code", "wxcode-wang").param("merchantId", "2"))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.errMsg", containsString("服务商未授权")));
    }
}
