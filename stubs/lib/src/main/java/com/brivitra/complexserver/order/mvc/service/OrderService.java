package com.brivitra.complexserver.order.mvc.service;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.complexserver.order.mvc.service.condition.FindTotalDiscountCondition;
import com.brivitra.complexserver.order.mvc.service.dto.MbrHistoryAmountDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for complex-server's order service contract.
 */
public interface OrderService {

    /** Totals of a member card's paid orders. */
    @PostMapping("/complex-server/order/find-total-discount")
    Result<MbrHistoryAmountDTO> findTotalDiscount(@RequestBody FindTotalDiscountCondition condition);

    @GetMapping("/complex-server/order/get-by-order-number")
    Result<OrderDTO> getByOrderNumber(@RequestParam("orderNumber") String orderNumber);

    @GetMapping("/complex-server/order/get")
    Result<OrderDTO> get(@RequestParam("id") Long id);
}
