package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrConfigService;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's member card settings service: a merchant's settings (table mbrConfigs).
 */
@RestController
public class MbrConfigServiceStub implements MbrConfigService {

    private final Store store;

    public MbrConfigServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<MbrConfigDTO> find(@RequestParam("merchantId") Long merchantId) {
        return ResultUtils.success(store.one("mbrConfigs", MbrConfigDTO.class, c -> c.getMerchantId().equals(merchantId)));
    }
}
