/*
 * A notice shown to the member: just its id and its text content.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("通知")
@Data
public class MbrNoticeResponse {

    @ApiModelProperty("通知ID")
    private Long id;

    @ApiModelProperty("通知内容")
    private String content;
}
