/*
 * Issues a member's login token. It generates a random key and builds the logged-in user snapshot
 * from the member and merchant. It then signs an HS256 JWT whose id is that key, stores the
 * snapshot in a Redis hash under the same key and sets a token cookie. The key is what links the
 * JWT to the Redis entry. The hash field name comes from the login interceptor, so the entry is
 * stored under whatever field name it reports.
 */
package com.brivitra.consumerapi.base.cache;

import com.brivitra.consumerapi.base.web.interceptor.MbrLoginInterceptor;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.dream.common.utils.CookieUtils;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 会员登录缓存：签发token，登录用户存入redis
 */
@Component
public class UserCache {

    @Autowired
    private RedisTemplate redisTemplate;

    @Autowired
    private MbrLoginInterceptor mbrLoginInterceptor;

    @Value("${dream.jwt.secret}")
    private String jwtSecret;

    /**
     * Lifetime in days, shared by the JWT expiry, the Redis key TTL and the cookie max-age. It
     * defaults to 7, so all three end about a week after login.
     */
    @Value("${dream.jwt.expire-days:7}")
    private int expireDays;

    /**
     * 登录用户以jwt id为key存入redis，设置token cookie，返回jwt
     */
    public String issueToken(Mbr mbr, MerInfoDTO mer, HttpServletResponse resp) {
        // A UUID with its dashes removed gives a 32-character hex string, used as both the JWT id
        // and the Redis key.
        String cacheKey = UUID.randomUUID().toString().replace("-", "");
        LoginUser user = LoginUser.builder().id(mbr.getId()).merchantId(mbr.getMerchantId()).moblie(mbr.getMobile())
                .name(mbr.getName()).sex(mbr.getSex()).headimgUrl(mbr.getHeadimgUrl()).birthday(mbr.getBirthday())
                .cacheKey(cacheKey).merNum(mer.getMerNum()).build();
        Date expiration = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(expireDays));
        String token = Jwts.builder().setId(cacheKey).setSubject(String.valueOf(mbr.getId())).setExpiration(expiration)
                .signWith(SignatureAlgorithm.HS256, jwtSecret.getBytes(StandardCharsets.UTF_8)).compact();
        redisTemplate.opsForHash().put(cacheKey, mbrLoginInterceptor.getUserHashKey(), user);
        // The TTL is set after the put, so the hash key already exists. Without this call the
        // cached user would stay in Redis after the token expires.
        redisTemplate.expire(cacheKey, expireDays, TimeUnit.DAYS);
        // The cookie max-age is in seconds: 7 days gives 604800.
        CookieUtils.addCookie(resp, "token", token, (int) TimeUnit.DAYS.toSeconds(expireDays));
        return token;
    }
}
