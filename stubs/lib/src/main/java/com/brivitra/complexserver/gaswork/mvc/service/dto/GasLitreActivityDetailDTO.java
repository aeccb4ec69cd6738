package com.brivitra.complexserver.gaswork.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for complex-server's per-litre discount of one fuel SKU within an activity.
 */
@Data
public class GasLitreActivityDetailDTO {

    private Long skuId;

    /** Discount per litre for members. */
    private BigDecimal mbrSubtract;

    /** Discount per litre for non-members. */
    private BigDecimal nonMbrSubtract;

    /** Payment limit text shown with the price. */
    private String payLimit;

    private Date startTime;

    private Date endTime;
}
