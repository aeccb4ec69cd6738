/*
 * Exposes the PaymentService contract as a Feign HTTP client, sending each call to the service
 * registered as complex-server.
 */
package com.brivitra.consumerapi.order.web.feignclient;

import com.brivitra.complexserver.order.mvc.service.PaymentService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "complex-server")
public interface PaymentServiceClient extends PaymentService {
}
