package com.brivitra.complexserver.order.mvc.service.command;

import java.math.BigDecimal;

import com.brivitra.complexserver.common.BuyModeEnum;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's goods of an order: what is bought, by buy mode.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BuyGoods {

    private BuyModeEnum buyMode;

    /** The goods when the buy mode is GAS. */
    private GasGoods gasGoods;

    /** The goods of other buy modes; this API only buys fuel. */
    private Object otherGoods;

    /**
     * Fuel bought by amount of money.
     */
    @Data
    public static class GasGoods {

        private BigDecimal amount;

        private Long skuId;
    }
}
