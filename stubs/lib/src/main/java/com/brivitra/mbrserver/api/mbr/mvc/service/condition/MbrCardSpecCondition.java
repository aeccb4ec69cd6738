package com.brivitra.mbrserver.api.mbr.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for mbr-server's condition to list a merchant's card specs.
 */
@Data
public class MbrCardSpecCondition {

    private Long merchantId;
}
