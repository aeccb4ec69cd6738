/*
 * Spring Cloud builds a runtime proxy that sends this interface's inherited calls to the service
 * named mbr-server.
 */
package com.brivitra.consumerapi.stored.web.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrCardServiceClient extends MbrCardService {

}
