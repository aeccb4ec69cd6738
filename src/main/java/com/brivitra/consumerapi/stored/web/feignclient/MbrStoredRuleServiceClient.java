/*
 * Feign builds a proxy for this interface that routes its inherited rule-service calls to
 * mbr-server.
 */
package com.brivitra.consumerapi.stored.web.feignclient;

import com.brivitra.mbrserver.api.stored.mvc.service.MbrStoredRuleService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrStoredRuleServiceClient extends MbrStoredRuleService {
}
