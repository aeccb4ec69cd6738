package com.brivitra.complexserver.order.mvc.service.command;

import java.math.BigDecimal;

import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.dream.common.enums.PayTerminalEnum;
import com.brivitra.dream.common.enums.PayTypeEnum;

import lombok.Data;

/**
 * Stand-in for complex-server's command that places a stored-value recharge order.
 */
@Data
public class RechargeCommand {

    /** The amount to recharge when rechargeRuleId is -1. */
    private BigDecimal customRechargeAmount;

    /** -1 for a custom amount. */
    private Long rechargeRuleId;

    private Long mbrCardId;

    private Long mbrId;

    private Long merchantId;

    private String merNum;

    private PayEntryEnum payEntry;

    private PayTerminalEnum payTerminal;

    private PayTypeEnum payType;
}
