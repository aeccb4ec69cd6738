package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreRuleCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's score rule service (the Feign contract).
 */
public interface MbrScoreRuleService {

    /** A merchant's score rules of one card spec, each with its skus. */
    @PostMapping("/mbr-server/score-rule/find-mbr-score-rule-list")
    Result<List<MbrScoreRuleDTO>> findMbrScoreRuleList(@RequestBody FindMbrScoreRuleCondition condition);
}
