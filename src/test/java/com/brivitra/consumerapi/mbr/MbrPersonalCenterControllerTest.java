/*
 * Checks the personal center endpoints. An update posted with another member's id changes only the
 * caller, and reading base info by id answers only the caller's own record.
 */
package com.brivitra.consumerapi.mbr;

import com.brivitra.consumerapi.ApiTestBase;
import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.springframework.http.MediaType;

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrPersonalCenterControllerTest extends ApiTestBase {

    @Test
    public void getAndModifyBaseInfoOfTheLoggedInMemberOnly() throws Exception {
        String token = register(1, "13905000101");
        String before = mvc.perform(get("/mbr/member/get-base-info").header("token", token))
                .andReturn().getResponse().getContentAsString();
        // The new member's own id, read before the update, is what the final read uses to reach
        // the caller's record.
        int id = JsonPath.read(before, "$.data.id");
        // the id in the body is 张三's: only the caller changes
        mvc.perform(post("/mbr/personal/modify-base-info").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":1,\"headimgUrl\":\"http://localhost/h5/img/new.png\"}"))
                .andExpect(jsonPath("$.success", is(true)));
        // Reading member 1 with the new member's token fails, while member 1's own token still
        // sees its original head image, so the update did not touch member 1.
        mvc.perform(get("/mbr/personal/get-base-info/1").header("token", token)).andExpect(jsonPath("$.success", is(false)));
        mvc.perform(get("/mbr/personal/get-base-info/1").header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data.headimgUrl", is("http://localhost:8080/h5/img/head1.png")));
        // name was not in the update body, so it must keep the value read before.
        mvc.perform(get("/mbr/personal/get-base-info/" + id).header("token", token))
                .andExpect(jsonPath("$.data.mobile", is("13905000101")))
                .andExpect(jsonPath("$.data.headimgUrl", is("http://localhost/h5/img/new.png")))
                .andExpect(jsonPath("$.data.name", is((String) JsonPath.read(before, "$.data.name"))));
    }
}
