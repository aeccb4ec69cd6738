/*
 * Fetches the config of card spec 2 under the shared member's token and checks its id, its
 * stored-value customer switch (answered as the string "0") and its description text.
 */
package com.brivitra.consumerapi.mbr;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MbrCardSpecConfigControllerTest extends ApiTestBase {

    @Test
    public void getCardSpecConfigGivesTheSpecsSwitches() throws Exception {
        mvc.perform(get("/mbr/mbr-card-spec-config/getCardSpecConfig/2").header("token", login(1, "wxcode-zhang")))
                .andExpect(jsonPath("$.data.cardSpecId", is(2)))
                .andExpect(jsonPath("$.data.storedCustomerSwitch", is("0")))
                .andExpect(jsonPath("$.data.storedDesc", is("柴油卡储值可用于本站柴油消费")));
    }
}
