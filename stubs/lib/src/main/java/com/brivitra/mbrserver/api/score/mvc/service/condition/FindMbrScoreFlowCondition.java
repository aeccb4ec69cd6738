package com.brivitra.mbrserver.api.score.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition that lists a member's score flows.
 */
@Data
public class FindMbrScoreFlowCondition {

    private Long memberId;

    private Long merchantId;

    /** 1 gained, 2 spent; null lists both. */
    private Integer type;
}
