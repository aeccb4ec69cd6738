package com.brivitra.mbrserver.api.mbr.mvc.service;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrNoticeDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's member notice service contract.
 */
public interface MbrNoticeService {

    @GetMapping("/mbr-server/mbr-notice/find-notice")
    Result<MbrNoticeDTO> findNotice(@RequestParam("merchantId") Long merchantId);
}
