/*
 * Feign client interface that inherits the request mappings of MbrService and sends calls to the
 * service named mbr-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrServiceClient extends MbrService {
}
