/*
 * Serves one GET endpoint that returns a merchant's member card settings. It looks the settings up
 * by merchant id through the remote config client and copies the returned DTO into a response
 * object. ControllerUtils.generateResp does the conversion and carries the remote result's
 * outcome. A null reply from the remote service is logged and turned into an error result instead
 * of being passed on.
 */
package com.brivitra.consumerapi.mbr.web.controller;

import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.mbr.feignclient.MbrConfigServiceClient;
import com.brivitra.consumerapi.mbr.web.response.MbrConfigResponse;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mbr/mbr-card")
@Api(tags = "会员卡设置接口")
public class MbrCardController {
    private static final Logger log = LoggerFactory.getLogger(MbrCardController.class);

    /**
     * Feign proxy for the mbr-server config service; its find call is the only remote call this
     * controller makes.
     */
    @Autowired
    private MbrConfigServiceClient mbrConfigServiceClient;

    @GetMapping("/get/{merchantId}")
    @ApiOperation("会员卡设置首页查询")
    public Result<MbrConfigResponse> get(@PathVariable Long merchantId) {

        Result<MbrConfigDTO> mbrConfigDTOResult = mbrConfigServiceClient.find(merchantId);
        // A null Result would make generateResp fail, so it is caught here and answered with an
        // error result.
        if (mbrConfigDTOResult != null) {
            return ControllerUtils.generateResp(mbrConfigDTOResult,mbrConfigDTO -> {
                MbrConfigResponse mbrConfigResponse = new MbrConfigResponse();
                // Copies only properties whose names and types match between the DTO and the
                // response; any other field stays unset.
                BeanUtils.copyProperties(mbrConfigDTO,mbrConfigResponse);
                return mbrConfigResponse;
            });
        }
        log.error("查询会员卡设置出错，会员卡设置管理服务返回null值");
        // The error code is empty, so callers can rely only on the message and the failure flag.
        return ResultUtils.error("","会员卡设置信息出错，系统内部错误",null);
    }
}
