/*
 * Result of exchanging points for an item: only the new exchange record's id.
 */
package com.brivitra.consumerapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 兑换商品 Response
 */
@Data
@ApiModel
public class MbrScoreExchangeReceiveResponse {

    /**
     * Pass this id to the record detail query to get the pickup code.
     */
    @ApiModelProperty(value = "兑换记录ID,查询兑换记录详情(提货码)", example = "1")
    private Long recordId;
}
