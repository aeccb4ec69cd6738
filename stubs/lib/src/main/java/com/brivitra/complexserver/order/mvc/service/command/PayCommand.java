package com.brivitra.complexserver.order.mvc.service.command;

import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.dream.common.enums.PayTerminalEnum;
import com.brivitra.dream.common.enums.PayTypeEnum;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's command that places an order and pays it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PayCommand {

    private OrderTypeEnum orderType;

    private PayEntryEnum payEntry;

    private PayTypeEnum payType;

    private PayTerminalEnum payTerminal;

    private Long merchantId;

    private String merNum;

    private BuyGoods buyGoods;

    private Long mbrId;

    private Long mbrCardId;

    private String couponCode;

    private Long qrcodeId;

    private Long opStaffId;

    private Long opUserId;
}
