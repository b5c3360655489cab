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
import com.zalletia.hobay.data.response.ListProductIconResp;
import com.zalletia.hobay.data.response.ListResponse;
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

import h.c.i;
import h.c.k;
import h.c.o;
import h.c.p;
import h.c.s;
import h.c.t;

import io.a.l_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ApiService {

    /* ---------------------------------------------------------用户相关--------------------------------------------------------------------*/
    /**
     * 登录
     */
    @o(a = "user/no_login")
    l_2<BaseBean<RspLoginResponse>> login(@h.c.a_2 ReqLoginInfo body);

    /**
     * 绑定登录
     */
    @o(a = "user/no_LoginBind")
    l_2<BaseBean<RspLoginResponse>> loginBind(@t(a = "uid") String uid, @h.c.a_2 ReqLoginInfo body);

    /**
     * 第三方登录
     */
    @o(a = "user/no_Tripartitelogin")
    l_2<BaseBean<RspLoginResponse>> thirdPartyLogin(@h.c.a_2 ReqThirdLoginInfo body);

    /**
     * 注册
     */
    @o(a = "user/no_userRegistered")
    l_2<BaseBean> register(@h.c.a_2 ReqRegisterInfo body, @t(a = "verifiycode") String verifiycode);

    /**
     * 发送短信
     */
    @h.c.f_2(a = "user/no_generateCodeEncrypt")
    l_2<BaseBean<RspSmsCodeInfo>> generateSmsCode(@t(a = "phone") String phone);

    /**
     * 重置密码发送短信
     */
    @h.c.f_2(a = "user/no_getBackPwdGenerateCodeEncrypt")
    l_2<BaseBean> generateResetPasswordCode(@t(a = "phone") String phone);

    /**
     * 重置密码
     *
     * @param phone
     * @param code
     * @param password
     */
    @o(a = "user/no_getBackPasswordEncrypt")
    l_2<BaseBean> resetPassword(@t(a = "phone") String phone, @t(a = "verifiycode") String code,
                                       @i(a = "password") String password);

    /**
     * 校验第三方用户信息
     *
     * @param registeredId
     */
    @h.c.f_2(a = "user/no_tripartiteCalibrationVerify")
    l_2<BaseBean> verifyTripartiteCalibration(@t(a = "registeredId") String registeredId);

    /**
     * 发送短信 注册时使用
     */
    @h.c.f_2(a = "user/sendRegisteredMessageEncrypt")
    l_2<BaseBean> sendRegisteredMessage(@t(a = "phone") String phone);

    /**
     * 根据手机号查用户信息
     */
    @h.c.f_2(a = "user/queryPhonegetUserEncrypt")
    l_2<BaseBean<RspLoginResponse>> getUserByPhone(@t(a = "phone") String phone);

    /**
     * 检测好友手机号是否注册
     */
    @o(a = "user/phoneIsRegistered")
    l_2<BaseBean<RspContactMapInfo>> checkPhonesRegistered(@h.c.a_2 List<ReqContactInfo> reqContactInfoList);

    /**
     * 修改用户信息
     */
    @o(a = "user/userUpdate")
    l_2<BaseBean> updateUser(@h.c.a_2 RspUserInfo body);

    /**
     * 获取用户的登录信息
     */
    @h.c.f_2(a = "user/getUser")
    l_2<BaseBean<RspLoginResponse>> getUser();

    /**
     * 获取用户详情信息
     */
    @h.c.f_2(a = "user/getUserDetail")
    l_2<BaseBean<MeUserDetailResp>> getUserDetail();

    /**
     * 修改密码
     *
     * @param newPassword
     * @param password
     */
    @o(a = "user/updatePassword")
    l_2<BaseBean> updatePassword(@i(a = "newpassword") String newPassword,
                                        @i(a = "oldpassword") String password);

    /**
     * 设置支付密码
     *
     * @param newPassword
     * @param code
     */
    @o(a = "user/setupPayPassword")
    l_2<BaseBean> setupPayPassword(@i(a = "paypassword") String newPassword,
                                          @t(a = "verifiycode") String code);

    /**
     * 修改支付密码
     *
     * @param newPassword
     * @param password
     */
    @o(a = "user/updatePayPassword")
    l_2<BaseBean> updatePayPassword(@i(a = "newpaypassword") String newPassword,
                                           @i(a = "oldpaypassword") String password);

    /**
     * 获取用户sig
     */
    @h.c.f_2(a = "user/getUsersig")
    l_2<BaseBean<RspUserTypeInfo>> getUserSig();

    /**
     * 获取用户昵称和头像
     */
    @o(a = "user/getNicknameAndHeadportrait")
    l_2<BaseBean<ChatUserInfo>> getNicknameAndHeadPortrait(@h.c.a_2 String[] ownerIdEncrypt);

    /**
     * 发送修改登录手机验证码
     */
    @o(a = "user/sendVerifiyCode")
    l_2<BaseBean> sendVerifyCode();

    /**
     * 验证短信验证码
     *
     * @param code
     */
    @h.c.f_2(a = "user/checkUserPhoneCode")
    l_2<BaseBean> checkUserPhoneCode(@t(a = "verifiycode") String code);

    /**
     * 修改登录手机号
     *
     * @param oldCode
     * @param phone
     * @param code
     */
    @o(a = "user/updatePhoneNumber")
    l_2<BaseBean> updatePhoneNumber(@t(a = "verifiycode") String oldCode, @t(a = "newphone") String phone,
                                           @t(a = "newverifiycode") String code);

    /**
     * 获取用户企企币、余额
     */
    @h.c.f_2(a = "user/getWallet")
    l_2<BaseBean<RspWalletInfo>> getWallet();

    /**
     * 查询用户是否已登录
     */
    @h.c.f_2(a = "user/no_whetherLogin")
    l_2<BaseBean<NoWhetherLogin>> checkWhetherLogin();

    /**
     * 获取支付等级信息
     */
    @h.c.f_2(a = "userWallet/queryPayGradeInfo")
    l_2<BaseBean<GradeInfoResp>> getPayGradeInfo();

    /**
     * 获取我的支付方式
     */
    @h.c.f_2(a = "userWallet/myPayWay")
    l_2<BaseBean<ResultResponse>> getMyPayWay();

    /**
     * 查询用户服务费
     */
    @h.c.f_2(a = "userWallet/checkUserServiceFee")
    l_2<BaseBean<RspServiceFeeInfo>> checkUserServiceFee();

    /**
     * 接单
     */
    @h.c.f_2(a = "orders/acceptOrder")
    l_2<BaseBean> acceptOrder(@t(a = "orderId") long orderId);

    /**
     * 获取用户的冻结资产
     */
    @h.c.f_2(a = "user/getUserFreeze")
    l_2<BaseBean<UserFreeze>> getUserFreeze();

    /**
     * 获取用户类型
     */
    @h.c.f_2(a = "company/getUserType")
    l_2<BaseBean<RspUserTypeInfo>> getCompanyUserType();

    /**
     * Takes no arguments, so nothing in this call selects a user or company. The request carries
     * only the path user/getUserCompanyGrade. The result is typed as a PageResponse of
     * UserInfoResp rather than a plain UserInfoResp. Callers unwrap it through PageResponse, and
     * changing this type argument changes what every caller reads.
     */
    @h.c.f_2(a = "user/getUserCompanyGrade")
    l_2<BaseBean<PageResponse<UserInfoResp>>> getUserCompanyGrade();

    /**
     * 获取店铺信息
     */
    @h.c.f_2(a = "storeInformation/getStoreInformation")
    l_2<BaseBean<RspLoginResponse>> getStoreInformation();

    /**
     * 更新店铺信息
     */
    @o(a = "storeInformation/update")
    l_2<BaseBean> updateStoreInformation(@h.c.a_2 StoreInformation body);

    /**
     * 保存店铺信息
     */
    @o(a = "storeInformation/saveSfm")
    l_2<BaseBean> saveStoreInformationSfm(@h.c.a_2 StoreInformation body);

    /**
     * 获取店铺简介
     */
    @h.c.f_2(a = "storeInformation/no_getShopNewsletter")
    l_2<BaseBean<RspShopIntroInfo>> getShopNewsletter(@t(a = "shopUserId") long shopUserId);

    /* ---------------------------------------------------------充值相关--------------------------------------------------------------------*/
    /**
     * 充值下单
     *
     * @param money
     */
    @h.c.e_2
    @o(a = "rechargecash/rechargeCash")
    l_2<BaseBean<BuyOrderParamsBean>> rechargeCash(@h.c.c_2(a = "payAmount") double money);

    /**
     * 现金支付
     */
    @h.c.e_2
    @o(a = "pay/payCash")
    l_2<BaseBean<PayCBPResponse>> payCash(@h.c.c_2(a = "tradeNum") String tradeNum,
                                                 @i(a = "payPassword") String payPassword);

    /**
     * 确认支付结果
     *
     * @param tradeNum
     */
    @h.c.f_2(a = "pay/{tradeNum}/confirmPaySuccess")
    l_2<BaseBean<AlibabaResponse>> confirmPaySuccess(@s(a = "tradeNum") String tradeNum);

    /**
     * 获取微信支付
     *
     * @param tradeNum
     */
    @h.c.f_2(a = "pay/{tradeNum}/weixin")
    l_2<BaseBean<WechatResponse>> getWeixinPayment(@s(a = "tradeNum") String tradeNum);

    /**
     * 获取阿里支付
     *
     * @param tradeNum
     */
    @h.c.f_2(a = "pay/{tradeNum}/alipay")
    l_2<BaseBean<AlibabaResponse>> getAlipayPayment(@s(a = "tradeNum") String tradeNum);

    /**
     * 消费
     */
    @o(a = "orders/consume")
    @h.c.e_2()
    l_2<BaseBean> consumeOrder(@h.c.c_2(a = "orderId") long orderId, @h.c.c_2(a = "payType") int payType,
                                      @h.c.c_2(a = "type") int type, @h.c.c_2(a = "buyerUserId") long buyerUserId,
                                      @h.c.c_2(a = "qrCode") String qrCode);

    //发货
    @o(a = "orders/sendProduct")
    @h.c.e_2()
    l_2<BaseBean> sendProduct(@h.c.c_2(a = "orderId") long orderId, @h.c.c_2(a = "payType") int payType,
                                     @h.c.c_2(a = "type") int type, @h.c.c_2(a = "buyerUserId") long buyerUserId, @h.c.c_2(a = "logisticsNum") String logisticsNum,
                                     @h.c.c_2(a = "logisticsCompany") String logisticsCompany, @h.c.c_2(a = "companyNum") String companyNum);

    /**
     * 收货
     */
    @o(a = "orders/recieve")
    @h.c.e_2()
    l_2<BaseBean> receiveOrder(@h.c.c_2(a = "orderId") long orderId, @h.c.c_2(a = "payType") int payType,
                                      @h.c.c_2(a = "sellerUserId") long sellerUserId,
                                      @i(a = "payPassword") String payPassword);

    /**
     * 签收
     */
    @o(a = "orders/signed")
    @h.c.e_2
    l_2<BaseBean> signOrder(@i(a = "payPassword") String payPassword, @h.c.c_2(a = "orderId") long orderId,
                                   @h.c.c_2(a = "payType") int payType, @h.c.c_2(a = "sellerUserId") long sellerUserId);

    /**
     * 提醒发货
     */
    @h.c.e_2
    @o(a = "orders/remindSend")
    l_2<BaseBean> remindSend(@h.c.c_2(a = "orderId") long orderId, @h.c.c_2(a = "sellerUserId") long sellerUserId,
                                  @h.c.c_2(a = "orderNum") String orderNum);

    /**
     * 支付批量订单
     */
    @o(a = "orders/{path}")
    @h.c.e_2
    l_2<BaseBean<PayCBPResponse>> payOrders(@h.c.c_2(a = "ordersIds") List<Long> ordersIds,
                                                   @h.c.c_2(a = "orderNums") List<String> orderNums, @h.c.c_2(a = "tradeNum") String tradeNum,
                                                   @h.c.c_2(a = "shareWalletId") long shareWalletId,
                                                   @h.c.c_2(a = "shareWalletUserId") long shareWalletUserId,
                                                   @i(a = "payPassword") String payPassword, @s(a = "path") String path);

    /**
     * 用cbp支付订单
     */
    @o(a = "orders/payCBP")
    @h.c.e_2()
    l_2<BaseBean<PayCBPResponse>> payCBP(@h.c.c_2(a = "ordersIds") List<Long> ordersIds,
                                                @h.c.c_2(a = "orderNums") List<String> orderNums, @h.c.c_2(a = "tradeNum") String tradeNum,
                                                @i(a = "payPassword") String payPassword);


    /**
     * 用福利支付订单
     */
    @o(a = "orders/payWelfare")
    @h.c.e_2()
    l_2<BaseBean<PayCBPResponse>> payWelfare(@h.c.c_2(a = "ordersIds") List<Long> ordersIds,
                                                    @h.c.c_2(a = "orderNums") List<String> orderNums, @h.c.c_2(a = "tradeNum") String tradeNum,
                                                    @i(a = "payPassword") String payPassword);

    /**
     * 会员升级
     */
    @h.c.f_2(a = "orders/{id}/saveMemberUpgrade")
    l_2<BaseBean<PayVipMoneyResponse>> saveMemberUpgrade(@s(a = "id") long id);

    /**
     * 会员开通，获取会员开通信息
     */
    @h.c.f_2(a = "orders/{id}/saveMemberRank")
    l_2<BaseBean<PayVipMoneyResponse>> saveMemberRank(@s(a = "id") long id);

    /* ---------------------------------------------------------账单、记录相关--------------------------------------------------------------------*/
    /**
     * 分页获取交易记录
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @h.c.e_2
    @o(a = "transfer/queryPageTransfers")
    l_2<BaseBean<PageResponse<RspSearchInfo<PayToMeRecord>>>> queryPageTransfers(
            @h.c.c_2(a = "currentPage") int pageIndex, @h.c.c_2(a = "pageSize") int pageSize);

    /**
     * 获取下架的购物车商品
     */
    @o(a = "batchCart/getDownCartDetails")
    l_2<BaseBean<List<CardResponse>>> getDownCartDetails(@t(a = "type") int type);

    /**
     * 分页获取钱包明细
     *
     * @param type
     * @param category
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @h.c.f_2(a = "walletDetail/queryPage")
    l_2<BaseBean<ResultResponse<RspSearchInfo<PayDetailResp>>>> queryWalletDetailPage(@t(a = "queryType") String type,
                                                                             @t(a = "category") String category, @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 分页获取订单
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @h.c.e_2
    @o(a = "orders/queryPageOrders")
    l_2<BaseBean<ResultResponse<RspSearchInfo<OrdersDetailBean>>>> queryPageOrders(
            @h.c.c_2(a = "orderStatus") int status, @h.c.c_2(a = "buyOrSell") int buyOrSell,
            @h.c.c_2(a = "type") int type, @h.c.c_2(a = "currentPage") int pageIndex,
            @h.c.c_2(a = "pageSize") int pageSize);

    /**
     * 分页获取批量下单订单
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @h.c.e_2
    @o(a = "batchOrders/queryPageOrders")
    l_2<BaseBean<RspSearchInfo<OrdersDetailBean>>> queryBatchOrdersPage(@h.c.c_2(a = "orderStatus") int status,
                                                                               @h.c.c_2(a = "buyOrSell") int buyOrSell, @h.c.c_2(a = "type") int type,
                                                                               @h.c.c_2(a = "currentPage") int pageIndex, @h.c.c_2(a = "pageSize") int pageSize);

    /**
     * 获取订单数量统计
     */
    @o(a = "batchOrders/orderCount")
    l_2<BaseBean<OrderStatisticsResp>> getOrderCount();

    /**
     * 获取批量订单详情
     */
    @h.c.e_2
    @o(a = "batchOrders/queryOrderDetail")
    l_2<BaseBean<OrdersDetailBean>> queryOrderDetail(@h.c.c_2(a = "orderId") long orderId,
                                                            @h.c.c_2(a = "buyOrSell") int buyOrSell);

    /**
     * 获取批量订单
     */
    @h.c.e_2
    @o(a = "batchOrders/queryOrder")
    l_2<BaseBean<OrdersDetailBean>> queryOrder(@h.c.c_2(a = "orderId") long orderId,
                                                      @h.c.c_2(a = "buyOrSell") int buyOrSell);

    /**
     * 删除订单
     */
    @h.c.f_2(a = "batchOrders/deleteOrder")
    l_2<BaseBean> deleteOrder(@t(a = "orderId") long orderId);

    /**
     * 假删除
     */
    @h.c.f_2(a = "batchOrders/sdeleteOrder")
    l_2<BaseBean> softDeleteOrder(@t(a = "orderId") long orderId);

    /**
     * 获取订单流转
     */
    @h.c.e_2
    @o(a = "batchOrders/queryOrderFlow")
    l_2<BaseBean<OrderFlow>> queryOrderFlow(@h.c.c_2(a = "orderId") long orderId, @h.c.c_2(a = "status") int status);

    /**
     * 买方延期
     */
    @h.c.e_2
    @o(a = "orders/delayForBuy")
    l_2<BaseBean> delayForBuy(@h.c.c_2(a = "orderId") long orderId);

    /**
     * 卖方延期
     */
    @h.c.e_2
    @o(a = "orders/delayForSale")
    l_2<BaseBean> delayForSale(@h.c.c_2(a = "orderId") long orderId);

    /**
     * 取消订单
     */
    @h.c.f_2(a = "orders/cancelOrder")
    l_2<BaseBean> cancelOrder(@t(a = "orderId") long orderId);

    /**
     * 拒绝订单
     */
    @h.c.e_2
    @o(a = "orders/refuseOrder")
    l_2<BaseBean> refuseOrder(@h.c.c_2(a = "orderId") long orderId, @h.c.c_2(a = "reason") String reason);

    /**
     * 获取最终订单详情
     */
    @h.c.f_2(a = "orders/getOrder")
    l_2<BaseBean<OrdersDetailBean>> getOrder(@t(a = "orderId") long orderId);

    /**
     * 拍卖下单
     */
    @h.c.f_2(a = "orders/saveOrderForAuction")
    l_2<BaseBean<OrdersDetailBean>> saveOrderForAuction(@t(a = "auctionOlBidId") long auctionOlBidId);

    /**
     * 分页获取企币流水记录
     *
     * @param billType
     * @param timeType
     * @param queryTime
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @h.c.e_2
    @o(a = "orders/queryPageBills")
    l_2<BaseBean<ResultResponse<RspSearchInfo<BillResp>>>> queryPageBills(
            @h.c.c_2(a = "queryBillType") int billType, @h.c.c_2(a = "queryTimeType") int timeType,
            @h.c.c_2(a = "queryTime") String queryTime, @h.c.c_2(a = "currentPage") int pageIndex,
            @h.c.c_2(a = "pageSize") int pageSize,@h.c.c_2(a = "special") Integer day,@h.c.c_2(a = "days") Integer days);


    /**
     * 查询退款申请
     */
    @h.c.f_2(a = "refundApply/queryApplyRefund")
    l_2<BaseBean<RspRefundDetailInfo>> queryApplyRefund(@t(a = "orderId") long orderId);

    /**
     * 企币流转查询
     */
    @h.c.e_2
    @o(a = "orders/queryBillDetail")
    l_2<BaseBean<PageResponse<BillResp>>> queryBillDetail(@h.c.c_2(a = "orderId") long orderId);

    /**
     * 发送退货地址
     */
    @h.c.e_2
    @o(a = "refundApply/sendReturnAddress")
    l_2<BaseBean> sendReturnAddress(@t(a = "orderId") long orderId, @h.c.c_2(a = "refundApplyId") long refundApplyId,
                                           @h.c.c_2(a = "addressId") long addressId, @h.c.c_2(a = "note") String note);

    /**
     * 退货
     */
    @o(a = "refundApply/returnProduct")
    l_2<BaseBean> returnProduct(@h.c.a_2 RefundReturnGoodsInfo body);

    /**
     * 申请退款
     */
    @o(a = "refundApply/applyRefund")
    l_2<BaseBean> applyRefund(@h.c.a_2 ReqRefundInfo body);

    /**
     * 修改退款申请
     */
    @o(a = "refundApply/applyRefundUpdate")
    l_2<BaseBean> applyRefundUpdate(@h.c.a_2 ReqRefundInfo body);

    /**
     * 被拒绝后修改退款申请
     */
    @o(a = "refundApply/updateRefundApplyAfterRefuseRefund")
    l_2<BaseBean> updateRefundApplyAfterRefuseRefund(@h.c.a_2 ReqRefundInfo body);

    /**
     * 取消退款申请
     */
    @o(a = "refundApply/cancelApplyRefund")
    l_2<BaseBean> cancelApplyRefund(@h.c.a_2 ReqCancelRefundInfo body);

    /**
     * 拒绝退款申请
     */
    @o(a = "refundApply/refuseApplyRefund")
    l_2<BaseBean> refuseApplyRefund(@h.c.a_2 ReqRefuseRefundInfo body);

    /**
     * 同意退款申请
     */
    @o(a = "refundApply/agreeApplyRefund")
    l_2<BaseBean> agreeApplyRefund(@i(a = "payPassword") String payPassword, @h.c.a_2 ReqAgreeApplyRefundInfo body);

    /**
     * 获取员工信息
     */
    @h.c.f_2(a = "employeeRelations/queryEmployeeInfo")
    l_2<BaseBean<RspStaffInfoBean>> queryEmployeeInfoById(@t(a = "employeeId") long employeeId);

    /**
     * 按时间获取员工信息
     */
    @h.c.f_2(a = "employeeRelations/queryEmployeeInfo")
    l_2<BaseBean<RspStaffInfoBean>> queryEmployeeInfoByTime(@t(a = "employeeId") long employeeId, @t(a = "time") long time);

    /**
     * 分页获取用户商品
     */
    @h.c.f_2(a = "product/queryPageProductByUserId")
    l_2<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryUserProductPage(@t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize);

    /**
     * 获取我的分享购信息
     */
    @h.c.f_2(a = "shareWallet/getMyKinship")
    l_2<BaseBean<RspFamilyKinshipListInfo>> getMyKinship();

    /**
     * 获取我的分享购信息 按状态
     */
    @h.c.f_2(a = "shareWallet/getMyKinship")
    l_2<BaseBean<RspFamilyKinshipListInfo>> getMyKinshipByValidity(@t(a = "validity") int validity);

    /**
     * 获取个人分享购详情
     */
    @h.c.f_2(a = "shareWallet/getMyKinshipDetail")
    l_2<BaseBean<RspFamilyShareDetail>> getMyKinshipDetail(@t(a = "id") long id);

    /**
     * 更新分享购失效
     */
    @h.c.e_2
    @o(a = "shareWallet/updateValidityById")
    l_2<BaseBean> updateValidityById(@h.c.c_2(a = "id") long id);

    /**
     * 保存分享购
     */
    @o(a = "shareWallet/saveMoreShareKinship")
    l_2<BaseBean> saveMoreShareKinship(@h.c.a_2 ReqFamilyBuyInfo reqFamilyBuyInfo, @i(a = "payPassword") String payPassword);

    /**
     * 校验分享购用户手机号
     */
    @h.c.f_2(a = "shareWallet/checkUserPhone")
    l_2<BaseBean<RspLoginResponse>> checkShareWalletUserPhone(@t(a = "phone") String phone);

    /**
     * 分享购修改
     */
    @o(a = "shareWallet/update")
    l_2<BaseBean> updateShareWallet(@h.c.a_2 ReqFamilyBuyInfo reqFamilyBuyInfo);

    /**
     * 修改分享购额度
     */
    @o(a = "shareWallet/updateLimit")
    l_2<BaseBean> updateShareWalletLimit(@h.c.a_2 ReqFamilyBuyInfo reqFamilyBuyInfo, @i(a = "payPassword") String payPassword);

    /**
     * 获取购物车详情列表
     */
    @o(a = "batchCart/getCartDetailsList")
    l_2<BaseBean<List<List<List<CardResponse>>>>> getCartDetailsList(@t(a = "type") int type);

    /**
     * 购物车结算
     */
    @o(a = "batchCart/getSettlement")
    l_2<BaseBean<Settlement>> getSettlement(@h.c.a_2 HashMap<Long, Integer> params);

    /**
     * 保存或更新购物车
     */
    @o(a = "batchCart/save")
    l_2<BaseBean> saveCarts(@h.c.a_2 List<SaveCartReq> params);

    /**
     * 修改购物车数量
     *
     * @param qty
     * @param cartId
     */
    @h.c.e_2
    @o(a = "batchCart/updateQty")
    l_2<BaseBean> updateCartQty(@h.c.c_2(a = "qty") int qty, @h.c.c_2(a = "cartId") long cartId);

    /**
     * 删除购物车
     *
     * @param cartIds
     */
    @o(a = "batchCart/deleteCarts")
    l_2<BaseBean> deleteCarts(@h.c.a_2 List<Long> cartIds);

    /**
     * 删除单个购物车
     *
     * @param id
     */
    @h.c.b_2(a = "batchCart/{id}/delete")
    l_2<BaseBean> deleteCart(@s(a = "id") Long id);

    /**
     * 删除购物车并收藏
     *
     * @param cartIds
     */
    @o(a = "batchCart/deleteCartsAndCollect")
    l_2<BaseBean> deleteCartsAndCollect(@h.c.a_2 List<Long> cartIds);

    /**
     * 删除我的购物车
     *
     * @param cartIds
     */
    @o(a = "batchCart/deleteMyCarts")
    l_2<BaseBean> deleteMyCarts(@h.c.a_2 List<Long> cartIds);

    /* ---------------------------------------------------------拉入联盟相关--------------------------------------------------------------------*/
    /**
     * 获取联盟邀请信息
     */
    @h.c.f_2(a = "recruitMember/query")
    l_2<BaseBean<ResultResponse<List<SimpleRecruitInfo>>>> queryRecruitMembers();

    /**
     * 保存或更新联盟拉入信息
     */
    @o(a = "recruitMember/saveAndUpdate")
    l_2<BaseBean> saveAndUpdateRecruitMembers(@h.c.a_2 List<SimpleRecruitInfo> params,
                                                     @t(a = "delIds") List<Long> delIds);

    /**
     * 获取我的邀请信息
     */
    @h.c.f_2(a = "recruitMember/getCompanyWithAssociation")
    l_2<BaseBean<LoadAssociationInfo>> getCompanyWithAssociation();

    /**
     * 按联盟名称分页查询
     * @param pageIndex
     * @param pageSize
     * @param associationName
     */
    @h.c.f_2(a = "recruitMember/no_getQueryPageByAssociationName")
    l_2<BaseBean<SearchBusinessAssociationInfo>> queryPageByAssociationName(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize,
                                                                                   @t(a = "name") String associationName);

    /**
     * 查看邀请的详细信息
     * @param companyId
     */
    @h.c.f_2(a = "recruitMember/no_getAssociationWithRecruit")
    l_2<BaseBean<BusinessAssociationDetailInfo>> getAssociationWithRecruit(@t(a = "companyId") String companyId);
    /**
     * 更新联盟招募信息
     *
     * @param body
     */
    @o(a = "recruitMember/update")
    l_2<BaseBean<UpdateAssociationInfo>> updateRecruitMember(@h.c.a_2 UpdateCompanyBody body );

    /**
     * 获取最新版本
     */
    @o(a = "appversion/no_currentVersion")
    l_2<BaseBean<VersionCodeInfo>> getCurrentVersion(@h.c.a_2 AppVersionReq body);

    /**
     * 获取下单后生成的参数
     */
    @o(a = "batchCart/immediatelyBuySettlement")
    l_2<BaseBean<BuyResp>> immediatelyBuySettlement(@h.c.a_2 ConfirmReq body);

    /**
     * 获取提交订单后生成的数据
     */
    @o(a = "batchOrders/save")
    l_2<BaseBean<ConfirmOrderResp>> saveOrder(@h.c.a_2 SaveOrderReq body);

    /**
     * 立即下单（批量订单）
     *
     * @param confirmReq
     */
    @o(a = "batchOrders/immediatelySaveOrder")
    l_2<BaseBean<ConfirmOrderResp>> immediatelySaveBatchOrder(@h.c.a_2 ConfirmReq confirmReq);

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
    @o(a = "orders/immediatelySaveOrder")
    @h.c.e_2
    l_2<BaseBean<ConfirmOrderBuyResp>> immediatelySaveOrder(
            @h.c.c_2(a = "productStockId") long productStockId, @h.c.c_2(a = "productId") long productId,
            @h.c.c_2(a = "sellerUserId") long sellerUserId, @h.c.c_2(a = "addressId") long addressId,
            @h.c.c_2(a = "num") long num, @h.c.c_2(a = "type") int type, @h.c.c_2(a = "message") String message
    );

    /**
     * productId is a boxed Long, unlike the primitive long used by getEvaluation,
     * getTotalEvaluation and the other per-product lookups here. A null therefore compiles and
     * reaches the call unchanged, so callers holding an unset id must check for it themselves. The
     * answer comes back as LimitBuyResp inside BaseBean.
     */
    @h.c.f_2(a = "product/getLimitBuy")
    l_2<BaseBean<LimitBuyResp>> getLimitBuy(@t(a = "productId") Long productId);

    /* ---------------------------------------------------------评论相关--------------------------------------------------------------------*/
    /**
     * 获取商品评分
     *
     * @param productId
     */
    @h.c.f_2(a = "evaluation/no_getEvaluation")
    l_2<BaseBean<CommentsScoreResult>> getEvaluation(@t(a = "productId") long productId);

    /**
     * 保存评论
     */
    @o(a = "evaluation/saveEvaluation")
    l_2<BaseBean> saveEvaluation(@h.c.a_2 AddCommentaryReq body);

    /**
     * 获取商品评论
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param productId
     * @param sort
     */

    @h.c.f_2(a = "evaluation/no_getEvaluationByCondition")
    l_2<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> getEvaluationByCondition(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize, @t(a = "productId") long productId,
            @t(a = "sort") String sort);

    /**
     * 分页获取我的评论
     */
    @h.c.f_2(a = "evaluation/queryPageMyEvaluation")
    l_2<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> queryPageMyEvaluation(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 分页获取我的带图评论
     */
    @h.c.f_2(a = "evaluation/queryPageMyEvaluationAndImg")
    l_2<BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> queryPageMyEvaluationWithImages(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 保存评论详情
     *
     * @param body
     */
    @o(a = "evaluation/saveEvaluationDetail")
    l_2<BaseBean<ResultResponse<CommentaryDetailResp.EvaluationDetailParamsBean>>> saveEvaluationDetail(@h.c.a_2 CommentaryReq body);

    /**
     * 评论点赞
     *
     * @param evaluationId
     */
    @o(a = "evaluation/saveEvaluationLiked")
    l_2<BaseBean> likeEvaluation(@t(a = "evaluationId") long evaluationId);

    /**
     * 评论取消点赞
     *
     * @param evaluationId
     */
    @h.c.b_2(a = "evaluation/deleteEvaluationLiked")
    l_2<BaseBean> unlikeEvaluation(@t(a = "evaluationId") long evaluationId);

    /**
     * 评论详情点赞
     *
     * @param evaluationDetailId
     */
    @o(a = "evaluation/saveEvaluationDetailLiked")
    l_2<BaseBean> likeEvaluationDetail(@t(a = "evaluationDetailId") long evaluationDetailId);

    /**
     * 评论详情取消点赞
     *
     * @param evaluationDetailId
     */
    @h.c.b_2(a = "evaluation/deleteEvaluationDetailLiked")
    l_2<BaseBean> unlikeEvaluationDetail(@t(a = "evaluationDetailId") long evaluationDetailId);

    /**
     * 获取评论详情
     *
     * @param evaluationId
     */
    @h.c.f_2(a = "evaluation/no_getEvaluationDetail")
    l_2<BaseBean<ResultResponse<CommentaryDetailResp>>> getEvaluationDetail(
            @t(a = "evaluationId") long evaluationId);

    /**
     * 根据订单获取评论详情
     *
     * @param orderId
     */
    @h.c.f_2(a = "evaluation/queryDetailByOrderId")
    l_2<BaseBean<ListResponse>> queryEvaluationByOrderId(@t(a = "orderId") long orderId);

    /**
     * 获取推荐评论
     *
     * @param productId
     * @param pageSize
     */
    @h.c.f_2(a = "evaluation/no_EvaluationRecommend")
    l_2<BaseBean<ResultResponse<List<CommentaryListRes>>>> getEvaluationRecommend(
            @t(a = "productId") long productId, @t(a = "pageSize") int pageSize);

    /**
     * 获取商品总评价
     *
     * @param productId
     */
    @h.c.f_2(a = "evaluation/no_getTotalEvaluation")
    l_2<BaseBean<CommentsScoreResult>> getTotalEvaluation(@t(a = "productId") long productId);

    /* ---------------------------------------------------------赠送、债务、福利相关--------------------------------------------------------------------*/
    /**
     * 赠送
     *
     * @param body
     */
    @o(a = "giveWallet/sendGift")
    l_2<BaseBean> sendGift(@h.c.a_2 ReqSendDebtInfo body,@i(a = "payPassword") String payPassword);

    /**
     * 发送债务
     *
     * @param body
     */
    @o(a = "giveWallet/sendDebt")
    l_2<BaseBean> sendDebt(@h.c.a_2 ReqSendDebtInfo body, @i(a = "payPassword") String payPassword);

    /**
     * 赠送列表
     */
    @h.c.f_2(a = "giveWallet/queryMySendGift")
    l_2<BaseBean<MyGiftList>> queryMySendGift();

    /**
     * 查询我的全部赠送钱包
     */
    @h.c.f_2(a = "giveWallet/queryAllMyGiveWallet")
    l_2<BaseBean<ResultResponse>> queryAllMyGiveWallet();

    /**
     * 我的赠送
     */
    @h.c.f_2(a = "giveWallet/queryMyGift")
    l_2<BaseBean<MyGiftList>> queryMyGift();

    /**
     * 债务保存
     *
     * @param body
     */
    @o(a = "debtLarge/save ")
    l_2<BaseBean> saveDebtLarge(@h.c.a_2 DebtBigInfo body);

    /**
     * 根据赠送钱包保存债务
     *
     * @param id
     */
    @o(a = "giveWallet/saveMyDebtByGiveWalletId")
    l_2<BaseBean> saveMyDebtByGiveWalletId(@t(a = "id") long id);

    /**
     * 按员工查询福利
     */
    @h.c.f_2(a = "giveWallet/queryMyWealByEmployeeId")
    l_2<BaseBean<RspSearchInfo<RspMyWeal>>> queryMyWealByEmployeeId(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize, @t(a = "employeeId") long employeeId);

    /**
     * 获取债务详情
     */
    @h.c.f_2(a = "giveWallet/{id}/get")
    l_2<BaseBean<PageResponse<DebtResponse>>> getDebt(@s(a = "id") long id);

    /**
     * 拒绝债务
     */
    @o(a = "giveWallet/{id}/refuseDebt")
    l_2<BaseBean> refuseDebt(@s(a = "id") long id);

    /**
     * 取消债务
     */
    @o(a = "giveWallet/{id}/cancelDebt")
    l_2<BaseBean> cancelDebt(@s(a = "id") long id);

    /**
     * 我发出的债务
     */
    @h.c.f_2(a = "giveWallet/queryMySendDebt")
    l_2<BaseBean<DebtListResponse>> queryMySendDebt();

    /**
     * 我的债务
     */
    @h.c.f_2(a = "giveWallet/queryMyDebt")
    l_2<BaseBean<DebtListResponse>> queryMyDebt();

    /**
     * 我的福利
     */
    @h.c.f_2(a = "giveWallet/queryMyWeal")
    l_2<BaseBean<RspWageListItemInfo>> queryMyWeal();

    /**
     * 分页查询我的福利
     *
     * @param currentPage
     * @param pageSize
     */
    @h.c.f_2(a = "giveWallet/queryMyWealPage")
    l_2<BaseBean<PageResponse<RspSearchInfo<RspWageListItemInfo.WealListItemInfo>>>> queryMyWealPage(@t(a = "currentPage") int currentPage,
                                                                                                     @t(a = "pageSize") int pageSize);

    /**
     * 发放福利
     *
     * @param body
     */
    @o(a = "giveWallet/sendWeal")
    l_2<BaseBean> sendWelfare(@h.c.a_2 ReqSendWelfareInfo body, @i(a = "payPassword") String payPassword);

    /**
     * 保存工资分配
     *
     * @param body
     */
    @o(a = "shareWallet/saveMoreShareWages")
    l_2<BaseBean> saveMoreShareWages(@h.c.a_2 ReqSalaryOffsetInfo body, @i(a = "payPassword") String payPassword);

    /**
     * 查询员工账单
     */
    @h.c.f_2(a = "employeeRelations/queryEmployeeBill")
    l_2<BaseBean<RspSearchInfo<RspStaffBill>>> queryEmployeeBill(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize, @t(a = "employeeId") long id);

    /**
     * 按时间查询员工账单
     */
    @h.c.f_2(a = "employeeRelations/queryEmployeeBill")
    l_2<BaseBean<RspSearchInfo<RspStaffBill>>> queryEmployeeBillByTime(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize, @t(a = "employeeId") long id, @t(a = "time") long time);

    /**
     * 获取抵押账单总计
     */
    @h.c.f_2(a = "employeeRelations/getMortgageBillTotal")
    l_2<BaseBean<RspMortgageBillTotal>> getMortgageBillTotal();

    /**
     * 按时间获取抵押账单总计
     */
    @h.c.f_2(a = "employeeRelations/getMortgageBillTotal")
    l_2<BaseBean<RspMortgageBillTotal>> getMortgageBillTotalByTime(@t(a = "time") long time);

    /**
     * 我的工资报表
     */
    @h.c.f_2(a = "shareWallet/getMyWages")
    l_2<BaseBean<RspMyWagePersonal>> getMyWages();

    /**
     * 查询我的工资
     */
    @h.c.f_2(a = "shareWallet/queryMyWages")
    l_2<BaseBean<RspWageListItemInfo>> queryMyWages();

    /**
     * 分页查询我的工资
     *
     * @param currentPage
     * @param pageSize
     */
    @h.c.f_2(a = "shareWallet/queryMyWagesPage")
    l_2<BaseBean<PageResponse<RspSearchInfo<RspWageListItemInfo.WageListItemInfo>>>> queryMyWagesPage(@t(a = "currentPage") int currentPage,
                                                                                                              @t(a = "pageSize") int pageSize);


    /**
     * 按时间查询抵押单
     */
    @h.c.f_2(a = "employeeRelations/queryMortgageBill")
    l_2<BaseBean<RspSearchInfo<RspMortgageBill>>> queryMortgageBill(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize, @t(a = "time") long time);

    /**
     * 分页查询抵押单
     */
    @h.c.f_2(a = "employeeRelations/queryMortgageBill")
    l_2<BaseBean<RspSearchInfo<RspMortgageBill>>> queryMortgageBillPage(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 获取PC发布工具链接
     */
    @h.c.f_2(a = "product/queryPcPublishTool")
    l_2<BaseBean<PCLinkResponse>> queryPcPublishTool(@t(a = "flag")int flag);

    /* ---------------------------------------------------------工资相关--------------------------------------------------------------------*/
    /**
     * 获取我的秘书
     */
    @h.c.f_2(a = "employeeRelations/getMyEmployee")
    l_2<BaseBean<ResultResponse>> getMyEmployee();

    /**
     * 获取员工审核列表
     */
    @h.c.f_2(a = "employeeRelations/getEmployeeListReview")
    l_2<BaseBean<ResultResponse>> getEmployeeListReview();

    /**
     * 获取我的员工列表
     */
    @h.c.f_2(a = "employeeRelations/myEmployeeList")
    l_2<BaseBean<RspStaffListInfo>> getMyEmployeeList(@t(a = "flag") int flag, @t(a = "searchKey") String searchKey);

    /**
     * 获取我的秘书列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @h.c.f_2(a = "employeeRelations/queryPageEmployee")
    l_2<BaseBean<RspSearchInfo<RspStaffList>>> queryPageEmployees(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 保存审核
     *
     * @param staffId
     * @param userId
     * @param state
     */
    @h.c.e_2
    @o(a = "employeeRelations/updateStatus")
    l_2<BaseBean> updateEmployeeStatus(@h.c.c_2(a = "employeeId") long staffId,
                                              @h.c.c_2(a = "userId") long userId, @h.c.c_2(a = "status") int state);

    /**
     * 修改用户称呼
     */
    @h.c.e_2
    @o(a = "shareWallet/updateUserAppellation")
    l_2<BaseBean> updateUserAppellation(@h.c.c_2(a = "id") long id, @h.c.c_2(a = "userAppellation") String userAppellation);

    /**
     * 获取员工工资明细
     *
     * @param currentPage
     * @param pageSize
     * @param employeeId
     */
    @h.c.f_2(a = "employeeRelations/queryPageShareWalletDetail")
    l_2<BaseBean<RspSearchInfo<RspMySalary>>> queryPageShareWalletDetail(@t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize, @t(a = "employeeId") long employeeId);

    /**
     * 查询归属状态
     */
    @h.c.f_2(a = "employeeRelations/ownershipStatus")
    l_2<BaseBean<ResultResponse>> getOwnershipStatus(@t(a = "status") int status);

    /**
     * 查询归属状态审核
     */
    @h.c.f_2(a = "employeeRelations/ownershipStatusReview")
    l_2<BaseBean<ResultResponse>> getOwnershipStatusReview();

    /**
     * 获取秘书信息
     */
    @h.c.f_2(a = "employeeRelations/getEmployeeInformation")
    l_2<BaseBean<StaffInfoResp>> getEmployeeInformation(@t(a = "employeeId") long employeeId);

    /**
     * 加入公司
     */
    @o(a = "employeeRelations/joinCompany")
    l_2<BaseBean> joinCompany(@t(a = "companyId") long companyId);

    /**
     * 更新申请
     */
    @h.c.f_2(a = "employeeRelations/updateApplication")
    l_2<BaseBean> updateApplication();

    /**
     * 批量修改状态
     *
     * @param status
     * @param employeeIdList
     * @param userIdList
     */
    @h.c.e_2
    @o(a = "employeeRelations/batchUpdateStatus")
    l_2<BaseBean> batchUpdateEmployeeStatus(@h.c.c_2(a = "status") int status,
                                                   @h.c.c_2(a = "employeeIds") List<Long> employeeIdList,
                                                   @h.c.c_2(a = "userIds") List<Long> userIdList);

    /**
     * 查询物流公司
     */
    @h.c.f_2(a = "logisticsCompany/query")
    l_2<BaseBean<ResultResponse>> queryLogisticsCompanies();

    /**
     * 查询我的历史秘书公司
     */
    @h.c.f_2(a = "employeeRelations/getMyCompanyHistory")
    l_2<BaseBean<ResultResponse>> getMyCompanyHistory();

    /**
     * 搜索我的员工
     */
    @h.c.f_2(a = "employeeRelations/getMyEmployeeStaffSearch")
    l_2<BaseBean<ResultResponse>> searchMyEmployeeStaff(@t(a = "employeeName") String employeeName);

    /**
     * 分页查询公司
     */
    @h.c.f_2(a = "employeeRelations/companyQueryPage")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ReqCompanyInfo>>>> queryCompanyPage(@t(a = "name") String name, @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize);

    /**
     * 邀请秘书
     */
    @o(a = "employeeRelations/businessInvitation")
    l_2<BaseBean> sendBusinessInvitation(@t(a = "phone") String phone);

    /**************************行为记录********************************/
    /**
     * 获取我的浏览记录列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @h.c.f_2(a = "browseHistory/queryPageBrowseHistoryByUserId")
    l_2<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryBrowseHistoryPage(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 获取购物车列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @o(a = "cart/queryPageProductInCart")
    l_2<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryCartProductPage(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 获取订单中的商品列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @o(a = "orders/queryPageProductsInOrders")
    l_2<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryOrderProductPage(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 获取我的收藏列表
     */
    @h.c.f_2(a = "collection/queryPageCollecteByUserId")
    l_2<BaseBean<ResultResponse<RspSearchInfo<RspChatProduct>>>> queryCollectedProductPage(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /* ----------------------------------------------------------地址相关-------------------------------------------------------------------*/
    /**
     * 获取收货地址列表
     */
    @h.c.f_2(a = "receivingAddress/addressList")
    l_2<BaseBean<ShippingAddress>> getAddressList();

    /**
     * 保存收货地址
     */
    @o(a = "receivingAddress/save")
    l_2<BaseBean> saveAddress(@h.c.a_2 AddressResponse shippingAddress);

    /**
     * 更新收货地址
     */
    @o(a = "receivingAddress/update")
    l_2<BaseBean> updateAddress(@h.c.a_2 AddressResponse shippingAddress,
                                       @t(a = "addressid") long addressId);

    /**
     * 获取默认收货地址
     */
    @h.c.f_2(a = "receivingAddress/getDefaultReceivingAddress")
    l_2<BaseBean<DefaultAddressResponse>> getDefaultReceivingAddress();

    /**
     * 获取指定地址信息
     */
    @h.c.f_2(a = "receivingAddress/get")
    l_2<BaseBean<DefaultAddressResponse>> getAddress(@t(a = "addressid") long addressId);

    /**
     * 删除指定地址
     */
    @h.c.b_2(a = "receivingAddress/delete")
    l_2<BaseBean> deleteAddress(@t(a = "addressid") long addressId);

    /**
     * 更新默认地址
     */
    @o(a = "receivingAddress/updateDefaultAddress")
    l_2<BaseBean> updateDefaultAddress(@t(a = "addressid") long addressId);

    /**
     * 更新默认退货地址
     */
    @o(a = "returnAddress/updateDefaultAddress")
    l_2<BaseBean> updateDefaultReturnAddress(@t(a = "addressid") long addressId);

    /**
     * 获取退货地址列表
     */
    @h.c.f_2(a = "returnAddress/addressList")
    l_2<BaseBean<ShippingAddress>> getReturnAddressList();

    /**
     * 保存退货地址
     */
    @o(a = "returnAddress/save")
    l_2<BaseBean> saveReturnAddress(@h.c.a_2 AddressResponse shippingAddress);

    /**
     * 删除退货地址
     */
    @h.c.b_2(a = "returnAddress/delete")
    l_2<BaseBean> deleteReturnAddress(@t(a = "addressid") long addressId);

    /**
     * 更新退货地址
     */
    @o(a = "returnAddress/update")
    l_2<BaseBean> updateReturnAddress(@h.c.a_2 AddressResponse shippingAddress,
                                             @t(a = "addressid") long addressId);

    /* ---------------------------------------------------------电子钱包相关--------------------------------------------------------------------*/
    /**
     * 获取钱包明细类型标题
     */
    @h.c.f_2(a = "walletDetail/getWalletTypeTitle")
    l_2<BaseBean<Map<String, String>>> getWalletTypeTitles();

    /**
     * 获取钱包明细详情
     */
    @h.c.f_2(a = "walletDetail/{id}/getWalletDetail")
    l_2<BaseBean<PayDetailInfo>> getWalletDetail(@s(a = "id") long id);

    /**
     * 获取仓储钱包明细详情
     */
    @h.c.f_2(a = "storage/{id}/getStorageWalletDetail")
    l_2<BaseBean<PayDetailInfo.WallDetail>> getStorageWalletDetail(@s(a = "id") long id);

    /**
     * 获取仓储钱包类型标题
     */
    @h.c.f_2(a = "storage/getStorageWalletTypeTitle")
    l_2<BaseBean<Map<String, String>>> getStorageWalletTypeTitles();

    /**
     * 获取仓储详情
     *
     * @param type
     * @param category
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @h.c.f_2(a = "storage/queryPage")
    l_2<BaseBean<RspSearchInfo<PayDetailResp>>> queryStoragePage(@t(a = "queryType") String type, @t(a = "category") String category, @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /* ---------------------------------------------------------商品相关--------------------------------------------------------------------*/
    /**
     * 获取商品列表
     *
     * @param currentPage              页码
     * @param pageSize                 每页数量
     * @param searchKeyWords           关键词
     * @param sort
     */
    @h.c.f_2(a = "product/no_queryPageSearchProducts")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageSearchProducts(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "searchKeyWords") String searchKeyWords, @t(a = "sort") String sort);

    /**
     * 获取商品列表一带地址
     *
     * @param currentPage              页码
     * @param pageSize                 每页数量
     */
    @h.c.f_2(a = "product/no_queryPageSearchProducts")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageSearchProductsWithLocation(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "searchKeyWords") String searchKeyWords, @t(a = "sort") String sort, @t(a = "lat") Double lat, @t(a = "lon") Double lon, @t(a = "city") String city);

    /**
     * 获取商品列表
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     */
    @h.c.f_2(a = "product/no_queryPageProductsByCategoryId")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductsByCategoryId(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "categoryId") long categoryId, @t(a = "sort") String sort);

    /**
     * 获取商品列表一带地址
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     */
    @h.c.f_2(a = "product/no_queryPageProductsByCategoryId")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductsByCategoryIdWithLocation(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "categoryId") long categoryId, @t(a = "sort") String sort, @t(a = "lat") Double lat, @t(a = "lon") Double lon, @t(a = "city") String city);

    //获取附近商品
    @h.c.f_2(a = "product/no_queryPageProductByLatAndLog")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductByLatAndLog(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "lat") Double lat, @t(a = "lon") Double lon, @t(a = "sort") String sort, @t(a = "city") String city);

    //一级分类通过id分页
    @h.c.f_2(a = "product/no_queryPageProductByFirstCategoryId")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageProductByFirstCategory(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize, @t(a = "firstCategoryId") Long firstCategoryId,
            @t(a = "sort") String sort, @t(a = "lat") Double lat, @t(a = "lon") Double lon, @t(a = "city") String city, @t(a = "minPrice") Double minPrice,
            @t(a = "maxPrice") Double maxPrice, @t(a = "searchKeyWords") String searchKeyWords, @t(a = "firstCategoryId") Integer isHot, @t(a = "tagId") String tagId);

    //获取子分类
    @h.c.f_2(a = "category/{id}/no_getCategorysGtId")
    l_2<BaseBean<ResultResponse<List<CategoryBean>>>> getChildCategories(@s(a = "id") long categoryId);

    //获取全部分类
    @h.c.f_2(a = "category/no_getAllCategorys")
    l_2<BaseBean<ResultResponse<List<ProductTypeResponse>>>> getAllCategories();

    //按分类获取商品
    @h.c.f_2(a = "category/no_getProductsByCategory")
    l_2<BaseBean<ResultResponse<List<ProductShowResponse>>>> getProductsByCategory(@t(a = "city") String city);

    //首页轮播
    @h.c.f_2(a = "homepage/no_getIndexBanner")
    l_2<BaseBean<List<CustomizeResp>>> getIndexBanners();

    //首页广播
    @h.c.f_2(a = "homepage/no_getHomeBroad")
    l_2<BaseBean<List<CustomizeResp>>> getHomeBroadcasts();

    //首页标签
    @h.c.f_2(a = "tag/no_getTag")
    l_2<BaseBean<List<ServiceResponse>>> getTags();

    //节日图标
    @h.c.f_2(a = "feastIcon/no_queryFeastIcon")
    l_2<BaseBean<ListProductIconResp>> queryFeastIcons();

    //首页图片
    @h.c.f_2(a = "homepage/no_getHomeImageList")
    l_2<BaseBean<List<CustomizeResp>>> getHomeImages();

    //首页活动
    @h.c.f_2(a = "homepage/no_getHomePromotion")
    l_2<BaseBean<ActInfoResponse>> getHomePromotion();

    //首页拍卖推荐
    @h.c.f_2(a = "auctionOlProduct/no_queryRecommends2Home")
    l_2<BaseBean<AuctionBannerResp>> queryAuctionRecommends();

    //热门城市
    @h.c.f_2(a = "region/no_getPopularCity")
    l_2<BaseBean<ListResponse>> getPopularCities();

    //首页优惠卡
    @h.c.f_2(a = "product/no_getCardVoucherRecommend")
    @k(a = {"args_url_name:/search-feign/"})
    l_2<BaseBean<RspSearchInfo<HomeProductResp>>> getCardVoucherRecommends(@t(a = "pageSize") int pageSize, @t(a = "currentPage") int currentPage, @t(a = "city") String city);

    //首页服务推荐
    @h.c.f_2(a = "product/no_getServiceRecommend")
    @k(a = {"args_url_name:/search-feign/"})
    l_2<BaseBean<RspSearchInfo<HomeProductResp>>> getServiceRecommends(@t(a = "pageSize") int pageSize, @t(a = "currentPage") int currentPage, @t(a = "city") String city);

    //首页新品
    @h.c.f_2(a = "homepage/no_getNewProduct")
    l_2<BaseBean<List<NewProductResp>>> getNewProducts(@t(a = "lat") Double latitude, @t(a = "lon") Double longitude, @t(a = "city") String city);

    //更多新品
    @h.c.f_2(a = "homepage/no_getMoreNewProduct")
    l_2<BaseBean<RspSearchInfo<NewProductResp>>> getMoreNewProducts(@t(a = "pageSize") int pageSize, @t(a = "currentPage") int currentPage,
                                                                    @t(a = "lat") Double latitude, @t(a = "lon") Double longitude, @t(a = "city") String city);

    //用户推荐商品
    @h.c.f_2(a = "homepage/no_getUserRecommentProduct")
    l_2<BaseBean<HomeProduct>> getUserRecommendProducts(@t(a = "pageSize") int pageSize, @t(a = "currentPage") int currentPage, @t(a = "city") String city);

    //首页推荐商品
    @h.c.f_2(a = "product/no_getProductRecommend")
    @k(a = {"args_url_name:/search-feign/"})
    l_2<BaseBean<RspSearchInfo<HomeProductResp>>> getProductRecommend(@t(a = "pageSize") int pageSize, @t(a = "currentPage") int currentPage, @t(a = "city") String city);

    //首页推荐商品
    @h.c.f_2(a = "product/no_getProductRecommendIndex")
    @k(a = {"args_url_name:/search-feign/"})
    l_2<BaseBean<RspSearchInfo<HomeProductResp>>> getProductRecommendIndex(@t(a = "city") String city);

    //首页卡券推荐
    @h.c.f_2(a = "product/no_getCardVoucherRecommendIndex")
    @k(a = {"args_url_name:/search-feign/"})
    l_2<BaseBean<RspSearchInfo<HomeProductResp>>> getCardVoucherRecommendIndex(@t(a = "city") String city);

    //首页服务推荐
    @h.c.f_2(a = "product/no_getServiceRecommendIndex")
    @k(a = {"args_url_name:/search-feign/"})
    l_2<BaseBean<RspSearchInfo<HomeProductResp>>> getServiceRecommendIndex(@t(a = "city") String city);

    //商品详情页推荐商品
    @h.c.f_2(a = "product/no_getProductDetailRecommendsById")
    l_2<BaseBean<RspSearchInfo<ProductInfoResponse>>> getProductDetailRecommends(
            @t(a = "productId") long productId, @t(a = "lat") Double lat, @t(a = "lon") Double lon, @t(a = "city") String city);

    /**
     * 获取推荐商品
     *
     * @param pageSize 每页数量
     */
    @h.c.f_2(a = "product/no_getRecommendProduct")
    l_2<BaseBean<ResultResponse<List<ProductInfoResponse>>>> getRecommendProducts(@t(a = "pageSize") int pageSize);

    /**
     * 获取推荐商品
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     * @param city        城市
     */
    @h.c.f_2(a = "product/no_queryPageRecommendProducts")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ProductInfoResponse>>>> queryPageRecommendProducts(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "sort") String sort, @t(a = "lat") Double lat, @t(a = "lon") Double lon, @t(a = "city") String city);

    /**
     * 按类型分页获取商品
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     * @param type
     */
    @h.c.f_2(a = "product/queryPageProductsByType")
    l_2<BaseBean<RspSearchInfo<ProductInfoResponse>>> queryPageProductsByType(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "type") int type);

    /**
     * 获取商品详情
     *
     * @param id
     */
    @h.c.f_2(a = "product/no_getProductById")
    l_2<BaseBean<ResultResponse<RspSingleProductInfo>>> getProductDetailById(@t(a = "id") long id);

    /**
     * 获取商品详情
     *
     * @param id
     */
    @h.c.f_2(a = "product/no_getProductById")
    l_2<BaseBean<ResultResponse<RspSingleProductInfo>>> getProductById(@t(a = "id") long id);

    /**
     * 撤销商品审核
     *
     * @param productId
     */
    @h.c.f_2(a = "product/cancelCheckProudct")
    l_2<BaseBean> cancelCheckProduct(@t(a = "productId") long productId);

    /**
     * 分页获取公司全部商品
     *
     * @param currentPage    页码
     * @param pageSize       每页数量
     * @param searchKeyWords 关键字
     * @param companyId      公司id
     * @param sort           排序
     */
    @h.c.f_2(a = "product/no_queryPageProductAllByCompanyId")
    l_2<BaseBean<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>>> queryAllProductsByCompanyId(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "searchKeyWords") String searchKeyWords, @t(a = "companyId") long companyId,
            @t(a = "sort") String sort);

    /**
     * 获取商品规格
     *
     * @param productId
     * @param id
     * @param sId
     */
    @h.c.f_2(a = "productStockSku/no_getProductStockSkusId")
    l_2<BaseBean<ResultResponse<List<ProductSku>>>> getProductStockSkusById(
            @t(a = "productId") long productId,
            @t(a = "id") long id,
            @t(a = "sId") Long sId);

    /**
     * 获取商品规格
     *
     * @param productId
     */
    @h.c.f_2(a = "productStockSku/no_getProductStockSkusByProductId")
    l_2<BaseBean<ResultResponse<List<ProductSku>>>> getProductStockSkusByProductId(
            @t(a = "productId") long productId);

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
    @h.c.f_2(a = "discount/no_queryPageDiscountProducts")
    l_2<BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>>> queryPageDiscountProducts(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize,
            @t(a = "sort") String sort, @t(a = "city") String city, @t(a = "lon") Double lon,
            @t(a = "lat") Double lat);

    /**
     * 折扣商品推荐
     */
    @h.c.f_2(a = "discount/no_discountRecommendProduct")
    l_2<BaseBean<PageResponse<List<DiscountResponse>>>> getDiscountRecommendProducts(@t(a = "pageSize") int pageSize);

    /**
     * 获取商品的折扣信息
     *
     * @param id
     */
    @h.c.f_2(a = "discount/no_getDiscountByProductId")
    l_2<BaseBean<RspSingleProductInfo.DiscountBean>> getDiscountByProductId(@t(a = "productId") long id);

    /**
     * 获取我的折扣商品
     */
    @h.c.f_2(a = "discount/getMyDiscountByUserId")
    l_2<BaseBean<MyDiscountGoodsInfo>> getMyDiscountByUserId();

    /**
     * 删除我的折扣商品
     */
    @h.c.b_2(a = "discount/deleteMyDiscount")
    l_2<BaseBean<MyDiscountGoodsInfo>> deleteMyDiscount();

    /**
     * 获取我的商品列表
     *
     * @param searchKeyWords 关键词
     * @param pageIndex      页码
     * @param pageSize       每页数量
     */
    @h.c.f_2(a = "discount/getMyProductByUserIdAndName")
    l_2<BaseBean<ResultResponse<RspSearchInfo<MySellGoodsInfo>>>> getMyProductByUserIdAndName(
            @t(a = "title") String searchKeyWords, @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 我的收藏列表
     *
     * @param currentPage 页码
     * @param pageSize    每页数量
     */
    @h.c.f_2(a = "collection/queryPageByUserId")
    l_2<BaseBean<ResultResponse<RspSearchInfo<DiscountResponse>>>> queryCollectionPage(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize);

    /**
     * 发布折扣商品
     *
     * @param body
     * @param idList
     */
    @o(a = "discount/releasedDiscountProduct")
    l_2<BaseBean> releaseDiscountProduct(@h.c.a_2 DiscountCommitGoodsBody body, @t(a = "delIds") String idList);

    /**
     * 更新商品
     *
     * @param body
     */
    @o(a = "product/editProduct")
    l_2<BaseBean> editProduct(@h.c.a_2 PublishProductRequest body);

    /**
     * 发布商品
     *
     * @param body
     */
    @o(a = "product/add")
    l_2<BaseBean> addProduct(@h.c.a_2 PublishProductRequest body);

    /**
     * 获取商品分类
     *
     * @param id
     */
    @h.c.f_2(a = "category/no_getCategorysById")
    l_2<BaseBean<ResultResponse<List<CategoryBean>>>> getCategories(@t(a = "id") long id);

    /**
     * 批量上架
     */
    @o(a = "product/batchPutaway")
    l_2<BaseBean<List<ProductManageDetailResp>>> batchPutawayProducts(
            @h.c.a_2 ProductManageDetailReq... id);

    /**
     * 批量下架
     */
    @o(a = "product/batchOut")
    l_2<BaseBean<List<ProductManageDetailResp>>> batchOutProducts(@h.c.a_2 ProductManageDetailReq... id);

    /**
     * 批量删除
     */
    @o(a = "product/batchDelete")
    l_2<BaseBean<List<ProductManageDetailResp>>> batchDeleteProducts(
            @h.c.a_2 ProductManageDetailReq... id);

    /* ---------------------------------------------------------收藏--------------------------------------------------------------------*/
    /**
     * 添加收藏
     */
    @h.c.f_2(a = "collection/addCollection")
    l_2<BaseBean> addCollection(@t(a = "productId") long productId);

    /**
     * 删除收藏
     */
    @h.c.b_2(a = "collection/delete")
    l_2<BaseBean> deleteCollection(@t(a = "productId") long productId);

    /* ---------------------------------------------------------订单相关--------------------------------------------------------------------*/
    /**
     * 生成转账订单
     */
    @o(a = "transfer/makeOders")
    @h.c.e_2
    l_2<BaseBean<ResultResponse<BuyOrderParamsBean>>> makeOrders(@h.c.c_2(a = "sellerUserIdEncrypt") String phone,
                                                                        @h.c.c_2(a = "paymentAmount") double paymentAmount,
                                                                        @h.c.c_2(a = "note") String note);

    /**
     * pay commit
     */
    @o(a = "batchOrders/payAllCBP")
    l_2<BaseBean<PayCBPResponse>> payAllCBP(@h.c.a_2 PayCBPReq body, @i(a = "payPassword") String payPassword);

    /**
     * 批量转账
     */
    @o(a = "batchTransfer/transfer")
    l_2<BaseBean<OrdersDetailBean>> batchTransfer(@h.c.a_2 ReqChatTransfer body, @i(a = "payPassword") String payPassword);

    /**
     * 本地转账生成
     */
    @o(a = "transfer/transferCBP")
    @h.c.e_2
    l_2<BaseBean<PayCBPResponse>> transferCBP(@h.c.c_2(a = "sellerUserIdEncrypt") String phone,
                                                     @i(a = "payPassword") String payPassword,
                                                     @h.c.c_2(a = "paymentAmount") double paymentAmount,
                                                     @h.c.c_2(a = "note") String note);

    /**
     * 分享购转账订单生成
     */
    @o(a = "transfer/transferShare")
    @h.c.e_2
    l_2<BaseBean<PayCBPResponse>> transferShare(@h.c.c_2(a = "sellerUserIdEncrypt") String phone,
                                                       @h.c.c_2(a = "paymentAmount") double paymentAmount,
                                                       @i(a = "payPassword") String payPassword,
                                                       @h.c.c_2(a = "shareWalletId") long shareWalletId,
                                                       @h.c.c_2(a = "shareWalletUserId") long shareWalletUserId,
                                                       @h.c.c_2(a = "note") String note);

    /**
     * 工资转账订单生成
     */
    @o(a = "transfer/transferShareWages")
    @h.c.e_2
    l_2<BaseBean<PayCBPResponse>> transferShareWages(@h.c.c_2(a = "sellerUserIdEncrypt") String phone,
                                                            @h.c.c_2(a = "paymentAmount") double paymentAmount,
                                                            @i(a = "payPassword") String payPassword,
                                                            @h.c.c_2(a = "shareWalletId") long shareWalletId,
                                                            @h.c.c_2(a = "shareWalletUserId") long shareWalletUserId,
                                                            @h.c.c_2(a = "note") String note);

    /**
     * 福利转账
     */
    @o(a = "transfer/transferWelfare")
    @h.c.e_2
    l_2<BaseBean<PayCBPResponse>> transferWelfare(@h.c.c_2(a = "sellerUserIdEncrypt") String phone,
                                                         @h.c.c_2(a = "paymentAmount") double paymentAmount,
                                                         @i(a = "payPassword") String payPassword,
                                                         @h.c.c_2(a = "note") String note);

    /**
     * 校验订单库存
     */
    @h.c.f_2(a = "batchOrders/checkOrdersStocks")
    l_2<BaseBean<Integer>> checkOrdersStocks(@t(a = "tradeNum") String tradeNum);

    /**
     * 获取认证步骤
     */
    @h.c.f_2(a = "creditgoods/judge")
    l_2<BaseBean<RspStepInfo>> judgeCredit();

    /**
     * 提交审核更新
     */
    @o(a = "creditgoods/reviewUpdate")
    l_2<BaseBean> reviewUpdate();

    /**
     * 更新现金步骤
     */
    @h.c.f_2(a = "creditgoods/updateCashSteps")
    l_2<BaseBean> updateCashSteps();

    /**
     * 校验支付密码
     */
    @o(a = "creditgoods/paymentPasswordCheck")
    l_2<BaseBean> checkPaymentPassword(@i(a = "payPassword") String payPassword);

    /**
     * 获取高级会员等级信息
     */
    @h.c.f_2(a = "vipEquity/no_queryEquity")
    l_2<BaseBean<List<List<MemberInterestsResp>>>> queryVipEquity();

    /**
     * 获取用户的等级，折扣等信息
     */
    @h.c.f_2(a = "creditgoods/getCompanyandServicecharge")
    l_2<BaseBean<ResultResponse>> getCompanyAndServiceCharge();

    /**
     * 资产统计信息
     */
    @h.c.f_2(a = "assets/getMyAssets")
    l_2<BaseBean<MyAssets>> getMyAssets();

    /**
     * 提现
     */
    @o(a = "withdraw/save")
    l_2<BaseBean> saveWithdraw(@t(a = "money") double money, @t(a = "realName") String realName,
                                      @t(a = "alipayNum") String alipayNum, @i(a = "payPassword") String payPassword);

    /**
     * 提现余额
     */
    @h.c.f_2(a = "withdraw/queryBalance")
    l_2<BaseBean<ResultResponse>> queryWithdrawBalance();

    /**
     * 转账账户校验
     */
    @h.c.e_2
    @o(a = "user/getSeller")
    l_2<BaseBean<ResultResponse>> getSeller(@h.c.c_2(a = "sellerUserIdEncrypt") String phone);

    /**
     * 计算充值赠送比例
     *
     * @param inputMoney
     */
    @h.c.e_2
    @o(a = "charge/queryGiveMoney")
    l_2<BaseBean<ResultResponse>> queryGiveMoney(@h.c.c_2(a = "inputMoney") double inputMoney);

    /**
     * 对应充值金额的返佣
     */
    @h.c.e_2
    @o(a = "charge/queryCommissionByPayAmount")
    l_2<BaseBean<ResultResponse>> queryCommissionByPayAmount(@h.c.c_2(
            a = "payAmount") double payAmount);

    /**
     * 获取推荐佣金总额
     */
    @h.c.f_2(a = "queryCommission/queryByRecommender")
    l_2<BaseBean<ResultResponse>> queryCommissionByRecommender();

    /**
     * 根据订单号查询佣金
     *
     * @param orderNum
     */
    @h.c.f_2(a = "charge/{orderNum}/queryCommissionByOrdernum")
    l_2<BaseBean<ResultResponse>> queryCommissionByOrderNum(
            @s(a = "orderNum") String
                    orderNum);

    /**
     * 保存银行卡
     *
     * @param body
     */
    @o(a = "creditgoods/savebankCard")
    l_2<BaseBean<RspBankCardInfo>> saveBankCard(@h.c.a_2 ReqBankCardInfo body);

    /**
     * 公司注册信息保存
     *
     * @param body
     */
    @o(a = "creditgoods/updateCompany")
    l_2<BaseBean<RspCompanyInfo>> updateCompany(@h.c.a_2 ReqCompanyInfo body);

    /**
     * 公司注册信息保存
     *
     * @param body
     * @param status
     */
    @o(a = "creditgoods/updateCompany")
    l_2<BaseBean<RspCompanyInfo>> updateCompanyWithStatus(@h.c.a_2 ReqCompanyInfo body,
                                                                 @t(a = "status") String status);

    /**
     * 获取公司信息
     */
    @h.c.f_2(a = "creditgoods/getCompany")
    l_2<BaseBean<RspCompanyInfo>> getCompany();

    /**
     * 获取银行卡列表
     */
    @h.c.f_2(a = "creditgoods/bankCardList")
    l_2<BaseBean<RspBankListInfo>> getBankCardList();

    /**
     * 获取等级申请
     */
    @h.c.f_2(a = "creditgoods/getGradeApply")
    l_2<BaseBean<PageResponse>> getGradeApply();

    /**
     * 个人升级企业
     */
    @h.c.f_2(a = "creditgoods/personalUpgradeBusiness")
    l_2<BaseBean<RspApplyInfo>> getPersonalUpgradeBusiness();

    /**
     * 获取公司及联系人信息
     */
    @h.c.f_2(a = "associationMember/getCompanyWithContacts")
    l_2<BaseBean<UpdateCompanyInfo>> getCompanyWithContacts();

    /**
     * 获取充值赠送列表
     */
    @h.c.f_2(a = "charge/queryGiveMoneyList")
    l_2<BaseBean<RechargeResp>> queryGiveMoneyList();

    /**
     * 获取充值赠送及累计充值列表
     */
    @h.c.f_2(a = "charge/queryChargeGiveAndTotalRechargeList")
    l_2<BaseBean<RechargeResp2>> queryChargeGiveAndTotalRechargeList();

    /**
     * 开通免费会员
     */
    @o(a = "creditgoods/freeMember")
    l_2<BaseBean> joinFreeMember();

    /**
     * 退出登录
     */
    @h.c.b_2(a = "user/tokenAbort")
    l_2<BaseBean> logOut();

    /**
     * 获取首条失信信息
     */
    @h.c.f_2(a = "dishonesty/getFirst")
    l_2<BaseBean<PageResponse<DishonestyResp>>> getFirstDishonesty();

    /**
     * 提交评分
     */

    @o(a = "creditgoods/graded")
    l_2<BaseBean<RspCompanyInfoScore>> submitGrade();

    /**
     * 城市分页
     */
    @o(a = "partnerApply/cityToPage")
    l_2<BaseBean<PageResponse<Boolean>>> queryCityPage();

    /**
     * 分页查询失信信息
     */
    @h.c.f_2(a = "dishonesty/queryPage")
    l_2<BaseBean<PageResponse<RspSearchInfo<DishonestyResp>>>> queryDishonestyPage(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 分页查询投诉
     */
    @h.c.f_2(a = "productComplain/queryPageComplainsByToken")
    l_2<BaseBean<ResultResponse<RspSearchInfo<ComplaintsReq>>>> queryComplainPage(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 获取投诉详情
     */
    @h.c.f_2(a = "productComplain/getComplainById")
    l_2<BaseBean<ResultResponse<ComplaintsReq>>> getComplainById(@t(a = "id") long id);

    /**
     * 添加投诉
     */
    @o(a = "productComplain/addComplain")
    l_2<BaseBean> addComplain(@h.c.a_2 ComplaintsReq body);

    /**
     * 获取等级申请列表
     */
    @h.c.f_2(a = "creditgoods/gradeApplyList")
    l_2<BaseBean<SelectVIPLevelResponse>> getGradeApplyList();

    /**
     * 提交网点申请
     */
    @o(a = "partnerApply/submitPartnerApply")
    l_2<BaseBean<BuyOrderParamsBean>> submitPartnerApply(@t(a = "area") String area);

    /**
     * 重新申请
     */
    @p(a = "partner/reapply")
    l_2<BaseBean> reapplyPartner();

    /**
     * 保存确认签名
     */
    @o(a = "partner/saveConfirmationSignature")
    @h.c.e_2
    l_2<BaseBean<String>> saveConfirmationSignature(@h.c.c_2(a = "signUrl") String signUrl);

    /**
     * 重新签名
     */
    @h.c.e_2
    @p(a = "partner/resign")
    l_2<BaseBean> resignPartner(@h.c.c_2(a = "imgUrl") String imgUrl);

    /**
     * 查询确认状态
     */
    @h.c.f_2(a = "partner/checkConfirmationStatus")
    l_2<BaseBean<Integer>> checkConfirmationStatus();

    /**
     * 查询是否已有合同
     */
    @h.c.f_2(a = "partner/getPartnerCertification")
    l_2<BaseBean<PartnerCertificationResp>> getPartnerCertification();

    /**
     * 查询省
     */
    @h.c.f_2(a = "partnerAgentArea/queryProvince")
    l_2<BaseBean<PageResponse<PartnerCityResp>>> queryProvinces();

    /**
     * 查询城市
     */
    @h.c.f_2(a = "partnerAgentArea/queryCityList/{provinceCode}")
    l_2<BaseBean<PageResponse<PartnerCityResp>>> queryCityList(
            @s(a = "provinceCode") String
                    provinceCode);

    /**
     * 查询已被预定的城市
     */
    @h.c.f_2(a = "partnerAgentArea/getAlreadyArea")
    l_2<BaseBean<PageResponse<BookedCityResp>>> getAlreadyAreas();

    /**
     * 获取个人贡献分
     */
    @h.c.f_2(a = "partner/contributionList")
    l_2<BaseBean<ListResponse>> getContributionList();

    /**
     * 获取待代理城市
     */
    @h.c.f_2(a = "partner/getProxyArea")
    l_2<BaseBean<PageResponse<ProxyAreaResp>>> getProxyAreas();

    /**
     * 获取合伙人状态
     */
    @h.c.f_2(a = "partner/getHarmonyState")
    l_2<BaseBean<PartnerTypeRsp>> getHarmonyState();

    /**
     * 获取文档
     */
    @h.c.f_2(a = "hobayDocs/getHobayDocs")
    l_2<BaseBean<PartnerDocsResp>> getPlatformDocs(@t(a = "agentType") int agentType, @t(a = "type") int type);

    /**
     * 获取网点协议
     */
    @h.c.f_2(a = "partnerQualification/downloadPartnerProtocol")
    l_2<BaseBean<PartnerDocsResp>> downloadPartnerProtocol(@t(a = "doscType") int doscType);

    /**
     * 获取协议
     */
    @h.c.f_2(a = "partnerQualification/getPartnerProtocol")
    l_2<BaseBean<List<SignReq>>> getPartnerProtocols(@t(a = "type") int type);

    /**
     * 提交线下支付凭证
     */
    @o(a = "partner/submitVoucher")
    l_2<BaseBean> submitVoucher(@h.c.a_2 OfflineReq offlineReq);

    /**
     * 获取申请可以提交的信息
     */
    @h.c.f_2(a = "partner/queryApplyInfo")
    l_2<BaseBean<PartnerCheckInfoRsp>> queryApplyInfo();

    /**
     * 上传签名
     */
    @o(a = "partnerQualification/saveSignature")
    l_2<BaseBean> saveSignature(@h.c.a_2 SignReq signReq);

    /**
     * 获取城市套餐
     */
    @h.c.f_2(a = "partner/getPartnerPriceInfo")
    l_2<BaseBean<PartnerSubmitResp>> getPartnerPriceInfo(@t(a = "type") int agentType);

    /**
     * 获取网点信息
     */
    @h.c.f_2(a = "partner/getPartnerBean")
    l_2<BaseBean<PartnerInfoResp>> getPartnerBean();

    /**
     * 删除合伙人
     */
    @h.c.b_2(a = "partnerApply/deletePartnership")
    l_2<BaseBean> deletePartnership(@t(a = "userId") long userId);

    /**
     * 获取企币兑换信息
     */
    @h.c.f_2(a = "charge/queryGiveRatio")
    l_2<BaseBean<ResultResponse<ServiceChargeRatioResp>>> queryGiveRatio();

    /**
     * 查询申请是否存在
     */
    @h.c.f_2(a = "certifyapply/queryAssociationApplyStatus")
    l_2<BaseBean<AssociationApplyStatus>> queryAssociationApplyStatus();

    /**
     * 提交实名认证信息
     */
    @o(a = "certifyapply/associationCertifyApply")
    l_2<BaseBean<UpdateAssociationInfo>> associationCertifyApply(@h.c.a_2 AssociationCertifyBody body);

    /**
     * 查询实名认证信息
     */
    @h.c.f_2(a = "certifyapply/getEnterpriseCertification")
    l_2<BaseBean<EnterpriseCertification>> getEnterpriseCertification();

    /**
     * 获取成员详情
     */
    @h.c.f_2(a = "associationMember/getMemberDetails")
    l_2<BaseBean<ResultResponse<RspRecruitInfo>>> getMemberDetails(@t(a = "id") long id);

    /**
     * 获取联盟数据
     */
    @h.c.f_2(a = "associationMember/getAssociationData")
    l_2<BaseBean<AssociationData>> getAssociationData();

    /**
     * 创建订单
     */
    @o(a = "associationMember/createOrder")
    l_2<BaseBean<OrderAssociationOrderInfo>> createAssociationOrder(@t(a = "recruitMemberId") long id);

    /**
     * 获取订单
     */
    @h.c.f_2(a = "associationMember/getAssociationmember")
    l_2<BaseBean<OrderAssociationOrderInfo>> getAssociationMember(@t(a = "recruitMemberId") long id);

    /**
     * 获取新手任务完成状态
     */
    @h.c.f_2(a = "greenhandTask/getTaskFinishStatus")
    l_2<BaseBean<Integer>> getTaskFinishStatus();

    /**
     * 更新公司信息
     */
    @o(a = "associationMember/updateCompany")
    l_2<BaseBean> updateAssociationCompany(@h.c.a_2 UpdateCompanyBody body);

    /**
     * 获取联盟信息
     */
    @h.c.f_2(a = "associationMember/getAssociation")
    l_2<BaseBean<ResultResponse<ReqCompanyInfo>>> getAssociation();

    /**
     * 获取加入信息
     */
    @h.c.f_2(a = "associationMember/getMemberByStatus")
    l_2<BaseBean<ResultResponse<List<RspRecruitInfo>>>> getMembersByStatus();

    /**
     * 按状态获取加入信息
     */
    @h.c.f_2(a = "associationMember/getMemberByStatus")
    l_2<BaseBean<ResultResponse<List<RspRecruitInfo>>>> getMembersWithStatus(@t(a = "status") int status);

    /**
     * 获取加入信息
     */
    @h.c.f_2(a = "associationMember/getMyAddAssociationByStatus")
    l_2<BaseBean<ResultResponse<List<RspJoinInfo>>>> getMyAddAssociationsByStatus();

    /**
     * 获取拉入信息
     */
    @h.c.f_2(a = "associationMember/getMyAddAssociationByStatus")
    l_2<BaseBean<ResultResponse<List<RspJoinInfo>>>> getMyAddAssociationByStatus(
            @t(a = "status") int status);

    /**
     * 更新加入信息
     */
    @o(a = "associationMember/updateStatus")
    l_2<BaseBean> updateAssociationMemberStatus(@t(a = "id") long id,
                                                       @t(a = "status") int status);

    /**
     * 获取拉入详情
     */
    @h.c.f_2(a = "associationMember/getMyJoinAaaociation")
    l_2<BaseBean<RspSearchInfo<MyJoinAaaociation>>> getMyJoinAssociations(
            @t(a = "status") int status, @t(a = "currentPage") int currentPage,
            @t(a = "pageSize") int pageSize);

    /**
     * 获取拉入详情
     */
    @h.c.f_2(a = "associationMember/getMyJoinAaaociation")
    l_2<BaseBean<RspSearchInfo<MyJoinAaaociation>>> getMyJoinAssociationsPage(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize);

    /**
     * 获取拉入详情
     */
    @h.c.f_2(a = "associationMember/getMyRecruitByStatus ")
    l_2<BaseBean<RspSearchInfo<MyRecruitByStatus>>> getMyRecruitByStatus(
            @t(a = "status") int status, @t(a = "currentPage") int currentPage,
            @t(a = "pageSize") int pageSize);

    /**
     * 获取拉入详情
     */
    @h.c.f_2(a = "associationMember/getMyRecruitByStatus ")
    l_2<BaseBean<RspSearchInfo<MyRecruitByStatus>>> getMyRecruitPage(
            @t(a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize);

    /**
     * 获取拉入详情
     */
    @h.c.f_2(a = "associationMember/getMyAddAssociationDetails")
    l_2<BaseBean<MyAddAssociationDetails>> getMyAddAssociationDetails(@t(a = "id") long id);

    /**
     * 创建服务费订单
     */
    @h.c.e_2
    @o(a = "charge/saveServiceFeeOrders")
    l_2<BaseBean<OrderAssociationOrderInfo>> saveServiceFeeOrders(@h.c.c_2(a = "payAmount") double fee);

    /**
     * 关注店铺
     */
    @o(a = "attention/addAttention")
    l_2<BaseBean> addAttention(@t(a = "storeId") long id, @t(a = "userId") long userId);

    /**
     * 取消关注店铺
     */
    @h.c.b_2(a = "attention/delete")
    l_2<BaseBean> deleteAttention(@t(a = "storeId") long id, @t(a = "userId") long userId);

    /**
     * 查看店铺关注状态
     */
    @h.c.f_2(a = "attention/getFindByUserAndStoreId")
    l_2<BaseBean<Object>> getAttentionByUserAndStoreId(@t(a = "storeId") long id);

    /**
     * 查看我的关注
     */
    @h.c.f_2(a = "attention/queryPage")
    l_2<BaseBean<ResultResponse<RspSearchInfo<AttentionResp>>>> queryAttentionPage(
            @t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize);

    /**
     * 创建合伙人订单
     */
    @o(a = "partner/createPartnerOrder")
    l_2<BaseBean<BuyOrderParamsBean>> createPartnerOrder(@t(a = "type") int agentType,
                                                                 @t(a = "receiveAddressId") Long receiveAddressId, @t(a = "invoiceTitle") String title,
                                                                 @t(a = "invoiceNumber") String number);

    /**
     * 我的小伙伴
     */
    @h.c.f_2(a = "partner/queryPageLittlePartner")
    l_2<BaseBean<MePartnerBean>> queryPageLittlePartners(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize, @t(a = "name") String keyWord);

    /**
     * 获取首页需求
     */
    @h.c.f_2(a = "homepage/no_getHomeDemand")
    l_2<BaseBean<List<CompanyWantResp>>> getHomeDemands();

    /**
     * 获取易货群组
     */
    @h.c.f_2(a = "homepage/no_queryBarterGroup")
    l_2<BaseBean<DelegationResp>> getBarterGroups();

    /**************************消息********************************/
    /**
     * 分页消息
     */
    @h.c.f_2(a = "message/queryPageByUserId")
    l_2<BaseBean<PageResponse<RspSearchInfo<DeliveryResp>>>> queryMessagePageByUserId(@t(a = "currentPage") int pageIndex, @t(a = "pageSize") int pageSize, @t(a = "type") int msgType);

    /**
     * 获取统计信息
     */
    @h.c.f_2(a = "collection/getMyPageData")
    l_2<BaseBean<StatisticsResp>> getMyPageData();

    /**************************我的工资********************************/
    /**
     * 查询个人工资流水
     */
    @h.c.f_2(a = "shareWallet/queryPageShareWalletDetail")
    l_2<BaseBean<RspSearchInfo<RspPersonWageListItemInfo>>> queryPersonShareWalletDetail(@t(
            a = "currentPage") int currentPage, @t(a = "pageSize") int pageSize);

    /**
     * The whole feedback is sent as one SaveFeedBackInfo object through the a_2 annotation, the
     * same way the other save calls send their request objects. The raw BaseBean return gives
     * callers a typed outcome only, with no typed payload. Any data the server sends back here has
     * to be read without compile-time types.
     */
    @o(a = "feedback/save")
    l_2<BaseBean> saveFeedback(@h.c.a_2 SaveFeedBackInfo body);

}
