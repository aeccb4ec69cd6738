/*
 * Feign client that routes the inherited MbrCardService calls to the service registered as
 * mbr-server.
 */
package com.brivitra.consumerapi.mbr.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrCardServiceClient extends MbrCardService{
}
