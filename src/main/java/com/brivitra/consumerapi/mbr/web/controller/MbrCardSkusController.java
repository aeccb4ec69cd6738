/*
 * Handles logged-in member endpoints for card specs: the member's cards and the merchant's specs,
 * card detail with discounted prices, consumption totals, per-spec sku lists, specs the member can
 * enable, and activating specs. All six handlers are marked @Login. Each one reads the LoginUser
 * from ThreadContext and uses its id as member id and its merchant id to build a condition object.
 * It then calls one or more Feign clients and copies DTOs into response objects with BeanUtils.
 * Two handlers join sku lists with current litre-activity subtract amounts by sku id to work out
 * discounted prices. activeCard saves one card per spec and then requests the gift.
 */
package com.brivitra.consumerapi.mbr.web.controller;

import com.brivitra.complexserver.gaswork.mvc.service.dto.GasLitreActivityDetailDTO;
import com.brivitra.complexserver.order.mvc.service.condition.FindTotalDiscountCondition;
import com.brivitra.complexserver.order.mvc.service.dto.MbrHistoryAmountDTO;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.mbr.feignclient.GasLitreActivityDetailServiceClient;
import com.brivitra.consumerapi.mbr.feignclient.MbrCardSpecServiceClient;
import com.brivitra.consumerapi.mbr.feignclient.OrderServiceClient;
import com.brivitra.consumerapi.mbr.web.request.MbrActiveCardRequest;
import com.brivitra.consumerapi.mbr.web.response.GasProSkuResponse;
import com.brivitra.consumerapi.mbr.web.response.MbrActiveCardListResponse;
import com.brivitra.consumerapi.mbr.web.response.MbrCardInfoCountResponse;
import com.brivitra.consumerapi.mbr.web.response.MbrCardResponse;
import com.brivitra.consumerapi.mbr.web.response.MbrCardSpecResponse;
import com.brivitra.consumerapi.mbr.web.response.MbrCardSpecSkuResponse;
import com.brivitra.consumerapi.mbr.web.response.MbrHasCardResponse;
import com.brivitra.consumerapi.merchant.feignclient.GasProSkuServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MbrCardServiceClient;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.FindMemberAvailableAmountAndSkusCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ActiveCardCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.CreateMbrCardCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCardSpecCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MemberCanEnableCardCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.GasMbrProSkuDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCanActCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardBalanceAndSkusDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProSkuCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mbr/my-card-spec")
@Api(value = "卡种相关及sku列表",tags = "卡种")
public class MbrCardSkusController {

    @Autowired
    private GasProSkuServiceClient gasProSkuServiceClient;

    /**
     * This is the client imported from consumerapi.merchant.feignclient, not the mbr.feignclient
     * interface with the same name.
     */
    @Autowired
    private MbrCardServiceClient mbrCardServiceClient;

    @Autowired
    private OrderServiceClient orderServiceClient;

    @Autowired
    private MbrCardSpecServiceClient mbrCardSpecServiceClient;

    @Autowired
    private GasLitreActivityDetailServiceClient gasLitreActivityDetailServiceClient;

    /**查询用户所拥有的会员卡
     * @return Result<MbrHasCardResponse>
     */
    @GetMapping("/find/mbr-has-card")
    @ApiOperation("用户所拥有的会员卡")
    @Login
    public Result<MbrHasCardResponse> merchantHasSpec() {
        //从ThreadContext中获取LoginUser信息
        LoginUser user = ThreadContext.getLoginUser();

        // The logged-in user's id is passed as the member id. A failed result ends the request
        // with a generic error and no error code.
        Result<List<MbrCardDTO>> cardDTOResult = mbrCardServiceClient.findMbrCard(user.getId());
        if (!cardDTOResult.isSuccess()) {
            return ResultUtils.error("", "获取用户会员卡失败");
        }
        // Null data becomes an empty list. The activate flag is set by hand from enable, because
        // copyProperties maps only properties with matching names.
        List<MbrCardResponse> mbrCardResponses = cardDTOResult.getData() == null ? new ArrayList<>() : cardDTOResult.getData().stream().map(card -> {
            MbrCardResponse mbrCardResponse = new MbrCardResponse();
            BeanUtils.copyProperties(card, mbrCardResponse);
            mbrCardResponse.setActivate(card.getEnable());
            return mbrCardResponse;
        }).collect(Collectors.toList());

        // Only the merchant id is set, so all of the merchant's specs are listed, whether or not
        // this member holds them.
        MbrCardSpecCondition mbrCardSpecCondition = new MbrCardSpecCondition();
        mbrCardSpecCondition.setMerchantId(user.getMerchantId());
        Result<List<MbrCardSpecDTO>> mbrspecs = mbrCardSpecServiceClient.findMbrCardSpec(mbrCardSpecCondition);
        if (!mbrspecs.isSuccess()) {
            return ResultUtils.error("", "获取商户卡种失败");
        }
        List<MbrCardSpecResponse> mbrCardSpecResponses = mbrspecs.getData() == null ? new ArrayList<>() : mbrspecs.getData().stream().map(spec -> {
            MbrCardSpecResponse mbrCardSpecResponse = new MbrCardSpecResponse();
            BeanUtils.copyProperties(spec, mbrCardSpecResponse);
            return mbrCardSpecResponse;
        }).collect(Collectors.toList());


        // Both lists go out side by side and are not matched to each other here.
        MbrHasCardResponse response = new MbrHasCardResponse();
        response.setMbrCardResponses(mbrCardResponses);
        response.setMbrCardSpecResponses(mbrCardSpecResponses);
        return ResultUtils.success(response);
    }

    /**会员卡展示内容（余额和sku列表）
     * @param cardSpecId
     * @return Result<MbrCardBalanceAndSkusDTO>
     */
    @GetMapping("/find-mbr-card/info/{cardSpecId}")
    @ApiOperation("会员卡展示内容（余额和sku列表）")
    @Login
    public Result<MbrCardBalanceAndSkusDTO> findMbrCardInfo(@PathVariable Long cardSpecId){
        LoginUser user = ThreadContext.getLoginUser();
        // The spec, member and merchant ids together choose whose balance and which spec's skus
        // are returned.
        FindMemberAvailableAmountAndSkusCondition condition = new FindMemberAvailableAmountAndSkusCondition();
        condition.setCardSpecId(cardSpecId);
        condition.setMemberId(user.getId());
        condition.setMerchantId(user.getMerchantId());
        Result<MbrCardBalanceAndSkusDTO> myCardDetail = mbrCardSpecServiceClient.findMyCardDetail(condition);
        // A failed call, or one without data, ends here as an error result (extractData throws).
        ResultUtils.extractData(myCardDetail);
        // With no sku list there is nothing to price, so the detail is returned as is and the
        // activity service is not called.
        if(myCardDetail.getData().getProSkuDTOS() == null){
            return ResultUtils.success(myCardDetail.getData());
        }
        // An empty sku list still goes to the activity service, because only a null list returns
        // early.
        List<Long> skuIds = myCardDetail.getData().getProSkuDTOS().stream().map(sku -> sku.getId()).collect(Collectors.toList());
        Result<List<GasLitreActivityDetailDTO>> currentSubtractPrices = gasLitreActivityDetailServiceClient.findCurrentSubtractPrices(skuIds);
        // A failed activity lookup ends the request in the same way as the detail lookup above.
        List<GasLitreActivityDetailDTO> gasLitreActivityDetailDTOS = ResultUtils.extractData(currentSubtractPrices);
        // The map is keyed by sku id. If two activity entries share a sku id, the later one wins.
        Map<Long,BigDecimal> idAndPrice = new HashMap<>();
        for(GasLitreActivityDetailDTO litreActivityDetailDTO : gasLitreActivityDetailDTOS){
            idAndPrice.put(litreActivityDetailDTO.getSkuId(),litreActivityDetailDTO.getMbrSubtract());
        }
        for(GasMbrProSkuDTO gasMbrProSkuDTO : myCardDetail.getData().getProSkuDTOS()){
            // A sku with no activity entry keeps whatever crossPrice came from the remote detail.
            // For example, price 7.50 with mbrSubtract 0.30 gives crossPrice 7.20.
            BigDecimal mbrSubtract = idAndPrice.get(gasMbrProSkuDTO.getId());
            if(mbrSubtract != null){
                gasMbrProSkuDTO.setCrossPrice(gasMbrProSkuDTO.getPrice().subtract(mbrSubtract));
            }
        }
        // Returns the remote Result object itself; its sku DTOs were changed in place above.
        return myCardDetail;
    }

    /**会员卡消费统计
     * @return Result<MbrCardInfoCountResponse>
     */
    @GetMapping("/find-count-info/{cardId}")
    @ApiOperation("会员卡消费统计")
    @Login
    public Result<MbrCardInfoCountResponse> findCountInfo(@PathVariable Long cardId){
        LoginUser user = ThreadContext.getLoginUser();
        // Totals are scoped to one card of the logged-in member at their merchant.
        FindTotalDiscountCondition condition = new FindTotalDiscountCondition();
        condition.setMbrCardId(cardId);
        condition.setMemberId(user.getId());
        condition.setMerchantId(user.getMerchantId());
        Result<MbrHistoryAmountDTO> dtos = orderServiceClient.findTotalDiscount(condition);
        return ControllerUtils.generateResp(dtos,dto ->{
            MbrCardInfoCountResponse response = new MbrCardInfoCountResponse();
            // The remote totals DTO is copied field by field into the response; the response
            // carries no other data.
            BeanUtils.copyProperties(dto,response);
            return response;
        });
    }

    /**通过卡种id查询单个卡种目录中的商品
     * @param specId
     * @return Result<List<MbrCardSpecSkuResponse>>
     */
    @GetMapping("/card-spec/{specId}")
    @ApiOperation("单个卡种目录下的商品")
    @Login
    public Result<List<MbrCardSpecSkuResponse>> cardSpecSku(@PathVariable Long specId) {
        LoginUser user = ThreadContext.getLoginUser();
        // Besides merchant and spec, the merchant number from the login user also narrows the sku
        // query.
        GasProSkuCondition condition = new GasProSkuCondition();
        condition.setMerchantId(user.getMerchantId());
        condition.setCardSpecId(specId);
        condition.setMerNum(user.getMerNum());
        Result<List<GasProSkuDTO>> skuResult = gasProSkuServiceClient.findGasProSku(condition);
        // A remote failure passes on the remote error code and message unchanged.
        if(!skuResult.isSuccess()){
            return ResultUtils.error(skuResult.getErrCode(),skuResult.getErrMsg());
        }

        List<Long> skuIds = skuResult.getData().stream().map(sku -> sku.getId()).collect(Collectors.toList());
        // With no skus, the result is a success that carries no list, and the activity service is
        // not called.
        if(skuIds == null || skuIds.isEmpty()){
            return ResultUtils.success();
        }
        Result<List<GasLitreActivityDetailDTO>> validBySkuIds = gasLitreActivityDetailServiceClient.findCurrentSubtractPrices(skuIds);
        // If the activity lookup fails, the whole request fails even though the skus were found.
        if(!validBySkuIds.isSuccess()){
            return ResultUtils.error(validBySkuIds.getErrCode(),validBySkuIds.getErrMsg());
        }
        // For each sku, every activity entry is scanned and each one with the same sku id sets
        // activityPrice, so the last match wins. For example, price 8.00 with mbrSubtract 0.50
        // gives 7.50. A sku with no match keeps the activityPrice it arrived with.
        return ControllerUtils.generateResp(skuResult, skuDTOS -> {
                    return skuDTOS.stream().map(m -> {
                        if(validBySkuIds.getData()!=null&&validBySkuIds.getData().size()>0){
                            for(GasLitreActivityDetailDTO detailDTO:validBySkuIds.getData()){
                                if(detailDTO.getSkuId().equals(m.getId())){
                                    m.setActivityPrice(m.getPrice().subtract(detailDTO.getMbrSubtract()));
                                }
                            }
                        }
                        // The response exposes only the sku name, base price and activity price.
                        MbrCardSpecSkuResponse response = new MbrCardSpecSkuResponse();
                        response.setOilName(m.getSkuName());
                        response.setPerAmount(m.getPrice());
                        response.setActivityAmount(m.getActivityPrice());
                        return response;
                    }).collect(Collectors.toList());
                });

    }

    /**商户所拥有的卡种以及会员已经激活的卡种
     * @return Result<List<MbrActiveCardListResponse>>
     */
    @GetMapping("/find-mer-spec-list")
    @ApiOperation("商户所拥有的卡种以及会员已经激活的卡种")
    @Login
    public Result<List<MbrActiveCardListResponse>> findMerSpecList(){
        LoginUser user = ThreadContext.getLoginUser();
        MemberCanEnableCardCondition condition = new MemberCanEnableCardCondition();
        condition.setMemberId(user.getId());
        condition.setMerchantId(user.getMerchantId());
        // The member and merchant ids let the remote service report which of the merchant's specs
        // this member can enable.
        Result<List<MbrCanActCardDTO>> mbrspecs = mbrCardSpecServiceClient.findSpecEnable(condition);
        return ControllerUtils.generateResp(mbrspecs,
                mbrspec  ->{
                    // Each spec is copied, then its sku list is replaced with freshly built
                    // GasProSkuResponse objects; null sku entries are skipped.
                    return mbrspec.stream().map(spec -> {
                                MbrActiveCardListResponse response = new MbrActiveCardListResponse();
                                BeanUtils.copyProperties(spec, response);
                                List<GasProSkuResponse> gasProSkuResponses = new ArrayList<>();
                                for(GasMbrProSkuDTO gasMbrProSkuDTO : spec.getProSkuDTOS()) {
                                    if (gasMbrProSkuDTO != null) {
                                        GasProSkuResponse gasProSkuResponse = new GasProSkuResponse();
                                        BeanUtils.copyProperties(gasMbrProSkuDTO, gasProSkuResponse);
                                        gasProSkuResponses.add(gasProSkuResponse);
                                    }
                                }
                                response.setProSkuDTOS(gasProSkuResponses);
                                return response;
                            }).collect(Collectors.toList());
                });
    }

    /**激活会员卡卡种
     * @param request
     * @return Result
     */
    @PostMapping("/active-card")
    @ApiOperation("激活会员卡卡种")
    @Login
    public Result activeCard(@RequestBody MbrActiveCardRequest request) {
        // One command object is reused for every spec id, and all of its fields are set again on
        // each pass.
        CreateMbrCardCommand command = new CreateMbrCardCommand();
        LoginUser user = ThreadContext.getLoginUser();
        // Only a null list is rejected here. An empty list skips the loop and goes straight to the
        // gift call.
        if(request.getCardSpecIds() == null){
            return ResultUtils.error("","激活卡种列表为空");
        }
        for(Long specId : request.getCardSpecIds()){
            command.setCardSpecId(specId);
            command.setMemberId(user.getId());
            // Each new card starts with a zero available amount.
            command.setAvailableAmount(BigDecimal.ZERO);
            // One save per spec id, so a spec id repeated in the request is sent twice. A failed save
            // is returned at once, and no gift is sent.
            Result<?> saved = mbrCardServiceClient.save(command);
            // Cards saved before the failing one are not undone here.
            if (!saved.isSuccess()) {
                return saved;
            }
        }
        ActiveCardCommand activeCardCommand = new ActiveCardCommand();
        // The gift request names the member and merchant but no spec, so one request covers all
        // the specs saved above.
        activeCardCommand.setMemberId(user.getId());
        activeCardCommand.setMerchantId(user.getMerchantId());
        // Runs only after all saves succeeded, and its result becomes the endpoint's response.
        return mbrCardServiceClient.getSendGift(activeCardCommand);
    }

}
