package com.brivitra.dream.common.enums;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the maker's SMS code, kept in Redis under the caller's cache key.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SmsCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile;

    private String code;

    private Date createTime;
}
