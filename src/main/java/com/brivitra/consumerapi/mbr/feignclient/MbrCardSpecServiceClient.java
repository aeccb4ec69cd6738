/*
 * Feign client that routes the inherited MbrCardSpecService calls over HTTP to the service
 * registered as mbr-server.
 */
package com.brivitra.consumerapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrCardSpecServiceClient extends MbrCardSpecService {
}
