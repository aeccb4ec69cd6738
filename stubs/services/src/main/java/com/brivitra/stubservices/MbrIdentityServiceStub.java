package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrIdentityService;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrIdentityDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's member identity service: which member a WeChat openId of a merchant
 * belongs to (table identities), and binding an openId to a member.
 */
@RestController
public class MbrIdentityServiceStub implements MbrIdentityService {

    private final Store store;

    public MbrIdentityServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<MbrIdentityDTO> get(@RequestParam("merchantId") Long merchantId, @RequestParam("openId") String openId) {
        return ResultUtils.success(find(merchantId, openId));
    }

    /** Points the merchant's openId at the member, adding the identity when there is none. */
    @Override
    public Result<Boolean> bind(@RequestParam("merchantId") Long merchantId, @RequestParam("memberId") Long memberId,
            @RequestParam("openId") String openId) {
        MbrIdentityDTO identity = find(merchantId, openId);
        if (identity == null) {
            identity = new MbrIdentityDTO();
            identity.setMerchantId(merchantId);
            identity.setOpenId(openId);
            store.add("identities", MbrIdentityDTO.class, identity);
        }
        identity.setMemberId(memberId);
        return ResultUtils.success(true);
    }

    private MbrIdentityDTO find(Long merchantId, String openId) {
        return store.one("identities", MbrIdentityDTO.class,
                i -> i.getMerchantId().equals(merchantId) && i.getOpenId().equals(openId));
    }
}
