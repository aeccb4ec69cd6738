/*
 * Feign client interface that inherits the request mappings of WxMpService and sends its calls to
 * the service named complex-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.complexserver.wx.mvc.service.WxMpService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "complex-server")
public interface WxMpServiceClient extends WxMpService {
}
