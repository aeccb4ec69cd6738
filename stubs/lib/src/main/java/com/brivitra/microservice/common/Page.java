package com.brivitra.microservice.common;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the maker's paging parameters: page number (from 1) and page size.
 */
@Data
public class Page implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNO = 1;

    private Integer pageSize = 10;
}
