package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's command to change a member's base info; null fields stay unchanged.
 */
@Data
public class ModifyMbrCommand {

    private Long id;

    private String name;

    private Integer sex;

    private String headimgUrl;

    private Date birthday;
}
