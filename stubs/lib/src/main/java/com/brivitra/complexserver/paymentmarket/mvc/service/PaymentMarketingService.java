package com.brivitra.complexserver.paymentmarket.mvc.service;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.complexserver.paymentmarket.mvc.service.condition.PaymentMarketingMatchCondition;
import com.brivitra.complexserver.paymentmarket.mvc.service.dto.PaymentMarketingDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for complex-server's after-payment marketing service contract.
 */
public interface PaymentMarketingService {

    /** The merchant's rule that a payment matches, or no data. */
    @PostMapping("/complex-server/payment-marketing/match-rule")
    Result<PaymentMarketingDTO> matchRule(@RequestBody PaymentMarketingMatchCondition condition);
}
