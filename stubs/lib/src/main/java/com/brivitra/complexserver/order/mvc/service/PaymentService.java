package com.brivitra.complexserver.order.mvc.service;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.complexserver.order.mvc.service.command.PayCommand;
import com.brivitra.complexserver.order.mvc.service.command.RechargeCommand;
import com.brivitra.complexserver.order.mvc.service.dto.PaymentDTO;
import com.brivitra.complexserver.order.mvc.service.dto.RechargeDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for complex-server's payment service contract.
 */
public interface PaymentService {

    /** Issues a pay auth code that a later pay request must present. */
    @PostMapping("/complex-server/payment/pay-auth")
    Result<String> payAuth();

    @PostMapping("/complex-server/payment/check-pay-auth")
    Result<Boolean> checkPayAuth(@RequestParam("payAuthCode") String payAuthCode);

    /** Places an order and pays it. */
    @PostMapping("/complex-server/payment/pay")
    Result<PaymentDTO> pay(@RequestBody PayCommand command);

    /** Places a stored-value recharge order of a member card. */
    @PostMapping("/complex-server/payment/recharge")
    Result<RechargeDTO> recharge(@RequestBody RechargeCommand command);
}
