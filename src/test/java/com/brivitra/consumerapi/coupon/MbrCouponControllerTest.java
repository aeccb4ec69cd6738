/*
 * Drives the member coupon endpoints: a paged listing, lookup by id or by number, a promote lookup
 * that needs no token, and claiming coupons then reading them back from the member's own list.
 * Tests either log in the shared member through login(...) or register a fresh mobile through
 * register(...). The snap helper claims a coupon under a token, so it has to run before any
 * hascoupon read that expects that coupon.
 */
package com.brivitra.consumerapi.coupon;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;
import org.springframework.http.MediaType;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrCouponControllerTest extends ApiTestBase {

    /**
     * Posts the coupon id as a JSON body under the token and asserts success at once, so a failed
     * claim stops the test here rather than showing up later as a wrong list.
     */
    private void snap(String token, long couponId) throws Exception {
        mvc.perform(post("/mbr/coupon/snap-coupon").header("token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + couponId + "}")).andExpect(jsonPath("$.success", is(true)));
    }

    @Test
    public void findCouponListShowsOnlyTheSquaresCouponsPagedWithSkus() throws Exception {
        String token = login(1, "wxcode-zhang");
        // With pageSize 1 and pageNO 2, the second of the two coupons comes back: total stays 2
        // and only C0003 is on the page.
        mvc.perform(get("/mbr/coupon/query/coupon/list").header("token", token).param("pageNO", "2").param("pageSize", "1"))
                .andExpect(jsonPath("$.data.total", is(2)))
                .andExpect(jsonPath("$.data.items[*].couponNumber", contains("C0003")))
                .andExpect(jsonPath("$.data.items[0].skus[*].skuName", contains("0#")));
    }

    @Test
    public void getCouponByIdOrNumberAndRefusesNeither() throws Exception {
        String token = login(1, "wxcode-zhang");
        mvc.perform(get("/mbr/coupon/get/coupon").header("token", token).param("couponId", "2"))
                .andExpect(jsonPath("$.data.couponNumber", is("C0002")));
        mvc.perform(get("/mbr/coupon/get/coupon").header("token", token).param("couponNumber", "C0003"))
                .andExpect(jsonPath("$.data.id", is(3)));
        // With neither couponId nor couponNumber, the call fails with the empty-parameter message
        // instead of answering a coupon.
        mvc.perform(get("/mbr/coupon/get/coupon").header("token", token))
                .andExpect(jsonPath("$.success", is(false)))
                .andExpect(jsonPath("$.errMsg", is("参数不可为空")));
    }

    @Test
    public void getPromoteCouponNeedsNoLogin() throws Exception {
        mvc.perform(get("/mbr/coupon/get-promote-coupon/C0004"))
                .andExpect(jsonPath("$.data.id", is(4)))
                .andExpect(jsonPath("$.data.couponName", is("满100减5")));
    }

    @Test
    public void snapCouponMakesItMine() throws Exception {
        String token = register(1, "13906000101");
        snap(token, 1);
        mvc.perform(get("/mbr/coupon/query/mbr/hascoupon").header("token", token))
                .andExpect(jsonPath("$.data.items[*].couponId", contains(1)))
                .andExpect(jsonPath("$.data.items[0].status", is(0)));
    }

    @Test
    public void queryMbrHasCouponNewestClaimFirstWithSkus() throws Exception {
        String token = register(1, "13906000102");
        snap(token, 1);
        // The short sleep gives the two claims distinct times, so the newest-first order (C0003
        // before C0001) is determinate.
        Thread.sleep(5);
        snap(token, 3);
        mvc.perform(get("/mbr/coupon/query/mbr/hascoupon").header("token", token).param("status", "0"))
                .andExpect(jsonPath("$.data.total", is(2)))
                .andExpect(jsonPath("$.data.items[*].couponNumber", contains("C0003", "C0001")))
                .andExpect(jsonPath("$.data.items[1].gasMbrProSkuDTOS", hasSize(2)));
        mvc.perform(get("/mbr/coupon/query/mbr/hascoupon").header("token", token).param("status", "1"))
                .andExpect(jsonPath("$.data.total", is(0)));
    }
}
