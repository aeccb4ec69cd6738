package com.brivitra.mbrserver.api.score.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import lombok.Data;

/**
 * Stand-in for mbr-server's paged condition that lists a merchant's score-mall activities.
 */
@Data
public class MbrScoreExchangeCondition extends Page {

    private Long merchantId;
}
