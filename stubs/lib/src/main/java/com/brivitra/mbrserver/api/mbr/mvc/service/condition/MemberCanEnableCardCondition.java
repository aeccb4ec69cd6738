package com.brivitra.mbrserver.api.mbr.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition to list a merchant's card specs with the member's activation of each.
 */
@Data
public class MemberCanEnableCardCondition {

    private Long memberId;

    private Long merchantId;
}
