/*
 * Holds one row of a member's stored-value ledger list, with Lombok @Data supplying accessors and
 * the Swagger annotations feeding the API docs only.
 */
package com.brivitra.consumerapi.stored.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ApiModel
public class MbrStoredFlowListResponse {

    @ApiModelProperty(value = "储值卡流水ID",example = "1")
    private Long storedId;

    @ApiModelProperty(value = "会员卡ID",example = "1")
    private Long mbrCardId;

    @ApiModelProperty(value = "会员ID",example = "1")
    private Long memberId;

    @ApiModelProperty(value = "交易时间",example = "2018-12-24 12:00:00")
    private Date tradeTime;

    /**
     * Typed as Byte, unlike the Integer tradeType in the detail response, so codes copied between
     * the two need conversion.
     */
    @ApiModelProperty(value = "交易类型",example = "1")
    private Byte tradeType;

    @ApiModelProperty(value = "交易类型描述",example = "充值")
    private String typeText;

    @ApiModelProperty(value = "交易金额",example = "1.00")
    private BigDecimal amount;

}
