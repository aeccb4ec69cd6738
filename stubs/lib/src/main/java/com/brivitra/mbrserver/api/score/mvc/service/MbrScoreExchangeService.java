package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.mbrserver.api.score.mvc.service.command.ReceiveScoreExchangeCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreExchangeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDetailDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for mbr-server's score-mall service (the Feign contract).
 */
public interface MbrScoreExchangeService {

    /** One page of a merchant's score-mall activities. */
    @PostMapping("/mbr-server/score-exchange/query-mbr-score-exchange-list")
    Result<PageResponse<MbrScoreExchangeDTO>> queryMbrScoreExchangeList(@RequestBody MbrScoreExchangeCondition condition);

    @GetMapping("/mbr-server/score-exchange/get")
    Result<MbrScoreExchangeDetailDTO> get(@RequestParam("id") Long id);

    /**
     * Exchanges the member's score for the activity's goods: takes one from stock, spends the score
     * as a score flow and returns the new exchange record's ID; an error if stock or score is short.
     */
    @PostMapping("/mbr-server/score-exchange/receive")
    Result<Long> receive(@RequestBody ReceiveScoreExchangeCommand command);
}
