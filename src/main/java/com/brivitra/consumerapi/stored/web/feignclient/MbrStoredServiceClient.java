/*
 * A Feign proxy that routes the inherited stored-value service calls to the service registered as
 * mbr-server.
 */
package com.brivitra.consumerapi.stored.web.feignclient;

import com.brivitra.mbrserver.api.stored.mvc.service.MbrStoredService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrStoredServiceClient extends MbrStoredService {

}
