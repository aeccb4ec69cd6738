/*
 * Request body naming one merchant and one card spec, and both ids are required.
 */
package com.brivitra.consumerapi.mbr.web.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class MbrCardRequest {

    /**
     * Bean Validation rejects a null id with the message given here, but only when the request is
     * validated.
     */
    @ApiModelProperty(value = "商户id", example = "1")
    @NotNull(message = "商户id为空")
    private Long merchantId;

    @ApiModelProperty(value = "用户卡种id", example = "1")
    @NotNull(message = "卡种id为空")
    private Long cardSpecId;

}
