package com.brivitra.mbrserver.api.mbr.mvc.service.command;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for mbr-server's command to register a member of a merchant and bind its WeChat openId.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RegisterCommand {

    private Long merchantId;

    private String mobile;

    private String name;

    /** SexEnum value as text. */
    private String sex;

    private String headimgUrl;

    private String openId;
}
