package com.brivitra.stubservices;

import com.brivitra.dream.common.enums.StoredFlowEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.MbrStoredService;
import com.brivitra.mbrserver.api.stored.mvc.service.condition.MbrStoredFlowListCondition;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowDetailDTO;
import com.brivitra.mbrserver.api.stored.mvc.service.dto.MbrStoredFlowListDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's stored-value flow service: a member's flows (table storedFlows), newest first, and
 * one flow with its type's text, its card spec's name and the card's balance after it.
 */
@RestController
public class MbrStoredServiceStub implements MbrStoredService {

    /** Oldest first: by trade time, then by ID. */
    private static final Comparator<MbrStoredFlowListDTO> HAPPENED = Comparator
            .comparing(MbrStoredFlowListDTO::getTradeTime, Comparator.nullsFirst(Comparator.<Date>naturalOrder()))
            .thenComparing(MbrStoredFlowListDTO::getStoredId);

    private final Store store;

    public MbrStoredServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<PageResponse<MbrStoredFlowListDTO>> queryStoredFlow(@RequestBody MbrStoredFlowListCondition c) {
        List<MbrStoredFlowListDTO> flows = store.find("storedFlows", MbrStoredFlowListDTO.class,
                f -> (c.getMerchantId() == null || c.getMerchantId().equals(f.getMerchantId()))
                        && (c.getMemberId() == null || c.getMemberId().equals(f.getMemberId()))
                        && (c.getCardSpecId() == null || c.getCardSpecId().equals(f.getCardSpecId()))
                        && (c.getTradeTypes() == null || c.getTradeTypes().isEmpty() || c.getTradeTypes().contains(f.getTradeType().intValue()))
                        && (c.getOrderId() == null || c.getOrderId().equals(f.getOrderId())));
        flows.sort(HAPPENED.reversed());
        return ResultUtils.success(new PageResponse<>((long) flows.size(), Store.page(flows, c.getPageNO(), c.getPageSize())));
    }

    @Override
    public Result<MbrStoredFlowDetailDTO> getStoredFlow(@RequestParam("memberId") Long memberId, @RequestParam("storedId") Long storedId) {
        MbrStoredFlowListDTO flow = store.one("storedFlows", MbrStoredFlowListDTO.class,
                f -> f.getStoredId().equals(storedId) && Objects.equals(f.getMemberId(), memberId));
        if (flow == null) {
            return ResultUtils.error("", "储值明细不存在");
        }
        MbrStoredFlowDetailDTO detail = new MbrStoredFlowDetailDTO();
        BeanUtils.copyProperties(flow, detail);
        StoredFlowEnum type = type(flow);
        detail.setTradeType(type.value);
        detail.setTradeTypeText(type.text);
        MbrCardSpecDTO spec = store.one("cardSpecs", MbrCardSpecDTO.class, s -> s.getId().equals(flow.getCardSpecId()));
        detail.setCardSpecText(spec == null ? null : spec.getName());
        MbrCardDTO card = store.one("cards", MbrCardDTO.class, k -> k.getCardId().equals(flow.getMbrCardId()));
        if (card != null) {
            // The balance now, less what the card's later flows changed.
            BigDecimal balance = card.getAvailableAmount();
            for (MbrStoredFlowListDTO later : store.find("storedFlows", MbrStoredFlowListDTO.class,
                    f -> Objects.equals(f.getMbrCardId(), flow.getMbrCardId()) && HAPPENED.compare(f, flow) > 0)) {
                balance = type(later) == StoredFlowEnum.CARD_SPENDING ? balance.add(later.getAmount()) : balance.subtract(later.getAmount());
            }
            detail.setPostTradingBalance(balance);
        }
        return ResultUtils.success(detail);
    }

    private static StoredFlowEnum type(MbrStoredFlowListDTO flow) {
        return Arrays.stream(StoredFlowEnum.values()).filter(t -> t.value == flow.getTradeType().intValue()).findFirst().orElse(null);
    }
}
