/*
 * Returns a pay attempt in one of two shapes chosen by needRedirect. Either the client follows
 * redirectUrl, or it reads the order number, status, entry and amounts directly.
 */
package com.brivitra.consumerapi.order.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
@ApiModel
public class PaymentCtbResponse {

    /**
     * This is a primitive, so it is false until it is set, and an untouched response takes the
     * non-redirect shape.
     */
    @ApiModelProperty(value = "是否需要重定向", example = "true,false", required = true)
    private boolean needRedirect;

    @ApiModelProperty(value = "重定向URl,needRedirect为true时有值", example = "http://pay.example/aaa/bbb/ccc")
    private String redirectUrl;

    @ApiModelProperty(value = "支付状态,0-新建(未支付)  1-支付成功 2-支付中 3-部分退款 4-全额退款 5-已关闭,needRedirect为false时有值", example = "")
    private Integer payStatus;

    @ApiModelProperty(value = "订单编号,needRedirect为false时有值", example = "8723432353252535")
    private String orderNumber;

    @ApiModelProperty(value = "支付入口,0-微信 1-支付宝 6-会员卡,needRedirect为false时有值", example = "0")
    private Integer payEntry;

    @ApiModelProperty(value = "订单金额,needRedirect为false时有值", example = "100.77")
    private BigDecimal orderAmount;

    @ApiModelProperty(value = "实际发起付款金额,needRedirect为false时有值", example = "90")
    private BigDecimal realPayAmount;

    @ApiModelProperty(value = "优惠金额,needRedirect为false时有值", example = "10.5")
    private BigDecimal discountAmount;
}
