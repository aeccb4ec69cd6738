/*
 * Returns the post-payment marketing offer for an order. It loads the order by number, asks the
 * complex server for a marketing rule matching the merchant, the paid amount and membership, and,
 * when the rule grants a coupon, loads that coupon's detail from the member service. A missing or
 * unpaid order, a missing rule, or a missing coupon each yield a success result with a fresh empty
 * response, whose giftType stays -1.
 */
package com.brivitra.consumerapi.paymentmarket.web.controller;

import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.paymentmarket.mvc.service.condition.PaymentMarketingMatchCondition;
import com.brivitra.complexserver.paymentmarket.mvc.service.dto.PaymentMarketingDTO;
import com.brivitra.consumerapi.coupon.feignclient.MbrCouponServiceClient;
import com.brivitra.consumerapi.coupon.web.response.MbrCouponDetailResponse;
import com.brivitra.consumerapi.paymentmarket.feignclient.PaymentMarketingServiceClient;
import com.brivitra.consumerapi.paymentmarket.web.response.PaymentMarketingResponse;
import com.brivitra.consumerapi.stored.web.feignclient.OrderServiceClient;
import com.brivitra.dream.common.component.UrlComponent;
import com.brivitra.dream.common.enums.OrderStatusEnum;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponDetailCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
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
@RequestMapping("/mbr/pay-mar")
@Api(value = "支付后营销")
public class PaymentMarketingController {

    private static final Logger log = LoggerFactory.getLogger(PaymentMarketingController.class);

    @Autowired
    private PaymentMarketingServiceClient paymentMarketingServiceClient;

    @Autowired
    private MbrCouponServiceClient mbrCouponServiceClient;

    @Autowired
    private OrderServiceClient orderServiceClient;

    @Autowired
    private UrlComponent urlComponent;

    @ApiOperation("获取支付后营销活动详情")
    @GetMapping("/get/{orderNumber}")
    public Result<PaymentMarketingResponse> get(@PathVariable String orderNumber) {
        Result<OrderDTO> orderDTOResult = orderServiceClient.getByOrderNumber(orderNumber);
        OrderDTO orderDTO = ResultUtils.extractData(orderDTOResult, true);
        // The null check comes first so getStatus is never called on a missing order; unpaid and
        // closed orders get no offer.
        if (null == orderDTO || OrderStatusEnum.UNPAID.vlaue == orderDTO.getStatus().intValue() || OrderStatusEnum.CLOSED.vlaue == orderDTO.getStatus().intValue()) {
            return ResultUtils.success(new PaymentMarketingResponse());
        }
        PaymentMarketingMatchCondition condition = new PaymentMarketingMatchCondition();
        condition.setMerchantId(orderDTO.getMerchantId());
        condition.setAmount(orderDTO.getRealPayAmount());
        // isMember is set to 1 only when the order has a member id; for guest orders it is left
        // unset rather than set to 0.
        if (null != orderDTO.getMbrId()) {
            condition.setIsMember(1);
        }
        Result<PaymentMarketingDTO> marketingDTOResult = paymentMarketingServiceClient.matchRule(condition);
        PaymentMarketingDTO rule = ResultUtils.extractData(marketingDTOResult, true);
        if (null == rule) {
            return ResultUtils.success(new PaymentMarketingResponse());
        }
        PaymentMarketingResponse res = new PaymentMarketingResponse();
        // Any giftCard value other than 1, such as 0 or 2, takes this branch. The response becomes
        // a membership-card gift (giftType 0) that links to the merchant's member index page.
        if (1 != rule.getGiftCard()) {
            res.setGiftType(0);
            res.setMbrIndexUrl(urlComponent.cIndexUrl(orderDTO.getMerchantId()));
            return ResultUtils.success(res);
        }
        // giftType 1 is set here, but res is returned only if the coupon detail is found below.
        res.setGiftType(1);
        Long couponId = rule.getCouponId();
        if (null != couponId) {
            MbrCouponDetailCondition detailCondition = new MbrCouponDetailCondition();
            detailCondition.setCouponId(couponId);
            Result<MbrCouponDTO> detailResult = mbrCouponServiceClient.getDetail(detailCondition);
            MbrCouponDTO mbrCouponDTO = ResultUtils.extractData(detailResult, true);
            if (null != mbrCouponDTO) {
                MbrCouponDetailResponse couponDetail = new MbrCouponDetailResponse();
                // copyProperties copies only properties whose names and types match between the
                // DTO and the response; any others stay null.
                BeanUtils.copyProperties(mbrCouponDTO, couponDetail);
                res.setGiftCoupon(couponDetail);
                return ResultUtils.success(res);
            }
        }
        // This is reached when a coupon rule has no coupon id or its detail is missing. res is
        // discarded, so the caller sees giftType -1, not 1.
        return ResultUtils.success(new PaymentMarketingResponse());
    }
}
