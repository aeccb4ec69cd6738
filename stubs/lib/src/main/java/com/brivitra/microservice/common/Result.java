package com.brivitra.microservice.common;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the maker's service result: success with data, or an error code and message.
 */
@Data
@NoArgsConstructor
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;

    private String errCode;

    private String errMsg;

    private T data;
}
