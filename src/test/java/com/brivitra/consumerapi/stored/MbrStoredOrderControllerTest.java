/*
 * Tests placing a stored-value recharge order and reading its result. The recharge answer holds
 * only a pay url, so the test cuts the order number out of that url. It then fetches the order
 * through the injected OrderServiceClient to get the id the result endpoint takes. Refusals are
 * checked by exact message: a missing amount, a disabled rule, a non-WeChat user agent, another
 * member's order, and seeded orders whose card, type or rule id fails a check.
 */
package com.brivitra.consumerapi.stored;

import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.consumerapi.ApiTestBase;
import com.brivitra.consumerapi.stored.web.feignclient.OrderServiceClient;
import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrStoredOrderControllerTest extends ApiTestBase {

    /**
     * Used to find the order a recharge creates, because the recharge answer gives only a url.
     */
    @Autowired
    private OrderServiceClient orderServiceClient;

    /**
     * The user agent is sent as given; the browser case below shows the endpoint refusing agents
     * other than WeChat's.
     */
    private ResultActions recharge(String token, String userAgent, String body) throws Exception {
        return mvc.perform(post("/stored/pay/pre-recharge-order").header("token", token).header("user-agent", userAgent)
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Passes only when the call failed with exactly this message.
     */
    private void refused(ResultActions call, String message) throws Exception {
        call.andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.errMsg", is(message)));
    }

    @Test
    public void preRechargeOrderAndGetRechargeResult() throws Exception {
        String token = register(1, "13907002001");
        mvc.perform(post("/mbr/my-card-spec/active-card").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"cardSpecIds\":[1]}"));
        // The new member's first card, the one just activated, is the card to recharge.
        Integer cardId = JsonPath.read(mvc.perform(get("/mbr/my-card-spec/find/mbr-has-card").header("token", token))
                .andReturn().getResponse().getContentAsString(), "$.data.mbrCardResponses[0].cardId");
        String url = JsonPath.read(recharge(token, WECHAT, "{\"cardId\":" + cardId + ",\"rechargeRuleId\":1,\"amount\":500}")
                .andReturn().getResponse().getContentAsString(), "$.data.url");
        // indexOf finds where the 12-character marker orderNumber= starts, so adding 12 skips past
        // it; substring then takes everything after it to the end of the url.
        OrderDTO order = orderServiceClient.getByOrderNumber(url.substring(url.indexOf("orderNumber=") + 12)).getData();
        // unpaid: no recharge flow yet, so no amount, balance or time
        mvc.perform(get("/stored/pay/get-recharge-result/" + order.getId()).header("token", token))
                .andExpect(jsonPath("$.data.orderNumber", is(order.getOrderNumber())))
                .andExpect(jsonPath("$.data.ruleId", is(1)))
                .andExpect(jsonPath("$.data.giftContent", is("50")))
                .andExpect(jsonPath("$.data.amount", nullValue()))
                .andExpect(jsonPath("$.data.postTradeBalance", nullValue()))
                .andExpect(jsonPath("$.data.createTime", nullValue()));
        // 张三's paid order 2 is his alone
        refused(mvc.perform(get("/stored/pay/get-recharge-result/2").header("token", token)), "订单异常，不是当前会员的订单");
        // Logged in as the owner, the same paid order shows amount 500.0 and the balance and time
        // taken from its recharge flow.
        mvc.perform(get("/stored/pay/get-recharge-result/2").header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data.amount", is(500.0)))
                .andExpect(jsonPath("$.data.postTradeBalance", notNullValue()))
                .andExpect(jsonPath("$.data.createTime", notNullValue()))
                .andExpect(jsonPath("$.data.cardSpecName", is("汽油卡")));
    }

    @Test
    public void preRechargeOrderRefusesMissingAmountDisabledRuleAndOtherBrowsers() throws Exception {
        String token = login(1, "wxcode-zhang");
        // Each call breaks one rule: first no amount, then disabled rule 3, then a desktop browser
        // agent with an otherwise valid body.
        refused(recharge(token, WECHAT, "{\"cardId\":1,\"rechargeRuleId\":1}"), "充值金额不能为空");
        refused(recharge(token, WECHAT, "{\"cardId\":1,\"rechargeRuleId\":3,\"amount\":200}"), "充值规则不存在或已禁用");
        refused(recharge(token, "Mozilla/5.0 Chrome/120", "{\"cardId\":1,\"rechargeRuleId\":1,\"amount\":500}"), "请用微信打开并进行充值");
    }

    @Test
    public void getRechargeResultChecksCardTypeAndRule() throws Exception {
        String token = login(1, "wxcode-zhang");
        // Seeded orders 3, 1 and 5 each fail one check of the result lookup: no recharged member
        // card, not a recharge order, and no rule id.
        refused(mvc.perform(get("/stored/pay/get-recharge-result/3").header("token", token)), "订单异常，未查询到充值的会员卡");
        refused(mvc.perform(get("/stored/pay/get-recharge-result/1").header("token", token)), "订单异常，该笔订单不是充值订单");
        refused(mvc.perform(get("/stored/pay/get-recharge-result/5").header("token", token)), "订单异常，充值订单的充值规则ID为空");
    }
}
