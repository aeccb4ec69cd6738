package com.brivitra.merchantserver.api.merchant.mvc.service;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for merchant-server's merchant service contract.
 */
public interface MerService {

    @GetMapping("/merchant-server/merchant/get-info")
    Result<MerInfoDTO> getInfo(@RequestParam("merchantId") Long merchantId);
}
