/*
 * Request body for editing a member's profile: name, sex, avatar and birthday. No field carries a
 * validation constraint.
 */
package com.brivitra.consumerapi.mbr.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Fields left empty keep the member's current values.
 */
@ApiModel
@Data
public class ModifyMbrBaseInfoRequest {

    @ApiModelProperty(value = "会员ID", example = "1")
    private Long id;

    @ApiModelProperty("姓名")
    private String name;

    @ApiModelProperty(value = "性别 1 男 2 女", example = "1")
    private Integer sex;

    @ApiModelProperty("头像地址")
    private String headimgUrl;

    /**
     * Bound to java.util.Date; the example shows the date-only form clients send.
     */
    @ApiModelProperty(value = "生日", example = "1990-01-01")
    private Date birthday;
}
