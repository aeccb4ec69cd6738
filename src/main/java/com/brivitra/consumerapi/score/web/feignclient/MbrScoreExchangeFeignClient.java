/*
 * Nothing but a marker interface that inherits the methods of MbrScoreExchangeService, so Feign
 * builds a proxy sending those calls to "mbr-server".
 */
package com.brivitra.consumerapi.score.web.feignclient;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreExchangeService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "mbr-server")
public interface MbrScoreExchangeFeignClient extends MbrScoreExchangeService {
}
