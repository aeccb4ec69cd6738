package com.brivitra.consumerapi.merchant.web.response;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 微信用户信息
 *
 */
@ApiModel(value = "微信用户信息")
@Data
public class WxUserinfoResponse {
}
