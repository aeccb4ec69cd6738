/*
 * Exercises the score endpoints: exchange goods list, detail and receive, exchange records, score
 * flows and score rules. Most tests start from a newly registered member of merchant 1 whose card
 * spec 1 activation grants 100 score, so each balance starts at a known value. Every such test
 * registers a different mobile, so the members share no score. The balance is taken as the sum of
 * all score flows, so a receive shows up as a negative flow. Two tests also check that another
 * member's record or flow is refused with null data.
 */
package com.brivitra.consumerapi.score;

import com.brivitra.consumerapi.ApiTestBase;
import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.Test;
import org.springframework.http.MediaType;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class ScoreControllersTest extends ApiTestBase {

    /** A new member of merchant 1 with spec 1 activated: the activation gift is 100 score. */
    private String scoredMember(String mobile) throws Exception {
        // The register token belongs to a member with no score yet; only the activation below puts
        // score on it.
        String token = register(1, mobile);
        mvc.perform(post("/mbr/my-card-spec/active-card").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"cardSpecIds\":[1]}")).andExpect(jsonPath("$.success", is(true)));
        return token;
    }

    /**
     * Answers the raw JSON body of a GET made with the token, for reading with JsonPath.
     */
    private String call(String token, String path) throws Exception {
        return mvc.perform(get(path).header("token", token)).andReturn().getResponse().getContentAsString();
    }

    private int score(String token) throws Exception {
        // The balance is the sum of every flow's score: the 100 gift and one 50 receive give 100 +
        // (-50) = 50.
        List<Integer> scores = JsonPath.read(call(token, "/score/score-flow/find-score-flow-list"), "$.data[*].score");
        return scores.stream().mapToInt(Integer::intValue).sum();
    }

    /**
     * Answers the id of the exchange record that the receive creates; the record tests look that
     * record up by this id.
     */
    private Integer receive(String token, long goodsId) throws Exception {
        return JsonPath.read(mvc.perform(post("/score/score-exchange/receive/" + goodsId).header("token", token))
                .andReturn().getResponse().getContentAsString(), "$.data.recordId");
    }

    @Test
    public void queryGetAndReceiveScoreExchange() throws Exception {
        String token = scoredMember("13907001001");
        // With 4 goods in total, a page size of 3 gives a full first page of 3 items.
        mvc.perform(get("/score/score-exchange/query-score-exchange-list").param("pageNO", "1").param("pageSize", "3").header("token", token))
                .andExpect(jsonPath("$.data.total", is(4)))
                .andExpect(jsonPath("$.data.items", hasSize(3)));
        mvc.perform(get("/score/score-exchange/get/3").header("token", token))
                .andExpect(jsonPath("$.data.score", is(50)))
                .andExpect(jsonPath("$.data.desc", is("550ml矿泉水一瓶")));
        // Before any receive, the balance is the activation gift alone.
        assertEquals(100, score(token));
        receive(token, 3);
        // Receiving goods 3, which costs 50, leaves 100 - 50 = 50.
        assertEquals(50, score(token));
        // 洗车券 costs 100: too little score is refused and nothing is taken
        mvc.perform(post("/score/score-exchange/receive/1").header("token", token))
                .andExpect(jsonPath("$.success", is(false)))
                .andExpect(jsonPath("$.errMsg", is("积分不足")));
        assertEquals(50, score(token));
    }

    @Test
    public void findScoreExchangeRecordListAndGet() throws Exception {
        String token = scoredMember("13907001002");
        // A new member has no earlier records, so the total is 1 and the first item is the record
        // just made.
        Integer recordId = receive(token, 3);
        mvc.perform(get("/score/score-exchange-record/find-score-exchange-record-list").header("token", token))
                .andExpect(jsonPath("$.data.total", is(1)))
                .andExpect(jsonPath("$.data.items[0].id", is(recordId)))
                .andExpect(jsonPath("$.data.items[0].name", is("矿泉水")));
        mvc.perform(get("/score/score-exchange-record/get/" + recordId).header("token", token))
                .andExpect(jsonPath("$.data.goodsName", is("矿泉水")))
                .andExpect(jsonPath("$.data.score", is(50)));
        // record 1 is 张三's: its pickup code is not shown to another member
        mvc.perform(get("/score/score-exchange-record/get/1").header("token", token))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.data", nullValue()));
    }

    @Test
    public void findScoreFlowListByTypeAndGet() throws Exception {
        String token = scoredMember("13907001003");
        receive(token, 3);
        // Filtering by type 2 leaves only the receive's -50 flow; type 1 below gives the
        // activation gift of 100.
        mvc.perform(get("/score/score-flow/find-score-flow-list").param("type", "2").header("token", token))
                .andExpect(jsonPath("$.data[*].score", contains(-50)));
        Integer gift = JsonPath.read(call(token, "/score/score-flow/find-score-flow-list?type=1"), "$.data[0].id");
        // The mobile comes back masked: 13907001003 keeps its first three and last four digits,
        // giving 139****1003.
        mvc.perform(get("/score/score-flow/get/" + gift).header("token", token))
                .andExpect(jsonPath("$.data.score", is(100)))
                .andExpect(jsonPath("$.data.mobile", is("139****1003")));
        // flow 1 is 张三's
        mvc.perform(get("/score/score-flow/get/1").header("token", token))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.data", nullValue()));
    }

    @Test
    public void findScoreRuleList() throws Exception {
        // A seeded member is enough here, because rules depend only on the card spec.
        String token = login(1, "wxcode-zhang");
        mvc.perform(get("/score/score-rule/find-score-rule-list").param("cardSpecId", "1").header("token", token))
                .andExpect(jsonPath("$.data[*].id", contains(1)))
                .andExpect(jsonPath("$.data[0].skuResponses[*].skuName", contains("92#", "95#")));
        // Without cardSpecId the call is refused with a message rather than answering every rule.
        mvc.perform(get("/score/score-rule/find-score-rule-list").header("token", token))
                .andExpect(jsonPath("$.success", is(false)))
                .andExpect(jsonPath("$.errMsg", is("卡种ID不能为空")));
    }
}
