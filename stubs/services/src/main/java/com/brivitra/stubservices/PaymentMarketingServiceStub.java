package com.brivitra.stubservices;

import com.brivitra.complexserver.paymentmarket.mvc.service.PaymentMarketingService;
import com.brivitra.complexserver.paymentmarket.mvc.service.condition.PaymentMarketingMatchCondition;
import com.brivitra.complexserver.paymentmarket.mvc.service.dto.PaymentMarketingDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Comparator;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's after-payment marketing: the merchant's rule with the highest minimum amount
 * that the paid amount reaches and the payer qualifies for (null data when none).
 */
@RestController
public class PaymentMarketingServiceStub implements PaymentMarketingService {

    private final Store store;

    public PaymentMarketingServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<PaymentMarketingDTO> matchRule(@RequestBody PaymentMarketingMatchCondition condition) {
        boolean member = Integer.valueOf(1).equals(condition.getIsMember());
        return ResultUtils.success(store.find("payMarketingRules", PaymentMarketingDTO.class,
                r -> r.getMerchantId().equals(condition.getMerchantId()) && r.getMinAmount().compareTo(condition.getAmount()) <= 0
                        && (member || !Integer.valueOf(1).equals(r.getIsMember())))
                .stream().max(Comparator.comparing(PaymentMarketingDTO::getMinAmount)).orElse(null));
    }
}
