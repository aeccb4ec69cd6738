package com.brivitra.mbrserver.api.stored.mvc.service;

import com.brivitra.mbrserver.api.stored.mvc.service.condition.MbrStoredFlowListCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowDetailDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowListDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for mbr-server's stored-value flow service (the Feign contract).
 */
public interface MbrStoredService {

    /** One page of the flows that match the condition, newest first. */
    @PostMapping("/mbr-server/stored-flow/query-stored-flow")
    Result<PageResponse<MbrStoredFlowListDTO>> queryStoredFlow(@RequestBody MbrStoredFlowListCondition condition);

    /** One flow of the member; an error if it is not the member's. */
    @GetMapping("/mbr-server/stored-flow/get-stored-flow")
    Result<MbrStoredFlowDetailDTO> getStoredFlow(@RequestParam("memberId") Long memberId, @RequestParam("storedId") Long storedId);
}
