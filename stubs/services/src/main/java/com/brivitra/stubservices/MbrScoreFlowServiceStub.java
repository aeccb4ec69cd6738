package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreFlowService;
import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreFlowCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreFlowDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's score flow service: a member's score flows (table scoreFlows), newest first,
 * and one flow by ID.
 */
@RestController
public class MbrScoreFlowServiceStub implements MbrScoreFlowService {

    private final Store store;

    public MbrScoreFlowServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<List<MbrScoreFlowDTO>> findScoreFlow(@RequestBody FindMbrScoreFlowCondition condition) {
        List<MbrScoreFlowDTO> flows = store.find("scoreFlows", MbrScoreFlowDTO.class,
                f -> Objects.equals(f.getMemberId(), condition.getMemberId()) && Objects.equals(f.getMerchantId(), condition.getMerchantId())
                        && (condition.getType() == null || condition.getType().equals(f.getType())));
        flows.sort(Comparator.comparing(MbrScoreFlowDTO::getCreateTime, Comparator.nullsFirst(Comparator.<Date>naturalOrder())).thenComparing(MbrScoreFlowDTO::getId).reversed());
        return ResultUtils.success(flows);
    }

    @Override
    public Result<MbrScoreFlowDTO> get(@RequestParam("id") Long id) {
        return ResultUtils.success(store.one("scoreFlows", MbrScoreFlowDTO.class, f -> f.getId().equals(id)));
    }

    /** Adds a flow of the member's score (signed: spending is negative). */
    static void add(Store store, Long merchantId, Long memberId, int type, long score, String remark, Date time) {
        MbrScoreFlowDTO flow = new MbrScoreFlowDTO();
        flow.setId(store.nextId());
        flow.setMerchantId(merchantId);
        flow.setMemberId(memberId);
        flow.setType(type);
        flow.setScore(score);
        flow.setRemark(remark);
        flow.setCreateTime(time);
        store.add("scoreFlows", MbrScoreFlowDTO.class, flow);
    }
}
