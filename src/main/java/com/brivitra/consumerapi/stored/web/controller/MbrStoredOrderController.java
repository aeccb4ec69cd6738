/*
 * Serves two endpoints for logged-in members under /stored/pay that handle stored-value recharges.
 * preRechargeOrder checks the request, the WeChat user agent, the recharge rule and the member,
 * then sends a RechargeCommand to the payment client and returns its redirect URL. The front end
 * then polls getRechargeResult with the order ID. It checks that order, then merges the recharge
 * rule, the recharge flow record tied to the order and the member card into one response. Both
 * handlers read the caller from ThreadContext, and the only fields they share are the logger and
 * the injected service clients.
 */
package com.brivitra.consumerapi.stored.web.controller;

import com.brivitra.complexserver.order.mvc.service.command.RechargeCommand;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.RechargeDTO;
import com.brivitra.consumerapi.base.BaseController;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.stored.web.feignclient.MbrCardServiceClient;
import com.brivitra.consumerapi.stored.web.feignclient.MbrServiceClient;
import com.brivitra.consumerapi.stored.web.feignclient.MbrStoredRuleServiceClient;
import com.brivitra.consumerapi.stored.web.feignclient.MbrStoredServiceClient;
import com.brivitra.consumerapi.stored.web.feignclient.OrderServiceClient;
import com.brivitra.consumerapi.stored.web.feignclient.PaymentServiceClient;
import com.brivitra.consumerapi.stored.web.request.MbrRechargePayRequest;
import com.brivitra.consumerapi.stored.web.response.MbrRechargeOrderDetailResponse;
import com.brivitra.consumerapi.stored.web.response.MbrRechargePayResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.BrowserEnum;
import com.brivitra.dream.common.enums.EnableEnum;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.dream.common.enums.PayTerminalEnum;
import com.brivitra.dream.common.enums.PayTypeEnum;
import com.brivitra.dream.common.enums.StoredFlowEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.MbrStoredFlowListCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowListDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredRechargeRuleDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 充值支付
 *
 **/
@RestController
@RequestMapping("/stored/pay")
@Api(tags = "储值管理-充值支付")
public class MbrStoredOrderController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(MbrStoredOrderController.class);
    /**
     * Spring injects each client below, and the handlers only call them, so no per-request state
     * lives on the controller.
     */
    @Autowired
    private MbrServiceClient mbrServiceClient;
    @Autowired
    private MbrStoredRuleServiceClient mbrStoredRuleServiceClient;
    @Autowired
    private OrderServiceClient orderServiceClient;
    @Autowired
    private PaymentServiceClient paymentServiceClient;
    @Autowired
    private MbrCardServiceClient mbrCardServiceClient;
    @Autowired
    private MbrStoredServiceClient mbrStoredServiceClient;

    /**
     * Polled by the front end: a response that carries a balance means the recharge flow was
     * found, and one without it means the recharge has not posted yet.
     */
    @GetMapping("/get-recharge-result/{id}")
    @ApiOperation(value = "查询充值下单结果,前端轮询查询，若获取到储值余额值则说明充值成功")
    @Login
    public Result<MbrRechargeOrderDetailResponse> getRechargeResult(@PathVariable("id") @ApiParam(value = "订单ID", required = true, example = "1") Long id) {
        LoginUser user = ThreadContext.getLoginUser();

        Result<OrderDTO> orderDTOResult = orderServiceClient.get(id);
        // The order passes a series of guards, each returning an error with an empty code; it must
        // exist, belong to the caller, name a card, not be a CONSUMER order and carry a rule ID.
        if (!orderDTOResult.isSuccess() || orderDTOResult.getData() == null) {
            return ResultUtils.error("", "订单异常，查询充值订单失败");
        }
        // Objects.equals also covers a null member ID on the order, which never matches the caller
        // and so blocks reading another member's order.
        if (!Objects.equals(orderDTOResult.getData().getMbrId(), user.getId())) {
            return ResultUtils.error("", "订单异常，不是当前会员的订单");
        }
        if (orderDTOResult.getData().getMbrCardId() == null) {
            return ResultUtils.error("", "订单异常，未查询到充值的会员卡");
        }
        // Only the CONSUMER type is rejected, so any other order type is treated as a recharge.
        if (orderDTOResult.getData().getType() == OrderTypeEnum.CONSUMER.value) {
            return ResultUtils.error("", "订单异常，该笔订单不是充值订单");
        }
        OrderDTO orderDTO = orderDTOResult.getData();
        if (orderDTO.getStoredRechargeRuleId() == null) {
            return ResultUtils.error("", "订单异常，充值订单的充值规则ID为空");
        }
        //获取充值规则
        MbrStoredRechargeRuleDTO ruleDTO = null;
        // Only positive rule IDs are looked up, so zero or the -1 used for custom amounts skip the
        // lookup and leave the gift fields unset.
        if (orderDTO.getStoredRechargeRuleId() != null && orderDTO.getStoredRechargeRuleId() > 0) {
            Result<MbrStoredRechargeRuleDTO> rechargeRuleDTOResult = mbrStoredRuleServiceClient.get(orderDTO.getStoredRechargeRuleId());
            if (rechargeRuleDTOResult.isSuccess() && rechargeRuleDTOResult.getData() != null) {
                ruleDTO = rechargeRuleDTOResult.getData();
            } else {
                // A failed rule lookup is only logged, and the response is still built without
                // gift type or content.
                log.info("充值规则ID为：{}", orderDTO.getStoredRechargeRuleId(), "未查询到该笔订单的充值规则");
            }
        }

        //通过订单号获取充值记录
        MbrStoredFlowListCondition mbrStoredFlowListCondition = new MbrStoredFlowListCondition();
        // The flow query is narrowed to this merchant, member and order, and to the RECHARGE flow
        // type only.
        mbrStoredFlowListCondition.setMerchantId(user.getMerchantId());
        mbrStoredFlowListCondition.setMemberId(user.getId());
        mbrStoredFlowListCondition.setOrderId(id);
        List<Integer> type = new ArrayList<>(Arrays.asList(StoredFlowEnum.RECHARGE.value));
        mbrStoredFlowListCondition.setTradeTypes(type);
        Result<PageResponse<MbrStoredFlowListDTO>> responseResult = mbrStoredServiceClient.queryStoredFlow(mbrStoredFlowListCondition);
        MbrStoredFlowListDTO flowDetail = null;
        // Only the first matching flow is used; an empty page leaves flowDetail null, which keeps
        // amount, balance and create time out of the response.
        if (responseResult.isSuccess() && responseResult.getData().getTotal() > 0
                && responseResult.getData().getItems().size() > 0) {
            flowDetail = responseResult.getData().getItems().get(0);
        }

        MbrRechargeOrderDetailResponse mbrRechargeOrderDetailResponse = new MbrRechargeOrderDetailResponse();
        mbrRechargeOrderDetailResponse.setOrderId(id);
        mbrRechargeOrderDetailResponse.setOrderNumber(orderDTO.getOrderNumber());
        mbrRechargeOrderDetailResponse.setPayEntryText(PayEntryEnum.of(orderDTO.getPayEntry()).name);
        mbrRechargeOrderDetailResponse.setRuleId(orderDTO.getStoredRechargeRuleId());

        // The card lookup failing or returning nothing only drops the card-derived fields and does
        // not fail the request.
        Result<MbrCardDTO> mbrCardDTOResult = mbrCardServiceClient.findCardByCardId(orderDTO.getMbrCardId());
        MbrCardDTO mbrCardDTO = null;
        if (Objects.nonNull(mbrCardDTOResult) && mbrCardDTOResult.isSuccess()) {
            mbrCardDTO = mbrCardDTOResult.getData();
        }
        if (ruleDTO != null) {
            mbrRechargeOrderDetailResponse.setGiftType(ruleDTO.getGiftType());
            mbrRechargeOrderDetailResponse.setGiftContent(ruleDTO.getGiftContent());
        }
        if (flowDetail != null) {
            mbrRechargeOrderDetailResponse.setAmount(flowDetail.getAmount());
            // The balance is the card's current available amount read now, not a figure stored
            // with the flow, and it is set only once a flow exists.
            if (mbrCardDTO != null) {
                mbrRechargeOrderDetailResponse.setPostTradeBalance(mbrCardDTO.getAvailableAmount());
            }
            mbrRechargeOrderDetailResponse.setCreateTime(flowDetail.getCreateTime());
        }
        // Card spec ID and name are filled whenever the card is found, even before the recharge
        // flow appears.
        if (mbrCardDTO != null) {
            mbrRechargeOrderDetailResponse.setCardSpecId(mbrCardDTO.getSpecId());
            mbrRechargeOrderDetailResponse.setCardSpecName(mbrCardDTO.getSpecName());
        }

        return ResultUtils.success(mbrRechargeOrderDetailResponse);


    }

    /**
     * Places a recharge order and returns the payment redirect URL; the amount is charged through
     * the payment client, not here.
     */
    @PostMapping("/pre-recharge-order")
    @ApiOperation(value = "充值下单接口")
    @Login
    public Result<MbrRechargePayResponse> preRechargeOrder(@Validated @RequestBody MbrRechargePayRequest mbrRechargePayRequest,
                                                           BindingResult bindingResult,
                                                           HttpServletRequest request) {
        //验证参数
        if (!this.validBind(bindingResult).isSuccess()) {
            // On a binding error the validation result is built again and returned, carrying the
            // field errors to the caller.
            return this.validBind(bindingResult);
        }

        LoginUser user = ThreadContext.getLoginUser();

        //判断请求来源是否为微信
        BrowserEnum browserEnum = BrowserEnum.of(request.getHeader("user-agent"));
        // Requests whose user agent does not map to WEIXIN are refused before any downstream call
        // is made.
        if (!BrowserEnum.WEIXIN.equals(browserEnum)) {
            log.info("请用微信打开并进行充值");
            return ResultUtils.error("", "请用微信打开并进行充值");
        }
        //判断充值规则是否存在或被禁用
        Result<MbrStoredRechargeRuleDTO> rechargeRuleDTOResult = mbrStoredRuleServiceClient.get(mbrRechargePayRequest.getRechargeRuleId());
        // The rule data is read before the success flag is checked, so it may be null here.
        MbrStoredRechargeRuleDTO mbrStoredRechargeRuleDTO = rechargeRuleDTOResult.getData();
        //自定义金额的rechargeRuleId为-1
        if (rechargeRuleDTOResult.isSuccess()
                && mbrRechargePayRequest.getRechargeRuleId() != -1
                && (mbrStoredRechargeRuleDTO == null || mbrStoredRechargeRuleDTO.getEnable() == EnableEnum.DISABLED.value)) {
            log.info("充值规则ID:{}", mbrRechargePayRequest.getRechargeRuleId());
            return ResultUtils.error("", "充值规则不存在或已禁用", null);
        }
        //判断会员是否存在
        Result<Mbr> mbrResult = mbrServiceClient.getById(user.getId());
        // extractData takes the member out of the result, with the given message for the case
        // where none comes back; a disabled member is then refused.
        Mbr mbr = ResultUtils.extractData(mbrResult, "会员不存在");
        if (mbr.getEnable() == EnableEnum.DISABLED.value) {
            return ResultUtils.error("", "会员已禁用");
        }
        //将请求转为command对象并下单
        RechargeCommand rechargeCommand = new RechargeCommand();
        // The custom amount and the rule ID are both always copied, leaving it to the payment side
        // to choose between them, for example by the -1 rule ID.
        rechargeCommand.setCustomRechargeAmount(mbrRechargePayRequest.getAmount());
        rechargeCommand.setRechargeRuleId(mbrRechargePayRequest.getRechargeRuleId());
        rechargeCommand.setMbrCardId(mbrRechargePayRequest.getCardId());
        rechargeCommand.setMbrId(user.getId());
        rechargeCommand.setMerchantId(user.getMerchantId());
        rechargeCommand.setMerNum(user.getMerNum());
        // The pay entry comes from the detected browser, which is always WEIXIN at this point;
        // terminal H5 and type MICRO_PAY are fixed.
        rechargeCommand.setPayEntry(PayEntryEnum.defaultOf(browserEnum));
        rechargeCommand.setPayTerminal(PayTerminalEnum.H5);
        rechargeCommand.setPayType(PayTypeEnum.MICRO_PAY);

        Result<RechargeDTO> rechargeDTOResult = paymentServiceClient.recharge(rechargeCommand);
        // extractData takes the recharge result out of the payment reply, with the given message
        // for a failed order placement.
        RechargeDTO rechargeDTO = ResultUtils.extractData(rechargeDTOResult, "充值下单失败");

        MbrRechargePayResponse mbrRechargePayResponse = new MbrRechargePayResponse();
        // Only the redirect URL is returned; the client is expected to follow it to pay and then
        // poll the result endpoint.
        mbrRechargePayResponse.setUrl(rechargeDTO.getRedirectUrl());
        return ResultUtils.success(mbrRechargePayResponse);
    }
}
