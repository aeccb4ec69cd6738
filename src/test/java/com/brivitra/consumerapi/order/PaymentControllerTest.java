/*
 * Exercises the payment endpoints: member info for a payer, the priced SKU list, and the pay call
 * on its card, WeChat and refused paths. Each pay uses a payAuthCode taken fresh from mbr-info,
 * because a spent code is refused. The mbrInfo and pay helpers send a token only when one is
 * given, so null stands for an anonymous payer. Amounts are read as BigDecimal and compared with
 * compareTo, so 30 and 30.00 count as equal.
 */
package com.brivitra.consumerapi.order;

import com.brivitra.consumerapi.ApiTestBase;
import com.jayway.jsonpath.JsonPath;

import java.math.BigDecimal;
import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class PaymentControllerTest extends ApiTestBase {

    /**
     * Always asks for merchant 1 with the code x and returns the raw body.
     */
    private String mbrInfo(String token) throws Exception {
        MockHttpServletRequestBuilder request = get("/order/payment/mbr-info").param("merchantId", "1").param("code", "x");
        return mvc.perform(token == null ? request : request.header("token", token)).andReturn().getResponse().getContentAsString();
    }

    /**
     * Builds the body from merchant 1, SKU 1001 and the auth code, then appends fields after a
     * comma, so fields must hold at least one valid JSON member or the body is malformed.
     */
    private String pay(String token, String payAuthCode, String fields) throws Exception {
        MockHttpServletRequestBuilder request = post("/order/payment/gas/ctb-pay").contentType(MediaType.APPLICATION_JSON)
                .content("{\"merchantId\":1,\"skuId\":1001,\"payAuthCode\":\"" + payAuthCode + "\"," + fields + "}");
        return mvc.perform(token == null ? request : request.header("token", token)).andReturn().getResponse().getContentAsString();
    }

    /**
     * Goes through toString, so an Integer such as 30 and a Double such as 27.5 read from JSON
     * both become BigDecimals.
     */
    private static BigDecimal number(String json, String path) {
        return new BigDecimal(JsonPath.read(json, path).toString());
    }

    @Test
    public void mbrInfoGivesALoggedInMemberCardsAndUsableCoupons() throws Exception {
        String info = mbrInfo(login(1, "wxcode-zhang"));
        assertEquals(true, JsonPath.read(info, "$.data.isMember"));
        assertEquals(1, (int) JsonPath.read(info, "$.data.cards[0].cardId"));
        assertNotNull(JsonPath.<List<?>>read(info, "$.data.coupons"));
        // No listed coupon may have a status other than 0, so only status-0 coupons are offered.
        assertEquals(0, JsonPath.<List<?>>read(info, "$.data.coupons[?(@.status != 0)]").size());
        assertTrue(JsonPath.<String>read(info, "$.data.payAuthCode").length() > 0);
    }

    @Test
    public void mbrInfoFindsTheMemberByTheWeChatCodeAndThenByItsSignedCookie() throws Exception {
        // The WeChat code identifies the member, and the response sets a ctb_uid cookie that is
        // kept for the next request.
        Cookie ctbUid = mvc.perform(get("/order/payment/mbr-info").param("merchantId", "1").param("code", "wxcode-zhang").header("user-agent", WECHAT))
                .andExpect(jsonPath("$.data.isMember", is(true)))
                .andExpect(jsonPath("$.data.cards[0].cardNumber", is("8800000001")))
                .andReturn().getResponse().getCookie("ctb_uid");
        // With an unknown code, the returned ctb_uid alone still finds the same card 8800000001.
        mvc.perform(get("/order/payment/mbr-info").param("merchantId", "1").param("code", "wxcode-nobody").header("user-agent", WECHAT).cookie(ctbUid))
                .andExpect(jsonPath("$.data.cards[0].cardNumber", is("8800000001")));
        // a ctb_uid the client wrote itself is not trusted: the WeChat code decides
        mvc.perform(get("/order/payment/mbr-info").param("merchantId", "1").param("code", "wxcode-nobody").header("user-agent", WECHAT)
                .cookie(new Cookie("ctb_uid", "openid-wxcode-zhang")))
                .andExpect(jsonPath("$.data.isMember", is(false))).andExpect(jsonPath("$.data.cards", nullValue()));
    }

    @Test
    public void mbrInfoOffersOthersTheJoinLink() throws Exception {
        // Two non-member cases: an unknown code under WeChat, and the shared member's code under
        // an Alipay agent; both still get the join link and an auth code.
        String[][] cases = {{"wxcode-nobody", WECHAT}, {"wxcode-zhang", "Mozilla/5.0 AlipayClient/10.5"}};
        for (String[] c : cases) {
            mvc.perform(get("/order/payment/mbr-info").param("merchantId", "1").param("code", c[0]).header("user-agent", c[1]))
                    .andExpect(jsonPath("$.data.isMember", is(false)))
                    .andExpect(jsonPath("$.data.cards", nullValue()))
                    .andExpect(jsonPath("$.data.joinMemberUrl", is("http://localhost:8080/h5/index?merchantId=1")))
                    .andExpect(jsonPath("$.data.payAuthCode", not(nullValue())));
        }
    }

    @Test
    public void findSkusKeepsSpecProductsWithMemberAndNonMemberPrices() throws Exception {
        mvc.perform(get("/order/payment/gas/find-skus/1"))
                .andExpect(jsonPath("$.data[*].name", contains("92#", "95#", "0#")))
                .andExpect(jsonPath("$.data[0].mbrPrice", is(7.0)))
                .andExpect(jsonPath("$.data[0].nonMbrPrice", is(7.3)))
                .andExpect(jsonPath("$.data[0].payLimit", is("0,1,6")))
                .andExpect(jsonPath("$.data[*].matchCardSpecIds[0]", contains(1, 1, 2)))
                .andExpect(jsonPath("$.data[1].mbrPrice", nullValue()))
                .andExpect(jsonPath("$.data[2].mbrPrice", is(6.9)))
                .andExpect(jsonPath("$.data[2].nonMbrPrice", nullValue()));
    }

    @Test
    public void ctbPayByMemberCardCompletesFromTheBalance() throws Exception {
        String token = login(1, "wxcode-zhang");
        String before = mbrInfo(token);
        String paid = pay(token, JsonPath.read(before, "$.data.payAuthCode"), "\"amount\":30,\"payEntry\":6,\"mbrId\":1,\"mbrCardId\":1");
        assertEquals(1, (int) JsonPath.read(paid, "$.data.payStatus"));
        assertEquals(false, JsonPath.read(paid, "$.data.needRedirect"));
        assertTrue(JsonPath.<String>read(paid, "$.data.orderNumber").length() > 0);
        BigDecimal realPay = number(paid, "$.data.realPayAmount");
        // Real pay plus discount must equal the 30 asked; for example, a discount of 2 leaves 28
        // to pay.
        assertEquals(0, realPay.add(number(paid, "$.data.discountAmount")).compareTo(new BigDecimal(30)));
        // The balance before minus the balance after must equal realPay, so only the paid part
        // leaves the card, not the discount.
        BigDecimal fell = number(before, "$.data.cards[0].availableAmount").subtract(number(mbrInfo(token), "$.data.cards[0].availableAmount"));
        assertEquals(0, fell.compareTo(realPay));
    }

    @Test
    public void ctbPayByWeChatAnswersUnpaidWithActivityAndCouponDiscount() throws Exception {
        String token = register(1, "13906000201");
        mvc.perform(post("/mbr/my-card-spec/active-card").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"cardSpecIds\":[1]}"));
        String info = mbrInfo(token);
        Object mbrId = JsonPath.read(mvc.perform(get("/mbr/member/get-base-info").header("token", token))
                .andReturn().getResponse().getContentAsString(), "$.data.id");
        String couponCode = JsonPath.read(info, "$.data.coupons[0].code");
        String fields = "\"amount\":100,\"mbrId\":" + mbrId + ",\"couponCode\":\"" + couponCode + "\",\"payEntry\":";
        // payEntry 0 leaves the order unpaid, with needRedirect true and a redirect URL ending in
        // the order number.
        String paid = pay(token, JsonPath.read(info, "$.data.payAuthCode"), fields + "0");
        assertEquals(true, JsonPath.read(paid, "$.data.needRedirect"));
        assertEquals(0, (int) JsonPath.read(paid, "$.data.payStatus"));
        assertTrue(JsonPath.<String>read(paid, "$.data.redirectUrl").endsWith(JsonPath.read(paid, "$.data.orderNumber")));
        // 13.33 litres at 0.50 off for members, plus the 10 yuan coupon
        assertEquals(0, number(paid, "$.data.discountAmount").compareTo(new BigDecimal("16.67")));

        // A fresh auth code is fetched because the first is spent; paying 100 from the new card,
        // opened with zero balance, is refused for insufficient balance.
        String card = pay(token, JsonPath.read(mbrInfo(token), "$.data.payAuthCode"),
                "\"amount\":100,\"mbrId\":" + mbrId + ",\"mbrCardId\":" + JsonPath.read(info, "$.data.cards[0].cardId") + ",\"payEntry\":6");
        assertEquals("会员卡余额不足", JsonPath.read(card, "$.errMsg"));
    }

    @Test
    public void ctbPayRefusesUsedOrUnknownAuthCodesAnotherMembersCardAndCardPayWithoutCard() throws Exception {
        String code = JsonPath.read(mbrInfo(null), "$.data.payAuthCode");
        assertEquals(true, JsonPath.read(pay(null, code, "\"amount\":50,\"payEntry\":0"), "$.success"));
        // Reusing the spent code and trying an unknown one are both refused.
        for (String used : new String[] {code, "no-such-code"}) {
            assertEquals(false, JsonPath.read(pay(null, used, "\"amount\":50,\"payEntry\":0"), "$.success"));
        }
        // the payer is the logged-in or WeChat-identified member, not the mbrId of the request
        String other = pay(null, JsonPath.read(mbrInfo(null), "$.data.payAuthCode"), "\"amount\":10,\"payEntry\":6,\"mbrId\":1,\"mbrCardId\":1");
        assertEquals("会员卡不存在", JsonPath.read(other, "$.errMsg"));
        // Card pay without mbrCardId does not answer an error envelope: the request throws, and
        // MockMvc wraps it in NestedServletException, whose cause carries the null-card-id
        // message.
        try {
            pay(null, JsonPath.read(mbrInfo(null), "$.data.payAuthCode"), "\"amount\":50,\"payEntry\":6,\"mbrId\":1");
            fail("member-card pay without a card id went through");
        } catch (NestedServletException e) {
            assertEquals("会员卡Id不能为null", e.getCause().getMessage());
        }
    }
}
