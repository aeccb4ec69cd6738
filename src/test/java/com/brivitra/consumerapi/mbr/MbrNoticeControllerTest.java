/*
 * Reads the notice for the shared member's merchant under a login token and checks its content
 * text exactly.
 */
package com.brivitra.consumerapi.mbr;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrNoticeControllerTest extends ApiTestBase {

    @Test
    public void findNoticeGivesTheMerchantsNotice() throws Exception {
        mvc.perform(get("/mbr/notice/find-notice").header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data.content", is("本站周末会员加油每升再减0.1元")));
    }
}
