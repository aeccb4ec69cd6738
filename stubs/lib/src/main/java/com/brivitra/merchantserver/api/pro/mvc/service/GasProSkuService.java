package com.brivitra.merchantserver.api.pro.mvc.service;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProSkuCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for merchant-server's fuel SKU service contract.
 */
public interface GasProSkuService {

    @PostMapping("/merchant-server/pro/find-gas-pro-sku")
    Result<List<GasProSkuDTO>> findGasProSku(@RequestBody GasProSkuCondition condition);
}
