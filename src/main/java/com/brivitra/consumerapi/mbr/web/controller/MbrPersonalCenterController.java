/*
 * Personal-center endpoints for reading and changing the login user's own basic member info
 * through the remote member service. Reads take a member id in the path but refuse any id other
 * than the login user's. Writes ignore any client-supplied identity and use the session user's id.
 */
package com.brivitra.consumerapi.mbr.web.controller;

import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.mbr.feignclient.MbrServiceClient;
import com.brivitra.consumerapi.mbr.web.request.ModifyMbrBaseInfoRequest;
import com.brivitra.consumerapi.mbr.web.response.MbrBaseInfoResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 会员个人中心
 */
@RestController
@RequestMapping("/mbr/personal")
@Api(tags = "会员个人中心")
public class MbrPersonalCenterController {

    @Autowired
    private MbrServiceClient mbrServiceClient;

    @ApiOperation("查询会员个人基础信息")
    @GetMapping("/get-base-info/{memberId}")
    @Login
    public Result<MbrBaseInfoResponse> getBaseInfo(@PathVariable Long memberId){
        LoginUser user = ThreadContext.getLoginUser();
        // Objects.equals tolerates a null on either side; any mismatch, including a null user id,
        // returns an error result without calling the member service.
        if (!Objects.equals(memberId, user.getId())) {
            return ResultUtils.error("", "只能查询本人的基础信息");
        }
        Result<Mbr> mbrResult = mbrServiceClient.getById(memberId);
        return ControllerUtils.generateResp(mbrResult,mbr -> {
            MbrBaseInfoResponse response = new MbrBaseInfoResponse();
            BeanUtils.copyProperties(mbr,response);
            return response;
        });
    }

    @ApiOperation("修改会员个人基础信息")
    @PostMapping("/modify-base-info")
    @Login
    public Result modifyBaseInfo(@RequestBody ModifyMbrBaseInfoRequest modify){
        LoginUser user = ThreadContext.getLoginUser();
        ModifyMbrCommand command = new ModifyMbrCommand();
        // Unlike MbrController.modifyBaseInfo, nothing is loaded first: request fields are copied
        // directly, so nulls in the request become nulls in the command. How update treats those
        // is decided by the service.
        BeanUtils.copyProperties(modify,command);
        // The id is set after the copy so it takes precedence over anything copied, which keeps
        // the update bound to the caller's own record.
        command.setId(user.getId());
        mbrServiceClient.update(command);
        return ResultUtils.success();
    }
}
