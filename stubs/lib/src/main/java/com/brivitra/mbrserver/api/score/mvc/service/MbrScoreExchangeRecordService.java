package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.mbrserver.api.score.mvc.service.condition.QueryMbrScoreExchangeRecordCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDetailDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for mbr-server's score exchange record service (the Feign contract).
 */
public interface MbrScoreExchangeRecordService {

    /** One page of a member's exchange records at a merchant, newest first. */
    @PostMapping("/mbr-server/score-exchange-record/query-score-exchange-record")
    Result<PageResponse<MbrScoreExchangeRecordDTO>> queryScoreExchangeRecord(@RequestBody QueryMbrScoreExchangeRecordCondition condition);

    @GetMapping("/mbr-server/score-exchange-record/get-score-exchange-record-detail")
    Result<MbrScoreExchangeRecordDetailDTO> getScoreExchangeRecordDetail(@RequestParam("id") Long id);
}
