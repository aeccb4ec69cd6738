/*
 * Serves a logged-in user's request for one card type's configuration, such as its points and
 * stored-value rules. The handler combines the card type id from the path with the merchant id of
 * the current login user into a query condition. It sends the condition to the remote
 * card-spec-config service and maps the returned DTO onto the web response through
 * ControllerUtils.generateResp.
 */
package com.brivitra.consumerapi.mbr.web.controller;

import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.mbr.feignclient.MbrCardSpecConfigServiceClient;
import com.brivitra.consumerapi.mbr.web.response.MbrCardSpecConfigResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.GetMbrCardSpecConfigCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecConfigDTO;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 加油卡卡种配置
 */
@RestController
@RequestMapping("/mbr/mbr-card-spec-config")
@Api(tags = "加油卡卡种配置管理")
public class MbrCardSpecConfigController {
    /**
     * Client for the remote service that holds card-type configuration, injected by Spring.
     */
    @Autowired
    private MbrCardSpecConfigServiceClient mbrCardSpecConfigServiceClient;

    @GetMapping("/getCardSpecConfig/{id}")
    @ApiOperation("查询卡种配置，如积分规则(充值余额消费是否积分开关)/储值规则(任意金额配置开关)")
    @Login
    public Result<MbrCardSpecConfigResponse> getCardSpecConfig( @PathVariable(name = "id") @ApiParam(name = "卡种ID",example = "1",required = true) Long id){
        LoginUser user = ThreadContext.getLoginUser();
        GetMbrCardSpecConfigCondition getMbrCardSpecConfigCondition = new GetMbrCardSpecConfigCondition();
        getMbrCardSpecConfigCondition.setMerchantId(user.getMerchantId());
        getMbrCardSpecConfigCondition.setCardSpecId(id);
        Result<MbrCardSpecConfigDTO> dtoResult = mbrCardSpecConfigServiceClient.getCardSpecConfig(getMbrCardSpecConfigCondition);
        // The lambda maps the DTO to the response; copyProperties copies only properties whose
        // names and types match on both classes.
        return ControllerUtils.generateResp(dtoResult,e->{
            MbrCardSpecConfigResponse mbrCardSpecConfigResponse = new MbrCardSpecConfigResponse();
            BeanUtils.copyProperties(e,mbrCardSpecConfigResponse);
            return mbrCardSpecConfigResponse;
        });
    }
}
