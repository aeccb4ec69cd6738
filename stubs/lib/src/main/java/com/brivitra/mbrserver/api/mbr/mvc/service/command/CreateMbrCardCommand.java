package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's command to open a member card of one card spec.
 */
@Data
public class CreateMbrCardCommand {

    private Long cardSpecId;

    private Long memberId;

    private BigDecimal availableAmount;
}
