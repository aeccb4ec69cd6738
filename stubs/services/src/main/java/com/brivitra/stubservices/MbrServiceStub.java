package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrService;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's member service: members (table members) by ID and by mobile + merchant,
 * and the change of a member's base info.
 */
@RestController
public class MbrServiceStub implements MbrService {

    private final Store store;

    public MbrServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<Mbr> getById(@RequestParam("id") Long id) {
        return ResultUtils.success(store.one("members", Mbr.class, m -> m.getId().equals(id)));
    }

    /** Only the non-null fields of the command change. */
    @Override
    public Result<?> update(@RequestBody ModifyMbrCommand command) {
        Mbr mbr = store.one("members", Mbr.class, m -> m.getId().equals(command.getId()));
        if (mbr == null) {
            return ResultUtils.error("MBR_NOT_FOUND", "会员不存在");
        }
        if (command.getName() != null) {
            mbr.setName(command.getName());
        }
        if (command.getSex() != null) {
            mbr.setSex(command.getSex());
        }
        if (command.getHeadimgUrl() != null) {
            mbr.setHeadimgUrl(command.getHeadimgUrl());
        }
        if (command.getBirthday() != null) {
            mbr.setBirthday(command.getBirthday());
        }
        return ResultUtils.success(mbr);
    }

    /** Deleted members are found too (the login restores them). */
    @Override
    public Result<Mbr> getByMobileAndMerchantId(@RequestParam("mobile") String mobile, @RequestParam("merchantId") Long merchantId) {
        return ResultUtils.success(store.one("members", Mbr.class,
                m -> m.getMobile().equals(mobile) && m.getMerchantId().equals(merchantId)));
    }
}
