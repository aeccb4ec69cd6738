/*
 * Backs a fuel-station payment page with three endpoints, each a chain of calls to remote service
 * clients with no state kept in the controller. mbr-info runs first: it finds the member from a
 * valid login or a WeChat openid and returns that member's cards and coupons, or a join URL for a
 * non-member, plus a pay-auth code. find-skus merges SKU prices, per-litre discounts and card-spec
 * links into the list a payer chooses from. ctb-pay checks the request and the pay-auth code,
 * finds the member the same way, and sends one PayCommand to the payment service. Requests share
 * state only through cookies: merchantId, and the signed openid under ctb_uid that mbr-info sets
 * and ctb-pay reads.
 */
package com.brivitra.consumerapi.order.web.controller;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.complexserver.common.BuyModeEnum;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasLitreActivityDetailDTO;
import com.brivitra.complexserver.order.mvc.service.command.BuyGoods;
import com.brivitra.complexserver.order.mvc.service.command.PayCommand;
import com.brivitra.complexserver.order.mvc.service.dto.PaymentDTO;
import com.brivitra.complexserver.wx.mvc.service.condition.WxMbrApplyAccessTokenCondition;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMbrAccessTokenDTO;
import com.brivitra.complexserver.wx.mvc.service.dto.WxMpDTO;
import com.brivitra.consumerapi.base.web.interceptor.MbrLoginInterceptor;
import com.brivitra.consumerapi.common.LoginUser;
import com.brivitra.consumerapi.coupon.feignclient.MbrCouponServiceClient;
import com.brivitra.consumerapi.coupon.web.response.MbrHasCouponResponse;
import com.brivitra.consumerapi.mbr.feignclient.GasLitreActivityDetailServiceClient;
import com.brivitra.consumerapi.mbr.feignclient.MbrCardSpecHasProServiceClient;
import com.brivitra.consumerapi.mbr.web.response.MbrCardResponse;
import com.brivitra.consumerapi.merchant.feignclient.GasProSkuServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MbrCardServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MbrIdentityServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.MerServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.WxMpServiceClient;
import com.brivitra.consumerapi.merchant.feignclient.WxOpenMpServiceClient;
import com.brivitra.consumerapi.order.web.feignclient.PaymentServiceClient;
import com.brivitra.consumerapi.order.web.request.PaymentGasCtbPayRequest;
import com.brivitra.consumerapi.order.web.response.PaymentCtbResponse;
import com.brivitra.consumerapi.order.web.response.PaymentMbrInfoResponse;
import com.brivitra.consumerapi.order.web.response.PaymentSkuResponse;
import com.brivitra.dream.common.component.UrlComponent;
import com.brivitra.dream.common.enums.BrowserEnum;
import com.brivitra.dream.common.enums.OrderTypeEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.dream.common.enums.PayTerminalEnum;
import com.brivitra.dream.common.enums.PayTypeEnum;
import com.brivitra.dream.common.utils.CookieUtils;
import com.brivitra.mbrserver.api.coupon.mvc.service.condition.MbrHasCouponCondition;
import com.brivitra.mbrserver.api.coupon.mvc.service.dto.MbrHasCouponDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecHasProDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrIdentityDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerInfoDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProSkuCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static java.util.stream.Collectors.toList;

@RestController
@RequestMapping(value = "/order/payment")
@Api(value = "支付",tags = {"支付"})
public class PaymentController {

    private static final Logger log = LoggerFactory.getLogger(PaymentController.class);

    // Cookie name under which the signed openid is stored by getMbrIdentity and read back by both
    // mbrInfo and ctbPay, so a payer who has done the WeChat code exchange once is recognised
    // without doing it again.
    private static final String CTB_UID="ctb_uid";

    @Autowired
    private MbrLoginInterceptor mbrLoginInterceptor;

    @Autowired
    private MbrCardServiceClient mbrCardServiceClient;

    @Autowired
    private MbrCouponServiceClient mbrCouponServiceClient;

    @Autowired
    private GasProSkuServiceClient gasProSkuServiceClient;

    @Autowired
    private GasLitreActivityDetailServiceClient gasLitreActivityDetailServiceClient;

    @Autowired
    private PaymentServiceClient paymentServiceClient;

    @Autowired
    private MerServiceClient merServiceClient;

    // Despite its name this is a WxMpServiceClient; it is used only to look up the merchant's
    // official-account record, whose authorizer app id is needed for the code exchange.
    @Autowired
    private WxMpServiceClient wxOauthInfoServiceClient;

    // A WxOpenMpServiceClient used only to exchange a WeChat authorization code for the user's
    // access token and openid.
    @Autowired
    private WxOpenMpServiceClient wxMbrOauthServiceClient;

    @Autowired
    private MbrIdentityServiceClient mbrIdentityServiceClient;

    @Autowired
    private MbrCardSpecHasProServiceClient mbrCardSpecHasProServiceClient;

    @Autowired
    private UrlComponent urlComponent;


    // Member status is decided in two steps: a valid login comes first, and only when there is
    // none and the browser counts as WeChat is the openid route tried. Either route fills cards
    // and coupons from the same member id; when both fail, only the join URL is set. The pay-auth
    // code is requested for every caller, member or not.
    @GetMapping(value = "/mbr-info")
    @ApiOperation(value = "判断用户是否是会员,是则查询会员信息,包括(会员的会员卡,卡券等);不是则直接返回",notes = "用于支付页面")
    public Result<PaymentMbrInfoResponse> mbrInfo(@ApiParam(value = "商户Id", example = "23") @RequestParam Long merchantId,
                                                  @ApiParam(value = "微信授权返回的code", example = "345r3425e34er53re42") @RequestParam String code,
                                                  HttpServletRequest request,
                                                  HttpServletResponse response) {
        CookieUtils.addCookie(response, "merchantId", String.valueOf(merchantId), -1);
        String userAgent = request.getHeader("User-Agent");
        BrowserEnum browser = BrowserEnum.of(userAgent);
        // When BrowserEnum.of yields null the caller is treated as WeChat, so an unrecognised
        // User-Agent still takes the openid route.
        browser = browser==null?BrowserEnum.WEIXIN:browser;
        PaymentMbrInfoResponse mbrInfoResponse = new PaymentMbrInfoResponse();
        // A null result means no valid login for this merchant, which sends control to the openid
        // route below.
        LoginUser loginUser = mbrLoginInterceptor.checkValidLogin(merchantId, request);
        if (loginUser != null) {
            mbrInfoResponse.setIsMember(true);
            //查用户卡信息
            findMbrCards(mbrInfoResponse,loginUser.getId());
            //查找卡券
            findMbrHasCoupons(mbrInfoResponse, loginUser.getId());
        }else{
            MbrIdentityDTO mbrIdentity = null;
            if(BrowserEnum.WEIXIN == browser){
                // The code parameter is passed down but is used only when no ctb_uid cookie yields
                // an openid.
                mbrIdentity = getMbrIdentity(merchantId, code, request, response);
            }
            if(mbrIdentity != null){
                mbrInfoResponse.setIsMember(true);
                //查用户卡信息
                findMbrCards(mbrInfoResponse, mbrIdentity.getMemberId());
                //查找卡券
                findMbrHasCoupons(mbrInfoResponse, mbrIdentity.getMemberId());
            }else{
                // Reached for non-WeChat browsers without login and for WeChat users with no
                // member identity; cards and coupons stay unset in both cases.
                mbrInfoResponse.setJoinMemberUrl(urlComponent.cIndexUrl(merchantId));
            }
        }
        // The code stored here is checked later by ctbPay through checkPayAuth, so the page must
        // call this endpoint before paying.
        Result<String> payAuthResult = paymentServiceClient.payAuth();
        mbrInfoResponse.setPayAuthCode(ResultUtils.extractData(payAuthResult));
        return ResultUtils.success(mbrInfoResponse);
    }

    // Gets the openid from the ctb_uid cookie, or else from a WeChat code exchange, and then looks
    // up the member identity for that merchant and openid. The result may be null, which mbrInfo
    // treats as not a member.
    private MbrIdentityDTO getMbrIdentity(Long merchantId, String code, HttpServletRequest request,
                                          HttpServletResponse response) {
        String openid = mbrLoginInterceptor.getOpenId(request, CTB_UID);
        // A blank cookie openid triggers the exchange; the code can usually be used only once, so
        // a stale code fails at the extraction below.
        if(StringUtils.isBlank(openid)){
            //获取微信公众号信息
            Result<WxMpDTO> wxOauthInfoDTOResult = wxOauthInfoServiceClient.getByMerchantId(merchantId);
            WxMpDTO wxMpDTO = ResultUtils.extractData(wxOauthInfoDTOResult);
            // The app id comes from the merchant's own official account, so the code must have
            // been issued for that account.
            WxMbrApplyAccessTokenCondition wxMbrApplyAccessTokenCondition = WxMbrApplyAccessTokenCondition.builder()
                    .appId(wxMpDTO.getAuthorizerAppid())
                    .code(code)
                    .build();

            Result<WxMbrAccessTokenDTO> wxMbrAccessTokenDTOResult = wxMbrOauthServiceClient.getUserAccessToken(wxMbrApplyAccessTokenCondition);

            WxMbrAccessTokenDTO wxMbrAccessTokenDTO=null;
            // Any exception from extraction is logged and turned into a BaseException telling the
            // user the page has expired and to scan again, instead of passing the raw failure on.
            try{
                wxMbrAccessTokenDTO = ResultUtils.extractData(wxMbrAccessTokenDTOResult);
            }catch (Exception e){
                log.info("请求用户accessToken失败",e);
                throw new BaseException("","页面已过期请重新扫码进入");
            }
            openid = wxMbrAccessTokenDTO.getOpenId();
            // The openid is stored signed, so later requests, including ctbPay, can read it back
            // through getOpenId without another exchange.
            CookieUtils.addCookie(response,CTB_UID,mbrLoginInterceptor.signOpenId(openid),-1);

        }
        Result<MbrIdentityDTO> mbrIdentityDTOResult = mbrIdentityServiceClient.get(merchantId, openid);
        return ResultUtils.extractData(mbrIdentityDTOResult, true);
    }

    // Reads one page of coupons for the member, at most 1000 entries, filtered by the status value
    // 0, and copies each DTO onto a response object by matching property names.
    private void findMbrHasCoupons(PaymentMbrInfoResponse mbrInfoResponse, Long memberId) {
        MbrHasCouponCondition mbrHasCouponCondition = new MbrHasCouponCondition();
        mbrHasCouponCondition.setMemberId(memberId);
        mbrHasCouponCondition.setStatus(0);
        mbrHasCouponCondition.setPageSize(1000);
        Result<PageResponse<MbrHasCouponDTO>> couponResult = mbrCouponServiceClient.queryCouponMbr(mbrHasCouponCondition);
        PageResponse<MbrHasCouponDTO> couponDTOs = ResultUtils.extractData(couponResult);
        // getItems() must not be null here; an empty page gives an empty coupon list.
        List<MbrHasCouponResponse> coupons = couponDTOs.getItems().stream().map(e -> {
            MbrHasCouponResponse res = new MbrHasCouponResponse();
            BeanUtils.copyProperties(e,res);
            return res;
        }).collect(toList());
        mbrInfoResponse.setCoupons(coupons);
    }

    // Copies each card DTO onto an MbrCardResponse by matching property names; an empty card list
    // gives an empty cards field rather than null.
    private void findMbrCards(PaymentMbrInfoResponse mbrInfoResponse, Long memberId) {
        Result<List<MbrCardDTO>> mbrCardResult = mbrCardServiceClient.findMbrCard(memberId);
        List<MbrCardDTO> mbrCardDTOS = ResultUtils.extractData(mbrCardResult);
        List<MbrCardResponse> mbrCards = mbrCardDTOS.stream().map(e -> {
            MbrCardResponse mbrCard = new MbrCardResponse();
            BeanUtils.copyProperties(e, mbrCard);
            return mbrCard;
        }).collect(toList());
        mbrInfoResponse.setCards(mbrCards);
    }

    // Builds the payable SKU list in three passes: base SKUs for the merchant, then current
    // per-litre discount prices, then a filter that keeps only SKUs whose product is linked to at
    // least one card spec, with those spec ids attached.
    @GetMapping(value = "/gas/find-skus/{merchantId}")
    @ApiOperation(value = "支付页面查询SKU列表(仅适用加油站)",notes = "用于支付页面,仅适用加油站")
    public Result<List<PaymentSkuResponse>> findSkuList(@PathVariable Long merchantId) {
        GasProSkuCondition condition = new GasProSkuCondition();
        condition.setMerchantId(merchantId);
        Result<List<GasProSkuDTO>> skuResult = gasProSkuServiceClient.findGasProSku(condition);
        List<GasProSkuDTO> skuDTOS = ResultUtils.extractData(skuResult);

        List<PaymentSkuResponse> skus = skuDTOS.stream().map(e -> {
            PaymentSkuResponse r = new PaymentSkuResponse();
            r.setId(e.getId());
            r.setProId(e.getProId());
            r.setName(e.getSkuName());
            r.setPrice(e.getPrice());
            return r;
        }).collect(toList());
        // Ids are taken from all SKUs before the card-spec filter, so discount data is fetched
        // even for SKUs that are dropped later.
        List<Long> skuIds = skus.stream().map(e -> e.getId()).collect(toList());
        Result<List<GasLitreActivityDetailDTO>> currentSubtractPriceResult = gasLitreActivityDetailServiceClient.findCurrentSubtractPrices(skuIds);
        List<GasLitreActivityDetailDTO> gasLitreActivityDetailDTOS = ResultUtils.extractData(currentSubtractPriceResult);
        if(!CollectionUtils.isEmpty(gasLitreActivityDetailDTOS)){
            Map<Long, List<GasLitreActivityDetailDTO>> map = gasLitreActivityDetailDTOS.stream()
                    .collect(Collectors.groupingBy(
                            GasLitreActivityDetailDTO::getSkuId,
                            Collectors.mapping(Function.identity(), Collectors.toList())));
            skus.forEach(e -> {
                List<GasLitreActivityDetailDTO> list = map.get(e.getId());
                if(!CollectionUtils.isEmpty(list)){
                    BigDecimal price = e.getPrice();
                    // Each activity for the SKU is applied in list order, and every discount is
                    // taken from the original price, not stacked. With several activities for one
                    // SKU the last one wins for payLimit, and for each price whose subtraction is
                    // positive.
                    list.forEach(activity ->{
                        if(activity.getMbrSubtract().compareTo(BigDecimal.ZERO)>0){
                            // Example: price 7.50 and mbrSubtract 0.30 give mbrPrice 7.20; an
                            // mbrSubtract of 0 leaves mbrPrice unset instead of equal to price.
                            e.setMbrPrice(price.subtract(activity.getMbrSubtract()));
                        }
                        if(activity.getNonMbrSubtract().compareTo(BigDecimal.ZERO)>0){
                            e.setNonMbrPrice(price.subtract(activity.getNonMbrSubtract()));
                        }
                        e.setPayLimit(activity.getPayLimit());
                    });
                }
            });
        }
        //查询该商户下所有商品对应卡种折扣信息
        List<Long> proIds = skus.stream().map(e -> e.getProId()).collect(toList());
        Result<List<MbrCardSpecHasProDTO>> proIdsResult = mbrCardSpecHasProServiceClient.findByProIds(proIds);
        List<MbrCardSpecHasProDTO> mbrCardSpecHasProDTOS = ResultUtils.extractData(proIdsResult);
        if(!CollectionUtils.isEmpty(mbrCardSpecHasProDTOS)){
            // Groups card-spec ids by product id, for example rows (pro 5, spec 1) and (pro 5,
            // spec 2) give {5: [1, 2]}.
            HashMap<Long, List<Long>> proAndCardSpecMap = mbrCardSpecHasProDTOS.stream().collect(
                    Collectors.groupingBy(MbrCardSpecHasProDTO::getProId, HashMap::new,
                            Collectors.mapping(MbrCardSpecHasProDTO::getCardSpecId, toList()))
            );

            // Example: SKUs for products 5 and 6 with a map holding only product 5 return just the
            // product-5 SKUs, each carrying [1, 2] as matchCardSpecIds.
            skus = skus.stream().filter(e -> {
                List<Long> cardSpecIds = proAndCardSpecMap.get(e.getProId());
                if (!CollectionUtils.isEmpty(cardSpecIds)) {
                    e.setMatchCardSpecIds(cardSpecIds);
                    return true;
                }
                return false;
            }).collect(Collectors.toList());
        }else{
            // With no card-spec links at all the endpoint returns an empty list even when the
            // merchant has SKUs.
            skus = Collections.emptyList();
            log.warn("商户下没有商品关联卡种返回空集");
        }
        return ResultUtils.success(skus);
    }


    @PostMapping(value = "/gas/ctb-pay")
    @ApiOperation(value = "C扫B发起支付请求,仅适用加油站",notes = "C扫B发起支付请求,仅适用加油站")
    public Result<PaymentCtbResponse> ctbPay(@Validated @RequestBody PaymentGasCtbPayRequest request, BindingResult bindingResult,
                                             HttpServletRequest servletRequest) {
        // Only the first binding error is returned, as its default message and its first error
        // code joined by a colon.
        if(bindingResult.hasErrors()){
            List<ObjectError> errors = bindingResult.getAllErrors();
            ObjectError error = errors.get(0);
            return ResultUtils.error("",error.getDefaultMessage()+":"+error.getCodes()[0]);
        }
        // A member-card payment must name the card; Assert.notNull throws IllegalArgumentException
        // with the given message when it is missing.
        if(PayEntryEnum.MBR_CARD.value == request.getPayEntry()){
            Assert.notNull(request.getMbrCardId(),"会员卡Id不能为null");
        }

        // The pay-auth code issued by mbrInfo is checked against Boolean.TRUE before the merchant
        // lookup and the payment call.
        Result<Boolean> checkPayAuthResult = paymentServiceClient.checkPayAuth(request.getPayAuthCode());
        ResultUtils.expectIs(checkPayAuthResult, Boolean.TRUE);

        // merchantId and merNum in the command come from this lookup, not straight from the
        // request.
        Result<MerInfoDTO> merResult = merServiceClient.getInfo(request.getMerchantId());
        MerInfoDTO mer = ResultUtils.extractData(merResult);

        // 付款会员取自登录或签名的ctb_uid（同查询会员信息），不取请求中的会员id
        LoginUser loginUser = mbrLoginInterceptor.checkValidLogin(request.getMerchantId(), servletRequest);
        // The cookie openid is read only when there is no login, and no WeChat code exchange is
        // done here, so a payer who never got a ctb_uid cookie from mbrInfo pays without a member
        // id.
        String openid = loginUser == null ? mbrLoginInterceptor.getOpenId(servletRequest, CTB_UID) : null;
        MbrIdentityDTO mbrIdentity = openid == null ? null
                : ResultUtils.extractData(mbrIdentityServiceClient.get(request.getMerchantId(), openid), true);
        // Order of choice: the logged-in user id, then the member id from the cookie openid,
        // otherwise null.
        Long mbrId = loginUser != null ? loginUser.getId() : mbrIdentity != null ? mbrIdentity.getMemberId() : null;

        BuyGoods.GasGoods goods = new BuyGoods.GasGoods();
        goods.setAmount(request.getAmount());
        goods.setSkuId(request.getSkuId());
        // The third constructor argument is left null; the goods carry only amount and SKU id, and
        // pricing is left to the payment service.
        BuyGoods buyGoods = new BuyGoods(BuyModeEnum.GAS, goods, null);
        // Payment type, terminal and order type are fixed for this endpoint; only the pay entry
        // comes from the request, mapped by PayEntryEnum.of.
        PayCommand payCommand = PayCommand.builder()
                .orderType(OrderTypeEnum.CONSUMER)
                .payEntry(PayEntryEnum.of(request.getPayEntry()))
                .payType(PayTypeEnum.MICRO_PAY)
                .payTerminal(PayTerminalEnum.H5)
                .merchantId(mer.getId())
                .merNum(mer.getMerNum())
                .buyGoods(buyGoods)
                .mbrId(mbrId)
                .mbrCardId(request.getMbrCardId())
                .couponCode(request.getCouponCode())
                .qrcodeId(request.getQrcodeId())
                .opStaffId(request.getStaffId())
                .opUserId(request.getUserId())
                .build();
        Result<PaymentDTO> payResult = paymentServiceClient.pay(payCommand);

        PaymentDTO paymentDTO = ResultUtils.extractData(payResult);
        PaymentCtbResponse resp = new PaymentCtbResponse();
        BeanUtils.copyProperties(paymentDTO, resp);
        // Both discount amounts must be non-null for add to work; for example 2.00 activity
        // discount plus 5.00 coupon discount gives a discountAmount of 7.00.
        resp.setDiscountAmount(paymentDTO.getActivityDiscountAmount().add(paymentDTO.getCouponDiscountAmount()));

        return ResultUtils.success(resp);
    }



}
