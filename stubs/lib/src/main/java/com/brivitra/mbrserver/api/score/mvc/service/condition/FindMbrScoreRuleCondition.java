package com.brivitra.mbrserver.api.score.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition that lists a merchant's score rules of one card spec.
 */
@Data
public class FindMbrScoreRuleCondition {

    private Long merchantId;

    private Long cardSpecId;
}
