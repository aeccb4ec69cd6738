package com.brivitra.mbrserver.api.score.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's paged condition that lists a member's score exchange records.
 */
@Data
public class QueryMbrScoreExchangeRecordCondition extends Page {

    private Long merchantId;

    private Long memberId;
}
