package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's member card settings of a merchant.
 */
@Data
public class MbrConfigDTO {

    private Long id;

    private Long merchantId;

    /** "0" default cover, "1" custom cover (cardCoverChoice). */
    private String cardCoverType;

    private String cardCoverChoice;

    private String gasLogo;

    private String contactNumber;

    private String cardPrivilegeExplain;

    private String cardUseNotice;

    /** Score given on card activation. */
    private String giftScore;

    /** Number of the coupon given on card activation. */
    private String giftCouponNumber;
}
