/*
 * Score mall list entry: item name, image, points needed and stock left.
 */
package com.brivitra.consumerapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 积分商城活动列表 Response
 */
@Data
@ApiModel
public class MbrScoreExchangeResponse {

    @ApiModelProperty(value = "积分商城活动ID", example = "1")
    private Long id;

    @ApiModelProperty(value = "商品名称", example = "洗车券")
    private String goodsName;

    @ApiModelProperty(value = "商品图片", example = "https://...")
    private String goodsImg;

    @ApiModelProperty(value = "兑换所需积分", example = "100")
    private Long score;

    /**
     * Stock left at query time; the detail response also adds a description.
     */
    @ApiModelProperty(value = "剩余库存", example = "10")
    private Integer stock;
}
