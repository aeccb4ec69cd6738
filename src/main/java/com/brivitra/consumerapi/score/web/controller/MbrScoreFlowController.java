/*
 * Serves the logged-in member's points ledger: a list filtered by flow type and a single entry's
 * detail, both fetched from MbrScoreFlowFeignClient. The list scopes its query to the login user's
 * member and merchant ids. The detail checks that the fetched entry belongs to the caller before
 * mapping it. The detail response also carries the caller's mobile number, taken from the login
 * user.
 */
package com.brivitra.consumerapi.score.web.controller;

import com.brivitra.consumerapi.base.BaseController;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.score.web.feignclient.MbrScoreFlowFeignClient;
import com.brivitra.consumerapi.score.web.request.MbrScoreFlowRequest;
import com.brivitra.consumerapi.score.web.response.MbrScoreFlowResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.utils.StrUtils;
import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreFlowCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreFlowDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 会员积分明细 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/score/score-flow")
@Api(tags = "积分明细管理")
public class MbrScoreFlowController extends BaseController {

    @Autowired
    private MbrScoreFlowFeignClient mbrScoreFlowFeignClient;

    @ApiOperation("会员积分明细列表")
    @GetMapping("/find-score-flow-list")
    @Login
    public Result<List<MbrScoreFlowResponse>> queryMbrScoreExchangeList(MbrScoreFlowRequest mbrScoreFlowRequest) {
        LoginUser user = ThreadContext.getLoginUser();

        // The condition is built field by field rather than copied. The request contributes only
        // the type, while the member and merchant ids come from the login user.
        FindMbrScoreFlowCondition findMbrScoreFlowCondition = new FindMbrScoreFlowCondition();
        findMbrScoreFlowCondition.setMemberId(user.getId());
        findMbrScoreFlowCondition.setType(mbrScoreFlowRequest.getType());
        findMbrScoreFlowCondition.setMerchantId(user.getMerchantId());
        Result<List<MbrScoreFlowDTO>> result = mbrScoreFlowFeignClient.findScoreFlow(findMbrScoreFlowCondition);
        return ControllerUtils.generateResp(result,e->{
            // The list is returned unpaged, one response per DTO, in the order the remote call
            // gave them.
            return e.stream().map(x -> {
                MbrScoreFlowResponse mbrScoreFlowResponse = new MbrScoreFlowResponse();
                BeanUtils.copyProperties(x, mbrScoreFlowResponse);
                return mbrScoreFlowResponse;
            }).collect(Collectors.toList());
        });
    }

    @ApiOperation("会员积分明细详情")
    @GetMapping("/get/{id}")
    @Login
    public Result<MbrScoreFlowResponse> get(@PathVariable @ApiParam(value = "积分明细ID", example = "1",required = true) Long id) {
        LoginUser loginUser = ThreadContext.getLoginUser();
        Result<MbrScoreFlowDTO> flowDTOResult = mbrScoreFlowFeignClient.get(id);
        // An entry owned by another member is reported as "points detail does not exist". A null
        // payload passes on to generateResp unchecked, and two null member ids count as equal
        // under Objects.equals.
        if (flowDTOResult.getData() != null && !Objects.equals(flowDTOResult.getData().getMemberId(), loginUser.getId())) {
            return ResultUtils.error("", "积分明细不存在");
        }
        return ControllerUtils.generateResp(flowDTOResult,e->{
            MbrScoreFlowResponse mbrScoreFlowResponse = new MbrScoreFlowResponse();
            BeanUtils.copyProperties(e,mbrScoreFlowResponse);
            // The mobile comes from the login user's getMoblie value through
            // StrUtils.decryptedText, not from the flow DTO. It overwrites any mobile that
            // copyProperties set.
            mbrScoreFlowResponse.setMobile(StrUtils.decryptedText(loginUser.getMoblie()));
            return mbrScoreFlowResponse;
        });

    }
}
