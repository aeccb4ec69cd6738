package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreExchangeRecordService;
import com.brivitra.mbrserver.api.score.mvc.service.condition.QueryMbrScoreExchangeRecordCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDetailDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDetailDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's score exchange record service: a member's exchange records (table scoreRecords),
 * newest first, and one record with its goods' image.
 */
@RestController
public class MbrScoreExchangeRecordServiceStub implements MbrScoreExchangeRecordService {

    private final Store store;

    public MbrScoreExchangeRecordServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<PageResponse<MbrScoreExchangeRecordDTO>> queryScoreExchangeRecord(@RequestBody QueryMbrScoreExchangeRecordCondition condition) {
        List<MbrScoreExchangeRecordDTO> records = store.find("scoreRecords", MbrScoreExchangeRecordDTO.class,
                r -> Objects.equals(r.getMemberId(), condition.getMemberId()) && Objects.equals(r.getMerchantId(), condition.getMerchantId()));
        records.sort(Comparator.comparing(MbrScoreExchangeRecordDTO::getCreateTime, Comparator.nullsFirst(Comparator.<Date>naturalOrder()))
                .thenComparing(MbrScoreExchangeRecordDTO::getId).reversed());
        return ResultUtils.success(new PageResponse<>((long) records.size(),
                Store.page(records, condition.getPageNO(), condition.getPageSize())));
    }

    @Override
    public Result<MbrScoreExchangeRecordDetailDTO> getScoreExchangeRecordDetail(@RequestParam("id") Long id) {
        MbrScoreExchangeRecordDTO record = store.one("scoreRecords", MbrScoreExchangeRecordDTO.class, r -> r.getId().equals(id));
        if (record == null) {
            return ResultUtils.success(null);
        }
        MbrScoreExchangeRecordDetailDTO detail = new MbrScoreExchangeRecordDetailDTO();
        BeanUtils.copyProperties(record, detail);
        MbrScoreExchangeDetailDTO goods = store.one("scoreGoods", MbrScoreExchangeDetailDTO.class,
                g -> g.getId().equals(record.getScoreExchangeId()));
        if (goods != null) {
            detail.setGoodsImg(goods.getGoodsImg());
        }
        return ResultUtils.success(detail);
    }
}
