package com.brivitra.mbrserver.api.score.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's score flow: one gain or spending of a member's score.
 */
@Data
public class MbrScoreFlowDTO {

    private Long id;

    private Long merchantId;

    private Long memberId;

    /** 1 gained, 2 spent. */
    private Integer type;

    private Long score;

    private String remark;

    private Date createTime;
}
