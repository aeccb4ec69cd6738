package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecConfigService;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.GetMbrCardSpecConfigCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecConfigDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's card spec settings service: a merchant's settings of one spec (table cardSpecConfigs).
 */
@RestController
public class MbrCardSpecConfigServiceStub implements MbrCardSpecConfigService {

    private final Store store;

    public MbrCardSpecConfigServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<MbrCardSpecConfigDTO> getCardSpecConfig(@RequestBody GetMbrCardSpecConfigCondition condition) {
        return ResultUtils.success(store.one("cardSpecConfigs", MbrCardSpecConfigDTO.class,
                c -> c.getMerchantId().equals(condition.getMerchantId()) && c.getCardSpecId().equals(condition.getCardSpecId())));
    }
}
