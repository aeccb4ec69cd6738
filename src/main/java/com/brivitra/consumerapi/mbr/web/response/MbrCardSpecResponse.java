/*
 * A card spec the merchant offers, with its id, name and on/off switch.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("卡种")
@Data
public class MbrCardSpecResponse {

    @ApiModelProperty(value = "卡种ID，1 汽油卡；2 柴油卡", example = "1")
    private Long id;

    @ApiModelProperty(value = "卡种名称", example = "汽油卡")
    private String name;

    /**
     * A value of 0 means the spec is switched off.
     */
    @ApiModelProperty("卡种开关状态 0 关 1 开")
    private Integer enable;
}
