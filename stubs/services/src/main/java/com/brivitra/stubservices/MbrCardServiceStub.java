package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardService;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ActiveCardCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.CreateMbrCardCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's member card service: a member's cards (table cards), opening a card of a spec,
 * and the card-activation gift of the member's merchant (table mbrConfigs: giftScore becomes a score flow,
 * giftCouponNumber a held coupon).
 */
@RestController
public class MbrCardServiceStub implements MbrCardService {

    private final Store store;

    private final MbrCouponMbrServiceStub couponMbrService;

    public MbrCardServiceStub(Store store, MbrCouponMbrServiceStub couponMbrService) {
        this.store = store;
        this.couponMbrService = couponMbrService;
    }

    @Override
    public Result<List<MbrCardDTO>> findMbrCard(@RequestParam("memberId") Long memberId) {
        return ResultUtils.success(store.find("cards", MbrCardDTO.class, c -> c.getMemberId().equals(memberId)));
    }

    /** Opens a card of the spec with the given balance; a member holds at most one card of a spec. */
    @Override
    public Result<?> save(@RequestBody CreateMbrCardCommand command) {
        MbrCardSpecDTO spec = store.one("cardSpecs", MbrCardSpecDTO.class, s -> s.getId().equals(command.getCardSpecId()));
        if (spec == null) {
            return ResultUtils.error("CARD_SPEC_NOT_FOUND", "卡种不存在");
        }
        if (store.one("cards", MbrCardDTO.class,
                c -> c.getMemberId().equals(command.getMemberId()) && c.getSpecId().equals(spec.getId())) != null) {
            return ResultUtils.error("CARD_EXISTS", "会员已有该卡种的会员卡");
        }
        MbrCardDTO card = new MbrCardDTO();
        card.setCardId(store.nextId());
        card.setCardNumber(String.format("88%08d", card.getCardId()));
        card.setMemberId(command.getMemberId());
        card.setMerchantId(spec.getMerchantId());
        card.setSpecId(spec.getId());
        card.setSpecName(spec.getName());
        card.setAvailableAmount(command.getAvailableAmount() == null ? BigDecimal.ZERO : command.getAvailableAmount());
        card.setHistoryGiftAmount(BigDecimal.ZERO);
        card.setHistoryRechargeAmount(BigDecimal.ZERO);
        card.setEnable(1);
        return ResultUtils.success(store.add("cards", MbrCardDTO.class, card));
    }

    @Override
    public Result<?> getSendGift(@RequestBody ActiveCardCommand command) {
        Mbr mbr = store.one("members", Mbr.class, m -> m.getId().equals(command.getMemberId()));
        if (mbr == null) {
            return ResultUtils.error("MBR_NOT_FOUND", "会员不存在");
        }
        MbrConfigDTO config = store.one("mbrConfigs", MbrConfigDTO.class, c -> c.getMerchantId().equals(mbr.getMerchantId()));
        if (config == null) {
            return ResultUtils.success();
        }
        long score = StringUtils.isBlank(config.getGiftScore()) ? 0 : Long.parseLong(config.getGiftScore().trim());
        if (score > 0) {
            MbrScoreFlowServiceStub.add(store, mbr.getMerchantId(), mbr.getId(), 1, score, "开卡赠送", new Date());
        }
        MbrCouponDTO coupon = store.one("coupons", MbrCouponDTO.class,
                c -> c.getMerchantId().equals(mbr.getMerchantId()) && c.getCouponNumber().equals(config.getGiftCouponNumber()));
        if (coupon != null) {
            couponMbrService.hold(coupon, mbr.getId());
        }
        return ResultUtils.success();
    }

    @Override
    public Result<MbrCardDTO> findCardByCardId(@RequestParam("cardId") Long cardId) {
        return ResultUtils.success(store.one("cards", MbrCardDTO.class, c -> c.getCardId().equals(cardId)));
    }
}
