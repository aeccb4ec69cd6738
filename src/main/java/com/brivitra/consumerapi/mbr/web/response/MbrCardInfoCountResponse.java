/*
 * Response holding a member card's totals, with discount and spend as exact BigDecimal amounts and
 * score as a whole-number Long.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel
@Data
public class MbrCardInfoCountResponse {

    @ApiModelProperty("折扣总额")
    private BigDecimal totalDiscount;

    @ApiModelProperty("使用总额")
    private BigDecimal totalUse;

    @ApiModelProperty("积分总额")
    private Long totalScore;
}
