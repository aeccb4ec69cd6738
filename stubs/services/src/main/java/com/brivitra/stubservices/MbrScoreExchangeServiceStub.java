package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreExchangeService;
import com.brivitra.mbrserver.api.score.mvc.service.command.ReceiveScoreExchangeCommand;
import com.brivitra.mbrserver.api.score.mvc.service.condition.MbrScoreExchangeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeDetailDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreFlowDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's score-mall service: a merchant's goods (table scoreGoods), and the exchange of a
 * member's score for them, which takes one from stock, adds an exchange record and a negative score flow.
 */
@RestController
public class MbrScoreExchangeServiceStub implements MbrScoreExchangeService {

    private final Store store;

    public MbrScoreExchangeServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<PageResponse<MbrScoreExchangeDTO>> queryMbrScoreExchangeList(@RequestBody MbrScoreExchangeCondition condition) {
        List<MbrScoreExchangeDetailDTO> goods = store.find("scoreGoods", MbrScoreExchangeDetailDTO.class,
                g -> Objects.equals(g.getMerchantId(), condition.getMerchantId()));
        List<MbrScoreExchangeDTO> items = Store.page(goods, condition.getPageNO(), condition.getPageSize()).stream().map(g -> {
            MbrScoreExchangeDTO dto = new MbrScoreExchangeDTO();
            BeanUtils.copyProperties(g, dto);
            return dto;
        }).collect(Collectors.toList());
        return ResultUtils.success(new PageResponse<>((long) goods.size(), items));
    }

    @Override
    public Result<MbrScoreExchangeDetailDTO> get(@RequestParam("id") Long id) {
        return ResultUtils.success(store.one("scoreGoods", MbrScoreExchangeDetailDTO.class, g -> g.getId().equals(id)));
    }

    @Override
    public synchronized Result<Long> receive(@RequestBody ReceiveScoreExchangeCommand command) {
        MbrScoreExchangeDetailDTO goods = store.one("scoreGoods", MbrScoreExchangeDetailDTO.class,
                g -> g.getId().equals(command.getId()) && Objects.equals(g.getMerchantId(), command.getMerchantId()));
        if (goods == null) {
            return ResultUtils.error("", "积分商城活动不存在");
        }
        if (goods.getStock() == null || goods.getStock() < 1) {
            return ResultUtils.error("", "商品库存不足");
        }
        long score = store.find("scoreFlows", MbrScoreFlowDTO.class, f -> Objects.equals(f.getMemberId(), command.getMemberId())
                && Objects.equals(f.getMerchantId(), command.getMerchantId())).stream().mapToLong(MbrScoreFlowDTO::getScore).sum();
        if (score < goods.getScore()) {
            return ResultUtils.error("", "积分不足");
        }
        goods.setStock(goods.getStock() - 1);
        Date now = new Date();
        MbrScoreExchangeRecordDTO record = new MbrScoreExchangeRecordDTO();
        record.setId(store.nextId());
        record.setMerchantId(command.getMerchantId());
        record.setMemberId(command.getMemberId());
        record.setScoreExchangeId(goods.getId());
        record.setGoodsName(goods.getGoodsName());
        record.setScore(goods.getScore());
        record.setCode(String.format("EX%08d", record.getId()));
        record.setStatus(0);
        record.setCreateTime(now);
        store.add("scoreRecords", MbrScoreExchangeRecordDTO.class, record);
        MbrScoreFlowServiceStub.add(store, command.getMerchantId(), command.getMemberId(), 2, -goods.getScore(),
                "兑换" + goods.getGoodsName(), now);
        return ResultUtils.success(record.getId());
    }
}
