package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for mbr-server's command to give a member the card-activation gift.
 */
@Data
public class ActiveCardCommand {

    private Long memberId;

    private Long merchantId;
}
