/*
 * Returns the notice-center content shown on the consumer home page carousel for the login user's
 * merchant. The handler looks up the notice by merchant id through the remote notice service and
 * maps the DTO onto a response object with generateResp.
 */
package com.brivitra.consumerapi.mbr.web.controller;

import com.brivitra.consumerapi.common.ControllerUtils;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.mbr.feignclient.MbrNoticeServiceClient;
import com.brivitra.consumerapi.mbr.web.response.MbrNoticeResponse;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrNoticeDTO;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mbr/notice")
@Api(value="C端通知" ,tags = "通知中心")
public class MbrNoticeController {

    @Autowired
    private MbrNoticeServiceClient mbrNoticeServiceClient;

    @GetMapping("/find-notice")
    @ApiOperation("C端首页通知中心轮播")
    @Login
    public Result<MbrNoticeResponse> findNotice(){
        LoginUser user = ThreadContext.getLoginUser();
        Result<MbrNoticeDTO> dto = mbrNoticeServiceClient.findNotice(user.getMerchantId());
        // A null DTO yields an empty response object instead of null. The check also keeps null
        // away from copyProperties, which rejects a null source.
        return ControllerUtils.generateResp(dto,t->{
            MbrNoticeResponse response = new MbrNoticeResponse();
            if(t==null){
                return response;
            }
            BeanUtils.copyProperties(t,response);
            return response;
        });
    }

}
