/*
 * Nothing but a marker interface that inherits the methods of MbrScoreFlowService, which Feign
 * proxies as HTTP calls to "mbr-server".
 */
package com.brivitra.consumerapi.score.web.feignclient;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreFlowService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value="mbr-server")
public interface MbrScoreFlowFeignClient extends MbrScoreFlowService {
}
