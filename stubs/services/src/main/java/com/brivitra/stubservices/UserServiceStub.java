package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.mbr.mvc.service.UserService;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.RegisterCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrIdentityDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's member account service: registers a member with its WeChat identity
 * (tables members, identities) and restores a deleted member.
 */
@RestController
public class UserServiceStub implements UserService {

    private final Store store;

    public UserServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<Boolean> retrieve(@RequestParam("memberId") Long memberId) {
        Mbr mbr = store.one("members", Mbr.class, m -> m.getId().equals(memberId));
        if (mbr == null) {
            return ResultUtils.error("MBR_NOT_FOUND", "会员不存在");
        }
        mbr.setDeleted(0);
        return ResultUtils.success(true);
    }

    @Override
    public Result<Mbr> register(@RequestBody RegisterCommand command) {
        Mbr mbr = new Mbr();
        mbr.setId(store.nextId());
        mbr.setMerchantId(command.getMerchantId());
        mbr.setMobile(command.getMobile());
        mbr.setName(command.getName());
        mbr.setSex(command.getSex() == null ? null : Integer.valueOf(command.getSex()));
        mbr.setHeadimgUrl(command.getHeadimgUrl());
        mbr.setCreateTime(new Date());
        mbr.setDeleted(0);
        mbr.setEnable(1);
        store.add("members", Mbr.class, mbr);
        MbrIdentityDTO identity = new MbrIdentityDTO();
        identity.setMerchantId(command.getMerchantId());
        identity.setMemberId(mbr.getId());
        identity.setOpenId(command.getOpenId());
        store.add("identities", MbrIdentityDTO.class, identity);
        return ResultUtils.success(mbr);
    }
}
