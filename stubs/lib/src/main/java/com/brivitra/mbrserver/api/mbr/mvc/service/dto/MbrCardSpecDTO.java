package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's card spec: 1 petrol card, 2 diesel card.
 */
@Data
public class MbrCardSpecDTO {

    private Long id;

    private Long merchantId;

    private String name;

    /** 0 off, 1 on. */
    private Integer enable;
}
