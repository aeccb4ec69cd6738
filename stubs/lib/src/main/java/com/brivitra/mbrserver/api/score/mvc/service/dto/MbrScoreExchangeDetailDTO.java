package com.brivitra.mbrserver.api.score.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's score-mall activity detail.
 */
@Data
public class MbrScoreExchangeDetailDTO {

    private Long id;

    private Long merchantId;

    private String goodsName;

    private String goodsImg;

    private Long score;

    private Integer stock;

    private String description;
}
