/*
 * Exposes one GET endpoint that reads a merchant id from the URL path, hands it to the injected
 * client and returns that client's Result unchanged as the response body.
 */
package com.brivitra.consumerapi.wx.web.controller;

import com.brivitra.consumerapi.merchant.feignclient.WxOpenMpServiceClient;
import com.brivitra.microservice.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"微信开放平台-公众号"})
@RestController
@RequestMapping("/wx/open-mp")
public class WxMpController {

    @Autowired
    private WxOpenMpServiceClient wxOpenMpServiceClient;

    @GetMapping("/get-qrcode-link/{merchantId}")
    @ApiOperation("获取公众号二维码链接")
    public Result<String> getQrcodeUrl(@PathVariable Long merchantId) {
        // Spring rejects a non-numeric path segment before this runs, so the client always
        // receives a parsed Long; nothing here checks it further.
        return wxOpenMpServiceClient.getQrcodeLink(merchantId);
    }
}
