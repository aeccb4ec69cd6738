/*
 * Calls the payment marketing operations of the complex-server service over HTTP through a Feign
 * proxy of the shared service interface.
 */
package com.brivitra.consumerapi.paymentmarket.feignclient;

import com.brivitra.complexserver.paymentmarket.mvc.service.PaymentMarketingService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "complex-server")
public interface PaymentMarketingServiceClient extends PaymentMarketingService{
}
