package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreFlowCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreFlowDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for mbr-server's score flow service (the Feign contract).
 */
public interface MbrScoreFlowService {

    /** A member's score flows at a merchant, of the given type when one is set, newest first. */
    @PostMapping("/mbr-server/score-flow/find-score-flow")
    Result<List<MbrScoreFlowDTO>> findScoreFlow(@RequestBody FindMbrScoreFlowCondition condition);

    @GetMapping("/mbr-server/score-flow/get")
    Result<MbrScoreFlowDTO> get(@RequestParam("id") Long id);
}
