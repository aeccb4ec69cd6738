package com.brivitra.mbrserver.api.mbr.mvc.service;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.brivitra.mbrserver.api.mbr.mvc.service.command.ActiveCardCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.CreateMbrCardCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.microservice.common.Result;

/**
 * Stand-in for mbr-server's member card service contract.
 */
public interface MbrCardService {

    @GetMapping("/mbr-server/mbr-card/find-mbr-card")
    Result<List<MbrCardDTO>> findMbrCard(@RequestParam("memberId") Long memberId);

    @PostMapping("/mbr-server/mbr-card/save")
    Result<?> save(@RequestBody CreateMbrCardCommand command);

    /** Gives the merchant's card-activation gift (MbrConfigDTO.giftScore, giftCouponNumber) to the member. */
    @PostMapping("/mbr-server/mbr-card/get-send-gift")
    Result<?> getSendGift(@RequestBody ActiveCardCommand command);

    @GetMapping("/mbr-server/mbr-card/find-card-by-card-id")
    Result<MbrCardDTO> findCardByCardId(@RequestParam("cardId") Long cardId);
}
