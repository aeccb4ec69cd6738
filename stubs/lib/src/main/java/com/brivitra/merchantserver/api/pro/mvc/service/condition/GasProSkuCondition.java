package com.brivitra.merchantserver.api.pro.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for merchant-server's condition that lists a merchant's fuel SKUs.
 */
@Data
public class GasProSkuCondition {

    private Long merchantId;

    /** When set, only the SKUs of the products this card spec covers. */
    private Long cardSpecId;

    private String merNum;
}
