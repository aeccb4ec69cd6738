package com.brivitra.stubservices;

import com.brivitra.mbrserver.api.coupon.mvc.service.condition.FindMemberAvailableAmountAndSkusCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecService;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCardSpecCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MemberCanEnableCardCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.GasMbrProSkuDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCanActCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardBalanceAndSkusDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for mbr-server's card spec service: a merchant's specs (table cardSpecs), a member's balance
 * on a spec (table cards) and the SKUs of the spec's products (tables specProducts, skus).
 */
@RestController
public class MbrCardSpecServiceStub implements MbrCardSpecService {

    private final Store store;

    public MbrCardSpecServiceStub(Store store) {
        this.store = store;
    }

    @Override
    public Result<List<MbrCardSpecDTO>> findMbrCardSpec(@RequestBody MbrCardSpecCondition condition) {
        return ResultUtils.success(specsOf(condition.getMerchantId()));
    }

    /** The member's balance on the spec (zero without a card) and the spec's SKUs. */
    @Override
    public Result<MbrCardBalanceAndSkusDTO> findMyCardDetail(@RequestBody FindMemberAvailableAmountAndSkusCondition condition) {
        MbrCardDTO card = card(condition.getMemberId(), condition.getCardSpecId());
        MbrCardBalanceAndSkusDTO dto = new MbrCardBalanceAndSkusDTO();
        dto.setAvailableAmount(card == null ? BigDecimal.ZERO : card.getAvailableAmount());
        dto.setProSkuDTOS(skusOf(condition.getCardSpecId()));
        return ResultUtils.success(dto);
    }

    /** The merchant's specs, each with its switch, whether the member holds a card of it, and its SKUs. */
    @Override
    public Result<List<MbrCanActCardDTO>> findSpecEnable(@RequestBody MemberCanEnableCardCondition condition) {
        return ResultUtils.success(specsOf(condition.getMerchantId()).stream().map(spec -> {
            MbrCanActCardDTO dto = new MbrCanActCardDTO();
            dto.setCardSpecId(spec.getId());
            dto.setName(spec.getName());
            dto.setEnable(spec.getEnable());
            dto.setActivate(card(condition.getMemberId(), spec.getId()) == null ? 0 : 1);
            dto.setProSkuDTOS(skusOf(spec.getId()));
            return dto;
        }).collect(Collectors.toList()));
    }

    private List<MbrCardSpecDTO> specsOf(Long merchantId) {
        return store.find("cardSpecs", MbrCardSpecDTO.class, s -> s.getMerchantId().equals(merchantId));
    }

    private MbrCardDTO card(Long memberId, Long specId) {
        return store.one("cards", MbrCardDTO.class, c -> c.getMemberId().equals(memberId) && c.getSpecId().equals(specId));
    }

    private List<GasMbrProSkuDTO> skusOf(Long specId) {
        List<Long> proIds = MbrCardSpecHasProServiceStub.proIdsOf(store, specId);
        return store.find("skus", GasProSkuDTO.class, s -> proIds.contains(s.getProId())).stream().map(s -> {
            GasMbrProSkuDTO sku = new GasMbrProSkuDTO();
            sku.setId(s.getId());
            sku.setSkuName(s.getSkuName());
            sku.setProId(s.getProId());
            sku.setPrice(s.getPrice());
            return sku;
        }).collect(Collectors.toList());
    }
}
