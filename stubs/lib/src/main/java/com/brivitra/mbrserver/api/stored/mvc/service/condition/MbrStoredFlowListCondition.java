package com.brivitra.mbrserver.api.stored.mvc.service.condition;

import com.brivitra.microservice.common.Page;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for mbr-server's paged condition on a member's stored-value flows; each set field narrows the list.
 */
@Data
public class MbrStoredFlowListCondition extends Page {

    private Long merchantId;

    private Long memberId;

    private Long cardSpecId;

    /** Flow types, see StoredFlowEnum. */
    private List<Integer> tradeTypes;

    private Long orderId;
}
