/*
 * Feign client interface that inherits the request mappings of UserService and sends calls to the
 * service named mbr-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.UserService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface UserServiceClient extends UserService {
}
