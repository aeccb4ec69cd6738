/*
 * Checks member logins against one merchant, using the login check, Redis template, JWT secret and
 * token helpers inherited from LoginInterceptor. checkLogin runs the parent check, then throws
 * when a merchantId cookie names another merchant. checkValidLogin returns null for any unusable
 * session, and on a merchant mismatch it also clears the token cookie and the cached entry.
 * getOpenId reads back, through the same JWT check, the values that signOpenId produces.
 */
package com.brivitra.consumerapi.base.web.interceptor;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.dream.common.interceptor.LoginInterceptor;
import com.brivitra.dream.common.utils.CookieUtils;

import io.jsonwebtoken.ClaimJwtException;
import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class MbrLoginInterceptor extends LoginInterceptor {

    private static final Logger log = LoggerFactory.getLogger(MbrLoginInterceptor.class);

    /**
     * Hash field holding the LoginUser; checkValidLogin reads it from the hash keyed by the
     * token's JWT id.
     */
    public String getUserHashKey() {
        return "user";
    }
    @Override
    public Object checkLogin(HttpServletRequest request, HttpServletResponse response, Object handler) {
        LoginUser user = (LoginUser) super.checkLogin(request, response, handler);
        String merchantId = CookieUtils.getValueFromCookie(request, "merchantId");
        // A blank cookie skips the check, and a non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        if (StringUtils.isNotBlank(merchantId)) {
            Long mid = Long.valueOf(merchantId);
            if (!Objects.equals(mid, user.getMerchantId())) {
                //会员登录信息串了，要求重新登录
                log.info("会员登录信息串了,源merchantId:{},当前会员:{}", merchantId, JSON.toJSONString(user));
                // For example, cookie merchantId 12 against a cached user of merchant 7 throws
                // code 000006.
                throw new BaseException("000006", "请重新登录");
            }
        }
        return user;
    }

    /**
     * 获取指定商户下有效的登录会员，无效时返回null
     * @param merchantId 商户id
     * @param request
     * @return
     */
    public LoginUser checkValidLogin(Long merchantId, HttpServletRequest request) {
        Assert.notNull(merchantId, "merchantId not be null!");
        String token = currentUserToken(request, false);
        if (StringUtils.isNotBlank(token)) {
            Jws<Claims> claimsJws = null;
            try {
                // Only ClaimJwtException becomes null, and any other exception from checkJwtData
                // reaches the caller.
                claimsJws = checkJwtData(token);
            } catch (ClaimJwtException e) {
                return null;
            }
            String key = claimsJws.getBody().getId();
            LoginUser user = (LoginUser) redisTemplate.opsForHash().get(key, getUserHashKey());
            if (user==null) {
                return null;
            }
            Long mid = user.getMerchantId();
            if (!Objects.equals(mid, merchantId)) {
                //会员登录信息串了
                log.info("会员登录信息串了,源merchantId:{},当前会员:{}", merchantId, JSON.toJSONString(user));
                // Removing the cookie and the whole Redis hash at the JWT id means later lookups
                // for this session find nothing.
                CookieUtils.delValueFromCookie(request,"token");
                //主动删除缓存中的数据
                redisTemplate.delete(key);
                return null;
            }
            // The token is set only on the object read from Redis and is not written back.
            user.setJwtToken(token);
            return user;
        }
        return null;
    }

    /**
     * 暂存微信openid的cookie值：以jwt密钥签名，客户端无法伪造
     */
    public String signOpenId(String openId) {
        // The value is a compact HS256 JWT, keyed with the UTF-8 bytes of jwtSecret, whose subject
        // is the openId.
        return Jwts.builder().setSubject(openId).signWith(SignatureAlgorithm.HS256, jwtSecret.getBytes(StandardCharsets.UTF_8)).compact();
    }

    /**
     * 读取签名的openid cookie，缺失或签名不符时返回null
     */
    public String getOpenId(HttpServletRequest request, String cookieName) {
        String value = CookieUtils.getValueFromCookie(request, cookieName);
        if (StringUtils.isBlank(value)) {
            return null;
        }
        try {
            // Any JwtException yields null, the same as a blank cookie.
            return checkJwtData(value).getBody().getSubject();
        } catch (JwtException e) {
            return null;
        }
    }

}
