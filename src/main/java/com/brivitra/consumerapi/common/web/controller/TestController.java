/*
 * Provides two diagnostic GET endpoints under /test. One prints and returns a fixed message. The
 * other builds a sample Mbr, wraps it in a success Result, writes it to Redis through the injected
 * RedisTemplate and returns whatever Redis gives back, which shows how a Result round-trips
 * through the template's serializers.
 */
package com.brivitra.consumerapi.common.web.controller;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test")
public class TestController {

    /**
     * Raw RedisTemplate, so keys and values pass through whatever serializers the template is
     * configured with.
     */
    @Autowired
    private RedisTemplate redisTemplate;
    /**
     * 此方法测试登录
     */
    @GetMapping("/need-login")
    public Object needLogin() {
        System.out.println("mbr:需要登录,OK");
        return "需要登录,OK";
    }

    @GetMapping("/test")
    public Object test() {

        Mbr mbr = new Mbr();
        mbr.setMobile("13323232323");
        mbr.setName("SSD发生的");
        mbr.setCreateTime(new Date());
        mbr.setRegTerminal(88);

        Result<Mbr> success = ResultUtils.success(mbr);
        ValueOperations valueOperations = redisTemplate.opsForValue();
        // The key aaaa is fixed, so each call overwrites the previous value just before reading it
        // back.
        valueOperations.set("aaaa", success);
        Object aaaa = valueOperations.get("aaaa");
        System.out.println("mbr:"+aaaa);
        return aaaa;
    }
}
