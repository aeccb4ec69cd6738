package com.brivitra.stubservices;

import com.brivitra.complexserver.msg.mvc.service.VerificationCodeService;
import com.brivitra.complexserver.msg.mvc.service.command.SendCodeCommand;
import com.brivitra.complexserver.msg.mvc.service.command.VerifyCodeCommand;
import com.brivitra.dream.common.enums.SmsCode;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's SMS code service: the code is kept in Redis under the caller's cache key
 * for 5 minutes (JDK serialization, so the API reads it back); no SMS is sent.
 */
@RestController
public class VerificationCodeServiceStub implements VerificationCodeService {

    private final RedisTemplate<Object, Object> redisTemplate;

    public VerificationCodeServiceStub(RedisTemplate<Object, Object> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    @Override
    public Result<?> generate(@RequestBody SendCodeCommand command) {
        SmsCode smsCode = new SmsCode(command.getMobile(), command.getCode(), new Date());
        redisTemplate.opsForValue().set(command.getCacheKey(), smsCode, 5, TimeUnit.MINUTES);
        return ResultUtils.success();
    }

    @Override
    public Result<Boolean> validate(@RequestBody VerifyCodeCommand command) {
        SmsCode smsCode = (SmsCode) redisTemplate.opsForValue().get(command.getCacheKey());
        return ResultUtils.success(smsCode != null && smsCode.getCode().equals(command.getCode()));
    }
}
