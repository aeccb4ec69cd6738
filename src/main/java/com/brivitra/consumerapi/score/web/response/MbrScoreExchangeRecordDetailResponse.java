/*
 * One exchange record in full: item name and image, points spent, pickup code, pickup status and
 * time.
 */
package com.brivitra.consumerapi.score.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 我的积分兑换记录详情 Response
 */
@Data
@ApiModel
public class MbrScoreExchangeRecordDetailResponse {

    @ApiModelProperty(value = "兑换记录ID", example = "1")
    private Long id;

    @ApiModelProperty(value = "商品名称", example = "洗车券")
    private String goodsName;

    @ApiModelProperty(value = "商品图片", example = "https://...")
    private String goodsImg;

    @ApiModelProperty(value = "消耗积分", example = "100")
    private Long score;

    /**
     * code is a String, so any leading zeros in a pickup code are kept.
     */
    @ApiModelProperty(value = "提货码", example = "829301")
    private String code;

    /**
     * 0 until the item is picked up, then 1.
     */
    @ApiModelProperty(value = "状态 0:未提货 1:已提货", example = "0")
    private Integer status;

    @ApiModelProperty(value = "兑换时间", example = "2018-12-24 12:00:00")
    private Date createTime;
}
