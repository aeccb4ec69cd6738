package com.brivitra.stubservices;

import com.brivitra.complexserver.gaswork.mvc.service.GasLitreActivityDetailService;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasLitreActivityDetailDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;
import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's per-litre discount activities: the discounts in force now for the given SKUs.
 */
@RestController
public class GasLitreActivityDetailServiceStub implements GasLitreActivityDetailService {

    private final Store store;

    public GasLitreActivityDetailServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<List<GasLitreActivityDetailDTO>> findCurrentSubtractPrices(@RequestBody List<Long> skuIds) {
        return ResultUtils.success(current(store, skuIds));
    }

    /** The activities in force now (start <= now <= end) for these SKU ids. */
    static List<GasLitreActivityDetailDTO> current(Store store, List<Long> skuIds) {
        Date now = new Date();
        return store.find("litreActivities", GasLitreActivityDetailDTO.class, a -> skuIds.contains(a.getSkuId())
                && !a.getStartTime().after(now) && !a.getEndTime().before(now));
    }
}
