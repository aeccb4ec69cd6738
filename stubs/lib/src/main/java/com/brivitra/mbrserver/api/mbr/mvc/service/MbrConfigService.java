package com.brivitra.mbrserver.api.mbr.mvc.service;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's member card settings service contract.
 */
public interface MbrConfigService {

    @GetMapping("/mbr-server/mbr-config/find")
    Result<MbrConfigDTO> find(@RequestParam("merchantId") Long merchantId);
}
