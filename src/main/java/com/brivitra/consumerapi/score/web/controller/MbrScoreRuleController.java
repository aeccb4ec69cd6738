/*
 * Serves the points-rule notice. It validates the request, scopes a rule query to the caller's
 * merchant, fetches rules through MbrScoreRuleServiceClient and maps each rule, with its SKU list,
 * into a response. Validation runs first, so an invalid request returns before the login user is
 * read or the remote call is made. Mapping of rules and SKUs happens in the private helper using
 * Spring BeanUtils.
 */
package com.brivitra.consumerapi.score.web.controller;

import com.brivitra.consumerapi.base.BaseController;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.score.web.feignclient.MbrScoreRuleServiceClient;
import com.brivitra.consumerapi.score.web.request.FindMbrScoreRuleRequest;
import com.brivitra.consumerapi.score.web.response.MbrScoreRuleHasSkuResponse;
import com.brivitra.consumerapi.score.web.response.MbrScoreRuleResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.score.mvc.service.condition.FindMbrScoreRuleCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreRuleDTO;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 积分规则 前端控制器
 *
 */
@RestController
@RequestMapping("/score/score-rule")
@Api(tags = "积分规则管理(积分规则须知)")
public class MbrScoreRuleController extends BaseController {

    @Autowired
    private MbrScoreRuleServiceClient mbrScoreRuleServiceClient;


    @ApiOperation("查询积分规则列表,用于积分规则须知")
    @GetMapping("/find-score-rule-list")
    @Login
    public Result<List<MbrScoreRuleResponse>> findMbrScoreRuleList(@Validated FindMbrScoreRuleRequest findMbrScoreRuleRequest, BindingResult bindingResult) {
        // When validBind reports no success for the @Validated binding, its result is returned
        // directly. On that path validBind is evaluated twice.
        if (!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        FindMbrScoreRuleCondition  findMbrScoreRuleCondition = new FindMbrScoreRuleCondition();
        BeanUtils.copyProperties(findMbrScoreRuleRequest,findMbrScoreRuleCondition);
        // The merchant id is set after the copy, so the login user's merchant replaces any
        // same-named request value.
        findMbrScoreRuleCondition.setMerchantId(user.getMerchantId());
        Result<List<MbrScoreRuleDTO>> mbrScoreRuleDTOS = mbrScoreRuleServiceClient.findMbrScoreRuleList(findMbrScoreRuleCondition);
        return ControllerUtils.generateResp(mbrScoreRuleDTOS,e->{
            // The lambda reads the list from the outer result's data instead of its argument e,
            // then maps each rule through getMbrScoreRule.
            return mbrScoreRuleDTOS.getData().stream().map(
                    x -> getMbrScoreRule(x)
            ).collect(Collectors.toList());
        });
    }

    /**
     * Copies one rule's same-named properties, then maps its SKU DTOs one to one into SKU
     * responses. A null SKU list leaves skuResponses as the new response object had it, while an
     * empty list yields an empty list.
     */
    private MbrScoreRuleResponse getMbrScoreRule(MbrScoreRuleDTO e) {
        MbrScoreRuleResponse mbrScoreRuleResponse = new MbrScoreRuleResponse();
        BeanUtils.copyProperties(e,mbrScoreRuleResponse);
        if (e.getSkuDTOS() != null) {
            List<MbrScoreRuleHasSkuResponse> skuResponses =  e.getSkuDTOS().stream().map(skuDTO ->{
                MbrScoreRuleHasSkuResponse mbrScoreRuleHasSkuResponse = new MbrScoreRuleHasSkuResponse();
                BeanUtils.copyProperties(skuDTO,mbrScoreRuleHasSkuResponse);
                return mbrScoreRuleHasSkuResponse;
                }
            ).collect(Collectors.toList());
            mbrScoreRuleResponse.setSkuResponses(skuResponses);
        }
        return mbrScoreRuleResponse;
    }


}
