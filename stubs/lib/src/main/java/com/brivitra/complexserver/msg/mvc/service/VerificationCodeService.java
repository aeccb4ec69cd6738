package com.brivitra.complexserver.msg.mvc.service;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.complexserver.msg.mvc.service.command.SendCodeCommand;
import com.brivitra.complexserver.msg.mvc.service.command.VerifyCodeCommand;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for complex-server's SMS verification code service contract.
 */
public interface VerificationCodeService {

    /** Keeps the code under the command's cache key (SMS sending is not stood in for). */
    @PostMapping("/complex-server/verification-code/generate")
    Result<?> generate(@RequestBody SendCodeCommand command);

    /** True when the code kept under the cache key equals the given one. */
    @PostMapping("/complex-server/verification-code/validate")
    Result<Boolean> validate(@RequestBody VerifyCodeCommand command);
}
