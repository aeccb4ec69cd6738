/*
 * Member profile returned to the H5: id, mobile, name, sex, avatar and birthday.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel("会员基础信息")
public class MbrBaseInfoResponse {

    @ApiModelProperty(value = "会员ID", example = "1")
    private Long id;

    /**
     * The login tests read id, mobile and name from this response to confirm the token resolved to
     * the right member.
     */
    @ApiModelProperty(value = "会员手机号", example = "13000000000")
    private String mobile;

    @ApiModelProperty("姓名")
    private String name;

    @ApiModelProperty(value = "性别 1 男 2 女", example = "1")
    private Integer sex;

    @ApiModelProperty("头像地址")
    private String headimgUrl;

    @ApiModelProperty("生日")
    private Date birthday;
}
