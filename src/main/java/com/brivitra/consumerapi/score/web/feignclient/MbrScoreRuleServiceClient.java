/*
 * Nothing but a marker interface that inherits the methods of MbrScoreRuleService, so Feign
 * generates a proxy that calls the "mbr-server" service.
 */
package com.brivitra.consumerapi.score.web.feignclient;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreRuleService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value="mbr-server")
public interface MbrScoreRuleServiceClient extends MbrScoreRuleService {
}
