/*
 * Feign client interface that inherits the request mappings of VerificationCodeService and sends
 * its calls to the service named complex-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.complexserver.msg.mvc.service.VerificationCodeService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "complex-server")
public interface VerificationCodeServiceClient extends VerificationCodeService {
}
