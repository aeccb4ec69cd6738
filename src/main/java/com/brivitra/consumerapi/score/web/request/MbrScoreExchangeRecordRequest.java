package com.brivitra.consumerapi.score.web.request;

import com.brivitra.microservice.common.Page;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 我的积分兑换记录 Request: only the paging parameters inherited from Page.
 */
@Data
@ApiModel
public class MbrScoreExchangeRecordRequest extends Page {
}
