package com.brivitra.consumerapi.score.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 积分商城活动列表 Request: only the paging parameters inherited from Page.
 */
@Data
@ApiModel
public class MbrScoreExchangeRequest extends Page {
}
