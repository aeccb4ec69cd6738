package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's link between a card spec and a product (fuel category) it pays for.
 */
@Data
public class MbrCardSpecHasProDTO {

    private Long cardSpecId;

    private Long proId;
}
