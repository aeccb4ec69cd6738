package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's member identity: a WeChat openId bound to a member of a merchant.
 */
@Data
public class MbrIdentityDTO {

    private Long merchantId;

    private Long memberId;

    private String openId;
}
