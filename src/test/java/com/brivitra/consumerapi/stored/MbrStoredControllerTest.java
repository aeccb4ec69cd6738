/*
 * Checks the stored-value endpoints for the seeded member who logs in with wxcode-zhang. The flow
 * list can be filtered by a comma-separated type list and paged. Its detail shows the pay entry as
 * text, the coupon name and a masked mobile. The recharge rule list leaves out disabled rules and
 * refuses a cardSpecId that is not a number.
 */
package com.brivitra.consumerapi.stored;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.isOneOf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrStoredControllerTest extends ApiTestBase {

    @Test
    public void queryStoredListAndGetStoredDetail() throws Exception {
        String token = login(1, "wxcode-zhang");
        // the type list "1,4" is read as [1, 4]: seed order 2's recharge and its gift, not the card spending
        mvc.perform(get("/mbr/stored/query-stored-list").param("cardSpecId", "1").param("type", "1,4").header("token", token))
                .andExpect(jsonPath("$.data.items[*].storedId", hasItems(1, 2)))
                .andExpect(jsonPath("$.data.items[*].tradeType", everyItem(isOneOf(1, 4))));
        // The total counts all of the member's spec 1 flows, not just the page, so it stays at
        // least 3 while items holds 1.
        mvc.perform(get("/mbr/stored/query-stored-list").param("cardSpecId", "1").param("pageNO", "1").param("pageSize", "1")
                .header("token", token))
                .andExpect(jsonPath("$.data.total", greaterThanOrEqualTo(3)))
                .andExpect(jsonPath("$.data.items", hasSize(1)));
        // The detail turns flow 1's pay entry into its label and joins the name of its recharge
        // coupon.
        mvc.perform(get("/mbr/stored/get-stored-detail/1").header("token", token))
                .andExpect(jsonPath("$.data.payEntryText", is("微信")))
                .andExpect(jsonPath("$.data.couponName", is("充500送50")))
                .andExpect(jsonPath("$.data.mobile", is("133****1212")));
    }

    @Test
    public void findStoredRechargeRule() throws Exception {
        // rule 3 of spec 1 is disabled
        mvc.perform(get("/mbr/stored/find-stored-recharge-rule").param("merchantId", "1").param("cardSpecId", "1"))
                .andExpect(jsonPath("$.data[*].id", contains(1, 2)));
        // The non-numeric cardSpecId is refused, and the error message names the parameter.
        mvc.perform(get("/mbr/stored/find-stored-recharge-rule").param("merchantId", "1").param("cardSpecId", "x"))
                .andExpect(jsonPath("$.success", is(false)))
                .andExpect(jsonPath("$.errMsg", containsString("cardSpecId")));
    }
}
