package com.brivitra.stubservices;

import com.brivitra.complexserver.gaswork.mvc.service.dto.GasLitreActivityDetailDTO;
import com.brivitra.complexserver.order.mvc.service.PaymentService;
import com.brivitra.complexserver.order.mvc.service.command.BuyGoods;
import com.brivitra.complexserver.order.mvc.service.command.PayCommand;
import com.brivitra.complexserver.order.mvc.service.command.RechargeCommand;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.PaymentDTO;
import com.brivitra.complexserver.order.mvc.service.dto.RechargeDTO;
import com.brivitra.dream.common.enums.OrderStatusEnum;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.dream.common.enums.StoredFlowEnum;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrHasCouponDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowListDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredRechargeRuleDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's payment service. It prices fuel orders (litre activity, held coupon) and
 * keeps them in the store. Paying by member card is the system's own stored value and completes from the
 * card's balance; paying by WeChat or Alipay is billing, which is not reached: the order stays unpaid and the
 * answer carries a redirect URL. Recharge orders are placed unpaid the same way.
 */
@RestController
public class PaymentServiceStub implements PaymentService {

    private final Store store;

    private final String redirectBase;

    private final Set<String> payAuthCodes = Collections.synchronizedSet(new HashSet<>());

    private final AtomicInteger orderCounter = new AtomicInteger();

    public PaymentServiceStub(Store store, @Value("${stub.pay.redirect-base}") String redirectBase) {
        this.store = store;
        this.redirectBase = redirectBase;
    }

    @Override
    public Result<String> payAuth() {
        String code = UUID.randomUUID().toString().replace("-", "");
        payAuthCodes.add(code);
        return ResultUtils.success(code);
    }

    @Override
    public Result<Boolean> checkPayAuth(@RequestParam("payAuthCode") String payAuthCode) {
        return ResultUtils.success(payAuthCodes.remove(payAuthCode));
    }

    @Override
    public synchronized Result<PaymentDTO> pay(@RequestBody PayCommand command) {
        if (command.getPayEntry() == null) {
            return ResultUtils.error("", "不支持的支付方式");
        }
        BuyGoods.GasGoods goods = command.getBuyGoods().getGasGoods();
        GasProSkuDTO sku = store.one("skus", GasProSkuDTO.class, s -> s.getId().equals(goods.getSkuId()));
        if (sku == null) {
            return ResultUtils.error("", "商品不存在");
        }
        BigDecimal amount = goods.getAmount();
        BigDecimal litres = amount.divide(sku.getPrice(), 2, RoundingMode.HALF_UP);
        BigDecimal activityDiscount = BigDecimal.ZERO;
        List<GasLitreActivityDetailDTO> activities = GasLitreActivityDetailServiceStub.current(store, Collections.singletonList(sku.getId()));
        if (!activities.isEmpty()) {
            GasLitreActivityDetailDTO activity = activities.get(0);
            BigDecimal subtract = command.getMbrId() != null ? activity.getMbrSubtract() : activity.getNonMbrSubtract();
            activityDiscount = subtract.multiply(litres).setScale(2, RoundingMode.HALF_UP);
        }
        MbrHasCouponDTO held = command.getCouponCode() == null ? null : store.one("heldCoupons", MbrHasCouponDTO.class,
                h -> h.getCode().equals(command.getCouponCode()) && h.getStatus() == 0 && Objects.equals(h.getMemberId(), command.getMbrId()));
        MbrCouponDTO coupon = held == null ? null : store.one("coupons", MbrCouponDTO.class, c -> c.getId().equals(held.getCouponId()));
        BigDecimal couponDiscount = coupon != null && amount.compareTo(coupon.getLeastCost()) >= 0 ? coupon.getCouponAmount() : BigDecimal.ZERO;
        BigDecimal realPay = amount.subtract(activityDiscount).subtract(couponDiscount);
        MbrCardDTO card = null;
        if (command.getPayEntry() == PayEntryEnum.MBR_CARD) {
            card = store.one("cards", MbrCardDTO.class, c -> c.getCardId().equals(command.getMbrCardId()));
            if (card == null || !card.getMemberId().equals(command.getMbrId())) {
                return ResultUtils.error("", "会员卡不存在");
            }
            if (card.getAvailableAmount().compareTo(realPay) < 0) {
                return ResultUtils.error("", "会员卡余额不足");
            }
        }

        OrderDTO order = newOrder(command.getOrderType(), command.getPayEntry(), command.getMerchantId(), command.getMerNum(),
                command.getMbrId(), command.getMbrCardId(), amount);
        order.setActivityDiscountAmount(activityDiscount);
        order.setCouponDiscountAmount(couponDiscount);
        order.setRealPayAmount(realPay);
        order.setSkuId(sku.getId());
        order.setLitres(litres);
        if (card != null) {
            card.setAvailableAmount(card.getAvailableAmount().subtract(realPay));
            order.setStatus(OrderStatusEnum.PAID.vlaue);
            order.setScore(realPay.setScale(0, RoundingMode.DOWN).longValue());
            MbrStoredFlowListDTO flow = new MbrStoredFlowListDTO();
            flow.setStoredId(store.nextId());
            flow.setMerchantId(card.getMerchantId());
            flow.setMemberId(card.getMemberId());
            flow.setMbrCardId(card.getCardId());
            flow.setCardSpecId(card.getSpecId());
            flow.setOrderId(order.getId());
            flow.setTradeTime(order.getCreateTime());
            flow.setTradeType(StoredFlowEnum.CARD_SPENDING.value.byteValue());
            flow.setTypeText(StoredFlowEnum.CARD_SPENDING.text);
            flow.setAmount(realPay);
            flow.setCreateTime(order.getCreateTime());
            store.add("storedFlows", MbrStoredFlowListDTO.class, flow);
        }
        if (couponDiscount.signum() > 0) {
            held.setStatus(1);
            held.setUseTime(order.getCreateTime());
            order.setCouponCode(held.getCode());
        }
        store.add("orders", OrderDTO.class, order);

        boolean paid = order.getStatus() == OrderStatusEnum.PAID.vlaue;
        PaymentDTO dto = new PaymentDTO();
        dto.setOrderId(order.getId());
        dto.setOrderNumber(order.getOrderNumber());
        dto.setNeedRedirect(!paid);
        dto.setRedirectUrl(paid ? null : redirectUrl(order));
        dto.setPayStatus(order.getStatus());
        dto.setPayEntry(order.getPayEntry());
        dto.setOrderAmount(amount);
        dto.setActivityDiscountAmount(activityDiscount);
        dto.setCouponDiscountAmount(couponDiscount);
        dto.setRealPayAmount(realPay);
        return ResultUtils.success(dto);
    }

    @Override
    public synchronized Result<RechargeDTO> recharge(@RequestBody RechargeCommand command) {
        MbrCardDTO card = store.one("cards", MbrCardDTO.class, c -> c.getCardId().equals(command.getMbrCardId()));
        if (card == null || !card.getMemberId().equals(command.getMbrId())) {
            return ResultUtils.error("", "会员卡不存在");
        }
        BigDecimal amount = command.getCustomRechargeAmount();
        if (command.getRechargeRuleId() != -1) {
            MbrStoredRechargeRuleDTO rule = store.one("storedRules", MbrStoredRechargeRuleDTO.class,
                    r -> r.getId().equals(command.getRechargeRuleId()));
            if (rule == null) {
                return ResultUtils.error("", "充值规则不存在");
            }
            amount = rule.getAmount();
        }
        OrderDTO order = newOrder(OrderTypeEnum.RECHARGE, command.getPayEntry(), command.getMerchantId(), command.getMerNum(),
                command.getMbrId(), card.getCardId(), amount);
        order.setActivityDiscountAmount(BigDecimal.ZERO);
        order.setCouponDiscountAmount(BigDecimal.ZERO);
        order.setRealPayAmount(amount);
        order.setStoredRechargeRuleId(command.getRechargeRuleId());
        store.add("orders", OrderDTO.class, order);

        RechargeDTO dto = new RechargeDTO();
        dto.setOrderId(order.getId());
        dto.setOrderNumber(order.getOrderNumber());
        dto.setRedirectUrl(redirectUrl(order));
        return ResultUtils.success(dto);
    }

    /** An unpaid order with a new id and a new number (yyyyMMdd + a counter). */
    private OrderDTO newOrder(OrderTypeEnum type, PayEntryEnum payEntry, Long merchantId, String merNum, Long mbrId, Long mbrCardId,
                              BigDecimal amount) {
        OrderDTO order = new OrderDTO();
        order.setId(store.nextId());
        order.setCreateTime(new Date());
        String day = new SimpleDateFormat("yyyyMMdd").format(order.getCreateTime());
        while (order.getOrderNumber() == null) {
            String number = day + String.format("%04d", orderCounter.incrementAndGet());
            if (store.one("orders", OrderDTO.class, o -> o.getOrderNumber().equals(number)) == null) {
                order.setOrderNumber(number);
            }
        }
        order.setType(type.value);
        order.setStatus(OrderStatusEnum.UNPAID.vlaue);
        order.setMerchantId(merchantId);
        order.setMerNum(merNum);
        order.setMbrId(mbrId);
        order.setMbrCardId(mbrCardId);
        order.setPayEntry(payEntry.value);
        order.setOrderAmount(amount);
        return order;
    }

    private String redirectUrl(OrderDTO order) {
        return redirectBase + "?orderNumber=" + order.getOrderNumber();
    }
}
