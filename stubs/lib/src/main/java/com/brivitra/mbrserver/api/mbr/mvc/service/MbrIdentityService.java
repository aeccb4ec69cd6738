package com.brivitra.mbrserver.api.mbr.mvc.service;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrIdentityDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's member identity service contract: which member a WeChat openId belongs to.
 */
public interface MbrIdentityService {

    @GetMapping("/mbr-server/mbr-identity/get")
    Result<MbrIdentityDTO> get(@RequestParam("merchantId") Long merchantId, @RequestParam("openId") String openId);

    @PostMapping("/mbr-server/mbr-identity/bind")
    Result<Boolean> bind(@RequestParam("merchantId") Long merchantId, @RequestParam("memberId") Long memberId,
            @RequestParam("openId") String openId);
}
