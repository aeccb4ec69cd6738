package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.stored.mvc.service.MbrStoredRuleService;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.QueryMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredRechargeRuleDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.Objects;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's recharge rule service: recharge rules (table storedRules) by ID, and a merchant's
 * rules of one card spec, enabled or not when asked, in one page.
 */
@RestController
public class MbrStoredRuleServiceStub implements MbrStoredRuleService {

    private final Store store;

    public MbrStoredRuleServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<MbrStoredRechargeRuleDTO> get(@RequestParam("id") Long id) {
        return ResultUtils.success(store.one("storedRules", MbrStoredRechargeRuleDTO.class, r -> r.getId().equals(id)));
    }

    @Override
    public Result<PageResponse<MbrStoredRechargeRuleDTO>> queryMbrStoredRechargeRuleList(@RequestBody QueryMbrStoredRechargeRuleCondition condition) {
        List<MbrStoredRechargeRuleDTO> rules = store.find("storedRules", MbrStoredRechargeRuleDTO.class,
                r -> Objects.equals(r.getMerchantId(), condition.getMerchantId()) && Objects.equals(r.getCardSpecId(), condition.getCardSpecId())
                        && (condition.getEnable() == null || condition.getEnable().equals(r.getEnable())));
        return ResultUtils.success(new PageResponse<>((long) rules.size(), rules));
    }
}
