package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrNoticeService;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrNoticeDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's member notice service: a merchant's notice (table notices).
 */
@RestController
public class MbrNoticeServiceStub implements MbrNoticeService {

    private final Store store;

    public MbrNoticeServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<MbrNoticeDTO> findNotice(@RequestParam("merchantId") Long merchantId) {
        return ResultUtils.success(store.one("notices", MbrNoticeDTO.class, n -> n.getMerchantId().equals(merchantId)));
    }
}
