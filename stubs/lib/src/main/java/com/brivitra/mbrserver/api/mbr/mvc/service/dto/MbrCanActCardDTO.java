package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for mbr-server's card spec as a member may activate it.
 */
@Data
public class MbrCanActCardDTO {

    private Long cardSpecId;

    private String name;

    /** The spec's switch: 0 off, 1 on. */
    private Integer enable;

    /** 1 when the member holds a card of this spec, else 0. */
    private Integer activate;

    private List<GasMbrProSkuDTO> proSkuDTOS;
}
