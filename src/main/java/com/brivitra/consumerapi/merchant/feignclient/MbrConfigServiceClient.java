/*
 * Feign client interface that inherits the request mappings of MbrConfigService and sends its
 * calls to the service named mbr-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrConfigService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrConfigServiceClient extends MbrConfigService {
}
