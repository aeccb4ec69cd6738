package com.brivitra.mbrserver.api.mbr.mvc.service;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.mbrserver.api.mbr.mvc.service.condition.GetMbrCardSpecConfigCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecConfigDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's card spec settings service contract.
 */
public interface MbrCardSpecConfigService {

    @PostMapping("/mbr-server/mbr-card-spec-config/get-card-spec-config")
    Result<MbrCardSpecConfigDTO> getCardSpecConfig(@RequestBody GetMbrCardSpecConfigCondition condition);
}
