/*
 * A Feign proxy that forwards the inherited service calls to the mbr-server service.
 */
package com.brivitra.consumerapi.stored.web.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrServiceClient extends MbrService {
}
