/*
 * Request body listing the card spec ids a member asks to activate; Lombok generates its
 * accessors.
 */
package com.brivitra.consumerapi.mbr.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel
@Data
public class MbrActiveCardRequest {

    @ApiModelProperty("激活会员卡id数组")
    private List<Long> cardSpecIds;

}
