package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecHasProService;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecHasProDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's service of the products each card spec pays for: the links (table specProducts)
 * of the given product IDs.
 */
@RestController
public class MbrCardSpecHasProServiceStub implements MbrCardSpecHasProService {

    private final Store store;

    public MbrCardSpecHasProServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<List<MbrCardSpecHasProDTO>> findByProIds(@RequestBody List<Long> proIds) {
        return ResultUtils.success(store.find("specProducts", MbrCardSpecHasProDTO.class, p -> proIds.contains(p.getProId())));
    }

    /** The product IDs the card spec pays for. */
    static List<Long> proIdsOf(Store store, Long specId) {
        return store.find("specProducts", MbrCardSpecHasProDTO.class, p -> p.getCardSpecId().equals(specId))
                .stream().map(MbrCardSpecHasProDTO::getProId).collect(Collectors.toList());
    }
}
