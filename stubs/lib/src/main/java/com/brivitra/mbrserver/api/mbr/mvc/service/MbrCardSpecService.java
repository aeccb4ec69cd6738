package com.brivitra.mbrserver.api.mbr.mvc.service;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.mbrserver.api.coupon.mvc.service.condition.FindMemberAvailableAmountAndSkusCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCardSpecCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MemberCanEnableCardCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCanActCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardBalanceAndSkusDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's card spec service contract.
 */
public interface MbrCardSpecService {

    @PostMapping("/mbr-server/mbr-card-spec/find-mbr-card-spec")
    Result<List<MbrCardSpecDTO>> findMbrCardSpec(@RequestBody MbrCardSpecCondition condition);

    @PostMapping("/mbr-server/mbr-card-spec/find-my-card-detail")
    Result<MbrCardBalanceAndSkusDTO> findMyCardDetail(@RequestBody FindMemberAvailableAmountAndSkusCondition condition);

    @PostMapping("/mbr-server/mbr-card-spec/find-spec-enable")
    Result<List<MbrCanActCardDTO>> findSpecEnable(@RequestBody MemberCanEnableCardCondition condition);
}
