/*
 * Member endpoints for the logged-in user: read basic info, change basic info, and read a detail
 * view. Each handler takes the member id from the login user held in ThreadContext, not from the
 * request. Both the update and the detail view load the member first through getMbr. That helper
 * turns a missing id or a missing member into an exception, so neither caller works on a null
 * member. The detail view then calls the coupon, card and config services in turn and builds one
 * response from their results.
 */
package com.brivitra.consumerapi.mbr.web.controller;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.mbr.feignclient.MbrCardServiceClient;
import com.brivitra.consumerapi.mbr.feignclient.MbrConfigServiceClient;
import com.brivitra.consumerapi.mbr.feignclient.MbrCouponMbrServiceClient;
import com.brivitra.consumerapi.mbr.feignclient.MbrServiceClient;
import com.brivitra.consumerapi.mbr.web.request.ModifyMbrBaseInfoRequest;
import com.brivitra.consumerapi.mbr.web.response.MbrBaseInfoResponse;
import com.brivitra.consumerapi.mbr.web.response.MbrDetailResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrCouponMbrCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 会员
 */
@RestController
@RequestMapping("/mbr/member")
@Api(tags = "会员")
public class MbrController {

    private static final Logger log = LoggerFactory.getLogger(MbrController.class);

    @Autowired
    private MbrServiceClient mbrServiceClient;
    @Autowired
    private MbrCardServiceClient mbrCardServiceClient;
    @Autowired
    private MbrCouponMbrServiceClient mbrCouponMbrServiceClient;
    @Autowired
    private MbrConfigServiceClient mbrConfigServiceClient;

    @ApiOperation("查询会员个人基础信息")
    @GetMapping("/get-base-info")
    @Login
    public Result<MbrBaseInfoResponse> getBaseInfo(){
        // The user is dereferenced without a null check, so this relies on the login user being
        // set in ThreadContext.
        LoginUser user = ThreadContext.getLoginUser();
        Result<Mbr> mbrResult = mbrServiceClient.getById(user.getId());
        // A null Result from the member service is handled here by logging and returning an error
        // result, instead of passing null to generateResp.
        if(mbrResult!=null){
            return ControllerUtils.generateResp(mbrResult,mbr -> {
                MbrBaseInfoResponse mbrBaseInfoResponse = new MbrBaseInfoResponse();
                BeanUtils.copyProperties(mbr,mbrBaseInfoResponse);
                return mbrBaseInfoResponse;
            });
        }else{
            log.error("查询会员个人基础信息出错，会员管理服务返回null值");
            return ResultUtils.error("","查询会员个人基础信息出错，系统内部错误",null);
        }

    }

    @ApiOperation("修改会员个人基础信息")
    @PostMapping("/modify-base-info")
    @Login
    public Result modifyBaseInfo(@RequestBody ModifyMbrBaseInfoRequest modify){
        LoginUser user = ThreadContext.getLoginUser();
        // The current member is loaded first, so the command starts from the stored values and
        // only the fields supplied below change.
        Mbr mbr = getMbr(user.getId());
        ModifyMbrCommand command = new ModifyMbrCommand();
        // Every matching property of the stored member is copied, including its id. The checks
        // that follow make this a partial update: a blank or null request field keeps the old
        // value. For example, a name of "  " leaves the stored name unchanged. This also means a
        // field cannot be cleared through this endpoint.
        BeanUtils.copyProperties(mbr,command);
        if(StringUtils.isNotBlank(modify.getHeadimgUrl())){
            command.setHeadimgUrl(modify.getHeadimgUrl());
        }
        if(modify.getBirthday()!=null){
            command.setBirthday(modify.getBirthday());
        }
        if(StringUtils.isNotBlank(modify.getName())){
            command.setName(modify.getName());
        }
        if(modify.getSex()!=null){
            command.setSex(modify.getSex());
        }
        // The Result returned by update is not inspected, so success is reported whatever the
        // service returns.
        mbrServiceClient.update(command);
        return ResultUtils.success();
    }

    @ApiOperation("查询会员详情")
    @GetMapping("/get-detail")
    @Login
    public Result<MbrDetailResponse> getDetail(){
        LoginUser user = ThreadContext.getLoginUser();
        Long memberId = user.getId();
        MbrDetailResponse response = new MbrDetailResponse();

        Mbr mbr = getMbr(memberId);
        BeanUtils.copyProperties(mbr,response);

        MbrCouponMbrCondition condition = new MbrCouponMbrCondition();
        condition.setMemberId(memberId);
        condition.setMerchantId(user.getMerchantId());
        // The count is restricted with status filter 1, alongside the member and merchant ids.
        condition.setStatusFilter(1);
        Result<Long> couponCountResult = mbrCouponMbrServiceClient.count(condition);
        Long couponCount = ResultUtils.extractData(couponCountResult);
        // Math.toIntExact throws ArithmeticException if the count does not fit in an int, rather
        // than silently truncating it.
        response.setUsableCoupons(Math.toIntExact(couponCount));

        Result<List<MbrCardDTO>> mbrCardListResult = mbrCardServiceClient.findMbrCard(memberId);
        List<MbrCardDTO> mbrCardDTOS = ResultUtils.extractData(mbrCardListResult, true);
        // If no card list comes back, cards is left unset on the response, while the member and
        // coupon fields are still returned.
        if(mbrCardDTOS != null) {
            //会员卡封面设置
            Result<MbrConfigDTO> mbrConfigDTOResult = mbrConfigServiceClient.find(mbr.getMerchantId());
            MbrConfigDTO mbrConfigDTO = ResultUtils.extractData(mbrConfigDTOResult, true);
            List<MbrDetailResponse.MbrCard> mbrCards = new ArrayList<>();
            mbrCardDTOS.stream().forEach(mbrCardDTO -> {
                MbrDetailResponse.MbrCard mbrCard = new MbrDetailResponse.MbrCard();
                BeanUtils.copyProperties(mbrCardDTO, mbrCard);
                // specId and cardSpecId have different names, so copyProperties cannot map them
                // and the value is set by hand.
                mbrCard.setCardSpecId(mbrCardDTO.getSpecId());
                mbrCard.setCardId(mbrCardDTO.getCardId());
                // Without a merchant config, cards are still listed, just with no cover choice or
                // type.
                if(mbrConfigDTO != null) {
                    mbrCard.setCardCoverChoice(mbrConfigDTO.getCardCoverChoice());
                    mbrCard.setCardCoverType(mbrConfigDTO.getCardCoverType());
                }
                mbrCards.add(mbrCard);
            });
            response.setCards(mbrCards);
        }
        return ResultUtils.success(response);
    }

    /**
     * Shared by modifyBaseInfo and getDetail. It returns a non-null member or throws:
     * IllegalArgumentException for a null id, and BaseException when the service yields no member.
     * The log line and message wording apply to both callers.
     */
    private Mbr getMbr(Long memberId) {
        if(memberId == null){
            throw new IllegalArgumentException("memberId is null!");
        }
        Result<Mbr> mbrResult = mbrServiceClient.getById(memberId);
        Mbr mbr = ResultUtils.extractData(mbrResult,true);
        if (mbr == null) {
            log.error("修改会员个人基础信息失败，会员信息（member id={}）不存在",memberId);
            throw new BaseException("","不存在该会员，无法修改");
        }
        return mbr;
    }
}
