package com.brivitra.mbrserver.api.coupon.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.GasMbrProSkuDTO;

import lombok.Data;

/**
 * Stand-in for mbr-server's member-coupon DTO: one coupon a member has claimed, with the coupon's terms.
 */
@Data
public class MbrHasCouponDTO {

    private Long id;

    private Long memberId;

    private Long merchantId;

    private Long couponId;

    private String couponName;

    private String couponNumber;

    private BigDecimal couponAmount;

    private BigDecimal leastCost;

    private Integer dateType;

    private Integer fixedTerm;

    private Date useTimeBegin;

    private Date useTimeEnd;

    /** Verification code, 12 characters. */
    private String code;

    /** 0 unused, 1 used, 2 expired. */
    private Integer status;

    /** Claim time, never null. */
    private Date getTime;

    private Date verifyTime;

    private Date useTime;

    private Long useMerchantId;

    private Long userId;

    private Integer verifyTerminal;

    private String payLimit;

    private List<GasMbrProSkuDTO> gasMbrProSkuDTOS;
}
