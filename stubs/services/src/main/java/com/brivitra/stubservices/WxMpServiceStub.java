package com.brivitra.stubservices;

import com.brivitra.complexserver.wx.mvc.service.WxMpService;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's record of merchants' WeChat official accounts: the account of a merchant
 * from the store (null data when none).
 */
@RestController
public class WxMpServiceStub implements WxMpService {

    private final Store store;

    public WxMpServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<WxMpDTO> getByMerchantId(@RequestParam("merchantId") Long merchantId) {
        return ResultUtils.success(store.one("wxMps", WxMpDTO.class, w -> w.getMerchantId().equals(merchantId)));
    }
}
