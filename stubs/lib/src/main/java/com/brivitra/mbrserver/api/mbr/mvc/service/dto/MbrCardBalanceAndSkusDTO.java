package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for mbr-server's view of a member's card of one spec: its balance and the SKUs it pays for.
 */
@Data
public class MbrCardBalanceAndSkusDTO {

    private BigDecimal availableAmount;

    private List<GasMbrProSkuDTO> proSkuDTOS;
}
