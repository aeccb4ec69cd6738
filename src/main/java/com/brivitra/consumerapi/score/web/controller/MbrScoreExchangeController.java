/*
 * Serves the points-mall activity endpoints: a paged activity list, one activity's detail, and
 * redeeming an activity for the logged-in member. Each handler reads the login user from
 * ThreadContext where it needs one. It then builds a condition or command for
 * MbrScoreExchangeFeignClient and passes the returned Result, with a mapping lambda, to
 * ControllerUtils.generateResp. That lambda turns the DTO payload into the response type. Copies
 * go through Spring BeanUtils, which only carries over same-named properties, so properties with
 * different names are set by hand.
 */
package com.brivitra.consumerapi.score.web.controller;

import com.brivitra.consumerapi.base.BaseController;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.score.web.feignclient.MbrScoreExchangeFeignClient;
import com.brivitra.consumerapi.score.web.request.MbrScoreExchangeRequest;
import com.brivitra.consumerapi.score.web.response.MbrScoreExchangeDetailResponse;
import com.brivitra.consumerapi.score.web.response.MbrScoreExchangeReceiveResponse;
import com.brivitra.consumerapi.score.web.response.MbrScoreExchangeResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.score.mvc.service.command.ReceiveScoreExchangeCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreExchangeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDetailDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 积分商城活动 前端控制器
 *
 */
@RestController
@RequestMapping("/score/score-exchange")
@Api(tags = "积分商城管理")
public class MbrScoreExchangeController extends BaseController {

    /**
     * Remote client that every handler in this controller delegates to.
     */
    @Autowired
    private MbrScoreExchangeFeignClient mbrScoreExchangeFeignClient;


    /**
     * Lists activities for the caller's merchant. Paging and filter fields come from the request,
     * and the page total passes through unchanged.
     */
    @ApiOperation("查询积分商城活动列表")
    @GetMapping("/query-score-exchange-list")
    @Login
    public Result<PageResponse<MbrScoreExchangeResponse>> queryMbrScoreExchangeList(MbrScoreExchangeRequest mbrScoreExchangeRequest) {
        LoginUser user = ThreadContext.getLoginUser();

        MbrScoreExchangeCondition mbrScoreExchangeCondition = new MbrScoreExchangeCondition();
        // Copies same-named properties from the request into the condition. The merchant id is set
        // afterwards, so the login user's value replaces anything copied.
        BeanUtils.copyProperties(mbrScoreExchangeRequest,mbrScoreExchangeCondition);
        mbrScoreExchangeCondition.setMerchantId(user.getMerchantId());
        Result<PageResponse<MbrScoreExchangeDTO>> dtos = mbrScoreExchangeFeignClient.queryMbrScoreExchangeList(mbrScoreExchangeCondition);
        return ControllerUtils.generateResp(dtos,e->{
            // A null or empty item list takes the fallback branch below, so the page built here
            // never has a null list. For example, total 0 with null items gives total 0 and an
            // empty list.
            if (e.getItems() != null && !e.getItems().isEmpty()) {
                List<MbrScoreExchangeResponse> list = e.getItems().stream().map(x -> {
                    MbrScoreExchangeResponse mbrScoreExchangeResponse = new MbrScoreExchangeResponse();
                    BeanUtils.copyProperties(x, mbrScoreExchangeResponse);
                    return mbrScoreExchangeResponse;
                }).collect(Collectors.toList());
                return new PageResponse<>(e.getTotal(), list);
            }
            return new PageResponse<>(e.getTotal(), new ArrayList<>());
        });
    }

    /**
     * Fetches one activity by the path id alone; no login-user field enters this lookup.
     */
    @ApiOperation("获取积分商城活动详情")
    @GetMapping("/get/{id}")
    @Login
    public Result<MbrScoreExchangeDetailResponse> get(@ApiParam(value = "积分商城活动ID", example = "1",required = true)@PathVariable Long id) {
        Result<MbrScoreExchangeDetailDTO> dtos = mbrScoreExchangeFeignClient.get(id);
        return ControllerUtils.generateResp(dtos,e->{
            MbrScoreExchangeDetailResponse mbrScoreExchangeDetailResponse = new MbrScoreExchangeDetailResponse();
            BeanUtils.copyProperties(e,mbrScoreExchangeDetailResponse);
            // The DTO names the text description while the response names it desc, so
            // copyProperties cannot fill it and it is set by hand.
            mbrScoreExchangeDetailResponse.setDesc(e.getDescription());
            return mbrScoreExchangeDetailResponse;
        });
    }

    /**
     * Redeems the activity for the caller. The path supplies only the activity id, while the
     * member and merchant ids come from the login user.
     */
    @ApiOperation("兑换商品接口")
    @PostMapping("/receive/{id}")
    @Login
    public Result<MbrScoreExchangeReceiveResponse> receive(@PathVariable @ApiParam(value = "积分商城活动ID", example = "1",required = true) Long id){

        LoginUser user = ThreadContext.getLoginUser();
        ReceiveScoreExchangeCommand receiveScoreExchangeCommand = new ReceiveScoreExchangeCommand();
        receiveScoreExchangeCommand.setId(id);
        receiveScoreExchangeCommand.setMemberId(user.getId());
        receiveScoreExchangeCommand.setMerchantId(user.getMerchantId());
        Result<Long> result = mbrScoreExchangeFeignClient.receive(receiveScoreExchangeCommand);
        return ControllerUtils.generateResp(result,e->{
            MbrScoreExchangeReceiveResponse mbrScoreExchangeReceiveResponse = new MbrScoreExchangeReceiveResponse();
            // The record id is read from the outer result rather than the lambda argument. When
            // that data is null, the response goes back without a record id.
            if (result != null && result.getData() != null) {
                mbrScoreExchangeReceiveResponse.setRecordId(result.getData());
            }
            return mbrScoreExchangeReceiveResponse;
        });


    }


}
