/*
 * Feign client interface that inherits the request mappings of GasProSkuService and sends its
 * calls to the service named merchant-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.merchantserver.api.pro.mvc.service.GasProSkuService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "merchant-server")
public interface GasProSkuServiceClient extends GasProSkuService {
}
