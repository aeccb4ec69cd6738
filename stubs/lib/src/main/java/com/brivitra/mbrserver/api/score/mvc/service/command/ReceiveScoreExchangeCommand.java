package com.brivitra.mbrserver.api.score.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for mbr-server's command that exchanges a member's score for the goods of one score-mall activity.
 */
@Data
public class ReceiveScoreExchangeCommand {

    /** Score-mall activity ID. */
    private Long id;

    private Long memberId;

    private Long merchantId;
}
