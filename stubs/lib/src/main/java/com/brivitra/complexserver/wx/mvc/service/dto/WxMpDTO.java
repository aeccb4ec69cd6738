package com.brivitra.complexserver.wx.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for complex-server's record of a merchant's WeChat official account.
 */
@Data
public class WxMpDTO {

    private Long merchantId;

    private String authorizerAppid;

    /** "0" when the merchant has not authorized the account. */
    private String status;

    /** Link of the account's QR code. */
    private String qrcodeUrl;
}
