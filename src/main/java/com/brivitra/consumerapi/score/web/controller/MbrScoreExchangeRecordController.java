/*
 * Serves the logged-in member's points-exchange records (their pickup codes): a paged list and one
 * record's detail, both fetched through MbrScoreExchangeRecordFeignClient. The list scopes its
 * query by the login user's merchant and member ids. The detail fetches by id, then compares the
 * record's member id with the caller's before mapping. Results are converted with Spring BeanUtils
 * inside lambdas passed to ControllerUtils.generateResp.
 */
package com.brivitra.consumerapi.score.web.controller;

import com.brivitra.consumerapi.base.BaseController;
import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.score.web.feignclient.MbrScoreExchangeRecordFeignClient;
import com.brivitra.consumerapi.score.web.request.MbrScoreExchangeRecordRequest;
import com.brivitra.consumerapi.score.web.response.MbrScoreExchangeRecordDetailResponse;
import com.brivitra.consumerapi.score.web.response.MbrScoreExchangeRecordResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.score.mvc.service.condition.QueryMbrScoreExchangeRecordCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDTO;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDetailDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 积分兑换记录 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/score/score-exchange-record")
@Api(tags = "积分兑换记录管理")
public class MbrScoreExchangeRecordController extends BaseController {
    /**
     * Remote client that both handlers query for record data.
     */
    @Autowired
    private MbrScoreExchangeRecordFeignClient mbrScoreExchangeRecordFeignClient;

    @ApiOperation("我的积分兑换记录(我的提货码)")
    @GetMapping("/find-score-exchange-record-list")
    @Login
    public Result<PageResponse<MbrScoreExchangeRecordResponse>> queryMbrScoreExchangeList(MbrScoreExchangeRecordRequest mbrScoreExchangeRecordRequest) {
        LoginUser user = ThreadContext.getLoginUser();

        QueryMbrScoreExchangeRecordCondition queryMbrScoreExchangeRecordCondition = new QueryMbrScoreExchangeRecordCondition();
        // Request properties are copied first, then the merchant and member ids are overwritten
        // from the login user. A same-named request value therefore cannot point the query at
        // another member.
        BeanUtils.copyProperties(mbrScoreExchangeRecordRequest,queryMbrScoreExchangeRecordCondition);
        queryMbrScoreExchangeRecordCondition.setMerchantId(user.getMerchantId());
        queryMbrScoreExchangeRecordCondition.setMemberId(user.getId());
        Result<PageResponse<MbrScoreExchangeRecordDTO>> dtos = mbrScoreExchangeRecordFeignClient.queryScoreExchangeRecord(queryMbrScoreExchangeRecordCondition);
        return ControllerUtils.generateResp(dtos,e->{
            // Each record DTO is copied property by property. The goods name is set into name by
            // hand, because the names differ and copyProperties matches by name only.
            List<MbrScoreExchangeRecordResponse> list = e.getItems().stream().map(x -> {
                MbrScoreExchangeRecordResponse record = new MbrScoreExchangeRecordResponse();
                BeanUtils.copyProperties(x, record);
                record.setName(x.getGoodsName());
                return record;
            }).collect(Collectors.toList());
            return new PageResponse<>(e.getTotal(),list);
        });
    }

    @ApiOperation("获取我的兑换记录详情")
    @GetMapping("/get/{id}")
    @Login
    public Result<MbrScoreExchangeRecordDetailResponse> get(@PathVariable @ApiParam(value = "兑换记录详情ID", example = "1",required = true) Long id) {
        // The record is fetched by id alone, so it is compared with the caller before any data is
        // returned.
        LoginUser user = ThreadContext.getLoginUser();
        Result<MbrScoreExchangeRecordDetailDTO> recordDetailDTOResult = mbrScoreExchangeRecordFeignClient.getScoreExchangeRecordDetail(id);
        // A record whose member id differs from the caller's (e.g. member 7 viewed by user 9) gets
        // a "record does not exist" error, so its existence is not revealed. Objects.equals treats
        // two null ids as equal, and a null payload skips the check and goes straight to
        // generateResp.
        if (recordDetailDTOResult.getData() != null && !Objects.equals(recordDetailDTOResult.getData().getMemberId(), user.getId())) {
            return ResultUtils.error("", "兑换记录不存在");
        }
        return ControllerUtils.generateResp(recordDetailDTOResult,e->{
            MbrScoreExchangeRecordDetailResponse mbrScoreExchangeRecordDetailResponse = new MbrScoreExchangeRecordDetailResponse();
            BeanUtils.copyProperties(e,mbrScoreExchangeRecordDetailResponse);
            return mbrScoreExchangeRecordDetailResponse;
        });
    }
}
