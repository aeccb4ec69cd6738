package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's notice shown on a merchant's member home page.
 */
@Data
public class MbrNoticeDTO {

    private Long id;

    private Long merchantId;

    private String content;
}
