package com.brivitra.complexserver.gaswork.mvc.service;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.complexserver.gaswork.mvc.service.dto.GasLitreActivityDetailDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for complex-server's per-litre discount activity service contract.
 */
public interface GasLitreActivityDetailService {

    /** The discounts in force now for these SKU ids. */
    @PostMapping("/complex-server/gas-litre-activity-detail/find-current-subtract-prices")
    Result<List<GasLitreActivityDetailDTO>> findCurrentSubtractPrices(@RequestBody List<Long> skuIds);
}
