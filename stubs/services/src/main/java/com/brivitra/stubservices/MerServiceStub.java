package com.brivitra.stubservices;

import com.brivitra.merchantserver.api.merchant.mvc.service.MerService;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for merchant-server's merchant service: a merchant's info from the store (null data when none).
 */
@RestController
public class MerServiceStub implements MerService {

    private final Store store;

    public MerServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<MerInfoDTO> getInfo(@RequestParam("merchantId") Long merchantId) {
        return ResultUtils.success(store.one("merchants", MerInfoDTO.class, m -> m.getId().equals(merchantId)));
    }
}
