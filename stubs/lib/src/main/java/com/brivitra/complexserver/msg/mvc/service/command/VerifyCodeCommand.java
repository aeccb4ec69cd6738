package com.brivitra.complexserver.msg.mvc.service.command;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for complex-server's command that checks an SMS code.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VerifyCodeCommand {

    /** Redis key the code was kept under. */
    private String cacheKey;

    private String code;
}
