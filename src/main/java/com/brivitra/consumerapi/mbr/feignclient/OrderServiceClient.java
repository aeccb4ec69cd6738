/*
 * Feign client that routes the inherited OrderService calls to the service registered as
 * complex-server.
 */
package com.brivitra.consumerapi.mbr.feignclient;

import com.brivitra.complexserver.order.mvc.service.OrderService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("complex-server")
public interface OrderServiceClient extends OrderService {
}
