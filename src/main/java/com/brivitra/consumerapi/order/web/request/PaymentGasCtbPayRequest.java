/*
 * Holds the body of a pay-by-auth-code order request and declares its validation rules, which run
 * when the object is validated. The merchant, amount, pay entry, SKU and auth code are mandatory.
 * The other IDs and the coupon code are optional. The Swagger annotations only shape the API docs.
 */
package com.brivitra.consumerapi.order.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel
@Data
public class PaymentGasCtbPayRequest {

    @ApiModelProperty(value = "商户ID", example = "23", required = true)
    @NotNull
    @Min(1)
    private Long merchantId;

    @ApiModelProperty(value = "员工ID,表示该笔订单的操作人", example = "12")
    @Min(1)
    private Long staffId;

    @ApiModelProperty(value = "员工对应的用户ID", example = "9")
    @Min(1)
    private Long userId;

    @ApiModelProperty(value = "二维码ID", example = "45")
    @Min(1)
    private Long qrcodeId;

    /**
     * Together the two rules allow 0.01 up to 999999.99. For example, 100.005 fails with three
     * fraction digits, and 1000000 fails with seven integer digits.
     */
    @ApiModelProperty(value = "订单金额,用户输入的金额", example = "100.00", required = true)
    @NotNull
    @Digits(integer = 6, fraction = 2)
    @DecimalMin(value = "0.01")
    private BigDecimal amount;

    @ApiModelProperty(value = "支付入口,0-微信 1-支付宝 6-会员卡", example = "0", allowableValues = "0,1,6", required = true)
    @NotNull
    @Min(0)
    private Integer payEntry;

    @ApiModelProperty(value = "购买的SKU ID", example = "23", required = true)
    @NotNull
    @Min(1)
    private Long skuId;

    @ApiModelProperty(value = "会员Id,是会员时必传", example = "11")
    @Min(1)
    private Long mbrId;

    @ApiModelProperty(value = "会员卡Id,使用会员卡支付时必传", example = "22")
    @Min(1)
    private Long mbrCardId;

    @ApiModelProperty(value = "使用的卡券核销码", example = "2343232454344")
    private String couponCode;

    @ApiModelProperty(value = "支付授权code", example = "fw_232hf%$@#323_23fewf", required = true)
    @NotBlank
    private String payAuthCode;
}
