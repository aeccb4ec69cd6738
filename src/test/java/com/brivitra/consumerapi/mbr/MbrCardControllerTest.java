/*
 * Reads merchant 1's member card settings with no token and checks the cover choice, gift score
 * and gift coupon number; giftScore is matched as the string "100", so it is answered as text, not
 * as a number.
 */
package com.brivitra.consumerapi.mbr;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrCardControllerTest extends ApiTestBase {

    @Test
    public void getGivesTheMerchantsCardSettings() throws Exception {
        mvc.perform(get("/mbr/mbr-card/get/1"))
                .andExpect(jsonPath("$.success", is(true)))
                .andExpect(jsonPath("$.data.cardCoverChoice", is("blue")))
                .andExpect(jsonPath("$.data.giftScore", is("100")))
                .andExpect(jsonPath("$.data.giftCouponNumber", is("C0002")));
    }
}
