/*
 * Answer to a recharge order: only the payment page URL the client is sent to.
 */
package com.brivitra.consumerapi.stored.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 充值下单 Response
 */
@ApiModel
@Data
public class MbrRechargePayResponse {

    @ApiModelProperty(value = "支付跳转地址", example = "https://...")
    private String url;
}
