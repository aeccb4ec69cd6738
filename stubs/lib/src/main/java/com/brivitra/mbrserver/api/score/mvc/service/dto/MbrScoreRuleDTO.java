package com.brivitra.mbrserver.api.score.mvc.service.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for mbr-server's score rule: a member of a card spec gains score for each amount spent on the rule's skus.
 */
@Data
public class MbrScoreRuleDTO {

    private Long id;

    private Long merchantId;

    private Long cardSpecId;

    private BigDecimal amount;

    private Long score;

    private List<MbrScoreRuleHasSkuDTO> skuDTOS;
}
