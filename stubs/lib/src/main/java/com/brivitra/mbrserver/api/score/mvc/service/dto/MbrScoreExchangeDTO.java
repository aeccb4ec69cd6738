package com.brivitra.mbrserver.api.score.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's score-mall activity, as listed: goods that a member gets for score.
 */
@Data
public class MbrScoreExchangeDTO {

    private Long id;

    private Long merchantId;

    private String goodsName;

    private String goodsImg;

    /** Score a member pays for one exchange. */
    private Long score;

    /** Goods left to exchange. */
    private Integer stock;
}
