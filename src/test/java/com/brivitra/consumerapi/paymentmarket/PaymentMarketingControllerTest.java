/*
 * Checks the payment-marketing lookup /mbr/pay-mar/get/{orderNumber}, which takes no token. A paid
 * member order answers a coupon gift (giftType 1), and a paid non-member order answers the member
 * card link (giftType 0). Unpaid or unknown orders answer giftType -1 while success stays true.
 * The last test places and pays its own order through the payment-info and gas pay endpoints, so
 * -1 there can only come from the amount reaching no rule.
 */
package com.brivitra.consumerapi.paymentmarket;

import com.brivitra.consumerapi.ApiTestBase;
import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.springframework.http.MediaType;

import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class PaymentMarketingControllerTest extends ApiTestBase {

    @Test
    public void getGivesTheCouponGiftForAPaidMemberOrder() throws Exception {
        // The coupon answer and the link answer exclude each other: a coupon gift comes with a
        // null mbrIndexUrl.
        mvc.perform(get("/mbr/pay-mar/get/202601050001"))
                .andExpect(jsonPath("$.data.giftType", is(1)))
                .andExpect(jsonPath("$.data.giftCoupon.couponNumber", is("C0002")))
                .andExpect(jsonPath("$.data.mbrIndexUrl", nullValue()));
    }

    @Test
    public void getGivesTheMemberCardLinkForAPaidNonMemberOrder() throws Exception {
        // For a non-member the link carries the merchant id as a query parameter, and giftCoupon
        // stays null.
        mvc.perform(get("/mbr/pay-mar/get/202601080001"))
                .andExpect(jsonPath("$.data.giftType", is(0)))
                .andExpect(jsonPath("$.data.mbrIndexUrl", is("http://localhost:8080/h5/index?merchantId=1")))
                .andExpect(jsonPath("$.data.giftCoupon", nullValue()));
    }

    @Test
    public void getGivesTheEmptyAnswerForUnpaidOrUnknownOrders() throws Exception {
        // Per the test name, these two numbers cover an unpaid order and an unknown one; neither
        // is an error, both give giftType -1.
        for (String orderNumber : new String[] {"202601070001", "209901010001"}) {
            mvc.perform(get("/mbr/pay-mar/get/" + orderNumber))
                    .andExpect(jsonPath("$.success", is(true)))
                    .andExpect(jsonPath("$.data.giftType", is(-1)));
        }
    }

    @Test
    public void getGivesTheEmptyAnswerWhenNoRuleIsReached() throws Exception {
        String token = login(1, "wxcode-zhang");
        // The pay request must present the payAuthCode this call returns, so this call has to come
        // first; the same token ties both calls to one member.
        String info = mvc.perform(get("/order/payment/mbr-info").param("merchantId", "1").param("code", "x").header("token", token))
                .andReturn().getResponse().getContentAsString();
        String paid = mvc.perform(post("/order/payment/gas/ctb-pay").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"merchantId\":1,\"amount\":10,\"payEntry\":6,\"skuId\":1001,\"mbrId\":1,\"mbrCardId\":1,\"payAuthCode\":\""
                        + JsonPath.read(info, "$.data.payAuthCode") + "\"}"))
                .andReturn().getResponse().getContentAsString();
        // Asserting payStatus 1 first makes the later -1 mean that no rule was reached, not that
        // the order was left unpaid.
        assertEquals(1, (int) JsonPath.read(paid, "$.data.payStatus"));
        // The order number comes from the pay answer, so this looks up exactly the order of amount
        // 10 just paid.
        mvc.perform(get("/mbr/pay-mar/get/" + JsonPath.read(paid, "$.data.orderNumber")))
                .andExpect(jsonPath("$.data.giftType", is(-1)));
    }
}
