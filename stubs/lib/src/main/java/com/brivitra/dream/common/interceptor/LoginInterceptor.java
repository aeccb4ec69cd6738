package com.brivitra.dream.common.interceptor;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.utils.CookieUtils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Stand-in for the maker's login interceptor: reads the token, checks the JWT and loads the user
 * from the Redis hash keyed by the JWT id, for handler methods marked {@link Login}.
 */
public class LoginInterceptor extends HandlerInterceptorAdapter {

    @Autowired
    protected RedisTemplate redisTemplate;

    @Value("${dream.jwt.secret}")
    protected String jwtSecret;

    public String getUserHashKey() {
        return "user";
    }

    protected String currentUserToken(HttpServletRequest request, boolean required) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            token = CookieUtils.getValueFromCookie(request, "token");
        }
        if (StringUtils.isBlank(token) && required) {
            throw new BaseException("000006", "请重新登录");
        }
        return token;
    }

    protected Jws<Claims> checkJwtData(String token) {
        return Jwts.parser().setSigningKey(jwtSecret.getBytes(StandardCharsets.UTF_8)).parseClaimsJws(token);
    }

    public Object checkLogin(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String token = currentUserToken(request, true);
        Claims claims;
        try {
            claims = checkJwtData(token).getBody();
        } catch (JwtException e) {
            throw new BaseException("000006", "请重新登录");
        }
        Object user = redisTemplate.opsForHash().get(claims.getId(), getUserHashKey());
        if (user == null) {
            throw new BaseException("000006", "请重新登录");
        }
        return user;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        if (handler instanceof HandlerMethod && ((HandlerMethod) handler).hasMethodAnnotation(Login.class)) {
            ThreadContext.setLoginUser(checkLogin(request, response, handler));
        }
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        ThreadContext.clear();
    }
}
