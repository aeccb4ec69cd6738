/*
 * Checks two diagnostic endpoints through the shared MockMvc: one answers plain text, the other a
 * success envelope with fixed member data.
 */
package com.brivitra.consumerapi.common;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class TestControllerTest extends ApiTestBase {

    @Test
    public void needLoginAndTestAnswer() throws Exception {
        // The first endpoint answers a bare string, so its body is compared as text rather than
        // read through jsonPath.
        mvc.perform(get("/test/need-login")).andExpect(content().string("需要登录,OK"));
        mvc.perform(get("/test/test"))
                .andExpect(jsonPath("$.success", is(true))).andExpect(jsonPath("$.data.mobile", is("13323232323")))
                .andExpect(jsonPath("$.data.regTerminal", is(88)));
    }
}
