package com.brivitra.stubservices;

import com.brivitra.merchantserver.api.pro.mvc.service.GasProSkuService;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProSkuCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for merchant-server's fuel SKU service: a merchant's SKUs, narrowed to a card spec's products when one is given.
 */
@RestController
public class GasProSkuServiceStub implements GasProSkuService {

    private final Store store;

    public GasProSkuServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<List<GasProSkuDTO>> findGasProSku(@RequestBody GasProSkuCondition condition) {
        List<Long> proIds = condition.getCardSpecId() == null ? null
                : MbrCardSpecHasProServiceStub.proIdsOf(store, condition.getCardSpecId());
        return ResultUtils.success(store.find("skus", GasProSkuDTO.class,
                s -> s.getMerchantId().equals(condition.getMerchantId()) && (proIds == null || proIds.contains(s.getProId()))));
    }
}
