/*
 * Response pairing the cards a member holds with all card types the merchant offers, as two
 * separate lists; Lombok @Data generates the accessors.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel
public class MbrHasCardResponse {
    @ApiModelProperty("会员拥有的会员卡")
    private List<MbrCardResponse> mbrCardResponses;

    @ApiModelProperty("商户所有的卡种")
    private List<MbrCardSpecResponse> mbrCardSpecResponses;
}
