/*
 * Feign client interface that inherits the request mappings of MbrIdentityService and sends its
 * calls to the service named mbr-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrIdentityService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrIdentityServiceClient extends MbrIdentityService {
}
