/*
 * Registers the member login interceptor on every request path. The interceptor then decides for
 * each handler whether login is needed, so narrowing this pattern would leave endpoints outside it
 * unchecked.
 */
package com.brivitra.consumerapi.base.web.config;

import com.brivitra.consumerapi.base.web.interceptor.MbrLoginInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * 注册会员登录拦截器：标注@Login的接口需要登录
 */
@Configuration
public class WebMvcConfig extends WebMvcConfigurerAdapter {

    @Autowired
    private MbrLoginInterceptor mbrLoginInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(mbrLoginInterceptor).addPathPatterns("/**");
    }
}
