/*
 * Exercises the member card and card spec endpoints: held cards with the merchant's specs, card
 * detail with member litre prices, spending totals, spec SKU prices, the spec list marked by held
 * cards, and activation. Every request carries a token from login(...) for the shared member or
 * from register(...) for a fresh one. One test swaps the controller's litre activity client by
 * reflection to force its lookup to fail. It restores the client in finally, because the autowired
 * controller is shared by every test in the context.
 */
package com.brivitra.consumerapi.mbr;

import com.brivitra.consumerapi.ApiTestBase;
import com.brivitra.consumerapi.mbr.feignclient.GasLitreActivityDetailServiceClient;
import com.brivitra.consumerapi.mbr.feignclient.MbrCardServiceClient;
import com.brivitra.consumerapi.mbr.web.controller.MbrCardSkusController;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.microservice.common.ResultUtils;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.util.ReflectionTestUtils;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrCardSkusControllerTest extends ApiTestBase {

    /**
     * Path of the held-cards endpoint, used by the first test and again to read cards back after
     * activation.
     */
    private static final String CARDS = "/mbr/my-card-spec/find/mbr-has-card";

    @Autowired
    private MbrCardSkusController controller;

    @Autowired
    private MbrCardServiceClient mbrCardServiceClient;

    @Test
    public void merchantHasSpecGivesMyCardsAndAllTheMerchantsSpecs() throws Exception {
        mvc.perform(get(CARDS).header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data.mbrCardResponses[?(@.cardId == 1)].activate", contains(1)))
                .andExpect(jsonPath("$.data.mbrCardSpecResponses[*].name", contains("汽油卡", "柴油卡")));
    }

    @Test
    public void findMbrCardInfoLowersTheCrossPriceByTheMemberLitreDiscount() throws Exception {
        String token = login(1, "wxcode-zhang");
        // The expected balance comes straight from the card client for member 1's spec-1 card, so
        // the check follows whatever balance earlier tests left rather than a fixed figure; get()
        // fails the test if no such card exists.
        MbrCardDTO card = mbrCardServiceClient.findMbrCard(1L).getData().stream().filter(c -> c.getSpecId() == 1).findFirst().get();
        mvc.perform(get("/mbr/my-card-spec/find-mbr-card/info/1").header("token", token))
                .andExpect(jsonPath("$.data.availableAmount", is(card.getAvailableAmount().doubleValue())))
                .andExpect(jsonPath("$.data.proSkuDTOS[*].price", contains(7.5, 8.0)))
                .andExpect(jsonPath("$.data.proSkuDTOS[*].crossPrice", contains(7.0, null)));
    }

    @Test
    public void findCountInfoTotalsOnlyMySpendingOnTheCard() throws Exception {
        mvc.perform(get("/mbr/my-card-spec/find-count-info/1").header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data.totalUse", greaterThanOrEqualTo(280.0)))
                .andExpect(jsonPath("$.data.totalDiscount", greaterThanOrEqualTo(20.0)));
        mvc.perform(get("/mbr/my-card-spec/find-count-info/1").header("token", register(1, "13905000121")))
                .andExpect(jsonPath("$.data.totalUse", is(0)));
    }

    @Test
    public void cardSpecSkuGivesUnitAndActivityPrices() throws Exception {
        mvc.perform(get("/mbr/my-card-spec/card-spec/1").header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data[*].oilName", contains("92#", "95#")))
                .andExpect(jsonPath("$.data[*].perAmount", contains(7.5, 8.0)))
                .andExpect(jsonPath("$.data[*].activityAmount", contains(7.0, null)));
    }

    @Test
    public void aFailedDiscountLookupFailsTheWholeList() throws Exception {
        Object client = ReflectionTestUtils.getField(controller, "gasLitreActivityDetailServiceClient");
        // The lambda stands in for the client's single method and always answers an error with
        // code LITRE_DOWN, so both endpoints below must pass that error on with no data.
        ReflectionTestUtils.setField(controller, "gasLitreActivityDetailServiceClient",
                (GasLitreActivityDetailServiceClient) skuIds -> ResultUtils.error("LITRE_DOWN", "立减活动查询失败"));
        try {
            String token = login(1, "wxcode-zhang");
            mvc.perform(get("/mbr/my-card-spec/card-spec/1").header("token", token))
                    .andExpect(jsonPath("$.success", is(false)))
                    .andExpect(jsonPath("$.errCode", is("LITRE_DOWN")))
                    .andExpect(jsonPath("$.data", nullValue()));
            mvc.perform(get("/mbr/my-card-spec/find-mbr-card/info/1").header("token", token))
                    .andExpect(jsonPath("$.success", is(false)))
                    .andExpect(jsonPath("$.errMsg", is("立减活动查询失败")));
        } finally {
            // Putting the real client back matters because the controller bean is shared; without
            // this, later tests in the same context would keep hitting the failing lookup.
            ReflectionTestUtils.setField(controller, "gasLitreActivityDetailServiceClient", client);
        }
    }

    @Test
    public void findMerSpecListMarksTheSpecsIHoldACardOf() throws Exception {
        mvc.perform(get("/mbr/my-card-spec/find-mer-spec-list").header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data[?(@.cardSpecId == 1)].activate", contains(1)));
        mvc.perform(get("/mbr/my-card-spec/find-mer-spec-list").header("token", register(1, "13905000122")))
                .andExpect(jsonPath("$.data[*].activate", contains(0, 0)))
                .andExpect(jsonPath("$.data[0].proSkuDTOS[*].skuName", contains("92#", "95#")))
                .andExpect(jsonPath("$.data[1].proSkuDTOS[*].skuName", contains("0#")));
    }

    @Test
    public void activeCardOpensZeroBalanceCardsAndSendsTheGift() throws Exception {
        String token = register(1, "13905000123");
        // An empty body carries no cardSpecIds, and activation is refused with the empty-list
        // message.
        mvc.perform(post("/mbr/my-card-spec/active-card").header("token", token).contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(jsonPath("$.success", is(false)))
                .andExpect(jsonPath("$.errMsg", is("激活卡种列表为空")));
        mvc.perform(post("/mbr/my-card-spec/active-card").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"cardSpecIds\":[1,2]}"))
                .andExpect(jsonPath("$.success", is(true)));
        // Both new cards start at a zero balance, in spec order 1 then 2.
        mvc.perform(get(CARDS).header("token", token))
                .andExpect(jsonPath("$.data.mbrCardResponses[*].specId", contains(1, 2)))
                .andExpect(jsonPath("$.data.mbrCardResponses[*].availableAmount", contains(0, 0)));
        // A single 100 score entry and one usable coupon show the gift was sent once for the two
        // specs activated together.
        mvc.perform(get("/score/score-flow/find-score-flow-list").header("token", token))
                .andExpect(jsonPath("$.data[*].score", contains(100)));
        mvc.perform(get("/mbr/member/get-detail").header("token", token))
                .andExpect(jsonPath("$.data.usableCoupons", is(1)));
        // activating a held spec again creates no card: refused, and no second gift
        mvc.perform(post("/mbr/my-card-spec/active-card").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"cardSpecIds\":[1]}"))
                .andExpect(jsonPath("$.success", is(false)))
                .andExpect(jsonPath("$.errMsg", is("会员已有该卡种的会员卡")));
        // Still a single 100 entry, so the refused repeat added no score.
        mvc.perform(get("/score/score-flow/find-score-flow-list").header("token", token))
                .andExpect(jsonPath("$.data[*].score", contains(100)));
    }
}
