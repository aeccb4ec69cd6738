/*
 * Reads merchants by id with no token and checks the merchant fields joined with the card cover
 * from its member config.
 */
package com.brivitra.consumerapi.merchant;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MerControllerTest extends ApiTestBase {

    @Test
    public void getInfoJoinsTheMerchantWithItsCardCover() throws Exception {
        // For cover type "2" the choice is an image URL, whereas type "1" cards elsewhere carry a
        // colour name such as blue.
        mvc.perform(get("/mbr/merchant/get/2"))
                .andExpect(jsonPath("$.data.id", is(2))).andExpect(jsonPath("$.data.merNum", is("M0002")))
                .andExpect(jsonPath("$.data.cardCoverType", is("2")))
                .andExpect(jsonPath("$.data.cardCoverChoice", is("http://localhost:8080/h5/img/cover2.png")));
        // merchant 3 has no member config: its info still comes, without a card cover
        mvc.perform(get("/mbr/merchant/get/3"))
                .andExpect(jsonPath("$.data.merNum", is("M0003")))
                .andExpect(jsonPath("$.data.cardCoverType", nullValue()));
    }
}
