package com.brivitra.merchantserver.api.merchant.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for merchant-server's merchant info.
 */
@Data
public class MerInfoDTO {

    private Long id;

    /** Merchant number, carried on the login and on orders. */
    private String merNum;

    private String name;
}
