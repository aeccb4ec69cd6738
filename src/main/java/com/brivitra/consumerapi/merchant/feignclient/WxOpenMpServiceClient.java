/*
 * Feign client interface that inherits the request mappings of WxOpenMpService and sends its calls
 * to the service named complex-server.
 */
package com.brivitra.consumerapi.merchant.feignclient;

import com.brivitra.complexserver.wx.mvc.service.WxOpenMpService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "complex-server")
public interface WxOpenMpServiceClient extends WxOpenMpService {
}
