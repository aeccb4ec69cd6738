/*
 * Boots the member-facing API as a Spring Boot application, scanning its own package and the
 * shared common package for components, and enables Feign clients for calls to other services.
 */
package com.brivitra.consumerapi;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.feign.EnableFeignClients;

/**
 * 会员端（H5 / 微信）接口服务
 */
@SpringBootApplication(scanBasePackages = {"com.brivitra.consumerapi", "com.brivitra.dream.common"})
@EnableFeignClients
public class ConsumerApiApplication {

    public static void main(String[] args) {
        SpringApplication.run(ConsumerApiApplication.class, args);
    }
}
