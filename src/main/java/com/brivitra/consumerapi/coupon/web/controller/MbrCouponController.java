/*
 * Serves member-facing coupon endpoints under /mbr/coupon. Each endpoint turns the request object
 * and the logged-in user into a condition or command, calls mbr-server through one of two Feign
 * clients and maps the returned DTOs into response objects. The user comes from
 * ThreadContext.getLoginUser() in each @Login endpoint; its merchant id scopes all four of those
 * calls, and its id names the member where the call concerns one. Each remote Result is handed to
 * ControllerUtils.generateResp with a lambda that maps its payload, and fields move by
 * BeanUtils.copyProperties, so only properties with matching names carry over.
 */
package com.brivitra.consumerapi.coupon.web.controller;

import com.brivitra.consumerapi.base.BaseController;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.coupon.feignclient.MbrCouponServiceClient;
import com.brivitra.consumerapi.coupon.web.request.MbrCouponDetailRequest;
import com.brivitra.consumerapi.coupon.web.request.MbrGetCouponRequest;
import com.brivitra.consumerapi.coupon.web.request.QueryCouponListRequest;
import com.brivitra.consumerapi.coupon.web.request.QueryMbrHasCouponRequest;
import com.brivitra.consumerapi.coupon.web.response.GasMbrProSkuResponse;
import com.brivitra.consumerapi.coupon.web.response.MbrCouponDetailResponse;
import com.brivitra.consumerapi.coupon.web.response.MbrCouponListResponse;
import com.brivitra.consumerapi.coupon.web.response.MbrHasCouponResponse;
import com.brivitra.consumerapi.mbr.feignclient.MbrCouponMbrServiceClient;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.coupon.mvc.service.command.MbrHasCouponSaveCommand;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponDetailCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponListCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrHasCouponCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrCouponDTO;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrHasCouponDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mbr/coupon")
@Api(value = "C端卡券接口", tags = "卡券")
public class MbrCouponController extends BaseController {

    /**
     * Used for coupon lookups: the coupon list, a single coupon's detail and the member's own
     * coupons.
     */
    @Autowired
    private MbrCouponServiceClient mbrCouponServiceClient;

    /**
     * Used only to save a claim when a member takes a coupon.
     */
    @Autowired
    private MbrCouponMbrServiceClient mbrCouponMbrServiceClient;

    /**
     * Paging comes from the request, but the merchant always comes from the login context, so the
     * request cannot choose which merchant's coupons are listed.
     */
    @GetMapping("/query/coupon/list")
    @ApiOperation(value = "卡券广场列表")
    @Login
    public Result<PageResponse<MbrCouponListResponse>> findCouponList(QueryCouponListRequest request){
        LoginUser user = ThreadContext.getLoginUser();
        MbrCouponListCondition condition = new MbrCouponListCondition();
        condition.setPageNO(request.getPageNO());
        condition.setPageSize(request.getPageSize());
        condition.setMerchantId(user.getMerchantId());
        condition.setCustomList(1);
        Result<PageResponse<MbrCouponDTO>> pageResponseResult = mbrCouponServiceClient.findCouponList(condition);
        return ControllerUtils.generateResp(pageResponseResult, page ->{
            // Each coupon DTO is copied into a response, and its skus are then converted one by
            // one into GasMbrProSkuResponse objects.
            List<MbrCouponListResponse> mbrCouponListResponses = page.getItems().stream().map(p -> {
                MbrCouponListResponse response = new MbrCouponListResponse();
                BeanUtils.copyProperties(p,response);
                List<GasMbrProSkuResponse> gasResponseList = p.getSkus().stream().map(gas -> {
                    GasMbrProSkuResponse gasResponse = new GasMbrProSkuResponse();
                    BeanUtils.copyProperties(gas,gasResponse);
                    return gasResponse;
                }).collect(Collectors.toList());
                // Replaces any skus value that copyProperties may have set, so the response holds
                // converted sku objects.
                response.setSkus(gasResponseList);
                    return response;
            }).collect(Collectors.toList());
            // The remote total is passed through unchanged next to the mapped items, so client
            // paging matches the server's.
            return new PageResponse(page.getTotal(),mbrCouponListResponses);
        });
    }

    @GetMapping("/get/coupon")
    @ApiOperation(value = "查找卡券详情")
    @Login
    public Result<MbrCouponDetailResponse> getCouponDetail(MbrCouponDetailRequest mbrCouponDetailRequest){
        // Either a coupon number or a coupon id is enough. The request is rejected only when the
        // number is null or empty and the id is null; for example, number "" with id 5 passes.
        if(StringUtils.isEmpty(mbrCouponDetailRequest.getCouponNumber()) && mbrCouponDetailRequest.getCouponId() == null){
            return ResultUtils.error("","参数不可为空");
        }
        MbrCouponDetailCondition condition = new MbrCouponDetailCondition();
        // The request fields are copied first; merchant and member are set afterwards, so they
        // come from the login even if the request has fields with the same names.
        BeanUtils.copyProperties(mbrCouponDetailRequest,condition);
        LoginUser user = ThreadContext.getLoginUser();
        condition.setMerchantId(user.getMerchantId());
        condition.setMemberId(user.getId());
        Result<MbrCouponDTO> result = mbrCouponServiceClient.getDetail(condition);
        return ControllerUtils.generateResp(result, r ->{
            MbrCouponDetailResponse response = new MbrCouponDetailResponse();
            BeanUtils.copyProperties(r,response);
            return response;
        });
    }
    /**
     * Needs no login because it serves a promotion QR code; the condition carries only the coupon
     * number, with no merchant or member set.
     */
    @GetMapping("/get-promote-coupon/{couponNumber}")
    @ApiOperation(value = "查找卡券详情（用于推广二维码）")
    public Result<MbrCouponDetailResponse> findCoupon(@PathVariable @ApiParam(value = "卡券编号", required = true) String couponNumber){
        // isEmpty rejects null and "", so a number made only of spaces still goes on to the
        // lookup.
        if(StringUtils.isEmpty(couponNumber)){
            return ResultUtils.error("","参数不可为空");
        }
        MbrCouponDetailCondition condition = new MbrCouponDetailCondition();
        condition.setCouponNumber(couponNumber);
        Result<MbrCouponDTO> result = mbrCouponServiceClient.getDetail(condition);
        return ControllerUtils.generateResp(result, r ->{
            MbrCouponDetailResponse response = new MbrCouponDetailResponse();
            BeanUtils.copyProperties(r,response);
            return response;
        });
    }
    /**
     * Claims a coupon for the logged-in member. Binding errors end the call early; otherwise the
     * coupon id from the body and the member and merchant from the login form the save command.
     */
    @PostMapping("/snap-coupon")
    @ApiOperation(value = "会员领取卡券")
    @Login
    public Result getCoupon(@RequestBody MbrGetCouponRequest request, BindingResult bindingResult){
        // validBind is inherited from BaseController; when it reports failure, its result is what
        // the caller receives.
        if(!validBind(bindingResult).isSuccess()){
            return  validBind(bindingResult);
        }
        LoginUser user = ThreadContext.getLoginUser();
        MbrHasCouponSaveCommand command = new MbrHasCouponSaveCommand();
        command.setCouponId(request.getId());
        command.setMemberId(user.getId());
        command.setMerchantId(user.getMerchantId());
        // The save result from mbr-server is returned without mapping, so its payload reaches the
        // client as sent.
        return mbrCouponMbrServiceClient.save(command);
    }


    /**
     * Lists the logged-in member's own coupons, filtered by the request's status and paged by the
     * request, within the login's merchant.
     */
    @GetMapping("/query/mbr/hascoupon")
    @ApiOperation(value = "会员卡券列表")
    @Login
    public Result<PageResponse<MbrHasCouponResponse>> queryMbrHasCoupon(QueryMbrHasCouponRequest request){
        LoginUser user = ThreadContext.getLoginUser();
        MbrHasCouponCondition condition = new MbrHasCouponCondition();
        condition.setMemberId(user.getId());
        condition.setStatus(request.getStatus());
        condition.setPageNO(request.getPageNO());
        condition.setPageSize(request.getPageSize());
        condition.setMerchantId(user.getMerchantId());
        Result<PageResponse<MbrHasCouponDTO>> mbrHasCoupon = mbrCouponServiceClient.queryCouponMbr(condition);
        return ControllerUtils.generateResp(mbrHasCoupon,mhc -> {
            List<MbrHasCouponResponse> responseList = mhc.getItems().stream().map(m -> {
                MbrHasCouponResponse response1 = new MbrHasCouponResponse();
                BeanUtils.copyProperties(m, response1);
                // Starts from an empty list, so a member coupon without sku DTOs still gets a
                // non-null sku list in its response.
                List<GasMbrProSkuResponse> gasResponse = Lists.emptyList();
                if (m.getGasMbrProSkuDTOS() != null) {
                    gasResponse = m.getGasMbrProSkuDTOS().stream().map(gasList -> {
                        GasMbrProSkuResponse gas = new GasMbrProSkuResponse();
                        BeanUtils.copyProperties(gasList, gas);
                        return gas;
                    }).collect(Collectors.toList());
                }
                response1.setGasMbrProSkuDTOS(gasResponse);
                return response1;
            }).collect(Collectors.toList());
            // newest first by claim time
            List<MbrHasCouponResponse> response = responseList.stream()
                    .sorted((e1, e2) -> -e1.getGetTime().compareTo(e2.getGetTime()))
                    .collect(Collectors.toList());
            // The sort reorders only the items of this page; the total still comes from the remote
            // page.
            return new PageResponse(mhc.getTotal(), response);
        });
    }

}
