package com.brivitra.mbrserver.api.mbr.mvc.service;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's member service contract.
 */
public interface MbrService {

    @GetMapping("/mbr-server/mbr/get-by-id")
    Result<Mbr> getById(@RequestParam("id") Long id);

    @PostMapping("/mbr-server/mbr/update")
    Result<?> update(@RequestBody ModifyMbrCommand command);

    @GetMapping("/mbr-server/mbr/get-by-mobile-and-merchant-id")
    Result<Mbr> getByMobileAndMerchantId(@RequestParam("mobile") String mobile, @RequestParam("merchantId") Long merchantId);
}
