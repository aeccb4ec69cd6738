package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreRuleService;
import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreRuleCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.Objects;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's score rule service: a merchant's score rules of one card spec (table scoreRules),
 * each with its SKUs.
 */
@RestController
public class MbrScoreRuleServiceStub implements MbrScoreRuleService {

    private final Store store;

    public MbrScoreRuleServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<List<MbrScoreRuleDTO>> findMbrScoreRuleList(@RequestBody FindMbrScoreRuleCondition condition) {
        return ResultUtils.success(store.find("scoreRules", MbrScoreRuleDTO.class,
                r -> Objects.equals(r.getMerchantId(), condition.getMerchantId()) && Objects.equals(r.getCardSpecId(), condition.getCardSpecId())));
    }
}
