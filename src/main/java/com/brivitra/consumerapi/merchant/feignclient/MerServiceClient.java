/*
 * Feign client interface that inherits the request mappings of MerService and sends its calls to
 * the service named merchant-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.merchantserver.api.merchant.mvc.service.MerService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "merchant-server")
public interface MerServiceClient extends MerService {
}
