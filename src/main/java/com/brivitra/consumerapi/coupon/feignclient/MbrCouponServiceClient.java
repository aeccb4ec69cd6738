/*
 * Feign client that calls the MbrCouponService operations remotely on the mbr-server service.
 */
package com.brivitra.consumerapi.coupon.feignclient;

import com.brivitra.mbrserver.api.coupon.mvc.service.MbrCouponService;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient("mbr-server")
public interface MbrCouponServiceClient extends MbrCouponService {

}
