/*
 * Consumer-facing REST endpoints for stored-value data, each forwarding to remote service clients
 * and converting their DTOs into response beans. The two @Login endpoints take the member and
 * merchant from the ThreadContext login user, so a caller only reaches their own records. The
 * detail endpoint chains three remote calls (stored flow, then its order, then the order's
 * recharge rule), and the first failure ends the request with that call's error code and message.
 * The recharge-rule list takes the merchant from the request itself and returns only enabled
 * rules.
 */
package com.brivitra.consumerapi.stored.web.controller;

import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.consumerapi.base.BaseController;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.stored.web.feignclient.MbrStoredRuleServiceClient;
import com.brivitra.consumerapi.stored.web.feignclient.MbrStoredServiceClient;
import com.brivitra.consumerapi.stored.web.feignclient.OrderServiceClient;
import com.brivitra.consumerapi.stored.web.request.MbrStoredFlowListRequest;
import com.brivitra.consumerapi.stored.web.request.MbrStoredRuleRequest;
import com.brivitra.consumerapi.stored.web.response.MbrStoredFlowDetailResponse;
import com.brivitra.consumerapi.stored.web.response.MbrStoredFlowListResponse;
import com.brivitra.consumerapi.stored.web.response.MbrStoredRechargeRuleResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.EnableEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.dream.common.utils.StrUtils;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.MbrStoredFlowListCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.QueryMbrStoredRechargeRuleCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowDetailDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowListDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredRechargeRuleDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mbr/stored")
@Api(tags = {"储值"})
public class MbrStoredController extends BaseController {

    @Autowired
    private MbrStoredServiceClient mbrStoredServiceClient;

    @Autowired
    private OrderServiceClient orderServiceClient;

    @Autowired
    private MbrStoredRuleServiceClient mbrStoredRuleServiceClient;

    @GetMapping("/query-stored-list")
    @ApiOperation("储值明细列表")
    @Login
    public Result<PageResponse<MbrStoredFlowListResponse>> queryStoredFlowList(
            MbrStoredFlowListRequest request) {
        LoginUser user = ThreadContext.getLoginUser();

        MbrStoredFlowListCondition condition = new MbrStoredFlowListCondition();
        // copyProperties runs first so the explicit setters below overwrite any same-named request
        // values, forcing the merchant and member to be the logged-in user's.
        BeanUtils.copyProperties(request, condition);
        condition.setMerchantId(user.getMerchantId());
        condition.setMemberId(user.getId());
        condition.setCardSpecId(request.getCardSpecId());
        // type is a comma-separated list of trade type codes, e.g. "1,3" becomes [1, 3]. A blank
        // value leaves tradeTypes unset, and an entry that is not a plain integer (such as " 3")
        // makes Integer.parseInt throw NumberFormatException.
        if (StringUtils.isNotBlank(request.getType())) {
            String[] arr = request.getType().split(",");
            List<Integer> type = new ArrayList<>();
            for (int i = 0; i < arr.length; i++) {
                type.add(Integer.parseInt(arr[i]));
            }
            condition.setTradeTypes(type);
        }

        Result<PageResponse<MbrStoredFlowListDTO>> responseResult = mbrStoredServiceClient.queryStoredFlow(condition);
        // The mapper copies each DTO item into a response by matching property names and passes
        // the remote total through unchanged.
        return ControllerUtils.generateResp(responseResult, e -> {
            if (e.getItems() != null && !e.getItems().isEmpty()) {
                List<MbrStoredFlowListResponse> list = e.getItems().stream().map(item -> {
                    MbrStoredFlowListResponse mbrStoredFlowListResponse = new MbrStoredFlowListResponse();
                    BeanUtils.copyProperties(item, mbrStoredFlowListResponse);
                    return mbrStoredFlowListResponse;
                }).collect(Collectors.toList());

                return new PageResponse<>(e.getTotal(), list);
            } else {
                // Null or empty items still produce a page with the remote total and an empty
                // list, so clients never receive null items.
                return new PageResponse<>(e.getTotal(), new ArrayList<>());
            }
        });
    }

    @GetMapping("/get-stored-detail/{storedId}")
    @ApiOperation("储值明细详情")
    @Login
    public Result<MbrStoredFlowDetailResponse> getStoredFlow(@PathVariable @ApiParam(value = "储值流水ID",example = "1",required = true)Long storedId) {
        LoginUser user = ThreadContext.getLoginUser();

        // Passes the caller's member ID together with storedId, so the remote service receives
        // both.
        Result<MbrStoredFlowDetailDTO> result = mbrStoredServiceClient.getStoredFlow(user.getId(), storedId);
        if(!result.isSuccess()){
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }
        MbrStoredFlowDetailDTO mbrStoredFlowDetailDTO = result.getData();
        MbrStoredFlowDetailResponse response = new MbrStoredFlowDetailResponse();
        BeanUtils.copyProperties(mbrStoredFlowDetailDTO, response);
        // The order is looked up through the flow's orderId, and a failed order call aborts the
        // whole detail response rather than returning partial data.
        Result<OrderDTO> orderDTOResult = orderServiceClient.get(mbrStoredFlowDetailDTO.getOrderId());
        if(!orderDTOResult.isSuccess()){
            return ResultUtils.error(orderDTOResult.getErrCode(), orderDTOResult.getErrMsg());
        }
        OrderDTO orderDTO = orderDTOResult.getData();
        // The rule lookup runs only when the order exists and carries a rule ID that is neither
        // null nor -1. In every other case couponName keeps whatever the flow DTO supplied.
        if (Objects.nonNull(orderDTO) && Objects.nonNull(orderDTO.getStoredRechargeRuleId()) && orderDTO.getStoredRechargeRuleId() != -1) {
            Result<MbrStoredRechargeRuleDTO> storedRechargeRuleDTOResult = mbrStoredRuleServiceClient.get(orderDTO.getStoredRechargeRuleId());
            if(!storedRechargeRuleDTOResult.isSuccess()){
                return ResultUtils.error(storedRechargeRuleDTOResult.getErrCode(), storedRechargeRuleDTOResult.getErrMsg());
            }
            MbrStoredRechargeRuleDTO mbrStoredRechargeRuleDTO = storedRechargeRuleDTOResult.getData();
            // A successful call with no rule data leaves couponName as it was copied from the
            // flow.
            if (Objects.nonNull(mbrStoredRechargeRuleDTO)) {
                response.setCouponName(mbrStoredRechargeRuleDTO.getName());
            }
        }
        // The mobile number comes from the logged-in user rather than the flow record, passed
        // through StrUtils.decryptedText.
        response.setMobile(StrUtils.decryptedText(user.getMoblie()));
        // With no order data the pay entry stays unset.
        if (Objects.nonNull(orderDTO)) {
            response.setPayEntry(orderDTO.getPayEntry());
            // The display text is looked up from the order's pay entry value through
            // PayEntryEnum.of.
            response.setPayEntryText(PayEntryEnum.of(orderDTO.getPayEntry()).name);
        }
        return ResultUtils.success(response);
    }

    /**
     * 查询充值规则列表
     * @param mbrStoredRuleRequest
     * @param bindingResult
     * @return
     */
    @GetMapping("/find-stored-recharge-rule")
    @ApiOperation("查询充值规则列表（通过卡种ID和商户ID查询）")
    public Result<List<MbrStoredRechargeRuleResponse>>  findStoredRechargeRule(MbrStoredRuleRequest mbrStoredRuleRequest, BindingResult bindingResult) {

        // When bindingResult reports errors, validBind is called a second time to build the error
        // result that is returned.
        if(!validBind(bindingResult).isSuccess()){
            return validBind(bindingResult);
        }
        QueryMbrStoredRechargeRuleCondition queryMbrStoredRechargeRuleCondition = new QueryMbrStoredRechargeRuleCondition();
        queryMbrStoredRechargeRuleCondition.setCardSpecId(mbrStoredRuleRequest.getCardSpecId());
        queryMbrStoredRechargeRuleCondition.setMerchantId(mbrStoredRuleRequest.getMerchantId());
        // Only enabled rules are requested. The merchant ID comes from the request because this
        // endpoint carries no @Login.
        queryMbrStoredRechargeRuleCondition.setEnable(EnableEnum.ENABLED.value);
        Result<PageResponse<MbrStoredRechargeRuleDTO>> storedRechargeRuleList = mbrStoredRuleServiceClient.queryMbrStoredRechargeRuleList(queryMbrStoredRechargeRuleCondition);
        return ControllerUtils.generateResp(storedRechargeRuleList,list->{
            List<MbrStoredRechargeRuleResponse> responseList = new ArrayList<>();
            // Only the items are returned, and the page total is dropped. Null or empty items give
            // an empty list, never null.
            if (list.getItems() != null && !list.getItems().isEmpty()) {
                responseList = list.getItems().stream().map(item -> {
                    MbrStoredRechargeRuleResponse response = new MbrStoredRechargeRuleResponse();
                    BeanUtils.copyProperties(item, response);
                    return response;
                }).collect(Collectors.toList());
                return responseList;
            } else {
                return responseList;
            }
        });

    }

}
