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
    public void getAndModifyBaseInfoByMemberId() throws Exception {
        String before = mvc.perform(get("/mbr/member/get-base-info").header("token", register(1, "13905000101")))
                .andReturn().getResponse().getContentAsString();
        int id = JsonPath.read(before, "$.data.id");
        mvc.perform(post("/mbr/personal/modify-base-info").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"headimgUrl\":\"http://localhost/h5/img/new.png\"}"))
                .andExpect(jsonPath("$.success", is(true)));
        mvc.perform(get("/mbr/personal/get-base-info/" + id))
                .andExpect(jsonPath("$.data.mobile", is("13905000101")))
                .andExpect(jsonPath("$.data.headimgUrl", is("http://localhost/h5/img/new.png")))
                .andExpect(jsonPath("$.data.name", is((String) JsonPath.read(before, "$.data.name"))));
    }
}
