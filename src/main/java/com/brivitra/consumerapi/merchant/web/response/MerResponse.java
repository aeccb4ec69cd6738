package com.brivitra.consumerapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商户信息
 *
 */
@ApiModel(value = "商户信息")
@Data
public class MerResponse {

    @ApiModelProperty(value = "商户ID", example = "1")
    private Long id;

    @ApiModelProperty(value = "商户号")
    private String merNum;

    @ApiModelProperty(value = "商户名称")
    private String name;

    /**
     * The two card cover fields come from the member config, not from the merchant info.
     */
    @ApiModelProperty(value = "会员卡封面类型")
    private String cardCoverType;

    @ApiModelProperty(value = "会员卡封面")
    private String cardCoverChoice;
}
