package com.brivitra.mbrserver.api.score.mvc.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's score exchange record detail.
 */
@Data
public class MbrScoreExchangeRecordDetailDTO {

    private Long id;

    private Long memberId;

    private String goodsName;

    private String goodsImg;

    private Long score;

    private String code;

    private Integer status;

    private Date createTime;
}
