package com.brivitra.mbrserver.api.score.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's score exchange record, as listed: one exchange by a member and its pick-up code.
 */
@Data
public class MbrScoreExchangeRecordDTO {

    private Long id;

    private Long merchantId;

    private Long memberId;

    /** Score-mall activity ID. */
    private Long scoreExchangeId;

    private String goodsName;

    /** Score paid. */
    private Long score;

    /** Pick-up code. */
    private String code;

    /** 0 not picked up, 1 picked up. */
    private Integer status;

    private Date createTime;
}
