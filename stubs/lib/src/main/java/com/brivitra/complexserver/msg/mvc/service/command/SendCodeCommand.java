package com.brivitra.complexserver.msg.mvc.service.command;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's command that sends an SMS code to a mobile.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SendCodeCommand {

    private String mobile;

    /** Redis key the code is kept under. */
    private String cacheKey;

    private String code;
}
