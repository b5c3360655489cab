/*
 * Declares the app's HTTP API as a Retrofit interface, grouped by feature: login and user data,
 * payment and top-up, orders and refunds, carts, alliance recruiting, reviews, gifts, debts and
 * welfare, wages and staff, addresses, wallets, products, partners and messages. Retrofit builds
 * the implementation at runtime and resolves each relative path against the base URL it was
 * configured with. Every method returns an RxJava Flowable, so an RxJava call adapter must be
 * registered, and the request only starts when something subscribes. Nearly every response is a
 * BaseBean around the typed payload; queryGraphQL is the one exception and returns SystemGraphQL
 * directly. Query, form, header and path values come straight from the method arguments, and form
 * fields only work on methods that also carry FormUrlEncoded.
 */
package com.zalletia.hobay.module.api;

import com.zalletia.hobay.data.request.assosiation.AssociationCertifyBody;
import com.zalletia.hobay.data.request.assosiation.UpdateCompanyBody;
import com.zalletia.hobay.data.request.cart.ConfirmReq;
import com.zalletia.hobay.data.request.cart.SaveCartReq;
import com.zalletia.hobay.data.request.cart.SaveOrderReq;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.request.commentary.CommentaryReq;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.request.contact.ReqContactInfo;
import com.zalletia.hobay.data.request.credit.ReqBankCardInfo;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.request.dabt.DebtBigInfo;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.request.login.ReqLoginInfo;
import com.zalletia.hobay.data.request.login.ReqThirdLoginInfo;
import com.zalletia.hobay.data.request.partner.OfflineReq;
import com.zalletia.hobay.data.request.partner.SignReq;
import com.zalletia.hobay.data.request.pay.PayCBPReq;
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.request.refund.RefundReturnGoodsInfo;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;
import com.zalletia.hobay.data.request.register.ReqRegisterInfo;
import com.zalletia.hobay.data.request.salary.ReqSalaryOffsetInfo;
import com.zalletia.hobay.data.request.salary.ReqSendWelfareInfo;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;
import com.zalletia.hobay.data.request.specialgoods.DiscountCommitGoodsBody;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.graphql.SystemGraphQL;
import com.zalletia.hobay.data.response.ListProductIconResp;
import com.zalletia.hobay.data.response.ListResponse;
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.data.response.association.AssociationApplyStatus;
import com.zalletia.hobay.data.response.association.AssociationData;
import com.zalletia.hobay.data.response.association.EnterpriseCertification;
import com.zalletia.hobay.data.response.association.MyAddAssociationDetails;
import com.zalletia.hobay.data.response.association.MyJoinAaaociation;
import com.zalletia.hobay.data.response.association.MyRecruitByStatus;
import com.zalletia.hobay.data.response.association.NoWhetherLogin;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;
import com.zalletia.hobay.data.response.buassociataion.LoadAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.data.response.buassociataion.RspJoinInfo;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.SimpleRecruitInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateCompanyInfo;
import com.zalletia.hobay.data.response.card.CardResponse;
import com.zalletia.hobay.data.response.card.LimitBuyResp;
import com.zalletia.hobay.data.response.card.Settlement;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderBuyResp;
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;
import com.zalletia.hobay.data.response.cash.AlibabaResponse;
import com.zalletia.hobay.data.response.cash.PayCBPResponse;
import com.zalletia.hobay.data.response.cash.WechatResponse;
import com.zalletia.hobay.data.response.chat.ChatUserInfo;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.confirmorder.BuyResp;
import com.zalletia.hobay.data.response.contact.RspContactMapInfo;
import com.zalletia.hobay.data.response.credit.PayVipMoneyResponse;
import com.zalletia.hobay.data.response.credit.RspApplyInfo;
import com.zalletia.hobay.data.response.credit.RspBankCardInfo;
import com.zalletia.hobay.data.response.credit.RspBankListInfo;
import com.zalletia.hobay.data.response.credit.RspCompanyInfo;
import com.zalletia.hobay.data.response.credit.RspCompanyInfoScore;
import com.zalletia.hobay.data.response.credit.RspStepInfo;
import com.zalletia.hobay.data.response.credit.SelectVIPLevelResponse;
import com.zalletia.hobay.data.response.debt.info.DebtListResponse;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;
import com.zalletia.hobay.data.response.gift.MyGiftList;
import com.zalletia.hobay.data.response.home.message.DeliveryResp;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.login.RspSmsCodeInfo;
import com.zalletia.hobay.data.response.login.UserInfoResp;
import com.zalletia.hobay.data.response.main.home.AuctionBannerResp;
import com.zalletia.hobay.data.response.main.home.CompanyWantResp;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;
import com.zalletia.hobay.data.response.main.home.DelegationResp;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.main.home.HomeProduct;
import com.zalletia.hobay.data.response.main.home.HomeProductResp;
import com.zalletia.hobay.data.response.main.home.NewProductResp;
import com.zalletia.hobay.data.response.main.home.ProductShowResponse;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.zalletia.hobay.data.response.me.AttentionResp;
import com.zalletia.hobay.data.response.me.OrderStatisticsResp;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.me.PayToMeRecord;
import com.zalletia.hobay.data.response.me.StatisticsResp;
import com.zalletia.hobay.data.response.me.assets.BillResp;
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.data.response.me.assets.RechargeResp;
import com.zalletia.hobay.data.response.me.assets.RechargeResp2;
import com.zalletia.hobay.data.response.me.assets.ServiceChargeRatioResp;
import com.zalletia.hobay.data.response.me.partner.BookedCityResp;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.PartnerCertificationResp;
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp;
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp;
import com.zalletia.hobay.data.response.me.partner.PartnerDocsResp;
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp;
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;
import com.zalletia.hobay.data.response.me.partner.ProxyAreaResp;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;
import com.zalletia.hobay.data.response.order.OrderFlow;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult;
import com.zalletia.hobay.data.response.productdetail.ProductSku;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.response.publishproduct.PCLinkResponse;
import com.zalletia.hobay.data.response.publishproduct.ProductManageDetailResp;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.response.shop.RspShopIntroInfo;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;
import com.zalletia.hobay.data.response.staff.RspMortgageBill;
import com.zalletia.hobay.data.response.staff.RspMortgageBillTotal;
import com.zalletia.hobay.data.response.staff.RspMySalary;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspMyWeal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspServiceFeeInfo;
import com.zalletia.hobay.data.response.staff.RspStaffBill;
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean;
import com.zalletia.hobay.data.response.staff.RspStaffList;
import com.zalletia.hobay.data.response.staff.RspStaffListInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.user.RspUserTypeInfo;
import com.zalletia.hobay.data.response.version.AppVersionReq;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.data.response.wallet.GradeInfoResp;
import com.zalletia.hobay.data.response.wallet.UserFreeze;
import com.zalletia.hobay.data.source.CategoryBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method maps one endpoint, and the annotations decide where each argument goes: Query adds a
 * URL parameter, Field adds a form-body entry, Body serializes a whole object, Header sends a
 * request header and Path fills a placeholder in the URL. Several pairs share one path and differ
 * only in their parameters, for example getMyKinship and getMyKinshipByValidity, or
 * queryMortgageBill and queryMortgageBillPage, so the server sees the same endpoint with extra
 * filters. Methods whose response type is a bare BaseBean report success or failure only, and
 * carry no typed payload.
 */
public interface ApiService {

    /* ---------------------------------------------------------用户相关--------------------------------------------------------------------*/
    /**
     * 登录
     */
    @POST("user/no_login")
    Flowable<BaseBean<RspLoginResponse>> login(@Body ReqLoginInfo body);

    /**
     * 绑定登录
     */
    @POST("user/no_LoginBind")
    Flowable<BaseBean<RspLoginResponse>> loginBind(@Query("uid") String uid, @Body ReqLoginInfo body);

    /**
     * 第三方登录
     */
    @POST("user/no_Tripartitelogin")
    Flowable<BaseBean<RspLoginResponse>> thirdPartyLogin(@Body ReqThirdLoginInfo body);

    /**
     * 注册
     */
    @POST("user/no_userRegistered")
    Flowable<BaseBean> register(@Body ReqRegisterInfo body, @Query("verifiycode") String verifiycode);

    /**
     * 发送短信
     */
    @GET("user/no_generateCodeEncrypt")
    Flowable<BaseBean<RspSmsCodeInfo>> generateSmsCode(@Query("phone") String phone);

    /**
     * 重置密码发送短信
     */
    @GET("user/no_getBackPwdGenerateCodeEncrypt")
    Flowable<BaseBean> generateResetPasswordCode(@Query("phone") String phone);

    /**
     * 重置密码
     *
     * @param phone
     * @param code
     * @param password
     */
    @POST("user/no_getBackPasswordEncrypt")
    Flowable<BaseBean> resetPassword(@Query("phone") String phone, @Query("verifiycode") String code,
                                       @Header("password") String password);

    /**
     * 校验第三方用户信息
     *
     * @param registeredId
     */
    @GET("user/no_tripartiteCalibrationVerify")
    Flowable<BaseBean> verifyTripartiteCalibration(@Query("registeredId") String registeredId);

    /**
     * 发送短信 注册时使用
     */
    @GET("user/sendRegisteredMessageEncrypt")
    Flowable<BaseBean> sendRegisteredMessage(@Query("phone") String phone);

    /**
     * 根据手机号查用户信息
     */
    @GET("user/queryPhonegetUserEncrypt")
    Flowable<BaseBean<RspLoginResponse>> getUserByPhone(@Query("phone") String phone);

    /**
     * 检测好友手机号是否注册
     */
    @POST("user/phoneIsRegistered")
    Flowable<BaseBean<RspContactMapInfo>> checkPhonesRegistered(@Body List<ReqContactInfo> reqContactInfoList);

    /**
     * 修改用户信息
     */
    @POST("user/userUpdate")
    Flowable<BaseBean> updateUser(@Body RspUserInfo body);

    /**
     * 获取用户的登录信息
     */
    @GET("user/getUser")
    Flowable<BaseBean<RspLoginResponse>> getUser();

    /**
     * 获取用户详情信息
     */
    @GET("user/getUserDetail")
    Flowable<BaseBean<MeUserDetailResp>> getUserDetail();

    /**
     * 修改密码
     *
     * @param newPassword
     * @param password
     */
    @POST("user/updatePassword")
    Flowable<BaseBean> updatePassword(@Header("newpassword") String newPassword,
                                        @Header("oldpassword") String password);

    /**
     * 设置支付密码
     *
     * @param newPassword
     * @param code
     */
    @POST("user/setupPayPassword")
    Flowable<BaseBean> setupPayPassword(@Header("paypassword") String newPassword,
                                          @Query("verifiycode") String code);

    /**
     * 修改支付密码
     *
     * @param newPassword
     * @param password
     */
    @POST("user/updatePayPassword")
    Flowable<BaseBean> updatePayPassword(@Header("newpaypassword") String newPassword,
                                           @Header("oldpaypassword") String password);

    /**
     * 获取用户sig
     */
    @GET("user/getUsersig")
    Flowable<BaseBean<RspUserTypeInfo>> getUserSig();

    /**
     * 获取用户昵称和头像
     */
    @POST("user/getNicknameAndHeadportrait")
    Flowable<BaseBean<ChatUserInfo>> getNicknameAndHeadPortrait(@Body String[] ownerIdEncrypt);

    /**
     * 发送修改登录手机验证码
     */
    @POST("user/sendVerifiyCode")
    Flowable<BaseBean> sendVerifyCode();

    /**
     * 验证短信验证码
     *
     * @param code
     */
    @GET("user/checkUserPhoneCode")
    Flowable<BaseBean> checkUserPhoneCode(@Query("verifiycode") String code);

    /**
     * 修改登录手机号
     *
     * @param oldCode
     * @param phone
     * @param code
     */
    @POST("user/updatePhoneNumber")
    Flowable<BaseBean> updatePhoneNumber(@Query("verifiycode") String oldCode, @Query("newphone") String phone,
                                           @Query("newverifiycode") String code);

    /**
     * 获取用户企企币、余额
     */
    @GET("user/getWallet")
    Flowable<BaseBean<RspWalletInfo>> getWallet();

    /**
     * 查询用户是否已登录
     */
    @GET("user/no_whetherLogin")
    Flowable<BaseBean<NoWhetherLogin>> checkWhetherLogin();

    /**
     * 获取支付等级信息
     */
    @GET("userWallet/queryPayGradeInfo")
    Flowable<BaseBean<GradeInfoResp>> getPayGradeInfo();

    /**
     * 获取我的支付方式
     */
    @GET("userWallet/myPayWay")
    Flowable<BaseBean<ResultResponse>> getMyPayWay();

    /**
     * 查询用户服务费
     */
    @GET("userWallet/checkUserServiceFee")
    Flowable<BaseBean<RspServiceFeeInfo>> checkUserServiceFee();

    /**
     * 接单
     */
    @GET("orders/acceptOrder")
    Flowable<BaseBean> acceptOrder(@Query("orderId") long orderId);

    /**
     * 获取用户的冻结资产
     */
    @GET("user/getUserFreeze")
    Flowable<BaseBean<UserFreeze>> getUserFreeze();

    /**
     * 获取用户类型
     */
    @GET("company/getUserType")
    Flowable<BaseBean<RspUserTypeInfo>> getCompanyUserType();

    /**
     * Takes no arguments, so the request is a bare GET to this path. Unlike the nearby user calls
     * that return RspLoginResponse, the payload here is a PageResponse typed with UserInfoResp, so
     * callers unwrap two levels, the BaseBean and then the PageResponse, to reach the user data.
     */
    @GET("user/getUserCompanyGrade")
    Flowable<BaseBean<PageResponse<UserInfoResp>>> getUserCompanyGrade();

    /**
     * 获取店铺信息
     */
    @GET("storeInformation/getStoreInformation")
    Flowable<BaseBean<RspLoginResponse>> getStoreInformation();

    /**
     * 更新店铺信息
     */
    @POST("storeInformation/update")
    Flowable<BaseBean> updateStoreInformation(@Body StoreInformation body);

    /**
     * 保存店铺信息
     */
    @POST("storeInformation/saveSfm")
    Flowable<BaseBean> saveStoreInformationSfm(@Body StoreInformation body);

    /**
     * 获取店铺简介
     */
    @GET("storeInformation/no_getShopNewsletter")
    Flowable<BaseBean<RspShopIntroInfo>> getShopNewsletter(@Query("shopUserId") long shopUserId);

    /* ---------------------------------------------------------充值相关--------------------------------------------------------------------*/
    /**
     * 充值下单
     *
     * @param money
     */
    @FormUrlEncoded
    @POST("rechargecash/rechargeCash")
    Flowable<BaseBean<BuyOrderParamsBean>> rechargeCash(@Field("payAmount") double money);

    /**
     * 现金支付
     */
    @FormUrlEncoded
    @POST("pay/payCash")
    Flowable<BaseBean<PayCBPResponse>> payCash(@Field("tradeNum") String tradeNum,
                                                 @Header("payPassword") String payPassword);

    /**
     * 确认支付结果
     *
     * @param tradeNum
     */
    @GET("pay/{tradeNum}/confirmPaySuccess")
    Flowable<BaseBean<AlibabaResponse>> confirmPaySuccess(@Path("tradeNum") String tradeNum);

    /**
     * 获取微信支付
     *
     * @param tradeNum
     */
    @GET("pay/{tradeNum}/weixin")
    Flowable<BaseBean<WechatResponse>> getWeixinPayment(@Path("tradeNum") String tradeNum);

    /**
     * 获取阿里支付
     *
     * @param tradeNum
     */
    @GET("pay/{tradeNum}/alipay")
    Flowable<BaseBean<AlibabaResponse>> getAlipayPayment(@Path("tradeNum") String tradeNum);

    /**
     * 消费
     */
    @POST("orders/consume")
    @FormUrlEncoded
    Flowable<BaseBean> consumeOrder(@Field("orderId") long orderId, @Field("payType") int payType,
                                      @Field("type") int type, @Field("buyerUserId") long buyerUserId,
                                      @Field("qrCode") String qrCode);

    //发货
    @POST("orders/sendProduct")
    @FormUrlEncoded
    Flowable<BaseBean> sendProduct(@Field("orderId") long orderId, @Field("payType") int payType,
                                     @Field("type") int type, @Field("buyerUserId") long buyerUserId, @Field("logisticsNum") String logisticsNum,
                                     @Field("logisticsCompany") String logisticsCompany, @Field("companyNum") String companyNum);

    /**
     * 收货
     */
    @POST("orders/recieve")
    @FormUrlEncoded
    Flowable<BaseBean> receiveOrder(@Field("orderId") long orderId, @Field("payType") int payType,
                                      @Field("sellerUserId") long sellerUserId,
                                      @Header("payPassword") String payPassword);

    /**
     * 签收
     */
    @POST("orders/signed")
    @FormUrlEncoded
    Flowable<BaseBean> signOrder(@Header("payPassword") String payPassword, @Field("orderId") long orderId,
                                   @Field("payType") int payType, @Field("sellerUserId") long sellerUserId);

    /**
     * 提醒发货
     */
    @FormUrlEncoded
    @POST("orders/remindSend")
    Flowable<BaseBean> remindSend(@Field("orderId") long orderId, @Field("sellerUserId") long sellerUserId,
                                  @Field("orderNum") String orderNum);

    /**
     * 支付批量订单
     */
    @POST("orders/{path}")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> payOrders(@Field("ordersIds") List<Long> ordersIds,
                                                   @Field("orderNums") List<String> orderNums, @Field("tradeNum") String tradeNum,
                                                   @Field("shareWalletId") long shareWalletId,
                                                   @Field("shareWalletUserId") long shareWalletUserId,
                                                   @Header("payPassword") String payPassword, @Path("path") String path);

    /**
     * 用cbp支付订单
     */
    @POST("orders/payCBP")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> payCBP(@Field("ordersIds") List<Long> ordersIds,
                                                @Field("orderNums") List<String> orderNums, @Field("tradeNum") String tradeNum,
                                                @Header("payPassword") String payPassword);


    /**
     * 用抵用劵支付订单
     */
    @POST("orders/payVoucher")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> payVoucher(@Field("ordersIds") List<Long> ordersIds,
                                                    @Field("orderNums") List<String> orderNums, @Field("tradeNum") String tradeNum,
                                                    @Field("tokenId") String tokenId);

    /**
     * 用福利支付订单
     */
    @POST("orders/payWelfare")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> payWelfare(@Field("ordersIds") List<Long> ordersIds,
                                                    @Field("orderNums") List<String> orderNums, @Field("tradeNum") String tradeNum,
                                                    @Header("payPassword") String payPassword);

    /**
     * 会员升级
     */
    @GET("orders/{id}/saveMemberUpgrade")
    Flowable<BaseBean<PayVipMoneyResponse>> saveMemberUpgrade(@Path("id") long id);

    /**
     * 会员开通，获取会员开通信息
     */
    @GET("orders/{id}/saveMemberRank")
    Flowable<BaseBean<PayVipMoneyResponse>> saveMemberRank(@Path("id") long id);

    /* ---------------------------------------------------------账单、记录相关--------------------------------------------------------------------*/
    /**
     * 分页获取交易记录
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @FormUrlEncoded
    @POST("transfer/queryPageTransfers")
    Flowable<BaseBean<PageResponse<RspSearchInfo<PayToMeRecord>>>> queryPageTransfers(
            @Field("currentPage") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 获取下架的购物车商品
     */
    @POST("batchCart/getDownCartDetails")
    Flowable<BaseBean<List<CardResponse>>> getDownCartDetails(@Query("type") int type);

    /**
     * 分页获取钱包明细
     *
     * @param type
     * @param category
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @GET("walletDetail/queryPage")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<PayDetailResp>>>> queryWalletDetailPage(@Query("queryType") String type,
                                                                             @Query("category") String category, @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 分页获取订单
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @FormUrlEncoded
    @POST("orders/queryPageOrders")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<OrdersDetailBean>>>> queryPageOrders(
            @Field("orderStatus") int status, @Field("buyOrSell") int buyOrSell,
            @Field("type") int type, @Field("currentPage") int pageIndex,
            @Field("pageSize") int pageSize);

    /**
     * 分页获取批量下单订单
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @FormUrlEncoded
    @POST("batchOrders/queryPageOrders")
    Flowable<BaseBean<RspSearchInfo<OrdersDetailBean>>> queryBatchOrdersPage(@Field("orderStatus") int status,
                                                                               @Field("buyOrSell") int buyOrSell, @Field("type") int type,
                                                                               @Field("currentPage") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 获取订单数量统计
     */
    @POST("batchOrders/orderCount")
    Flowable<BaseBean<OrderStatisticsResp>> getOrderCount();

    /**
     * 获取批量订单详情
     */
    @FormUrlEncoded
    @POST("batchOrders/queryOrderDetail")
    Flowable<BaseBean<OrdersDetailBean>> queryOrderDetail(@Field("orderId") long orderId,
                                                            @Field("buyOrSell") int buyOrSell);

    /**
     * 获取批量订单
     */
    @FormUrlEncoded
    @POST("batchOrders/queryOrder")
    Flowable<BaseBean<OrdersDetailBean>> queryOrder(@Field("orderId") long orderId,
                                                      @Field("buyOrSell") int buyOrSell);

    /**
     * 删除订单
     */
    @GET("batchOrders/deleteOrder")
    Flowable<BaseBean> deleteOrder(@Query("orderId") long orderId);

    /**
     * 假删除
     */
    @GET("batchOrders/sdeleteOrder")
    Flowable<BaseBean> softDeleteOrder(@Query("orderId") long orderId);

    /**
     * 获取订单流转
     */
    @FormUrlEncoded
    @POST("batchOrders/queryOrderFlow")
    Flowable<BaseBean<OrderFlow>> queryOrderFlow(@Field("orderId") long orderId, @Field("status") int status);

    /**
     * 买方延期
     */
    @FormUrlEncoded
    @POST("orders/delayForBuy")
    Flowable<BaseBean> delayForBuy(@Field("orderId") long orderId);

    /**
     * 卖方延期
     */
    @FormUrlEncoded
    @POST("orders/delayForSale")
    Flowable<BaseBean> delayForSale(@Field("orderId") long orderId);

    /**
     * 取消订单
     */
    @GET("orders/cancelOrder")
    Flowable<BaseBean> cancelOrder(@Query("orderId") long orderId);

    /**
     * 拒绝订单
     */
    @FormUrlEncoded
    @POST("orders/refuseOrder")
    Flowable<BaseBean> refuseOrder(@Field("orderId") long orderId, @Field("reason") String reason);

    /**
     * 获取最终订单详情
     */
    @GET("orders/getOrder")
    Flowable<BaseBean<OrdersDetailBean>> getOrder(@Query("orderId") long orderId);

    /**
     * 拍卖下单
     */
    @GET("orders/saveOrderForAuction")
    Flowable<BaseBean<OrdersDetailBean>> saveOrderForAuction(@Query("auctionOlBidId") long auctionOlBidId);

    /**
     * 分页获取企币流水记录
     *
     * @param billType
     * @param timeType
     * @param queryTime
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @FormUrlEncoded
    @POST("orders/queryPageBills")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<BillResp>>>> queryPageBills(
            @Field("queryBillType") int billType, @Field("queryTimeType") int timeType,
            @Field("queryTime") String queryTime, @Field("currentPage") int pageIndex,
            @Field("pageSize") int pageSize,@Field("special") Integer day,@Field("days") Integer days);


    /**
     * 查询退款申请
     */
    @GET("refundApply/queryApplyRefund")
    Flowable<BaseBean<RspRefundDetailInfo>> queryApplyRefund(@Query("orderId") long orderId);

    /**
     * 企币流转查询
     */
    @FormUrlEncoded
    @POST("orders/queryBillDetail")
    Flowable<BaseBean<PageResponse<BillResp>>> queryBillDetail(@Field("orderId") long orderId);

    /**
     * 发送退货地址
     */
    @FormUrlEncoded
    @POST("refundApply/sendReturnAddress")
    Flowable<BaseBean> sendReturnAddress(@Query("orderId") long orderId, @Field("refundApplyId") long refundApplyId,
                                           @Field("addressId") long addressId, @Field("note") String note);

    /**
     * 退货
     */
    @POST("refundApply/returnProduct")
    Flowable<BaseBean> returnProduct(@Body RefundReturnGoodsInfo body);

    /**
     * 申请退款
     */
    @POST("refundApply/applyRefund")
    Flowable<BaseBean> applyRefund(@Body ReqRefundInfo body);

    /**
     * 修改退款申请
     */
    @POST("refundApply/applyRefundUpdate")
    Flowable<BaseBean> applyRefundUpdate(@Body ReqRefundInfo body);

    /**
     * 被拒绝后修改退款申请
     */
    @POST("refundApply/updateRefundApplyAfterRefuseRefund")
    Flowable<BaseBean> updateRefundApplyAfterRefuseRefund(@Body ReqRefundInfo body);

    /**
     * 取消退款申请
     */
    @POST("refundApply/cancelApplyRefund")
    Flowable<BaseBean> cancelApplyRefund(@Body ReqCancelRefundInfo body);

    /**
     * 拒绝退款申请
     */
    @POST("refundApply/refuseApplyRefund")
    Flowable<BaseBean> refuseApplyRefund(@Body ReqRefuseRefundInfo body);

    /**
     * 同意退款申请
     */
    @POST("refundApply/agreeApplyRefund")
    Flowable<BaseBean> agreeApplyRefund(@Header("payPassword") String payPassword, @Body ReqAgreeApplyRefundInfo body);

    /**
     * 获取员工信息
     */
    @GET("employeeRelations/queryEmployeeInfo")
    Flowable<BaseBean<RspStaffInfoBean>> queryEmployeeInfoById(@Query("employeeId") long employeeId);

    /**
     * 按时间获取员工信息
     */
    @GET("employeeRelations/queryEmployeeInfo")
    Flowable<BaseBean<RspStaffInfoBean>> queryEmployeeInfoByTime(@Query("employeeId") long employeeId, @Query("time") long time);

    /**
     * 分页获取用户商品
     */
    @GET("product/queryPageProductByUserId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryUserProductPage(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 分页获取店铺商品
     */
    @GET("product/no_queryPageProductsByUserId")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> queryPageProductsByUserId(@Query("userId") long userId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取我的分享购信息
     */
    @GET("shareWallet/getMyKinship")
    Flowable<BaseBean<RspFamilyKinshipListInfo>> getMyKinship();

    /**
     * 获取我的分享购信息 按状态
     */
    @GET("shareWallet/getMyKinship")
    Flowable<BaseBean<RspFamilyKinshipListInfo>> getMyKinshipByValidity(@Query("validity") int validity);

    /**
     * 获取个人分享购详情
     */
    @GET("shareWallet/getMyKinshipDetail")
    Flowable<BaseBean<RspFamilyShareDetail>> getMyKinshipDetail(@Query("id") long id);

    /**
     * 更新分享购失效
     */
    @FormUrlEncoded
    @POST("shareWallet/updateValidityById")
    Flowable<BaseBean> updateValidityById(@Field("id") long id);

    /**
     * 保存分享购
     */
    @POST("shareWallet/saveMoreShareKinship")
    Flowable<BaseBean> saveMoreShareKinship(@Body ReqFamilyBuyInfo reqFamilyBuyInfo, @Header("payPassword") String payPassword);

    /**
     * 校验分享购用户手机号
     */
    @GET("shareWallet/checkUserPhone")
    Flowable<BaseBean<RspLoginResponse>> checkShareWalletUserPhone(@Query("phone") String phone);

    /**
     * 分享购修改
     */
    @POST("shareWallet/update")
    Flowable<BaseBean> updateShareWallet(@Body ReqFamilyBuyInfo reqFamilyBuyInfo);

    /**
     * 修改分享购额度
     */
    @POST("shareWallet/updateLimit")
    Flowable<BaseBean> updateShareWalletLimit(@Body ReqFamilyBuyInfo reqFamilyBuyInfo, @Header("payPassword") String payPassword);

    /**
     * 修改分享购称呼
     */
    @FormUrlEncoded
    @POST("shareWallet/updateAppellation")
    Flowable<BaseBean> updateRelationship(@Field("id") long id, @Field("shareUserAppellation") String shareUserAppellation);

    /**
     * 获取购物车详情列表
     */
    @POST("batchCart/getCartDetailsList")
    Flowable<BaseBean<List<List<List<CardResponse>>>>> getCartDetailsList(@Query("type") int type);

    /**
     * 购物车结算
     */
    @POST("batchCart/getSettlement")
    Flowable<BaseBean<Settlement>> getSettlement(@Body HashMap<Long, Integer> params);

    /**
     * 保存或更新购物车
     */
    @POST("batchCart/save")
    Flowable<BaseBean> saveCarts(@Body List<SaveCartReq> params);

    /**
     * 修改购物车数量
     *
     * @param qty
     * @param cartId
     */
    @FormUrlEncoded
    @POST("batchCart/updateQty")
    Flowable<BaseBean> updateCartQty(@Field("qty") int qty, @Field("cartId") long cartId);

    /**
     * 删除购物车
     *
     * @param cartIds
     */
    @POST("batchCart/deleteCarts")
    Flowable<BaseBean> deleteCarts(@Body List<Long> cartIds);

    /**
     * 删除单个购物车
     *
     * @param id
     */
    @DELETE("batchCart/{id}/delete")
    Flowable<BaseBean> deleteCart(@Path("id") Long id);

    /**
     * 删除购物车并收藏
     *
     * @param cartIds
     */
    @POST("batchCart/deleteCartsAndCollect")
    Flowable<BaseBean> deleteCartsAndCollect(@Body List<Long> cartIds);

    /**
     * 删除我的购物车
     *
     * @param cartIds
     */
    @POST("batchCart/deleteMyCarts")
    Flowable<BaseBean> deleteMyCarts(@Body List<Long> cartIds);

    /* ---------------------------------------------------------拉入联盟相关--------------------------------------------------------------------*/
    /**
     * 获取联盟邀请信息
     */
    @GET("recruitMember/query")
    Flowable<BaseBean<ResultResponse<List<SimpleRecruitInfo>>>> queryRecruitMembers();

    /**
     * 保存或更新联盟拉入信息
     */
    @POST("recruitMember/saveAndUpdate")
    Flowable<BaseBean> saveAndUpdateRecruitMembers(@Body List<SimpleRecruitInfo> params,
                                                     @Query("delIds") List<Long> delIds);

    /**
     * 获取我的邀请信息
     */
    @GET("recruitMember/getCompanyWithAssociation")
    Flowable<BaseBean<LoadAssociationInfo>> getCompanyWithAssociation();

    /**
     * 按联盟名称分页查询
     * @param pageIndex
     * @param pageSize
     * @param associationName
     */
    @GET("recruitMember/no_getQueryPageByAssociationName")
    Flowable<BaseBean<SearchBusinessAssociationInfo>> queryPageByAssociationName(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize,
                                                                                   @Query("name") String associationName);

    /**
     * 查看邀请的详细信息
     * @param companyId
     */
    @GET("recruitMember/no_getAssociationWithRecruit")
    Flowable<BaseBean<BusinessAssociationDetailInfo>> getAssociationWithRecruit(@Query("companyId") String companyId);
    /**
     * 更新联盟招募信息
     *
     * @param body
     */
    @POST("recruitMember/update")
    Flowable<BaseBean<UpdateAssociationInfo>> updateRecruitMember(@Body UpdateCompanyBody body );

    /**
     * 获取最新版本
     */
    @POST("appversion/no_currentVersion")
    Flowable<BaseBean<VersionCodeInfo>> getCurrentVersion(@Body AppVersionReq body);

    /**
     * 获取下单后生成的参数
     */
    @POST("batchCart/immediatelyBuySettlement")
    Flowable<BaseBean<BuyResp>> immediatelyBuySettlement(@Body ConfirmReq body);

    /**
     * 获取提交订单后生成的数据
     */
    @POST("batchOrders/save")
    Flowable<BaseBean<ConfirmOrderResp>> saveOrder(@Body SaveOrderReq body);

    /**
     * 立即下单（批量订单）
     *
     * @param confirmReq
     */
    @POST("batchOrders/immediatelySaveOrder")
    Flowable<BaseBean<ConfirmOrderResp>> immediatelySaveBatchOrder(@Body ConfirmReq confirmReq);

    /**
     * 立即下单
     *
     * @param productStockId
     * @param productId
     * @param sellerUserId
     * @param addressId
     * @param num
     * @param type
     * @param message
     */
    @POST("orders/immediatelySaveOrder")
    @FormUrlEncoded
    Flowable<BaseBean<ConfirmOrderBuyResp>> immediatelySaveOrder(
            @Field("productStockId") long productStockId, @Field("productId") long productId,
            @Field("sellerUserId") long sellerUserId, @Field("addressId") long addressId,
            @Field("num") long num, @Field("type") int type, @Field("message") String message
    );

    /**
     * The product id is a boxed Long, where most other product calls take a primitive long.
     * Retrofit leaves a Query parameter out of the URL when its value is null, so passing null
     * sends the request with no productId at all instead of failing on the client. A non-null id
     * such as 42 produces product/getLimitBuy?productId=42, and the limit data comes back wrapped
     * in BaseBean as LimitBuyResp.
     */
    @GET("product/getLimitBuy")
    Flowable<BaseBean<LimitBuyResp>> getLimitBuy(@Query("productId") Long productId);

    /* ---------------------------------------------------------评论相关--------------------------------------------------------------------*/
    /**
     * 获取商品评分
     *
     * @param productId
     */
    @GET("evaluation/no_getEvaluation")
    Flowable<BaseBean<CommentsScoreResult>> getEvaluation(@Query("productId") long productId);

    /**
     * 保存评论
     */
    @POST("evaluation/saveEvaluation")
    Flowable<BaseBean> saveEvaluation(@Body AddCommentaryReq body);

    /**
     * 获取商品评论
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param productId
     * @param sort
     */

    @GET("evaluation/no_getEvaluationByCondition")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> getEvaluationByCondition(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize, @Query("productId") long productId,
            @Query("sort") String sort);

    /**
     * 分页获取我的评论
     */
    @GET("evaluation/queryPageMyEvaluation")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> queryPageMyEvaluation(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 分页获取我的带图评论
     */
    @GET("evaluation/queryPageMyEvaluationAndImg")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> queryPageMyEvaluationWithImages(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 保存评论详情
     *
     * @param body
     */
    @POST("evaluation/saveEvaluationDetail")
    Flowable<BaseBean<ResultResponse<CommentaryDetailResp.EvaluationDetailParamsBean>>> saveEvaluationDetail(@Body CommentaryReq body);

    /**
     * 评论点赞
     *
     * @param evaluationId
     */
    @POST("evaluation/saveEvaluationLiked")
    Flowable<BaseBean> likeEvaluation(@Query("evaluationId") long evaluationId);

    /**
     * 评论取消点赞
     *
     * @param evaluationId
     */
    @DELETE("evaluation/deleteEvaluationLiked")
    Flowable<BaseBean> unlikeEvaluation(@Query("evaluationId") long evaluationId);

    /**
     * 评论详情点赞
     *
     * @param evaluationDetailId
     */
    @POST("evaluation/saveEvaluationDetailLiked")
    Flowable<BaseBean> likeEvaluationDetail(@Query("evaluationDetailId") long evaluationDetailId);

    /**
     * 评论详情取消点赞
     *
     * @param evaluationDetailId
     */
    @DELETE("evaluation/deleteEvaluationDetailLiked")
    Flowable<BaseBean> unlikeEvaluationDetail(@Query("evaluationDetailId") long evaluationDetailId);

    /**
     * 获取评论详情
     *
     * @param evaluationId
     */
    @GET("evaluation/no_getEvaluationDetail")
    Flowable<BaseBean<ResultResponse<CommentaryDetailResp>>> getEvaluationDetail(
            @Query("evaluationId") long evaluationId);

    /**
     * 根据订单获取评论详情
     *
     * @param orderId
     */
    @GET("evaluation/queryDetailByOrderId")
    Flowable<BaseBean<ListResponse>> queryEvaluationByOrderId(@Query("orderId") long orderId);

    /**
     * 获取推荐评论
     *
     * @param productId
     * @param pageSize
     */
    @GET("evaluation/no_EvaluationRecommend")
    Flowable<BaseBean<ResultResponse<List<CommentaryListRes>>>> getEvaluationRecommend(
            @Query("productId") long productId, @Query("pageSize") int pageSize);

    /**
     * 获取商品总评价
     *
     * @param productId
     */
    @GET("evaluation/no_getTotalEvaluation")
    Flowable<BaseBean<CommentsScoreResult>> getTotalEvaluation(@Query("productId") long productId);

    /* ---------------------------------------------------------赠送、债务、福利相关--------------------------------------------------------------------*/
    /**
     * 赠送
     *
     * @param body
     */
    @POST("giveWallet/sendGift")
    Flowable<BaseBean> sendGift(@Body ReqSendDebtInfo body,@Header("payPassword") String payPassword);

    /**
     * 发送债务
     *
     * @param body
     */
    @POST("giveWallet/sendDebt")
    Flowable<BaseBean> sendDebt(@Body ReqSendDebtInfo body, @Header("payPassword") String payPassword);

    /**
     * 赠送列表
     */
    @GET("giveWallet/queryMySendGift")
    Flowable<BaseBean<MyGiftList>> queryMySendGift();

    /**
     * 查询我的全部赠送钱包
     */
    @GET("giveWallet/queryAllMyGiveWallet")
    Flowable<BaseBean<ResultResponse>> queryAllMyGiveWallet();

    /**
     * 我的赠送
     */
    @GET("giveWallet/queryMyGift")
    Flowable<BaseBean<MyGiftList>> queryMyGift();

    /**
     * 债务保存
     *
     * @param body
     */
    @POST("debtLarge/save ")
    Flowable<BaseBean> saveDebtLarge(@Body DebtBigInfo body);

    /**
     * 根据赠送钱包保存债务
     *
     * @param id
     */
    @POST("giveWallet/saveMyDebtByGiveWalletId")
    Flowable<BaseBean> saveMyDebtByGiveWalletId(@Query("id") long id);

    /**
     * 按员工查询福利
     */
    @GET("giveWallet/queryMyWealByEmployeeId")
    Flowable<BaseBean<RspSearchInfo<RspMyWeal>>> queryMyWealByEmployeeId(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize, @Query("employeeId") long employeeId);

    /**
     * 获取债务详情
     */
    @GET("giveWallet/{id}/get")
    Flowable<BaseBean<PageResponse<DebtResponse>>> getDebt(@Path("id") long id);

    /**
     * 拒绝债务
     */
    @POST("giveWallet/{id}/refuseDebt")
    Flowable<BaseBean> refuseDebt(@Path("id") long id);

    /**
     * 取消债务
     */
    @POST("giveWallet/{id}/cancelDebt")
    Flowable<BaseBean> cancelDebt(@Path("id") long id);

    /**
     * 我发出的债务
     */
    @GET("giveWallet/queryMySendDebt")
    Flowable<BaseBean<DebtListResponse>> queryMySendDebt();

    /**
     * 我的债务
     */
    @GET("giveWallet/queryMyDebt")
    Flowable<BaseBean<DebtListResponse>> queryMyDebt();

    /**
     * 我的福利
     */
    @GET("giveWallet/queryMyWeal")
    Flowable<BaseBean<RspWageListItemInfo>> queryMyWeal();

    /**
     * 分页查询我的福利
     *
     * @param currentPage
     * @param pageSize
     */
    @GET("giveWallet/queryMyWealPage")
    Flowable<BaseBean<PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>>>> queryMyWealPage(@Query("currentPage") int currentPage,
                                                                                                     @Query("pageSize") int pageSize);

    /**
     * 发放福利
     *
     * @param body
     */
    @POST("giveWallet/sendWeal")
    Flowable<BaseBean> sendWelfare(@Body ReqSendWelfareInfo body, @Header("payPassword") String payPassword);

    /**
     * 保存工资分配
     *
     * @param body
     */
    @POST("shareWallet/saveMoreShareWages")
    Flowable<BaseBean> saveMoreShareWages(@Body ReqSalaryOffsetInfo body, @Header("payPassword") String payPassword);

    /**
     * 查询员工账单
     */
    @GET("employeeRelations/queryEmployeeBill")
    Flowable<BaseBean<RspSearchInfo<RspStaffBill>>> queryEmployeeBill(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize, @Query("employeeId") long id);

    /**
     * 按时间查询员工账单
     */
    @GET("employeeRelations/queryEmployeeBill")
    Flowable<BaseBean<RspSearchInfo<RspStaffBill>>> queryEmployeeBillByTime(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize, @Query("employeeId") long id, @Query("time") long time);

    /**
     * 获取抵押账单总计
     */
    @GET("employeeRelations/getMortgageBillTotal")
    Flowable<BaseBean<RspMortgageBillTotal>> getMortgageBillTotal();

    /**
     * 按时间获取抵押账单总计
     */
    @GET("employeeRelations/getMortgageBillTotal")
    Flowable<BaseBean<RspMortgageBillTotal>> getMortgageBillTotalByTime(@Query("time") long time);

    /**
     * 我的工资报表
     */
    @GET("shareWallet/getMyWages")
    Flowable<BaseBean<RspMyWagePersonal>> getMyWages();

    /**
     * 查询我的工资
     */
    @GET("shareWallet/queryMyWages")
    Flowable<BaseBean<RspWageListItemInfo>> queryMyWages();

    /**
     * 分页查询我的工资
     *
     * @param currentPage
     * @param pageSize
     */
    @GET("shareWallet/queryMyWagesPage")
    Flowable<BaseBean<PageResponse<RspSearchInfo<RspWageListItemInfo.WageListItemInfo>>>> queryMyWagesPage(@Query("currentPage") int currentPage,
                                                                                                              @Query("pageSize") int pageSize);


    /**
     * 按时间查询抵押单
     */
    @GET("employeeRelations/queryMortgageBill")
    Flowable<BaseBean<RspSearchInfo<RspMortgageBill>>> queryMortgageBill(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize, @Query("time") long time);

    /**
     * 分页查询抵押单
     */
    @GET("employeeRelations/queryMortgageBill")
    Flowable<BaseBean<RspSearchInfo<RspMortgageBill>>> queryMortgageBillPage(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取PC发布工具链接
     */
    @GET("product/queryPcPublishTool")
    Flowable<BaseBean<PCLinkResponse>> queryPcPublishTool(@Query("flag")int flag);

    /* ---------------------------------------------------------工资相关--------------------------------------------------------------------*/
    /**
     * 获取我的秘书
     */
    @GET("employeeRelations/getMyEmployee")
    Flowable<BaseBean<ResultResponse>> getMyEmployee();

    /**
     * 获取员工审核列表
     */
    @GET("employeeRelations/getEmployeeListReview")
    Flowable<BaseBean<ResultResponse>> getEmployeeListReview();

    /**
     * 获取我的员工列表
     */
    @GET("employeeRelations/myEmployeeList")
    Flowable<BaseBean<RspStaffListInfo>> getMyEmployeeList(@Query("flag") int flag, @Query("searchKey") String searchKey);

    /**
     * 获取我的秘书列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @GET("employeeRelations/queryPageEmployee")
    Flowable<BaseBean<RspSearchInfo<RspStaffList>>> queryPageEmployees(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 保存审核
     *
     * @param staffId
     * @param userId
     * @param state
     */
    @FormUrlEncoded
    @POST("employeeRelations/updateStatus")
    Flowable<BaseBean> updateEmployeeStatus(@Field("employeeId") long staffId,
                                              @Field("userId") long userId, @Field("status") int state);

    /**
     * 修改用户称呼
     */
    @FormUrlEncoded
    @POST("shareWallet/updateUserAppellation")
    Flowable<BaseBean> updateUserAppellation(@Field("id") long id, @Field("userAppellation") String userAppellation);

    /**
     * 获取员工工资明细
     *
     * @param currentPage
     * @param pageSize
     * @param employeeId
     */
    @GET("employeeRelations/queryPageShareWalletDetail")
    Flowable<BaseBean<RspSearchInfo<RspMySalary>>> queryPageShareWalletDetail(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("employeeId") long employeeId);

    /**
     * 查询归属状态
     */
    @GET("employeeRelations/ownershipStatus")
    Flowable<BaseBean<ResultResponse>> getOwnershipStatus(@Query("status") int status);

    /**
     * 查询归属状态审核
     */
    @GET("employeeRelations/ownershipStatusReview")
    Flowable<BaseBean<ResultResponse>> getOwnershipStatusReview();

    /**
     * 获取秘书信息
     */
    @GET("employeeRelations/getEmployeeInformation")
    Flowable<BaseBean<StaffInfoResp>> getEmployeeInformation(@Query("employeeId") long employeeId);

    /**
     * 加入公司
     */
    @POST("employeeRelations/joinCompany")
    Flowable<BaseBean> joinCompany(@Query("companyId") long companyId);

    /**
     * 更新申请
     */
    @GET("employeeRelations/updateApplication")
    Flowable<BaseBean> updateApplication();

    /**
     * 结束归属关系
     */
    @POST("employeeRelations/updateRelation")
    Flowable<BaseBean> updateRelation(@Query("startTime") long startTime, @Query("endTime") long endTime, @Query("status") int status);

    /**
     * 批量修改状态
     *
     * @param status
     * @param employeeIdList
     * @param userIdList
     */
    @FormUrlEncoded
    @POST("employeeRelations/batchUpdateStatus")
    Flowable<BaseBean> batchUpdateEmployeeStatus(@Field("status") int status,
                                                   @Field("employeeIds") List<Long> employeeIdList,
                                                   @Field("userIds") List<Long> userIdList);

    /**
     * 查询物流公司
     */
    @GET("logisticsCompany/query")
    Flowable<BaseBean<ResultResponse>> queryLogisticsCompanies();

    /**
     * 查询我的历史秘书公司
     */
    @GET("employeeRelations/getMyCompanyHistory")
    Flowable<BaseBean<ResultResponse>> getMyCompanyHistory();

    /**
     * 搜索我的员工
     */
    @GET("employeeRelations/getMyEmployeeStaffSearch")
    Flowable<BaseBean<ResultResponse>> searchMyEmployeeStaff(@Query("employeeName") String employeeName);

    /**
     * 分页查询公司
     */
    @GET("employeeRelations/companyQueryPage")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ReqCompanyInfo>>>> queryCompanyPage(@Query("name") String name, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 邀请秘书
     */
    @POST("employeeRelations/businessInvitation")
    Flowable<BaseBean> sendBusinessInvitation(@Query("phone") String phone);

    /**************************行为记录********************************/
    /**
     * 获取我的浏览记录列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @GET("browseHistory/queryPageBrowseHistoryByUserId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryBrowseHistoryPage(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取购物车列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @POST("cart/queryPageProductInCart")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryCartProductPage(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取订单中的商品列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @POST("orders/queryPageProductsInOrders")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryOrderProductPage(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取我的收藏列表
     */
    @GET("collection/queryPageCollecteByUserId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryCollectedProductPage(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /* ----------------------------------------------------------地址相关-------------------------------------------------------------------*/
    /**
     * 获取收货地址列表
     */
    @GET("receivingAddress/addressList")
    Flowable<BaseBean<ShippingAddress>> getAddressList();

    /**
     * 保存收货地址
     */
    @POST("receivingAddress/save")
    Flowable<BaseBean> saveAddress(@Body AddressResponse shippingAddress);

    /**
     * 更新收货地址
     */
    @POST("receivingAddress/update")
    Flowable<BaseBean> updateAddress(@Body AddressResponse shippingAddress,
                                       @Query("addressid") long addressId);

    /**
     * 获取默认收货地址
     */
    @GET("receivingAddress/getDefaultReceivingAddress")
    Flowable<BaseBean<DefaultAddressResponse>> getDefaultReceivingAddress();

    /**
     * 获取指定地址信息
     */
    @GET("receivingAddress/get")
    Flowable<BaseBean<DefaultAddressResponse>> getAddress(@Query("addressid") long addressId);

    /**
     * 删除指定地址
     */
    @DELETE("receivingAddress/delete")
    Flowable<BaseBean> deleteAddress(@Query("addressid") long addressId);

    /**
     * 更新默认地址
     */
    @POST("receivingAddress/updateDefaultAddress")
    Flowable<BaseBean> updateDefaultAddress(@Query("addressid") long addressId);

    /**
     * 更新默认退货地址
     */
    @POST("returnAddress/updateDefaultAddress")
    Flowable<BaseBean> updateDefaultReturnAddress(@Query("addressid") long addressId);

    /**
     * 获取退货地址列表
     */
    @GET("returnAddress/addressList")
    Flowable<BaseBean<ShippingAddress>> getReturnAddressList();

    /**
     * 保存退货地址
     */
    @POST("returnAddress/save")
    Flowable<BaseBean> saveReturnAddress(@Body AddressResponse shippingAddress);

    /**
     * 删除退货地址
     */
    @DELETE("returnAddress/delete")
    Flowable<BaseBean> deleteReturnAddress(@Query("addressid") long addressId);

    /**
     * 更新退货地址
     */
    @POST("returnAddress/update")
    Flowable<BaseBean> updateReturnAddress(@Body AddressResponse shippingAddress,
                                             @Query("addressid") long addressId);

    /* ---------------------------------------------------------电子钱包相关--------------------------------------------------------------------*/
    /**
     * 获取钱包明细类型标题
     */
    @GET("walletDetail/getWalletTypeTitle")
    Flowable<BaseBean<Map<String, String>>> getWalletTypeTitles();

    /**
     * 获取钱包明细详情
     */
    @GET("walletDetail/{id}/getWalletDetail")
    Flowable<BaseBean<PayDetailInfo>> getWalletDetail(@Path("id") long id);

    /**
     * 获取仓储钱包明细详情
     */
    @GET("storage/{id}/getStorageWalletDetail")
    Flowable<BaseBean<PayDetailInfo.WallDetail>> getStorageWalletDetail(@Path("id") long id);

    /**
     * 获取仓储钱包类型标题
     */
    @GET("storage/getStorageWalletTypeTitle")
    Flowable<BaseBean<Map<String, String>>> getStorageWalletTypeTitles();

    /**
     * 获取仓储详情
     *
     * @param type
     * @param category
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @GET("storage/queryPage")
    Flowable<BaseBean<RspSearchInfo<PayDetailResp>>> queryStoragePage(@Query("queryType") String type, @Query("category") String category, @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /* ---------------------------------------------------------商品相关--------------------------------------------------------------------*/
    /**
     * 获取商品列表
     *
     * @param currentPage              页码
     * @param pageSize                 每页数量
     * @param searchKeyWords           关键词
     * @param sort
     */
    @GET("product/no_queryPageSearchProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageSearchProducts(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("searchKeyWords") String searchKeyWords, @Query("sort") String sort);

    /**
     * 获取商品列表一带地址
     *
     * @param currentPage              页码
     * @param pageSize                 每页数量
     */
    @GET("product/no_queryPageSearchProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageSearchProductsWithLocation(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("searchKeyWords") String searchKeyWords, @Query("sort") String sort, @Query("lat") Double lat, @Query("lon") Double lon, @Query("city") String city);

    /**
     * 获取商品列表
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     */
    @GET("product/no_queryPageProductsByCategoryId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductsByCategoryId(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("categoryId") long categoryId, @Query("sort") String sort);

    /**
     * 获取商品列表一带地址
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     */
    @GET("product/no_queryPageProductsByCategoryId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductsByCategoryIdWithLocation(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("categoryId") long categoryId, @Query("sort") String sort, @Query("lat") Double lat, @Query("lon") Double lon, @Query("city") String city);

    //获取附近商品
    @GET("product/no_queryPageProductByLatAndLog")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductByLatAndLog(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("lat") Double lat, @Query("lon") Double lon, @Query("sort") String sort, @Query("city") String city);

    //一级分类通过id分页
    @GET("product/no_queryPageProductByFirstCategoryId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductByFirstCategory(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("firstCategoryId") Long firstCategoryId,
            @Query("sort") String sort, @Query("lat") Double lat, @Query("lon") Double lon, @Query("city") String city, @Query("minPrice") Double minPrice,
            @Query("maxPrice") Double maxPrice, @Query("searchKeyWords") String searchKeyWords, @Query("firstCategoryId") Integer isHot, @Query("tagId") String tagId);

    //获取子分类
    @GET("category/{id}/no_getCategorysGtId")
    Flowable<BaseBean<ResultResponse<List<CategoryBean>>>> getChildCategories(@Path("id") long categoryId);

    //获取全部分类
    @GET("category/no_getAllCategorys")
    Flowable<BaseBean<ResultResponse<List<ProductTypeResponse>>>> getAllCategories();

    //按分类获取商品
    @GET("category/no_getProductsByCategory")
    Flowable<BaseBean<ResultResponse<List<ProductShowResponse>>>> getProductsByCategory(@Query("city") String city);

    //首页轮播
    @GET("homepage/no_getIndexBanner")
    Flowable<BaseBean<List<CustomizeResp>>> getIndexBanners();

    //首页广播
    @GET("homepage/no_getHomeBroad")
    Flowable<BaseBean<List<CustomizeResp>>> getHomeBroadcasts();

    //首页标签
    @GET("tag/no_getTag")
    Flowable<BaseBean<List<ServiceResponse>>> getTags();

    //节日图标
    @GET("feastIcon/no_queryFeastIcon")
    Flowable<BaseBean<ListProductIconResp>> queryFeastIcons();

    //首页图片
    @GET("homepage/no_getHomeImageList")
    Flowable<BaseBean<List<CustomizeResp>>> getHomeImages();

    //首页活动
    @GET("homepage/no_getHomePromotion")
    Flowable<BaseBean<ActInfoResponse>> getHomePromotion();

    //首页拍卖推荐
    @GET("auctionOlProduct/no_queryRecommends2Home")
    Flowable<BaseBean<AuctionBannerResp>> queryAuctionRecommends();

    //热门城市
    @GET("region/no_getPopularCity")
    Flowable<BaseBean<ListResponse>> getPopularCities();

    //首页优惠卡
    @GET("product/no_getCardVoucherRecommend")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getCardVoucherRecommends(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city);

    //首页服务推荐
    @GET("product/no_getServiceRecommend")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getServiceRecommends(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city);

    //首页新品
    @GET("homepage/no_getNewProduct")
    Flowable<BaseBean<List<NewProductResp>>> getNewProducts(@Query("lat") Double latitude, @Query("lon") Double longitude, @Query("city") String city);

    //更多新品
    @GET("homepage/no_getMoreNewProduct")
    Flowable<BaseBean<RspSearchInfo<NewProductResp>>> getMoreNewProducts(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage,
                                                                    @Query("lat") Double latitude, @Query("lon") Double longitude, @Query("city") String city);

    //用户推荐商品
    @GET("homepage/no_getUserRecommentProduct")
    Flowable<BaseBean<HomeProduct>> getUserRecommendProducts(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city);

    //首页推荐商品
    @GET("product/no_getProductRecommend")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getProductRecommend(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city);

    //首页推荐商品
    @GET("product/no_getProductRecommendIndex")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getProductRecommendIndex(@Query("city") String city);

    //首页卡券推荐
    @GET("product/no_getCardVoucherRecommendIndex")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getCardVoucherRecommendIndex(@Query("city") String city);

    //首页服务推荐
    @GET("product/no_getServiceRecommendIndex")
    @Headers({"args_url_name:/search-feign/"})
    Flowable<BaseBean<RspSearchInfo<HomeProductResp>>> getServiceRecommendIndex(@Query("city") String city);

    //商品详情页推荐商品
    @GET("product/no_getProductDetailRecommendsById")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> getProductDetailRecommends(
            @Query("productId") long productId, @Query("lat") Double lat, @Query("lon") Double lon, @Query("city") String city);

    /**
     * 获取推荐商品
     *
     * @param pageSize 每页数量
     */
    @GET("product/no_getRecommendProduct")
    Flowable<BaseBean<ResultResponse<List<ProductInfoResponse>>>> getRecommendProducts(@Query("pageSize") int pageSize);

    /**
     * 获取推荐商品
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     * @param city        城市
     */
    @GET("product/no_queryPageRecommendProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageRecommendProducts(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("sort") String sort, @Query("lat") Double lat, @Query("lon") Double lon, @Query("city") String city);

    /**
     * 按类型分页获取商品
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     * @param type
     */
    @GET("product/queryPageProductsByType")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> queryPageProductsByType(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("type") int type);

    /**
     * 获取商品详情
     *
     * @param id
     */
    @GET("product/no_getProductById")
    Flowable<BaseBean<ResultResponse<RspSingleProductInfo>>> getProductDetailById(@Query("id") long id);

    /**
     * 获取商品详情
     *
     * @param id
     */
    @GET("product/no_getProductById")
    Flowable<BaseBean<ResultResponse<RspSingleProductInfo>>> getProductById(@Query("id") long id);

    /**
     * 撤销商品审核
     *
     * @param productId
     */
    @GET("product/cancelCheckProudct")
    Flowable<BaseBean> cancelCheckProduct(@Query("productId") long productId);

    /**
     * 分页获取公司全部商品
     *
     * @param currentPage    页码
     * @param pageSize       每页数量
     * @param searchKeyWords 关键字
     * @param companyId      公司id
     * @param sort           排序
     */
    @GET("product/no_queryPageProductAllByCompanyId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>>> queryAllProductsByCompanyId(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("searchKeyWords") String searchKeyWords, @Query("companyId") long companyId,
            @Query("sort") String sort);

    /**
     * 获取商品规格
     *
     * @param productId
     * @param id
     * @param sId
     */
    @GET("productStockSku/no_getProductStockSkusId")
    Flowable<BaseBean<ResultResponse<List<ProductSku>>>> getProductStockSkusById(
            @Query("productId") long productId,
            @Query("id") long id,
            @Query("sId") Long sId);

    /**
     * 获取商品规格
     *
     * @param productId
     */
    @GET("productStockSku/no_getProductStockSkusByProductId")
    Flowable<BaseBean<ResultResponse<List<ProductSku>>>> getProductStockSkusByProductId(
            @Query("productId") long productId);

    /* ---------------------------------------------------------折扣商品相关--------------------------------------------------------------------*/
    /**
     * 获取折扣商品列表
     *
     * @param currentPage    页码
     * @param pageSize       每页数量
     * @param sort           排序
     * @param city           城市
     * @param lon            经纬度
     * @param lat            经纬度
     */
    @GET("discount/no_queryPageDiscountProducts")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>>> queryPageDiscountProducts(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("sort") String sort, @Query("city") String city, @Query("lon") Double lon,
            @Query("lat") Double lat);

    /**
     * 折扣商品推荐
     */
    @GET("discount/no_discountRecommendProduct")
    Flowable<BaseBean<PageResponse<List<DiscountResponse>>>> getDiscountRecommendProducts(@Query("pageSize") int pageSize);

    /**
     * 获取商品的折扣信息
     *
     * @param id
     */
    @GET("discount/no_getDiscountByProductId")
    Flowable<BaseBean<RspSingleProductInfo.DiscountBean>> getDiscountByProductId(@Query("productId") long id);

    /**
     * 获取我的折扣商品
     */
    @GET("discount/getMyDiscountByUserId")
    Flowable<BaseBean<MyDiscountGoodsInfo>> getMyDiscountByUserId();

    /**
     * 删除我的折扣商品
     */
    @DELETE("discount/deleteMyDiscount")
    Flowable<BaseBean<MyDiscountGoodsInfo>> deleteMyDiscount();

    /**
     * 获取我的商品列表
     *
     * @param searchKeyWords 关键词
     * @param pageIndex      页码
     * @param pageSize       每页数量
     */
    @GET("discount/getMyProductByUserIdAndName")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<MySellGoodsInfo>>>> getMyProductByUserIdAndName(
            @Query("title") String searchKeyWords, @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 我的收藏列表
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     */
    @GET("collection/queryPageByUserId")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>>> queryCollectionPage(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 发布折扣商品
     *
     * @param body
     * @param idList
     */
    @POST("discount/releasedDiscountProduct")
    Flowable<BaseBean> releaseDiscountProduct(@Body DiscountCommitGoodsBody body, @Query("delIds") String idList);

    /**
     * 更新商品
     *
     * @param body
     */
    @POST("product/editProduct")
    Flowable<BaseBean> editProduct(@Body PublishProductRequest body);

    /**
     * 发布商品
     *
     * @param body
     */
    @POST("product/add")
    Flowable<BaseBean> addProduct(@Body PublishProductRequest body);

    /**
     * 获取商品分类
     *
     * @param id
     */
    @GET("category/no_getCategorysById")
    Flowable<BaseBean<ResultResponse<List<CategoryBean>>>> getCategories(@Query("id") long id);

    /**
     * 批量上架
     */
    @POST("product/batchPutaway")
    Flowable<BaseBean<List<ProductManageDetailResp>>> batchPutawayProducts(
            @Body ProductManageDetailReq... id);

    /**
     * 批量下架
     */
    @POST("product/batchOut")
    Flowable<BaseBean<List<ProductManageDetailResp>>> batchOutProducts(@Body ProductManageDetailReq... id);

    /**
     * 批量删除
     */
    @POST("product/batchDelete")
    Flowable<BaseBean<List<ProductManageDetailResp>>> batchDeleteProducts(
            @Body ProductManageDetailReq... id);

    /* ---------------------------------------------------------收藏--------------------------------------------------------------------*/
    /**
     * 添加收藏
     */
    @GET("collection/addCollection")
    Flowable<BaseBean> addCollection(@Query("productId") long productId);

    /**
     * 删除收藏
     */
    @DELETE("collection/delete")
    Flowable<BaseBean> deleteCollection(@Query("productId") long productId);

    /* ---------------------------------------------------------订单相关--------------------------------------------------------------------*/
    /**
     * 生成转账订单
     */
    @POST("transfer/makeOders")
    @FormUrlEncoded
    Flowable<BaseBean<ResultResponse<BuyOrderParamsBean>>> makeOrders(@Field("sellerUserIdEncrypt") String phone,
                                                                        @Field("paymentAmount") double paymentAmount,
                                                                        @Field("note") String note);

    /**
     * pay commit
     */
    @POST("batchOrders/payAllCBP")
    Flowable<BaseBean<PayCBPResponse>> payAllCBP(@Body PayCBPReq body, @Header("payPassword") String payPassword);

    /**
     * 批量转账
     */
    @POST("batchTransfer/transfer")
    Flowable<BaseBean<OrdersDetailBean>> batchTransfer(@Body ReqChatTransfer body, @Header("payPassword") String payPassword);

    /**
     * 本地转账生成
     */
    @POST("transfer/transferCBP")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> transferCBP(@Field("sellerUserIdEncrypt") String phone,
                                                     @Header("payPassword") String payPassword,
                                                     @Field("paymentAmount") double paymentAmount,
                                                     @Field("note") String note);

    /**
     * 分享购转账订单生成
     */
    @POST("transfer/transferShare")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> transferShare(@Field("sellerUserIdEncrypt") String phone,
                                                       @Field("paymentAmount") double paymentAmount,
                                                       @Header("payPassword") String payPassword,
                                                       @Field("shareWalletId") long shareWalletId,
                                                       @Field("shareWalletUserId") long shareWalletUserId,
                                                       @Field("note") String note);

    /**
     * 工资转账订单生成
     */
    @POST("transfer/transferShareWages")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> transferShareWages(@Field("sellerUserIdEncrypt") String phone,
                                                            @Field("paymentAmount") double paymentAmount,
                                                            @Header("payPassword") String payPassword,
                                                            @Field("shareWalletId") long shareWalletId,
                                                            @Field("shareWalletUserId") long shareWalletUserId,
                                                            @Field("note") String note);

    /**
     * 福利转账
     */
    @POST("transfer/transferWelfare")
    @FormUrlEncoded
    Flowable<BaseBean<PayCBPResponse>> transferWelfare(@Field("sellerUserIdEncrypt") String phone,
                                                         @Field("paymentAmount") double paymentAmount,
                                                         @Header("payPassword") String payPassword,
                                                         @Field("note") String note);

    /**
     * 校验订单库存
     */
    @GET("batchOrders/checkOrdersStocks")
    Flowable<BaseBean<Integer>> checkOrdersStocks(@Query("tradeNum") String tradeNum);

    /**
     * 获取认证步骤
     */
    @GET("creditgoods/judge")
    Flowable<BaseBean<RspStepInfo>> judgeCredit();

    /**
     * 提交审核更新
     */
    @POST("creditgoods/reviewUpdate")
    Flowable<BaseBean> reviewUpdate();

    /**
     * 更新现金步骤
     */
    @GET("creditgoods/updateCashSteps")
    Flowable<BaseBean> updateCashSteps();

    /**
     * 校验支付密码
     */
    @POST("creditgoods/paymentPasswordCheck")
    Flowable<BaseBean> checkPaymentPassword(@Header("payPassword") String payPassword);

    /**
     * 获取高级会员等级信息
     */
    @GET("vipEquity/no_queryEquity")
    Flowable<BaseBean<List<List<MemberInterestsResp>>>> queryVipEquity();

    /**
     * 获取用户的等级，折扣等信息
     */
    @GET("creditgoods/getCompanyandServicecharge")
    Flowable<BaseBean<ResultResponse>> getCompanyAndServiceCharge();

    /**
     * 资产统计信息
     */
    @GET("assets/getMyAssets")
    Flowable<BaseBean<MyAssets>> getMyAssets();

    /**
     * 提现
     */
    @POST("withdraw/save")
    Flowable<BaseBean> saveWithdraw(@Query("money") double money, @Query("realName") String realName,
                                      @Query("alipayNum") String alipayNum, @Header("payPassword") String payPassword);

    /**
     * 提现余额
     */
    @GET("withdraw/queryBalance")
    Flowable<BaseBean<ResultResponse>> queryWithdrawBalance();

    /**
     * 转账账户校验
     */
    @FormUrlEncoded
    @POST("user/getSeller")
    Flowable<BaseBean<ResultResponse>> getSeller(@Field("sellerUserIdEncrypt") String phone);

    /**
     * 计算充值赠送比例
     *
     * @param inputMoney
     */
    @FormUrlEncoded
    @POST("charge/queryGiveMoney")
    Flowable<BaseBean<ResultResponse>> queryGiveMoney(@Field("inputMoney") double inputMoney);

    /**
     * 对应充值金额的返佣
     */
    @FormUrlEncoded
    @POST("charge/queryCommissionByPayAmount")
    Flowable<BaseBean<ResultResponse>> queryCommissionByPayAmount(@Field(
            "payAmount") double payAmount);

    /**
     * 获取推荐佣金总额
     */
    @GET("queryCommission/queryByRecommender")
    Flowable<BaseBean<ResultResponse>> queryCommissionByRecommender();

    /**
     * 根据订单号查询佣金
     *
     * @param orderNum
     */
    @GET("charge/{orderNum}/queryCommissionByOrdernum")
    Flowable<BaseBean<ResultResponse>> queryCommissionByOrderNum(
            @Path("orderNum") String
                    orderNum);

    /**
     * 保存银行卡
     *
     * @param body
     */
    @POST("creditgoods/savebankCard")
    Flowable<BaseBean<RspBankCardInfo>> saveBankCard(@Body ReqBankCardInfo body);

    /**
     * 公司注册信息保存
     *
     * @param body
     */
    @POST("creditgoods/updateCompany")
    Flowable<BaseBean<RspCompanyInfo>> updateCompany(@Body ReqCompanyInfo body);

    /**
     * 公司注册信息保存
     *
     * @param body
     * @param status
     */
    @POST("creditgoods/updateCompany")
    Flowable<BaseBean<RspCompanyInfo>> updateCompanyWithStatus(@Body ReqCompanyInfo body,
                                                                 @Query("status") String status);

    /**
     * 获取公司信息
     */
    @GET("creditgoods/getCompany")
    Flowable<BaseBean<RspCompanyInfo>> getCompany();

    /**
     * 获取银行卡列表
     */
    @GET("creditgoods/bankCardList")
    Flowable<BaseBean<RspBankListInfo>> getBankCardList();

    /**
     * 获取等级申请
     */
    @GET("creditgoods/getGradeApply")
    Flowable<BaseBean<PageResponse>> getGradeApply();

    /**
     * 个人升级企业
     */
    @GET("creditgoods/personalUpgradeBusiness")
    Flowable<BaseBean<RspApplyInfo>> getPersonalUpgradeBusiness();

    /**
     * 获取公司及联系人信息
     */
    @GET("associationMember/getCompanyWithContacts")
    Flowable<BaseBean<UpdateCompanyInfo>> getCompanyWithContacts();

    /**
     * 获取充值赠送列表
     */
    @GET("charge/queryGiveMoneyList")
    Flowable<BaseBean<RechargeResp>> queryGiveMoneyList();

    /**
     * 获取充值赠送及累计充值列表
     */
    @GET("charge/queryChargeGiveAndTotalRechargeList")
    Flowable<BaseBean<RechargeResp2>> queryChargeGiveAndTotalRechargeList();

    /**
     * 开通免费会员
     */
    @POST("creditgoods/freeMember")
    Flowable<BaseBean> joinFreeMember();

    /**
     * 退出登录
     */
    @DELETE("user/tokenAbort")
    Flowable<BaseBean> logOut();

    /**
     * 获取首条失信信息
     */
    @GET("dishonesty/getFirst")
    Flowable<BaseBean<PageResponse<DishonestyResp>>> getFirstDishonesty();

    /**
     * 提交评分
     */

    @POST("creditgoods/graded")
    Flowable<BaseBean<RspCompanyInfoScore>> submitGrade();

    /**
     * 城市分页
     */
    @POST("partnerApply/cityToPage")
    Flowable<BaseBean<PageResponse<Boolean>>> queryCityPage();

    /**
     * 分页查询失信信息
     */
    @GET("dishonesty/queryPage")
    Flowable<BaseBean<PageResponse<RspSearchInfo<DishonestyResp>>>> queryDishonestyPage(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 分页查询投诉
     */
    @GET("productComplain/queryPageComplainsByToken")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<ComplaintsReq>>>> queryComplainPage(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取投诉详情
     */
    @GET("productComplain/getComplainById")
    Flowable<BaseBean<ResultResponse<ComplaintsReq>>> getComplainById(@Query("id") long id);

    /**
     * 添加投诉
     */
    @POST("productComplain/addComplain")
    Flowable<BaseBean> addComplain(@Body ComplaintsReq body);

    /**
     * 获取等级申请列表
     */
    @GET("creditgoods/gradeApplyList")
    Flowable<BaseBean<SelectVIPLevelResponse>> getGradeApplyList();

    /**
     * 提交网点申请
     */
    @POST("partnerApply/submitPartnerApply")
    Flowable<BaseBean<BuyOrderParamsBean>> submitPartnerApply(@Query("area") String area);

    /**
     * 重新申请
     */
    @PUT("partner/reapply")
    Flowable<BaseBean> reapplyPartner();

    /**
     * 保存确认签名
     */
    @POST("partner/saveConfirmationSignature")
    @FormUrlEncoded
    Flowable<BaseBean<String>> saveConfirmationSignature(@Field("signUrl") String signUrl);

    /**
     * 重新签名
     */
    @FormUrlEncoded
    @PUT("partner/resign")
    Flowable<BaseBean> resignPartner(@Field("imgUrl") String imgUrl);

    /**
     * 查询确认状态
     */
    @GET("partner/checkConfirmationStatus")
    Flowable<BaseBean<Integer>> checkConfirmationStatus();

    /**
     * 查询是否已有合同
     */
    @GET("partner/getPartnerCertification")
    Flowable<BaseBean<PartnerCertificationResp>> getPartnerCertification();

    /**
     * 查询省
     */
    @GET("partnerAgentArea/queryProvince")
    Flowable<BaseBean<PageResponse<PartnerCityResp>>> queryProvinces();

    /**
     * 查询城市
     */
    @GET("partnerAgentArea/queryCityList/{provinceCode}")
    Flowable<BaseBean<PageResponse<PartnerCityResp>>> queryCityList(
            @Path("provinceCode") String
                    provinceCode);

    /**
     * 查询已被预定的城市
     */
    @GET("partnerAgentArea/getAlreadyArea")
    Flowable<BaseBean<PageResponse<BookedCityResp>>> getAlreadyAreas();

    /**
     * 获取个人贡献分
     */
    @GET("partner/contributionList")
    Flowable<BaseBean<ListResponse<PartnerContributionResp>>> getContributionList();

    /**
     * 获取待代理城市
     */
    @GET("partner/getProxyArea")
    Flowable<BaseBean<PageResponse<ProxyAreaResp>>> getProxyAreas();

    /**
     * 获取合伙人状态
     */
    @GET("partner/getHarmonyState")
    Flowable<BaseBean<PartnerTypeRsp>> getHarmonyState();

    /**
     * 获取文档
     */
    @GET("hobayDocs/getHobayDocs")
    Flowable<BaseBean<PartnerDocsResp>> getPlatformDocs(@Query("agentType") int agentType, @Query("type") int type);

    /**
     * 获取网点协议
     */
    @GET("partnerQualification/downloadPartnerProtocol")
    Flowable<BaseBean<PartnerDocsResp>> downloadPartnerProtocol(@Query("doscType") int doscType);

    /**
     * 获取协议
     */
    @GET("partnerQualification/getPartnerProtocol")
    Flowable<BaseBean<List<SignReq>>> getPartnerProtocols(@Query("type") int type);

    /**
     * 提交线下支付凭证
     */
    @POST("partner/submitVoucher")
    Flowable<BaseBean> submitVoucher(@Body OfflineReq offlineReq);

    /**
     * 获取申请可以提交的信息
     */
    @GET("partner/queryApplyInfo")
    Flowable<BaseBean<PartnerCheckInfoRsp>> queryApplyInfo();

    /**
     * 上传签名
     */
    @POST("partnerQualification/saveSignature")
    Flowable<BaseBean> saveSignature(@Body SignReq signReq);

    /**
     * 获取城市套餐
     */
    @GET("partner/getPartnerPriceInfo")
    Flowable<BaseBean<PartnerSubmitResp>> getPartnerPriceInfo(@Query("type") int agentType);

    /**
     * 获取网点信息
     */
    @GET("partner/getPartnerBean")
    Flowable<BaseBean<PartnerInfoResp>> getPartnerBean();

    /**
     * 删除合伙人
     */
    @DELETE("partnerApply/deletePartnership")
    Flowable<BaseBean> deletePartnership(@Query("userId") long userId);

    /**
     * 获取企币兑换信息
     */
    @GET("charge/queryGiveRatio")
    Flowable<BaseBean<ResultResponse<ServiceChargeRatioResp>>> queryGiveRatio();

    /**
     * 查询申请是否存在
     */
    @GET("certifyapply/queryAssociationApplyStatus")
    Flowable<BaseBean<AssociationApplyStatus>> queryAssociationApplyStatus();

    /**
     * 提交实名认证信息
     */
    @POST("certifyapply/associationCertifyApply")
    Flowable<BaseBean<UpdateAssociationInfo>> associationCertifyApply(@Body AssociationCertifyBody body);

    /**
     * 查询实名认证信息
     */
    @GET("certifyapply/getEnterpriseCertification")
    Flowable<BaseBean<EnterpriseCertification>> getEnterpriseCertification();

    /**
     * 获取成员详情
     */
    @GET("associationMember/getMemberDetails")
    Flowable<BaseBean<ResultResponse<RspRecruitInfo>>> getMemberDetails(@Query("id") long id);

    /**
     * 获取联盟数据
     */
    @GET("associationMember/getAssociationData")
    Flowable<BaseBean<AssociationData>> getAssociationData();

    /**
     * 创建订单
     */
    @POST("associationMember/createOrder")
    Flowable<BaseBean<OrderAssociationOrderInfo>> createAssociationOrder(@Query("recruitMemberId") long id);

    /**
     * 获取订单
     */
    @GET("associationMember/getAssociationmember")
    Flowable<BaseBean<OrderAssociationOrderInfo>> getAssociationMember(@Query("recruitMemberId") long id);

    /**
     * 获取新手任务完成状态
     */
    @GET("greenhandTask/getTaskFinishStatus")
    Flowable<BaseBean<Integer>> getTaskFinishStatus();

    /**
     * 更新公司信息
     */
    @POST("associationMember/updateCompany")
    Flowable<BaseBean> updateAssociationCompany(@Body UpdateCompanyBody body);

    /**
     * 获取联盟信息
     */
    @GET("associationMember/getAssociation")
    Flowable<BaseBean<ResultResponse<ReqCompanyInfo>>> getAssociation();

    /**
     * 获取加入信息
     */
    @GET("associationMember/getMemberByStatus")
    Flowable<BaseBean<ResultResponse<List<RspRecruitInfo>>>> getMembersByStatus();

    /**
     * 按状态获取加入信息
     */
    @GET("associationMember/getMemberByStatus")
    Flowable<BaseBean<ResultResponse<List<RspRecruitInfo>>>> getMembersWithStatus(@Query("status") int status);

    /**
     * 获取加入信息
     */
    @GET("associationMember/getMyAddAssociationByStatus")
    Flowable<BaseBean<ResultResponse<List<RspJoinInfo>>>> getMyAddAssociationsByStatus();

    /**
     * 获取拉入信息
     */
    @GET("associationMember/getMyAddAssociationByStatus")
    Flowable<BaseBean<ResultResponse<List<RspJoinInfo>>>> getMyAddAssociationByStatus(
            @Query("status") int status);

    /**
     * 更新加入信息
     */
    @POST("associationMember/updateStatus")
    Flowable<BaseBean> updateAssociationMemberStatus(@Query("id") long id,
                                                       @Query("status") int status);

    /**
     * 获取拉入详情
     */
    @GET("associationMember/getMyJoinAaaociation")
    Flowable<BaseBean<RspSearchInfo<MyJoinAaaociation>>> getMyJoinAssociations(
            @Query("status") int status, @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize);

    /**
     * 获取拉入详情
     */
    @GET("associationMember/getMyJoinAaaociation")
    Flowable<BaseBean<RspSearchInfo<MyJoinAaaociation>>> getMyJoinAssociationsPage(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取拉入详情
     */
    @GET("associationMember/getMyRecruitByStatus ")
    Flowable<BaseBean<RspSearchInfo<MyRecruitByStatus>>> getMyRecruitByStatus(
            @Query("status") int status, @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize);

    /**
     * 获取拉入详情
     */
    @GET("associationMember/getMyRecruitByStatus ")
    Flowable<BaseBean<RspSearchInfo<MyRecruitByStatus>>> getMyRecruitPage(
            @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取拉入详情
     */
    @GET("associationMember/getMyAddAssociationDetails")
    Flowable<BaseBean<MyAddAssociationDetails>> getMyAddAssociationDetails(@Query("id") long id);

    /**
     * 创建服务费订单
     */
    @FormUrlEncoded
    @POST("charge/saveServiceFeeOrders")
    Flowable<BaseBean<OrderAssociationOrderInfo>> saveServiceFeeOrders(@Field("payAmount") double fee);

    /**
     * 关注店铺
     */
    @POST("attention/addAttention")
    Flowable<BaseBean> addAttention(@Query("storeId") long id, @Query("userId") long userId);

    /**
     * 取消关注店铺
     */
    @DELETE("attention/delete")
    Flowable<BaseBean> deleteAttention(@Query("storeId") long id, @Query("userId") long userId);

    /**
     * 查看店铺关注状态
     */
    @GET("attention/getFindByUserAndStoreId")
    Flowable<BaseBean<Object>> getAttentionByUserAndStoreId(@Query("storeId") long id);

    /**
     * 查看我的关注
     */
    @GET("attention/queryPage")
    Flowable<BaseBean<ResultResponse<RspSearchInfo<AttentionResp>>>> queryAttentionPage(
            @Query("currentPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 创建合伙人订单
     */
    @POST("partner/createPartnerOrder")
    Flowable<BaseBean<BuyOrderParamsBean>> createPartnerOrder(@Query("type") int agentType,
                                                                 @Query("receiveAddressId") Long receiveAddressId, @Query("invoiceTitle") String title,
                                                                 @Query("invoiceNumber") String number);

    /**
     * 我的小伙伴
     */
    @GET("partner/queryPageLittlePartner")
    Flowable<BaseBean<MePartnerBean>> queryPageLittlePartners(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize, @Query("name") String keyWord);

    /**
     * 获取首页需求
     */
    @GET("homepage/no_getHomeDemand")
    Flowable<BaseBean<List<CompanyWantResp>>> getHomeDemands();

    /**
     * 获取易货群组
     */
    @GET("homepage/no_queryBarterGroup")
    Flowable<BaseBean<DelegationResp>> getBarterGroups();

    /**************************消息********************************/
    /**
     * 分页消息
     */
    @GET("message/queryPageByUserId")
    Flowable<BaseBean<PageResponse<RspSearchInfo<DeliveryResp>>>> queryMessagePageByUserId(@Query("currentPage") int pageIndex, @Query("pageSize") int pageSize, @Query("type") int msgType);

    /**
     * 获取统计信息
     */
    @GET("collection/getMyPageData")
    Flowable<BaseBean<StatisticsResp>> getMyPageData();

    /**************************我的工资********************************/
    /**
     * 查询个人工资流水
     */
    @GET("shareWallet/queryPageShareWalletDetail")
    Flowable<BaseBean<RspSearchInfo<RspPersonWageListItemInfo>>> queryPersonShareWalletDetail(@Query(
            "currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * The whole feedback is sent as one SaveFeedBackInfo object through the @Body annotation, the
     * same way the other save calls send their request objects. The raw BaseBean return gives
     * callers a typed outcome only, with no typed payload. Any data the server sends back here has
     * to be read without compile-time types.
     */
    @POST("feedback/save")
    Flowable<BaseBean> saveFeedback(@Body SaveFeedBackInfo body);

    /**
     * A GraphQL query of the system settings; the answer is the GraphQL data itself, not a BaseBean.
     */
    @GET("graphql")
    Flowable<SystemGraphQL> queryGraphQL(@QueryMap Map<String, String> query);

}
