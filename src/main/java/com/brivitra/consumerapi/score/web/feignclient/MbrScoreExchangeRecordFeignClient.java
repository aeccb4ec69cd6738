/*
 * Nothing but a marker interface that inherits the methods of MbrScoreExchangeRecordService,
 * letting Spring Cloud Feign send each inherited call over HTTP to "mbr-server".
 */
package com.brivitra.consumerapi.score.web.feignclient;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreExchangeRecordService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value="mbr-server")
public interface MbrScoreExchangeRecordFeignClient extends MbrScoreExchangeRecordService {
}
