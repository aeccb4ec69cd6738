/*
 * Feign builds a runtime proxy that routes the inherited payment calls to complex-server.
 */
package com.brivitra.consumerapi.stored.web.feignclient;

import com.brivitra.complexserver.order.mvc.service.PaymentService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("complex-server")
public interface PaymentServiceClient extends PaymentService {
}
