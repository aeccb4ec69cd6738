package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's member.
 */
@Data
public class Mbr implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long merchantId;

    private String mobile;

    private String name;

    /** SexEnum value: 1 male, 2 female. */
    private Integer sex;

    private String headimgUrl;

    private Date birthday;

    private Date createTime;

    /** Terminal the member registered from. */
    private Integer regTerminal;

    /** IsDeletedEnum value. */
    private Integer deleted;

    /** EnableEnum value. */
    private Integer enable;
}
