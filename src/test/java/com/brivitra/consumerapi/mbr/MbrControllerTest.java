/*
 * Covers the member base-info and detail endpoints under /mbr/member. A partial update keeps every
 * field it is not given, and the update applies to the token's member whatever id the body names.
 * Detail carries the merchant's card cover on each card.
 */
package com.brivitra.consumerapi.mbr;

import com.brivitra.consumerapi.ApiTestBase;
import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.springframework.http.MediaType;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrControllerTest extends ApiTestBase {

    @Test
    public void getAndModifyBaseInfoChangesOnlyTheGivenFields() throws Exception {
        String token = register(1, "13905000111");
        // The whole body is kept so the member id can go into the update and the untouched
        // headimgUrl can be compared afterwards.
        String before = mvc.perform(get("/mbr/member/get-base-info").header("token", token))
                .andReturn().getResponse().getContentAsString();
        mvc.perform(post("/mbr/member/modify-base-info").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + JsonPath.read(before, "$.data.id") + ",\"name\":\"赵六\",\"sex\":2}"))
                .andExpect(jsonPath("$.success", is(true)));
        mvc.perform(get("/mbr/member/get-base-info").header("token", token))
                .andExpect(jsonPath("$.data.mobile", is("13905000111")))
                .andExpect(jsonPath("$.data.name", is("赵六")))
                .andExpect(jsonPath("$.data.sex", is(2)))
                .andExpect(jsonPath("$.data.headimgUrl", is((String) JsonPath.read(before, "$.data.headimgUrl"))));
    }

    @Test
    public void modifyBaseInfoChangesTheCallerNotTheMemberInTheBody() throws Exception {
        String token = register(1, "13905000112");
        // The body names member id 1, yet the reads below show member 1's name unchanged and the
        // caller's name changed.
        mvc.perform(post("/mbr/member/modify-base-info").header("token", token)
                .contentType(MediaType.APPLICATION_JSON).content("{\"id\":1,\"name\":\"赵六\"}"))
                .andExpect(jsonPath("$.success", is(true)));
        mvc.perform(get("/mbr/member/get-base-info").header("token", login(1, "wxcode-zhang"))).andExpect(jsonPath("$.data.name", is("张三")));
        mvc.perform(get("/mbr/member/get-base-info").header("token", token)).andExpect(jsonPath("$.data.name", is("赵六")));
    }

    @Test
    public void getDetailGivesCardsWithTheMerchantsCover() throws Exception {
        // Cards are filtered by cardId 1, so other cards the shared member may hold do not affect
        // the checks; the cover type is answered as the string "1".
        mvc.perform(get("/mbr/member/get-detail").header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data.mobile", is("13312341212")))
                .andExpect(jsonPath("$.data.usableCoupons").isNumber())
                .andExpect(jsonPath("$.data.cards[?(@.cardId == 1)].cardSpecId", contains(1)))
                .andExpect(jsonPath("$.data.cards[?(@.cardId == 1)].cardCoverType", contains("1")))
                .andExpect(jsonPath("$.data.cards[?(@.cardId == 1)].cardCoverChoice", contains("blue")));
    }
}
