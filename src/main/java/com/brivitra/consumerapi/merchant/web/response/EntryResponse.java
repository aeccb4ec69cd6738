/*
 * Response bean for the entry endpoint; Lombok @Data generates its accessors, equals, hashCode and
 * toString, and Swagger annotations document each field.
 */
package com.brivitra.consumerapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 入口响应
 *
 */
@ApiModel(value = "入口返回")
@Data
public class EntryResponse {

    /**
     * Values for status: 1 returns member data, 2 means follow redirectUrl, and 3 means the front
     * end should go straight to its login page.
     */
    public static final Integer STATUS_SUCCESS = 1;

    public static final Integer STATUS_REDIRECT = 2;

    public static final Integer STATUS_FAILURE = 3;

    @ApiModelProperty(value = "会员ID", example = "1")
    private Long mbrId;

    @ApiModelProperty(value = "会员手机号", example = "13000000000")
    private String mobile;

    @ApiModelProperty(value = "会员登录token")
    private String token;

    @ApiModelProperty(value = "登录状态，1 登录成功，返回用户信息；2 登录失败，返回重定向链接；3 登录失败，前端直接跳转登录页面")
    private Integer status;

    @ApiModelProperty(value = "重定向链接")
    private String redirectUrl;

    @ApiModelProperty(value = "当前登录会员已激活会员卡列表，仅在该接口触发用户登录时可能有返回")
    private List<MbrCardResponse> activatedCards;

}
