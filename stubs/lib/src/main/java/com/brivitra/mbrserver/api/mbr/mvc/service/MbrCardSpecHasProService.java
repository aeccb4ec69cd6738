package com.brivitra.mbrserver.api.mbr.mvc.service;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecHasProDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's contract for the products (fuel categories) each card spec covers.
 */
public interface MbrCardSpecHasProService {

    @PostMapping("/mbr-server/mbr-card-spec-has-pro/find-by-pro-ids")
    Result<List<MbrCardSpecHasProDTO>> findByProIds(@RequestBody List<Long> proIds);
}
