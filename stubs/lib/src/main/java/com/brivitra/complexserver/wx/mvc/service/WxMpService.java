package com.brivitra.complexserver.wx.mvc.service;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for complex-server's service contract for merchants' WeChat official accounts.
 */
public interface WxMpService {

    @GetMapping("/complex-server/wx-mp/get-by-merchant-id")
    Result<WxMpDTO> getByMerchantId(@RequestParam("merchantId") Long merchantId);
}
