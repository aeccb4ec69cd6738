/*
 * Response entry for one card spec, bundling its fuel SKUs with its name, its on/off switch and
 * whether it is activated.
 */
package com.brivitra.consumerapi.mbr.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel
@Data
public class MbrActiveCardListResponse {

    @ApiModelProperty("sku列表")
    private List<GasProSkuResponse> proSkuDTOS;

    @ApiModelProperty("卡种名称")
    private String name;

    /**
     * Both flags are Integer, so null means unset, while 0 and 1 are the documented values.
     */
    @ApiModelProperty("卡种开关状态 0 关 1 开")
    private Integer enable;

    @ApiModelProperty("卡种是否已经激活 0 未激活 1 激活")
    private Integer activate;

    @ApiModelProperty("卡种id")
    private Long cardSpecId;

}
