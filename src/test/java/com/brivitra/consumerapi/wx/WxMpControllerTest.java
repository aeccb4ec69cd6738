/*
 * Checks that /wx/open-mp/get-qrcode-link/{merchantId} answers merchant 1's qrcode image url,
 * under the local h5 base url that the tests use.
 */
package com.brivitra.consumerapi.wx;

import com.brivitra.consumerapi.ApiTestBase;

import org.junit.Test;

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class WxMpControllerTest extends ApiTestBase {

    @Test
    public void getQrcodeLinkAnswersTheMerchantsLink() throws Exception {
        mvc.perform(get("/wx/open-mp/get-qrcode-link/1"))
                .andExpect(jsonPath("$.data", is("http://localhost:8080/h5/qrcode/wxa0000000000001.png")));
    }
}
