package com.brivitra.mbrserver.api.mbr.mvc.service;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.mbrserver.api.mbr.mvc.service.command.RegisterCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's member account service contract: registering and restoring members.
 */
public interface UserService {

    /** Restores a deleted member (Mbr.deleted back to 0). */
    @PostMapping("/mbr-server/user/retrieve")
    Result<Boolean> retrieve(@RequestParam("memberId") Long memberId);

    /** Creates the member and binds its openId. */
    @PostMapping("/mbr-server/user/register")
    Result<Mbr> register(@RequestBody RegisterCommand command);
}
