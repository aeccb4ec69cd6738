package com.brivitra.mbrserver.api.stored.mvc.service;

import com.brivitra.mbrserver.api.stored.mvc.service.condition.QueryMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredRechargeRuleDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for mbr-server's recharge rule service (the Feign contract).
 */
public interface MbrStoredRuleService {

    @GetMapping("/mbr-server/stored-rule/get")
    Result<MbrStoredRechargeRuleDTO> get(@RequestParam("id") Long id);

    /** All of a merchant's recharge rules that match the condition, in one page. */
    @PostMapping("/mbr-server/stored-rule/query-mbr-stored-recharge-rule-list")
    Result<PageResponse<MbrStoredRechargeRuleDTO>> queryMbrStoredRechargeRuleList(@RequestBody QueryMbrStoredRechargeRuleCondition condition);
}
