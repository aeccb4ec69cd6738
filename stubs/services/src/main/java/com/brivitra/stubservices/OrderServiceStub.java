package com.brivitra.stubservices;

import com.brivitra.complexserver.order.mvc.service.OrderService;
import com.brivitra.complexserver.order.mvc.service.condition.FindTotalDiscountCondition;
import com.brivitra.complexserver.order.mvc.service.dto.MbrHistoryAmountDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.dream.common.enums.OrderStatusEnum;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's order service: orders from the store (null data when none), and the totals
 * of a member card's paid consumption orders.
 */
@RestController
public class OrderServiceStub implements OrderService {

    private final Store store;

    public OrderServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<MbrHistoryAmountDTO> findTotalDiscount(@RequestBody FindTotalDiscountCondition condition) {
        List<OrderDTO> orders = store.find("orders", OrderDTO.class, o -> Objects.equals(o.getMbrCardId(), condition.getMbrCardId())
                && Objects.equals(o.getMbrId(), condition.getMemberId()) && o.getType() == OrderTypeEnum.CONSUMER.value
                && o.getStatus() == OrderStatusEnum.PAID.vlaue);
        MbrHistoryAmountDTO dto = new MbrHistoryAmountDTO();
        dto.setTotalDiscount(orders.stream().map(o -> o.getActivityDiscountAmount().add(o.getCouponDiscountAmount()))
                .reduce(BigDecimal.ZERO, BigDecimal::add));
        dto.setTotalUse(orders.stream().map(OrderDTO::getRealPayAmount).reduce(BigDecimal.ZERO, BigDecimal::add));
        dto.setTotalScore(orders.stream().mapToLong(o -> o.getScore() == null ? 0 : o.getScore()).sum());
        return ResultUtils.success(dto);
    }

    @Override
    public Result<OrderDTO> getByOrderNumber(@RequestParam("orderNumber") String orderNumber) {
        return ResultUtils.success(store.one("orders", OrderDTO.class, o -> o.getOrderNumber().equals(orderNumber)));
    }

    @Override
    public Result<OrderDTO> get(@RequestParam("id") Long id) {
        return ResultUtils.success(store.one("orders", OrderDTO.class, o -> o.getId().equals(id)));
    }
}
