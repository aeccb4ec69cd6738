/*
 * Serves merchant details under /mbr/merchant by combining two remote lookups for one merchant id:
 * merchant info from MerServiceClient and member config from MbrConfigServiceClient. getInfo maps
 * the merchant info into a MerResponse through ControllerUtils.generateResp and overlays the card
 * cover type and choice from the config when one exists. A null merchant Result is logged and
 * answered with an error Result instead of a response.
 */
package com.brivitra.consumerapi.merchant.web.controller;

import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.merchant.feignclient.MbrConfigServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MerServiceClient;
import com.brivitra.consumerapi.merchant.web.response.MerResponse;
import com.brivitra.dream.common.upload.oss.AliyunOssClient;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 商户控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/mbr/merchant")
@Api(tags = "商户管理")
public class MerController {

    private static final Logger log = LoggerFactory.getLogger(MerController.class);

    @Autowired
    private MerServiceClient merServiceClient;
    @Autowired
    private MbrConfigServiceClient mbrConfigServiceClient;
    @Autowired
    private AliyunOssClient aliyunOssClient;

    /**
     * 查询商户信息
     */
    @ApiOperation("查询商户信息")
    @GetMapping("/get/{merchantId}")
    public Result<MerResponse> getInfo(@PathVariable("merchantId") @ApiParam(name = "商户ID",
            required = true, example = "1") Long merchantId) {
        // Both lookups run before any check, so the config is fetched even when the merchant call
        // returns null, and the config Result is reduced to its data by extractData regardless of
        // the merchant outcome.
        Result<MerInfoDTO> merInfoDTOResult = merServiceClient.getInfo(merchantId);
        Result<MbrConfigDTO> mbrConfigDTOResult = mbrConfigServiceClient.find(merchantId);
        // A merchant without member config still gets its info, without the card cover fields.
        MbrConfigDTO mbrConfigDTO = ResultUtils.extractData(mbrConfigDTOResult, true);
        // Only a null merchant Result is handled here; a non-null Result, successful or not, is
        // handed to ControllerUtils.generateResp together with the mapping function.
        if (merInfoDTOResult != null) {
            return ControllerUtils.generateResp(merInfoDTOResult, merInfoDTO -> {
                MerResponse merResponse = new MerResponse();
                // Copies the same-named properties. The two card cover fields are set after the
                // copy, so they come from the member config, when there is one, and not from the
                // merchant info.
                BeanUtils.copyProperties(merInfoDTO, merResponse);
                // Without a config, the two card cover fields keep whatever copyProperties gave
                // them.
                if (mbrConfigDTO != null) {
                    merResponse.setCardCoverType(mbrConfigDTO.getCardCoverType());
                    merResponse.setCardCoverChoice(mbrConfigDTO.getCardCoverChoice());
                }
                return merResponse;
            });
        } else {
            log.error("查询商户信息出错，商户管理服务返回null值");
            return ResultUtils.error("", "查询商户信息出错，系统内部错误", null);
        }
    }

}
