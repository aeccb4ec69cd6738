/*
 * Feign client that sends the inherited GasLitreActivityDetailService calls over HTTP to the
 * service registered as complex-server.
 */
package com.brivitra.consumerapi.mbr.feignclient;

import com.brivitra.complexserver.gaswork.mvc.service.GasLitreActivityDetailService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("complex-server")
public interface GasLitreActivityDetailServiceClient extends GasLitreActivityDetailService {
}
