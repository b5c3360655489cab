/*
 * Declares, as one Retrofit interface, the HTTP endpoints the app calls for auctions,
 * supermarkets, barter groups and circles, credit certification, coupons, promotions, tasks,
 * friends, dynamics, chat payments and customers. Retrofit builds the implementation from the
 * annotations, so adding a call means adding one annotated method here. The methods share no
 * state, and the interface imposes no call order. A returned Flowable sends nothing until it is
 * subscribed. Most methods expect the BaseBean envelope, while the real-person verification and
 * GraphQL methods at the end parse a bare response type.
 */
package com.zalletia.hobay.module.api;

import com.zalletia.hobay.data.request.account.BindReq;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.request.auction.PublishAuctionReq;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.request.barter.ReqPublishNeededInfo;
import com.zalletia.hobay.data.request.barter.ReqSendedComment;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.DynamicListReq;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.request.business.HuanFriendListReq;
import com.zalletia.hobay.data.request.business.IssueReq;
import com.zalletia.hobay.data.request.business.LinkmanReq;
import com.zalletia.hobay.data.request.business.NewFriendReq;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo;
import com.zalletia.hobay.data.request.credit.ReqAuthOtherInfo;
import com.zalletia.hobay.data.request.credit.ReqAuthPersonalInfo;
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo;
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply;
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo;
import com.zalletia.hobay.data.request.login.ReqRegisterInfo2;
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq;
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq;
import com.zalletia.hobay.data.request.together.ReqAudit;
import com.zalletia.hobay.data.request.together.ReqInvitaonCode;
import com.zalletia.hobay.data.request.together.ReqTgthrSendCommentInfo;
import com.zalletia.hobay.data.request.together.ReqTgthrSendFloorInfo;
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq;
import com.zalletia.hobay.data.request.vouchercenter.VoucherUseReq;
import com.zalletia.hobay.data.request.want.WantReq;
import com.zalletia.hobay.data.request.zero.PublishZeroBean;
import com.zalletia.hobay.data.request.zero.PublishZeroCommenBean;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DeleteMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicSettingResp;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.data.response.HuanBusiness.HuanFriendListResp;
import com.zalletia.hobay.data.response.HuanBusiness.IsLikeResp;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspPurchaseMatching;
import com.zalletia.hobay.data.response.HuanBusiness.RspSupplierTags;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.data.response.act.ActApplyResponse;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.data.response.act.MeActListResponse;
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp;
import com.zalletia.hobay.data.response.auction.AuctionListResp;
import com.zalletia.hobay.data.response.auction.AuctionManageResp;
import com.zalletia.hobay.data.response.auction.AuctionSearchResp;
import com.zalletia.hobay.data.response.auction.MeAuctionResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;
import com.zalletia.hobay.data.response.auction.submitbail.EnrollAndPayResp;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;
import com.zalletia.hobay.data.response.barter.RspBarterApplyListInfo;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.RspBarterGroupInfo;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.response.barter.RspBarterTradeLiveInfo;
import com.zalletia.hobay.data.response.barter.RspFilterRequire;
import com.zalletia.hobay.data.response.barter.RspGroupMember;
import com.zalletia.hobay.data.response.barter.RspShowDesired;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.chat.RsptghrChatUser;
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer;
import com.zalletia.hobay.data.response.chat2.ReqSendHongBaoInfo;
import com.zalletia.hobay.data.response.chat2.RspChatTransfer;
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo;
import com.zalletia.hobay.data.response.chat2.RspHongBaoReceiveInfo;
import com.zalletia.hobay.data.response.chat2.RspSendHongBao;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.data.response.client.ContactSucResp;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp;
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp;
import com.zalletia.hobay.data.response.companyinvite.MyInviteResp;
import com.zalletia.hobay.data.response.credit.AuthStatusInfo;
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo;
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo;
import com.zalletia.hobay.data.response.credit.RspAuthStatusInfo;
import com.zalletia.hobay.data.response.credit.RspCreditInfo;
import com.zalletia.hobay.data.response.credit.RspCreditTaskInfo;
import com.zalletia.hobay.data.response.credit.RspMyFastCredit;
import com.zalletia.hobay.data.response.credit.RspQuickCreditApply;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.login.RspNewTaskBean;
import com.zalletia.hobay.data.response.login.RspNewerTaskAdInfo;
import com.zalletia.hobay.data.response.main.ActResp;
import com.zalletia.hobay.data.response.main.HomePicResp;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.me.account.AccountBindResp;
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean;
import com.zalletia.hobay.data.response.me.partner.CertificateResponse;
import com.zalletia.hobay.data.response.search.DynamicProduct;
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo;
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo;
import com.zalletia.hobay.data.response.search.RspSearchRecommend;
import com.zalletia.hobay.data.response.search.RspSearchRecord;
import com.zalletia.hobay.data.response.search.RspSearchShop;
import com.zalletia.hobay.data.response.search.RspSearchedProduct;
import com.zalletia.hobay.data.response.shop.RspCouponAndTask;
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo;
import com.zalletia.hobay.data.response.shop.RspShopHomeInfo;
import com.zalletia.hobay.data.response.shop.RspShopIntroAuthInfo;
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo;
import com.zalletia.hobay.data.response.productdetail.GrapqlProduct;
import com.zalletia.hobay.data.response.productdetail.SearchGrapql;
import com.zalletia.hobay.data.response.productdetail.SwapProduct;
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp;
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean;
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp;
import com.zalletia.hobay.data.response.supermarket.MarketOrderResp;
import com.zalletia.hobay.data.response.supermarket.MarketStateResp;
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean;
import com.zalletia.hobay.data.response.supermarket.PublishStorage;
import com.zalletia.hobay.data.response.supermarket.SearchBean;
import com.zalletia.hobay.data.response.supermarket.SelectProductBean;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.response.taskcenter.FinishTaskResp;
import com.zalletia.hobay.data.response.taskcenter.MinProductResp;
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp;
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp;
import com.zalletia.hobay.data.response.taskcenter.TakeTaskResp;
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp;
import com.zalletia.hobay.data.response.taskcenter.TaskResp;
import com.zalletia.hobay.data.response.together.RspIsThisTgthrInfo;
import com.zalletia.hobay.data.response.together.RspTghrApply;
import com.zalletia.hobay.data.response.together.RspTghrApplyCheck;
import com.zalletia.hobay.data.response.together.RspTghrApplyIformation;
import com.zalletia.hobay.data.response.together.RspTghrDetails;
import com.zalletia.hobay.data.response.together.RspTghrNotice;
import com.zalletia.hobay.data.response.together.RspTgthrBanner;
import com.zalletia.hobay.data.response.together.RspTgthrBarrage;
import com.zalletia.hobay.data.response.together.RspTgthrComSingleInfo;
import com.zalletia.hobay.data.response.together.RspTgthrHomeListItem;
import com.zalletia.hobay.data.response.together.RspTgthrHotData;
import com.zalletia.hobay.data.response.together.RspTgthrShop;
import com.zalletia.hobay.data.response.vouchercenter.ChooseRangeResp;
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp;
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp;
import com.zalletia.hobay.data.response.vouchercenter.MyCouponDetailResp;
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp;
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail;
import com.zalletia.hobay.data.response.zero.RspForwardNote;
import com.zalletia.hobay.data.response.zero.RspHaggleProductDetail;
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct;
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct;
import com.zalletia.hobay.data.response.zero.RspHobayShare;
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem;
import com.zalletia.hobay.data.source.WantBean;

import com.zalletia.hobay.data.response.user.VerifyResult;
import com.zalletia.hobay.data.response.user.VerifyToken;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Retrofit service interface. Each method names its HTTP verb and a path with no leading slash, so
 * Retrofit resolves the path against the base URL and keeps the base URL's own path segments.
 * Every call returns Flowable around BaseBean. A raw BaseBean with no type argument means the caller
 * gets no typed payload back, only the envelope.
 */
public interface HobayApi2 {

    /**
     * 获取紧急联系人
     *
     */
    @GET("certifyapply/getEmergencyContact")
    Flowable<BaseBean<ReqCompanyContactInfo>> getEmergencyContact();

    /**
     * 提交紧急联系人
     *
     */
    @POST("certifyapply/emergencyContactApply")
    Flowable<BaseBean> applyEmergencyContact(@Body ReqCompanyContactInfo contact);

    /**
     * 刷新时间
     *
     */
    @POST("batchOrders/no_getSystemTime")
    Flowable<BaseBean<Long>> getSystemTime();

    /**
     * 获取拍卖详情
     *
     */
    @GET("auctionOlProduct/no_auctionOlProductDetails")
    Flowable<BaseBean<AuctionDetailResp>> getAuctionDetail(@Query("auctionOlProductId") long auctionProductOlId);

    /**
     * 出价
     *
     */
    @POST("auctionOlBid/bidPrice")
    Flowable<BaseBean<BidpriceResp>> bidPrice(@Query("auctionOlProductId") long auctionOlProductId, @Query("bidPrice") double bidPrice);

    /**
     * Starts an auction through a POST whose inputs all ride in the query string, so Retrofit
     * sends an empty body. The id goes out under auctionProductId, the key deleteAuction also
     * uses, not the auctionOlProductId of the bidding calls. starTime and endTime are plain longs
     * passed through unchanged. This method neither checks their order nor converts units. The raw
     * BaseBean gives the caller only the envelope, so success or refusal must be read from its
     * fields.
     */
    @POST("auctionOlBid/starAuction")
    Flowable<BaseBean> startAuction(@Query("auctionProductId") long auctionProductId, @Query("starTime") long starTime, @Query("endTime") long endTime);

    /**
     * 获取5个最新出价
     *
     */
    @GET("auctionOlBid/no_get5AuctionOlBids")
    Flowable<BaseBean<ArrayList<FiveAuctionOlBids>>> getFiveAuctionBids(@Query("auctionOlProductId") long auctionOlProductId);

    /**
     * 竞价者领先
     *
     */
    @GET("auctionOlBid/offerLead")
    Flowable<BaseBean<OfferLeadResp>> offerLead(@Query("auctionOlProductId") long auctionOlProductId);

    /**
     * 获取拍卖结果
     *
     */
    @GET("auctionOlBid/obtainResult")
    Flowable<BaseBean<ObtainResultResp>> obtainAuctionResult(@Query("auctionOlProductId") long auctionOlProductId);

    /**
     * 交保证金
     *
     */
    @POST("auctionOlProduct/enrollAndPay")
    Flowable<BaseBean<EnrollAndPayResp>> enrollAndPay(@Query("payment") double payment, @Query("auctionOlProductId") long auctionOlProductId, @Query("receivingAddressId") long recevingAddressId);

    /**
     * 是否报名者
     *
     */
    @GET("auctionOlBid/isAppler")
    Flowable<BaseBean<AuctionDetailIsApplyer>> isAuctionApplyer(@Query("auctionOlProductId") long auctionOlProductId);

    /**
     * 删除拍卖
     *
     */
    @GET("auctionOlBid/deleteAuction")
    Flowable<BaseBean> deleteAuction(@Query("auctionProductId") long auctionProductId);

    /**
     * 是否实名认证
     *
     */
    @GET("fastCredit/checkUserCertify")
    Flowable<BaseBean> checkUserCertify();

    /**
     * 编辑拍卖
     *
     */
    @GET("auctionOlBid/getEditAuction")
    Flowable<BaseBean<PublishAuctionReq>> getEditAuction(@Query("auctionId") long auctionId);

    /**
     * 编辑拍卖
     *
     */
    @POST("auctionOlBid/editAuction")
    Flowable<BaseBean> editAuction(@Body PublishAuctionReq req);

    /**
     * 发起竞拍
     *
     */
    @POST("auctionOlBid/publishAuction")
    Flowable<BaseBean<Long>> publishAuction(@Body PublishAuctionReq req);

    /**
     * 设置店铺装修等级
     *
     */
    @POST("storeInformation/setDecorateStoreinformation")
    Flowable<BaseBean> setDecorateStoreInfo(@Query("grade") int grade);

    /**
     * 装修店铺
     *
     */
    @GET("storeInformation/getDecorateStoreinformationList")
    Flowable<BaseBean<Integer>> getDecorateStoreInfoList();

    /**
     * 新人任务
     *
     */
    @GET("greenhandTask/getGreenhandTaskList")
    Flowable<BaseBean<List<RspNewTaskBean>>> getGreenhandTaskList();

    /**
     * 获取新人任务提示信息
     *
     */
    @GET("mineNotify/getMineNotify")
    Flowable<BaseBean<RspNewerTaskAdInfo>> getMineNotify();

    /**
     * 完成新人任务
     *
     */
    @POST("greenhandTask/finishGreenHandTask")
    Flowable<BaseBean> finishGreenHandTask(@Query("taskId") long taskId);

    /**
     * 获取超市所属用户id
     *
     */
    @GET("storage/no_getUserIdByStorageId")
    Flowable<BaseBean<Long>> getUserIdByStorageId(@Query("storageId") long storageId);

    /**
     * 签约管理
     *
     */
    @GET("storageUser/ownerQuerySignStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> queryOwnerSignedStorageUsers(@Query("storageId") long storageId,
                                                                                      @Query("page") int page,
                                                                                      @Query("pageSize") int pageSize);

    /**
     * 团员管理
     *
     */
    @GET("storageUser/ownerQueryStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> queryOwnerStorageUsers(@Query("storageId") long storageId,
                                                                                @Query("page") int page,
                                                                                @Query("pageSize") int pageSize,
                                                                                @Query("sort") int sort);

    /**
     * 邀请入驻超市
     *
     */
    @GET("storageUser/inviteStorage")
    Flowable<BaseBean> inviteStorage(@Query("storageId") long storageId, @Query("type") int type);

    /**
     * 获取超市成员信息
     *
     */
    @GET("storageUser/ownerStorageUserById")
    Flowable<BaseBean<MarketMemberManageResp>> getStorageUserById(@Query("storageId") long storageId, @Query("userId") long userId);

    /**
     * 获取超市信息
     *
     */
    @GET("storage/no_getStorageInfoById")
    Flowable<BaseBean<SupermarketBean>> getStorageInfo(@Query("storageId") long storageId);

    /**
     * 我有的超市
     *
     */
    @GET("storage/queryOwnerStorage")
    Flowable<BaseBean<RspSearchInfo<SupermarketBean>>> queryOwnerStorage(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 推荐超市
     *
     */
    @GET("storage/no_queryRecommendStorage")
    Flowable<BaseBean<List<SupermarketBean>>> queryRecommendStorage();

    /**
     * 获取楼层分类
     *
     */
    @GET("barterGroup/categorysOneFloor")
    Flowable<BaseBean<List<RspBarterCommunication.CategoryBean>>> getCategoryFloors(@Query("floorId") long floorId);

    /**
     * 获取楼层商品
     *
     */
    @GET("barterGroup/productsOneFloor")
    Flowable<BaseBean<List<ProductsBean>>> getProductFloors(@Query("floorId") long floorId);

    /**
     * 获取已加入的帮换组
     *
     */
    @GET("barterGroup/queryJoinBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterJoinAndCreate>>> queryJoinedBarterGroups(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取帮换圈
     *
     */
    @GET("barterGroup/no_queryBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterList>>> queryBarterGroup(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * 通过title获取帮换圈
     *
     */
    @GET("barterGroup/no_queryBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterList>>> queryBarterGroupByTitle(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("type") int type, @Query("title") String title);

    /**
     * 帮换圈报名
     *
     */
    @POST("barterCircle/barterCircleInvitationCode/applyInvitationCode")
    Flowable<BaseBean<ReqInvitaonCode>> applyInvitationCode(@Body ReqInvitaonCode req);

    /**
     * 获取帮换组成员列表
     *
     */
    @GET("barterGroup/queryBarterGroupUser")
    Flowable<BaseBean<RspSearchInfo<RspGroupMember>>> queryBarterGroupUsers(@Query("barterGroupId") long barterGroupId,
                                                                       @Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    /**
     * 获取采购需求信息
     *
     */
    @GET("barterGroup/filterRequire")
    Flowable<BaseBean<List<RspFilterRequire>>> getFilterRequires(@Query("id") long id);

    /**
     * 获取供应的商品信息
     *
     */
    @GET("barterGroup/filterCategory")
    Flowable<BaseBean<List<RspFilterRequire>>> getFilterCategories(@Query("id") long id);

    /**
     * 为你推荐
     *
     */
    @GET("product/getRecommendStoreProductByUserId")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<RspSearchedProduct>>> getRecommendStoreProducts(@Query("storeUserId") long storeUserId,
                                                                                @Query("currentPage") int currentPage,
                                                                                @Query("pageSize") int pageSize);

    /**
     * 获取我创建的帮换组
     *
     */
    @GET("barterGroup/queryMyBarterGroup")
    Flowable<BaseBean<RspSearchInfo<RspBarterJoinAndCreate>>> queryMyBarterGroups(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);


    /**
     * 获取帮换圈商家列表
     *
     */
    @GET("barterCircleUser/no_queryPageBaterCircleStores")
    Flowable<BaseBean<RspSearchInfo<RspTgthrShop>>> queryBarterCircleStores(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("barterCircleId") long barterCircleId);

    /**
     * 获取帮换圈商品列表
     *
     */
    @GET("barterCircleUser/no_queryPageProductByBarterCircleId")
    Flowable<BaseBean<RspSearchInfo<ProductInfoResponse>>> queryBarterCircleProducts(@Query("currentPage") int currentPage,
                                                                                @Query("pageSize") int pageSize,
                                                                                @Query("lat") Double lat,
                                                                                @Query("lon") Double lon,
                                                                                @Query("barterCircleId") long barterCircleId,
                                                                                @Query("sort") String sort);

    /**
     * 获取圈子评价
     *
     */
    @GET("barterCircle/queryPageEvaluateList")
    Flowable<BaseBean<RspSearchInfo<RspTgthrComSingleInfo>>> queryBarterCircleEvaluates(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                                                                   @Query("lastId") Long lastId, @Query("barterCircleId") long barterCircleId);

    /**
     * 获取楼层洽谈参数资料
     *
     */
    @GET("barterGroup/queryFloors")
    Flowable<BaseBean<RspSearchInfo<RspBarterCommunication>>> queryFloors(@Query("detailsId") long detailsId,
                                                                     @Query("lastId") Long lastId,
                                                                     @Query("currentPage") int currentPage,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 获取评价信息
     *
     */
    @GET("barterGroup/queryPageEvaluation")
    Flowable<BaseBean<RspSearchInfo<CommentBean>>> queryBarterEvaluations(@Query("barterGroupDetailsId") long barterGroupDetailsId,
                                                                     @Query("currentPage") int currentPage,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 类型过滤菜单点击
     *
     */
    @GET("barterGroup/queryShowProduct")
    Flowable<BaseBean<RspSearchInfo<PspShowProduct>>> queryShowProduct(@Query("id") long id,
                                                                   @Query("categoryId") long categoryId,
                                                                   @Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 需求过滤菜单点击
     *
     */
    @GET("barterGroup/queryShowCategory")
    Flowable<BaseBean<RspSearchInfo<RspShowDesired>>> queryShowCategory(@Query("id") long id,
                                                                    @Query("categoryId") long categoryId,
                                                                    @Query("details") long details,
                                                                    @Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 获取交换圈交易数量
     *
     */
    @GET("barterGroup/queryTotal")
    Flowable<BaseBean<RspBarterTradeLiveInfo>> queryBarterTotal(@Query("id") long id);

    /**
     * 获取申请参团列表
     */
    @GET("barterGroup/getInApplicationUser")
    Flowable<BaseBean<RspSearchInfo<RspBarterApplyListInfo>>> getInApplicationUsers(@Query("barterGroupId") long barterGroupId,
                                                                               @Query("currentPage") int currentPage,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 获取申请详情
     */
    @GET("barterGroup/getApplyDetail")
    Flowable<BaseBean<RspApplyDetailInfo>> getApplyDetail(@Query("barterGroupId") long barterGroupId,
                                                     @Query("applyId") long applyId);

    /**
     * 同意加入群聊
     */
    @GET("barterGroup/passApply")
    Flowable<BaseBean> passBarterApply(@Query("applyId") long applyId);

    /**
     * 拒绝加入群聊
     */
    @GET("barterGroup/refuseApply")
    Flowable<BaseBean> refuseBarterApply(@Query("applyId") long applyId);

    /**
     * 获取交换圈需求详情
     */
    @GET("barterGroup/getBarterGroupInfo")
    Flowable<BaseBean<RspBarterGroupInfo>> getBarterGroupInfo(@Query("barterGroupId") long barterGroupId);

    /**
     * 提交帮换组申请
     *
     */
    @POST("barterGroup/applyGroupRequirement")
    Flowable<BaseBean> applyBarterGroupRequirement(@Body ReqPublishNeededInfo req);

    /**
     * 发布帮换组需求
     *
     */
    @POST("barterGroup/publishingRequirement")
    Flowable<BaseBean> publishRequirement(@Body ReqPublishNeededInfo req);

    /**
     * 发送帮换组评价
     *
     */
    @POST("barterGroup/sendEvalution")
    Flowable<BaseBean<CommentBean>> sendEvaluation(@Body ReqSendedComment comment);

    /**
     * 获取我的产品
     */
    @GET("barterGroup/getMyProduct")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> getMyBarterProducts(@Query("title") String title,
                                                                           @Query("currentPage") int currentPage,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 获取圈子内我的产品
     */
    @GET("barterCircle/getMyProduct")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> getMyBarterCircleProducts(@Query("title") String title,
                                                                                 @Query("currentPage") int currentPage,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("barterCircleId") long barterCircleId);

    /**
     * 获取分享信息
     *
     */
    @GET("bargainProduct/hobayShareBySecretId")
    Flowable<BaseBean<RspHobayShare>> getHobayShare(@Query("secretId") String secretId);

    /**
     * 快速认证获取认证信息
     *
     */
    @POST("certifyapply/getUserCertify")
    Flowable<BaseBean<RspAuthStatusInfo>> getUserCertify(@Query("certifyType") int certifyType);

    /**
     * 获取个人认证信息
     *
     */
    @GET("certifyapply/getPersonalAuthentication")
    Flowable<BaseBean<RspAuthPersonalScsInfo>> getPersonalAuthentication();

    /**
     * 获取个人资料
     *
     */
    @GET("certifyapply/getPersonalInformation")
    Flowable<BaseBean<PersonalInfoBean>> getPersonalInformation();

    /**
     * 上传图片
     *
     */
    @Multipart
    @POST("file/uploadImage")
    Flowable<BaseBean<RspFilePathList>> uploadImage(@Part MultipartBody.Part file);

    /**
     * 获取企业认证信息
     *
     */
    @GET("certifyapply/getAuthorization")
    Flowable<BaseBean<AuthStatusInfo>> getAuthorization();

    /**
     * 获取身份证认证信息
     *
     */
    @GET("certifyapply/queryIDCardAuthByUserId")
    Flowable<BaseBean<RspAuthPersonalImgInfo>> queryIdCardAuth();

    /**
     * 获取联系方式认证信息
     *
     */
    @GET("certifyapply/getBusinessCard")
    Flowable<BaseBean<AuthStatusInfo>> getBusinessCard();

    /**
     * 获取其他信息认证信息
     *
     */
    @GET("certifyapply/getOtherData")
    Flowable<BaseBean<AuthStatusInfo>> getCertifyOtherData();

    /**
     * 获取认证图片
     *
     */
    @GET("certifyapply/queryImagesByUserId")
    Flowable<BaseBean<List<AuctionListBannerResp.AuctionOlBannerBean>>> queryCertifyImages(@Query("type") int type);

    /**
     * 获取我的快速授信
     *
     */
    @GET("fastCredit/getMyFastCredit")
    Flowable<BaseBean<RspMyFastCredit>> getMyFastCredit();

    /**
     * 获取我的信用
     *
     */
    @GET("credit/getMyCredit")
    Flowable<BaseBean<RspCreditInfo>> getMyCredit();

    /**
     * 获取我的信用任务
     *
     */
    @GET("credit/getMyCreditTask")
    Flowable<BaseBean<RspCreditTaskInfo>> getMyCreditTasks();

    /**
     * 开通状态
     *
     */
    @GET("user/queryBindByUserId")
    Flowable<BaseBean<AccountBindResp>> queryBindByUserId();

    /**
     * 绑定第三方账号
     *
     */
    @POST("user/bindThirdParty")
    Flowable<BaseBean> bindThirdParty(@Body BindReq req);

    /**
     * 解绑第三方账号
     *
     */
    @POST("user/unBindByUserId")
    Flowable<BaseBean> unBindByUserId(@Query("type") int type);

    /**
     * 完善用户资料
     *
     */
    @POST("user/no_perfectUserDetail")
    Flowable<BaseBean<RspLoginResponse>> perfectUserDetail(@Body ReqRegisterInfo2 info);

    /**
     * 修改个人信息
     *
     */
    @POST("user/{path}")
    Flowable<BaseBean> updatePersonalInfo(@Path("path") String path, @Body UpdatePersonalReq req);

    /**
     * 获取我选择的分类
     *
     */
    @GET("user/getMySelectCategoryVo")
    Flowable<BaseBean<List<WantBean>>> getMySelectCategories();

    /**
     * 添加用户需求标签
     *
     */
    @POST("user/addUserDemandTag")
    Flowable<BaseBean> addUserDemandTag(@Body WantReq req);

    /**
     * 创建快速授信
     *
     */
    @POST("fastCredit/createCreditAppply")
    Flowable<BaseBean<RspQuickCreditApply>> createCreditApply(@Body ReqQuickCreditAppply request);

    /**
     * 提交企业认证信息
     *
     */
    @POST("certifyapply/companyCertifyApply")
    Flowable<BaseBean<Object>> applyCompanyCertify(@Body ReqAuthCompanyInfo auth);

    /**
     * 提交个人认证信息
     *
     */
    @POST("certifyapply/idCardCertifyApply")
    Flowable<BaseBean> applyIdCardCertify(@Body ReqAuthPersonalInfo auth);

    /**
     * 提交其他资质类认证信息
     *
     */
    @POST("certifyapply/userQualificationCertifyApply")
    Flowable<BaseBean> applyOtherCertify(@Body ReqAuthOtherInfo auth);

    /**
     * 快速认证提交个人证明
     *
     */
    @POST("certifyapply/passOfIdCardCertifyApply")
    Flowable<BaseBean> passIdCardCertify(@Body ReqAuthCompanyInfo auth);

    /**
     * 提交发票信息
     *
     */
    @POST("ordersInvoice/saveOrUpdateUserInvoice")
    Flowable<BaseBean> saveUserInvoice(@Body ReqInvoiceInfo req);

    /**
     * 查询用户发票信息
     *
     */
    @GET("ordersInvoice/queryUserInvoice")
    Flowable<BaseBean<ReqInvoiceInfo>> queryUserInvoice();

    /**
     * 提交订单发票信息
     *
     */
    @POST("ordersInvoice/saveOrdersInvoice")
    Flowable<BaseBean> saveOrdersInvoice(@Body ReqInvoiceInfo req);

    //---------微商城-----------

    /**
     * 获取微商城信息
     *
     */
    @GET("storage/no_queryHomePageStorage")
    Flowable<BaseBean<SupermarketBean>> queryHomePageStorage();

    /**
     * 查询我代理的微商城
     *
     */
    @GET("storage/queryMyStorage")
    Flowable<BaseBean<List<SupermarketBean>>> queryMyStorages();

    /**
     * 查询超市
     *
     */
    @GET("storage/no_queryMarketStorage")
    Flowable<BaseBean<RspSearchInfo<SupermarketBean>>> queryMarketStorages(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 查寻商超
     *
     */
    @GET("storage/no_queryStorageDetailById")
    Flowable<BaseBean<MarketInfoResp>> queryStorageDetail(@Query("storageId") long storageId);

    /**
     * 我的商品
     *
     */
    @GET("product/queryStorageProduct")
    Flowable<BaseBean<RspSearchInfo<SelectProductBean>>> queryStorageProducts(@Query("page") int page,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("title") String title,
                                                                          @Query("storageId") Long storageId);

    /**
     * 未入驻商城的商品
     *
     */
    @GET("product/queryNonStorageProduct")
    Flowable<BaseBean<RspSearchInfo<SelectProductBean>>> queryNonStorageProducts(@Query("page") int page,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("title") String title);

    /**
     * 搜索采购商
     *
     */
    @GET("store/searchPurchasersByUserId")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo2<MatchingInfo, RspSupplierTags, Object>>> searchPurchasersByUser(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                                                                                 @Query("categoryFilter") String categoryFilter);

    /**
     * 搜索供应商
     *
     */
    @GET("store/searchSupplierByUserId")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object>>> searchSuppliersByUser(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                                                                                    @Query("categoryFilter") String categoryFilter);

    /**
     * 微商城 精准搜索
     *
     */
    @GET("store/searchByAccurate")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<MatchingInfo>>> searchByAccurate(@Query("keyword") String keyword, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);


    /**
     * 微商城 通过prefix搜索
     *
     */
    @GET("keyword/no_searchByPrefix")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<List<RspSearchRecommend>>> searchKeywordsByPrefix(@Query("keyword") String keyword,
                                                                    @Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 搜索商品
     *
     */
    @Headers("args_url_name:/search-feign/")
    @POST("product/no_search")
    Flowable<BaseBean<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Object>>> searchProducts(@Body ReqSearchProductParamInfo param);

    /**
     * 搜索店铺
     *
     */
    @Headers("args_url_name:/search-feign/")
    @POST("store/no_search")
    Flowable<BaseBean<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Object>>> searchShops(@Body ReqSearchShopParamInfo param);

    /**
     * 主页弹窗-
     *
     */
    @GET("activeConfig/dialog")
    Flowable<BaseBean<ActResp>> getActiveDialog();

    /**
     * 主页Icon-
     *
     */
    @GET("activeConfig/icon")
    Flowable<BaseBean<ActResp>> getActiveIcon();

    /**
     * 主页轮播图
     *
     */
    @GET("carouselFigure/no_queryNew")
    Flowable<BaseBean<HomePicResp>> queryHomePictures();

    /**
     * 保存帮换组
     *
     */
    @POST("barterGroup/saveBarterGroup")
    Flowable<BaseBean<ReqBarterPublishBean>> saveBarterGroup(@Body ReqBarterPublishBean bean);

    /**
     * 申请商品入驻商城
     *
     */
    @POST("product/submitToStorage")
    Flowable<BaseBean> submitToStorage(@Body PublishStorage publishStorage);

    /**
     * 搜索微商城
     *
     */
    @POST("storage/no_search")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<RspSearchedProduct>>> searchStorages(@Body SearchBean searchBean);

    /**
     * 处理转账
     *
     */
    @POST("batchOrders/ownerToUser")
    Flowable<BaseBean> transferStorageOrders(@Header("payPassword") String password, @Body MarketTransferBean beans);

    /**
     * 微商城对账单
     *
     */
    @GET("storageUser/queryCbpTransferRecord")
    Flowable<BaseBean<RspSearchInfo<PayDetailResp>>> queryTransferRecords(@Query("userId") long userId,
                                                                      @Query("page") int page,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 微商城订单列表
     *
     */
    @GET("storageUser/queryCbpOrderByUserid")
    Flowable<BaseBean<RspSearchInfo<MarketOrderResp>>> queryCbpOrdersByUser(@Query("userId") long userId,
                                                                        @Query("page") int page,
                                                                        @Query("pageSize") int pageSize);

    /**
     * 微商城签约管理
     *
     */
    @GET("storageUser/no_userQueryStorageUser")
    Flowable<BaseBean<RspSearchInfo<MarketMemberManageResp>>> queryStorageUsersByUser(@Query("storageId") long storageId,
                                                                                  @Query("page") int page,
                                                                                  @Query("pageSize") int pageSize);

    /**
     * 微商城团员加盟
     *
     */
    @POST("storageUser/save")
    Flowable<BaseBean> saveStorageUser(@Body MarketMemberInfoBean infoBean);

    /**
     * 取消超市成员
     *
     */
    @GET("storageUser/cancleStorageUser")
    Flowable<BaseBean> cancelStorageUser(@Query("storageId") long storageId);

    /**
     * 获取用户商品
     *
     */
    @GET("product/no_getProductByUserId/{userId}")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo<RspSearchedProduct>>> getProductsByUserId(@Path("userId") long userId,
                                                                          @Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("sortType") int sortType);

    /**
     * 查询商家审核信息
     *
     */
    @GET("storageUser/getSignFeedback")
    Flowable<BaseBean<MarketMemberInfoBean>> getSignFeedback(@Query("storageId") long storageId);

    /**
     * 查询超市角色
     *
     */
    @GET("storageUser/queryStorageRole")
    Flowable<BaseBean<MarketStateResp>> queryStorageRole(@Query("storageId") Long storageId);

    /**
     * 查询证明材料
     *
     */
    @GET("certificate/queryCertificate")
    Flowable<BaseBean<List<CertificateResponse>>> queryCertificate(@Query("inputReqParam") String platformCode);

    /**
     * 查询我的证明材料
     *
     */
    @GET("certificate/queryUserself")
    Flowable<BaseBean<List<CertificateResponse>>> queryUserCertificates();

    /**
     * 生成搜索记录
     *
     */
    @POST("searchRecord/no_save")
    Flowable<BaseBean<RspSearchRecord>> saveSearchRecord(@Query("keyword") String keyword, @Query("searchType") int searchType);

    /**
     * 查询搜索记录
     *
     */
    @GET("searchRecord/queryPageByUserId")
    Flowable<BaseBean<List<String>>> queryUserSearchRecords(@Query("currentPage") int currentPage,
                                                        @Query("pageSize") int pageSize);

    /**
     * 删除交换圈帮换组楼层
     *
     */
    @GET("barterGroup/delFloor")
    Flowable<BaseBean> deleteBarterFloor(@Query("floorNum") long floorNum, @Query("id") long id);

    /**
     * 申请入驻商城
     *
     */
    @GET("storageApply/save")
    Flowable<BaseBean> saveStorageApply(@Query("source") long id);

    //---------拍卖商城-----------

    /**
     * 获取拍卖统计
     *
     */
    @GET("auctionOlBid/no_queryAuctionOlStatisticsWithBanner")
    Flowable<BaseBean<AuctionListBannerResp>> getAuctionBanner();

    /**
     * 获取我的拍卖
     *
     */
    @GET("auctionOlProduct/no_getMyAuctionOlProducts")
    Flowable<BaseBean<RspSearchInfo<AuctionListResp>>> getMyAuctionProducts(@Query("userId") long userId,
                                                                        @Query("currentPage") int currentPage,
                                                                        @Query("pageSize") int pageSize);

    /**
     * 获取拍卖列表
     *
     */
    @GET("auctionOlBid/finishAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> queryFinishedAuctions(@Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    //中拍
    @GET("auctionOlBid/haveAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> queryHaveAuctions(@Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize);

    //竞拍
    @GET("auctionOlBid/joinAction")
    Flowable<BaseBean<RspSearchInfo<MeAuctionResp>>> queryJoinedAuctions(@Query("currentPage") int currentPage,
                                                                     @Query("pageSize") int pageSize);


    /**
     * 获取拍卖管理
     *
     */
    //待上线
    @GET("auctionOlBid/waitStart")
    Flowable<BaseBean<RspSearchInfo<AuctionManageResp>>> queryWaitStartAuctions(@Query("currentPage") int currentPage,
                                                                            @Query("pageSize") int pageSize);

    //进行中
    @GET("auctionOlBid/doing")
    Flowable<BaseBean<RspSearchInfo<AuctionManageResp>>> queryDoingAuctions(@Query("currentPage") int currentPage,
                                                                        @Query("pageSize") int pageSize);

    //待审核
    @GET("auctionOlBid/waitCheck")
    Flowable<BaseBean<RspSearchInfo<AuctionManageResp>>> queryWaitCheckAuctions(@Query("currentPage") int currentPage,
                                                                            @Query("pageSize") int pageSize);

    //已结束
    @GET("auctionOlBid/finished")
    Flowable<BaseBean<RspSearchInfo<AuctionManageResp>>> queryFinishedAuctionManage(@Query("currentPage") int currentPage,
                                                                                @Query("pageSize") int pageSize);

    /**
     * 搜索拍卖品
     *
     */
    @GET("auctionOlProduct/searchCurrentUserProductsByKeyword")
    Flowable<BaseBean<RspSearchInfo<AuctionSearchResp>>> searchAuctionProducts(@Query("keyword") String keyword,
                                                                           @Query("type") int type,
                                                                           @Query("currentPage") int currentPage,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 获取拍卖页列表
     *
     */
    @GET("auctionOlProduct/no_getAuctionOlProducts2Index")
    Flowable<BaseBean<RspSearchInfo<AuctionListResp>>> getAuctionProductsForIndex(@Query("currentPage") int currentPage,
                                                                              @Query("pageSize") int pageSize);

    //-------------------------------------------幸运0元购--------------------------------------------------------

    /**
     * 获取砍价产品详情
     *
     */
    @GET("bargainProduct/no_queryBargainProductDetail")
    Flowable<BaseBean<RspHaggleProductDetail>> queryBargainProductDetail(@Query("id") long id);

    /**
     * 保存用户Id接口
     *
     */
    @GET("bargainUserProduct/save ")
    Flowable<BaseBean<RspHaggleReceiveProduct>> saveBargainUserProduct(@Query("productId") long productId);

    /**
     * 获取用户参与产品列表
     *
     */
    @GET("bargainProduct/no_queryPageBargainProducts")
    Flowable<BaseBean<RspSearchInfo<RspHanggleListProduct>>> queryBargainProducts(@Query("currentPage") int currentPage,
                                                                              @Query("pageSize") int pageSize);

    /**
     * 获取店铺砍价产品列表
     *
     */
    @GET("bargainProduct/no_queryStoreBargainProducts")
    Flowable<BaseBean<RspSearchInfo<RspHanggleListProduct>>> queryStoreBargainProducts(@Query("userId") long userId,
                                                                                   @Query("currentPage") int currentPage,
                                                                                   @Query("pageSize") int pageSize);

    /**
     * 我被砍的产品
     *
     */
    @GET("bargainUserProduct/myCutProduct")
    Flowable<BaseBean<RspSearchInfo<RspMyHaggleListItem>>> queryMyCutProducts(@Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 获取被砍详情
     *
     */
    @GET("bargainUserProduct/getCutProductDetail")
    Flowable<BaseBean<RspMyHaggleListItem>> getCutProductDetail(@Query("secretId") String secretId);

    /**
     * 获取被砍人详情
     *
     */
    @GET("bargainUserProduct/no_getBargainUserProductDetailBySecretId")
    Flowable<BaseBean<RspBargainUserProductDetail>> getBargainUserProductDetail(@Query("secretId") String secretId);

    /**
     * 获取发布的产品列表
     *
     */
    @GET("bargainProduct/queryPageMyBargainProducts")
    Flowable<BaseBean<PageResponse<RspSearchInfo<PublishZeroBean>>>> queryMyBargainProducts(@Query("currentPage") int currentPage,
                                                                                        @Query("pageSize") int pageSize,
                                                                                        @Query("status") int status);

    /**
     * 删除我的产品
     *
     */
    @DELETE("bargainProduct/{id}/deleteBargainProduct")
    Flowable<BaseBean> deleteBargainProduct(@Path("id") long id);


    /**
     * 获取一个需要编辑的
     *
     */
    @GET("bargainProduct/{id}/getBargainProduct")
    Flowable<BaseBean<PublishZeroBean>> getBargainProduct(@Path("id") long id);

    /**
     * 编辑发布产品
     *
     */
    @POST("bargainProduct/updateBargainProduct")
    Flowable<BaseBean> updateBargainProduct(@Body PublishZeroBean bean);

    /**
     * 发布幸运0元购产品
     *
     */
    @POST("bargainProduct/saveBargainProduct")
    Flowable<BaseBean> saveBargainProduct(@Body PublishZeroBean bean);

    /**
     * 发布砍价产品评价
     *
     */
    @POST("bargainProductEvaluation/saveEvaluation")
    Flowable<BaseBean> saveBargainEvaluation(@Body PublishZeroCommenBean bean);

    /**
     * 获取砍价产品评价列表
     *
     */
    @GET("bargainProductEvaluation/no_queryPage")
    Flowable<BaseBean<RspSearchInfo<CommentaryListRes>>> queryBargainEvaluations(@Query("productId") long productId,
                                                                             @Query("currentPage") int currentPage,
                                                                             @Query("pageSize") int pageSize);

    /**
     * 跟新地址id
     *
     */
    @GET("bargainUserProduct/updateBarginUserProductAddressId")
    Flowable<BaseBean> updateProductAddressId(@Query("secretId") String secretId, @Query("addressId") long addressId);

    /**
     * 我被砍的产品详情页转发
     *
     */
    @GET("bargainUserProduct/getForwardNote")
    Flowable<BaseBean<RspForwardNote>> getForwardNote(@Query("title") String title);

    /**
     * 判断用户是否已砍价
     *
     */
    @GET("bargainUserProduct/cutByMyself")
    Flowable<BaseBean<Double>> cutByMyself(@Query("secretId") String secretId);

    /**
     * 砍价
     *
     */
    @GET("bargainUserProduct/hobayCut")
    Flowable<BaseBean<Double>> getHobayCut(@Query("secretId") String secretId, @Query("amount") Double amount);

    /**
     * 推荐产品列表
     *
     */
    @GET("product/no_searchListRecommendedProduct")
    @Headers("args_url_name:/search-feign/")
    Flowable<BaseBean<RspSearchInfo2<RspSearchedProduct, Object, Object>>> searchRecommendedProducts(@Query("city") String city,
                                                                                                 @Query("lat") Double lat,
                                                                                                 @Query("lon") Double lon,
                                                                                                 @Query("keyword") String keyword,
                                                                                                 @Query("currentPage") int currentPage,
                                                                                                 @Query("pageSize") int pageSize);

    //-------------------------------------------活动管理--------------------------------------------------------

    /**
     * 获取优惠券详情
     *
     */
    @GET("coupon/queryCouponDetail")
    Flowable<BaseBean<CouponDetailResp>> queryCouponDetail(@Query("id") long id);

    /**
     * 获取优惠券详情(新)
     *
     */
    @POST("coupon/queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryCouponDetails(@Query("type") int type,
                                                                       @Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    /**
     * 获取优惠券列表
     *
     */
    @POST("coupon/no_queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryCouponDetailList(@Query("type") int type,
                                                                          @Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 获取用户卡券列表
     *
     */
    @POST("coupon/queryPageMyCouponDetail")
    Flowable<BaseBean<RspSearchInfo<MyCouponDetailResp>>> queryMyCouponDetails(@Query("status") int status,
                                                                           @Query("currentPage") int currentPage,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 获取我发布的优惠券列表
     *
     */
    @POST("coupon/queryPageMyPublishCouponDetail")
    Flowable<BaseBean<RspSearchInfo<MyPublishCouponResp>>> queryMyPublishedCoupons(@Query("currentPage") int currentPage,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 发布优惠券
     *
     */
    @POST("coupon/save")
    Flowable<BaseBean> saveCoupon(@Body VoucherCenterPublishReq req);

    /**
     * 拥有优惠券(新)
     *
     */
    @POST("coupon/ownCouponWithFee")
    Flowable<BaseBean<CouponFeeResp>> ownCouponWithFee(@Query("couponId") long couponId);

    /**
     * 拥有优惠券(旧)
     *
     */
    @POST("coupon/ownCoupon")
    Flowable<BaseBean> ownCoupon(@Query("couponId") long couponId);

    /**
     * 根据id获取商品列表
     *
     */
    @POST("product/getProductsByIds")
    Flowable<BaseBean<List<VoucherUseResp>>> getProductsByIds(@Body VoucherUseReq req);

    /**
     * 根据id列表获取商品列表
     *
     */
    @POST("product/getProductsByIds")
    Flowable<BaseBean<List<VoucherUseResp>>> getProductsByIdList(@Query("ids") List<Long> ids);

    /**
     * 获取今日活动列表
     *
     */
    @GET("promotion/no_queryPagePromotion")
    Flowable<BaseBean<RspSearchInfo<ActInfoResponse>>> queryPromotions(@Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("title") String title);

    /**
     * 获取活动详情
     *
     */
    @GET("promotion/no_queryPromotionDetail")
    Flowable<BaseBean<ActInfoResponse>> getPromotionDetail(@Query("promId") long promId);

    /**
     * 报名判断
     *
     */
    @GET("promotion/isParticipant")
    Flowable<BaseBean<ActApplyResponse>> isPromotionParticipant(@Query("promId") long promId);

    /**
     * 加入活动
     *
     */
    @POST("promotion/participant")
    Flowable<BaseBean<BuyOrderParamsBean>> joinPromotion(@Body JoinActRequest request);

    /**
     * 撤销加入活动
     *
     */
    @GET("promotion/deleteParticipant")
    Flowable<BaseBean> deleteParticipant(@Query("promId") long promId,@Query("orderId") long orderId);

    /**
     * 申请取消加入活动
     *
     */
    @GET("promotion/cancelParticipant")
    Flowable<BaseBean> cancelParticipant(@Query("promId") long promId,@Query("orderId") long orderId, @Query("cancelNote") String cancelNote);

    /**
     * 获取可选商品列表（选商品）
     *
     */
    @GET("storeInformation/getMyProducts")
    Flowable<BaseBean<RspSearchInfo<ChooseRangeResp>>> getMyChooseRangeProducts(@Query("title") String title,
                                                                            @Query("currentPage") int currentPage,
                                                                            @Query("pageSize") int pageSize);

    /**
     * 我的活动/对外活动/对外主页
     *
     */
    @GET("promotion/queryPageMyPromotion")
    Flowable<BaseBean<RspSearchInfo<MeActListResponse>>> queryMyPromotions(@Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);


    //店铺
    @GET("storeInformation/no_getStoreIndexByUserIdOfNew")
    Flowable<BaseBean<RspShopHomeInfo>> getStoreHomeInfo(@Query("userId") long userId);

    /**
     * Fetches the coupons and tasks of the store owned by userId together, in one
     * RspCouponAndTask. It sits among several no_ store calls keyed on the same userId query (home
     * info, basic info, company data, other data). None of them needs another's result, so a store
     * page can issue them independently. userId is a primitive long, so it is always sent, and
     * there is no way to omit it.
     */
    @GET("storeInformation/no_queryCouponAndTask")
    Flowable<BaseBean<RspCouponAndTask>> queryCouponAndTask(@Query("userId") long userId);

    /**
     * Returns the store's basic profile as RspShopBaseInfo. getStoreHomeInfo reads
     * no_getStoreIndexByUserIdOfNew into RspShopHomeInfo, while this path answers only the base
     * block, so that block can be refreshed on its own. Retrofit formats the long with toString,
     * so userId 42 becomes userId=42 in the query string.
     */
    @GET("storeInformation/no_getStoreBasic")
    Flowable<BaseBean<RspShopBaseInfo>> getStoreBasicInfo(@Query("userId") long userId);

    /**
     * Loads a store's company-introduction and certification data as RspShopIntroAuthInfo. The
     * credit module's getAuthorization reads the caller's own company certification as
     * AuthStatusInfo without any id. This call instead takes the store owner's userId, so it can
     * describe a store that belongs to another user.
     */
    @GET("storeInformation/no_getCompanyData")
    Flowable<BaseBean<RspShopIntroAuthInfo>> getStoreCompanyData(@Query("userId") long userId);

    /**
     * Returns the store's other data as a plain List of String with no wrapper type, so the items
     * carry no structure beyond their text. getCertifyOtherData answers the caller's own other
     * certification data as AuthStatusInfo. This path takes the owner's userId and returns bare
     * strings for that store.
     */
    @GET("storeInformation/no_getOtherData")
    Flowable<BaseBean<List<String>>> getStoreOtherData(@Query("userId") long userId);

    /**
     * Fetches the store's demand-matching result as RspShopMatchedTagInfo. The query key is
     * spelled userID, with a capital D, unlike the userId key of the neighbouring store calls.
     * Retrofit sends the annotation string verbatim, so userID 42 gives ?userID=42. Renaming the
     * Java parameter changes nothing on the wire; only editing the annotation string does.
     */
    @GET("storeInformation/no_queryDemandMatching")
    Flowable<BaseBean<RspShopMatchedTagInfo>> queryDemandMatching(@Query("userID") long userID);

    /**
     * The Java parameter is called page, but it goes out under "currentPage". Retrofit appends
     * query parameters in declaration order, so getStoreDiscounts(7, 2, 20) sends
     * ?userId=7&currentPage=2&pageSize=20.
     */
    @GET("discount/no_getStoreDiscountByUserId")
    Flowable<BaseBean<RspSearchInfo<RspSimpleProductInfo>>> getStoreDiscounts(@Query("userId") long userId,
                                                                          @Query("currentPage") int page,
                                                                          @Query("pageSize") int pageSize);

    /**
     * Reads the advertisement configuration under the coopen path as CustomizeResp. The method
     * takes no arguments, so two calls send identical requests. The interface itself adds no
     * caching, so each new subscription issues the GET again.
     */
    @GET("coopen/no_queryAdvertisement")
    Flowable<BaseBean<CustomizeResp>> getAdvertisement();

    /**
     * Fetches the promotion ratio from the same coopen controller as getAdvertisement and maps it
     * to ActStartResp, a type from the wallet response package. Like getAdvertisement it has no
     * parameters. The two calls do not depend on each other and can be subscribed in either order
     * or together.
     */
    @GET("coopen/no_getPromotionRatio")
    Flowable<BaseBean<ActStartResp>> getPromotionRatio();

    /**
     * Shares the coupon/queryPageCouponDetail path and the POST verb with queryCouponDetails, but
     * filters by storeUserId instead of type. Both put their arguments in the query string and
     * send an empty body, so the two requests differ only in their keys. For example,
     * queryStoreCouponDetails(9, 1, 10) sends ?storeUserId=9&currentPage=1&pageSize=10 with no
     * type key at all.
     */
    @POST("coupon/queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryStoreCouponDetails(@Query("storeUserId") long storeUserId,
                                                                            @Query("currentPage") int currentPage,
                                                                            @Query("pageSize") int pageSize);

    /**
     * Requests the same store-filtered coupon page as queryStoreCouponDetails, but against the no_
     * prefixed path, just as queryCouponDetailList pairs with queryCouponDetails. All four
     * coupon-page methods declare RspSearchInfo of CouponDetailResp, so one parsing type serves
     * any of them. The caller chooses between the prefixed and unprefixed path, and nothing in
     * this interface picks one automatically.
     */
    @POST("coupon/no_queryPageCouponDetail")
    Flowable<BaseBean<RspSearchInfo<CouponDetailResp>>> queryStoreCouponPage(@Query("storeUserId") long storeUserId,
                                                                         @Query("currentPage") int currentPage,
                                                                         @Query("pageSize") int pageSize);

    /**
     * Fetches, as a bare String payload, the validation message tied to otherUserId. It uses the
     * userRelation controller, which the friend calls further down also use. It only reads text.
     * publishRelation is the call that sends a content string along with a friend request.
     */
    @GET("userRelation/getValidateMsg")
    Flowable<BaseBean<String>> getValidateMsg(@Query("otherUserId") long otherUserId);

    /**
     * Lists the caller's storages from storage/getMyStorages. queryMyStorages reads
     * storage/queryMyStorage and declares the same List of SupermarketBean result. Switching a
     * caller between the two changes the endpoint, not the model. The request names no user, so
     * whose storages come back is decided by the server.
     */
    @GET("storage/getMyStorages")
    Flowable<BaseBean<List<SupermarketBean>>> getMyStorages();

    /**
     * Uses the storeInformation/getMyProducts path that getMyChooseRangeProducts also uses, but
     * declares no title parameter, so Retrofit sends only currentPage and pageSize.
     * getMyStoreProducts(1, 20) gives ?currentPage=1&pageSize=20, the same request as
     * getMyChooseRangeProducts(null, 1, 20), because a null title query is dropped. Both return
     * RspSearchInfo of ChooseRangeResp.
     */
    @GET("storeInformation/getMyProducts")
    Flowable<BaseBean<RspSearchInfo<ChooseRangeResp>>> getMyStoreProducts(@Query("currentPage") int currentPage,
                                                                      @Query("pageSize") int pageSize);

    /**
     * Asks for the cart item count through a POST with no parameters, so Retrofit sends an empty
     * body to batchCart/getCartCount. The payload is a boxed Integer. If the envelope's data is
     * null, unboxing it into an int throws a NullPointerException, so a caller that stores the
     * count in an int must check for null first.
     */
    @POST("batchCart/getCartCount")
    Flowable<BaseBean<Integer>> getCartCount();

    /**
     * 发布任务
     *
     */
    @POST("taskCenter/sendTask")
    Flowable<BaseBean<PublishTaskResp>> sendTask(@Body PublishTaskReq req);

    /**
     * 任务详情
     *
     */
    @GET("taskCenter/no_queryTaskDetail")
    Flowable<BaseBean<TaskDetailResp>> queryTaskDetail(@Query("taskId") long taskId);

    /**
     * 领取任务
     *
     */
    @POST("taskCenter/takeTask")
    Flowable<BaseBean<TakeTaskResp>> takeTask(@Query("taskId") long taskId);

    /**
     * 完成任务
     *
     */
    @PUT("taskCenter/finishTask")
    Flowable<BaseBean<FinishTaskResp>> finishTask(@Query("taskId") long taskId);

    /**
     * 任务列表
     *
     */
    @GET("taskCenter/no_queryAllTask")
    Flowable<BaseBean<RspSearchInfo<TaskResp>>> queryAllTasks(@Query("currentPage") int currentPage,
                                                          @Query("pageSize") int pageSize);

    /**
     * 我的任务
     *
     */
    @GET("taskCenter/queryMyTask")
    Flowable<BaseBean<RspSearchInfo<MyTaskResp>>> queryMyTasks(@Query("currentPage") int currentPage,
                                                           @Query("pageSize") int pageSize);

    /**
     * 查询个人任务
     *
     */
    @GET("taskCenter/no_queryPageMySendTaskByUserId")
    Flowable<BaseBean<RspSearchInfo<TaskResp>>> queryMySentTasks(@Query("userId") long userId,
                                                             @Query("currentPage") int currentPage,
                                                             @Query("pageSize") int pageSize);

    /**
     * 我发布的任务
     *
     */
    @GET("taskCenter/queryPageMySendTask")
    Flowable<BaseBean<RspSearchInfo<MyTaskResp>>> queryMySendTasks(@Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize);

    /**
     * 获取任务商品
     *
     */
    @GET("product/no_getMinProductById")
    Flowable<BaseBean<MinProductResp>> getMinProductById(@Query("id") long id);

    /**
     * 获取我的商品及库存
     */
    @GET("barterCircleUser/getMyProductAndStock")
    Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> getMyBarterProductsAndStock(@Query("title") String title,
                                                                                    @Query("currentPage") int currentPage,
                                                                                    @Query("pageSize") int pageSize);

    /**
     * 获取用户已报名圈子
     */
    @GET("barterCircleUser/queryPageMyEnroll")
    Flowable<BaseBean<RspSearchInfo<RspTgthrHomeListItem>>> queryMyEnrolledCircles(@Query("currentPage") int currentPage,
                                                                               @Query("pageSize") int pageSize);


    /**
     * 获取圈子列表
     */
    @GET("barterCircle/no_queryPageBarterCircle")
    Flowable<BaseBean<RspSearchInfo<RspTgthrHomeListItem>>> queryBarterCircles(@Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("sort") String sort);

    /**
     * 圈子消息
     */
    @GET("barterCircle/queryPageBarterCircleNews")
    Flowable<BaseBean<RspSearchInfo<RsptghrChatUser>>> queryBarterCircleNews(@Query("currentPage") int currentPage,
                                                                        @Query("pageSize") int pageSize);

    /**
     * 圈子横幅图
     */
    @GET("barterCircle/no_queryBannerImage")
    Flowable<BaseBean<List<RspTgthrBanner>>> getBarterCircleBanners();

    /**
     * 圈子弹幕
     */
    @GET("barterCircleUser/no_queryBarterCircleBarrage")
    Flowable<BaseBean<List<RspTgthrBarrage>>> getBarterCircleBarrages(@Query("barterCircleId") long barterCircleId);

    /**
     * 圈子公告
     */
    @GET("barterCircle/barterCircle/{id}/no_getBarterCircleUserData")
    Flowable<BaseBean<RspTghrNotice>> getBarterCircleNotice(@Path("id") long id);

    /**
     * 圈子热数据
     */
    @GET("barterCircle/barterCircle/{id}/no_getBarterCircleHotData")
    Flowable<BaseBean<RspTgthrHotData>> getBarterCircleHotData(@Path("id") long id);

    /**
     * 圈子详情
     */
    @GET("barterCircle/no_queryBarterCircleDetail")
    Flowable<BaseBean<RspTghrDetails>> getBarterCircleDetail(@Query("barterCircleId") long barterCircleId);

    /**
     * 检查用户是否被冻结
     */
    @GET("barterCircleUser/checkIsFreeze")
    Flowable<BaseBean<Integer>> checkIsFreeze(@Query("barterCircleId") long barterCircleId);

    /**
     * 获取用户圈子相关信息
     */
    @GET("barterCircle/barterCircleUserById")
    Flowable<BaseBean<RspIsThisTgthrInfo>> getBarterCircleUser(@Query("barterCircleId") long barterCircleId);

    /**
     * 圈子申请信息
     */
    @GET("barterCircle/barterCircleInvitationCode/getApplyInformation")
    Flowable<BaseBean<RspTghrApplyIformation>> getBarterCircleApplyInfo();

    /**
     * 查询用户是否报名圈子
     */
    @GET("barterCircleUser/enrollCheck")
    Flowable<BaseBean<RspTghrApplyCheck>> checkBarterCircleEnroll(@Query("barterCircleId") long barterCircleId);

    /**
     * 圈子 报名
     */
    @POST("barterCircleUser/enroll")
    Flowable<BaseBean<RspTghrApply>> enrollBarterCircle(@Query("barterCircleId") long barterCircleId, @Query("invitationCode") String invitationCode);

    /**
     * 圈子 审核
     */
    @POST("barterCircleUser/audit")
    Flowable<BaseBean> auditBarterCircleUser(@Body ReqAudit audit);

    /**
     * 圈子 取消报名
     */
    @GET("barterCircleUser/cancelEnroll")
    Flowable<BaseBean> cancelBarterCircleEnroll(@Query("barterCircleId") long barterCircleId);

    /**
     * 圈子 重新报名
     */
    @POST("barterCircleUser/reapply")
    Flowable<BaseBean<RspTghrApplyCheck>> reapplyBarterCircle(@Query("barterCircleId") long barterCircleId);

    /**
     * 删除圈子评价回复
     */
    @DELETE("barterCircle/deleteEvaluateDetail")
    Flowable<BaseBean> deleteEvaluateDetail(@Query("evaluateDetailId") long evaluateDetailId, @Query("barterCircleId") long barterCircleId);

    /**
     * Deletes a whole circle evaluation, whereas deleteEvaluateDetail above removes one reply
     * under an evaluation. Retrofit allows query parameters on DELETE, so both ids travel in the
     * URL and no body is sent. deleteBarterEvaluate(5, 3) requests
     * barterCircle/deleteEvaluate?barterCircleEvaluateId=5&barterCircleId=3. Both arguments are
     * longs, so swapping them compiles but sends each id under the other's key.
     */
    @DELETE("barterCircle/deleteEvaluate")
    Flowable<BaseBean> deleteBarterEvaluate(@Query("barterCircleEvaluateId") long barterCircleEvaluateId,
                                       @Query("barterCircleId") long barterCircleId);

    /**
     * Posts a reply to a circle evaluation and returns it as
     * RspTgthrComSingleInfo.EvaluateDetailsBean. That is the class nested in the item type
     * queryBarterCircleEvaluates returns. Because the answer is the single reply rather than the
     * whole evaluation, a caller holding the evaluation can add the returned bean to it without
     * calling queryEvaluateDetail again.
     */
    @POST("barterCircle/saveEvaluateDetail")
    Flowable<BaseBean<RspTgthrComSingleInfo.EvaluateDetailsBean>> saveEvaluateDetail(@Body ReqTgthrSendCommentInfo info);

    /**
     * Posts a new top-level circle evaluation from a ReqTgthrSendFloorInfo body. The answer is a
     * raw BaseBean, so unlike saveEvaluateDetail no saved entity comes back. A caller that wants
     * to show the new entry with its server-assigned fields has to reload, for instance through
     * queryBarterCircleEvaluates.
     */
    @POST("barterCircle/saveEvaluate")
    Flowable<BaseBean> saveEvaluate(@Body ReqTgthrSendFloorInfo info);

    /**
     * Reads one evaluation, given by barterCircleEvaluateId within barterCircleId, as the same
     * RspTgthrComSingleInfo type that the paged queryBarterCircleEvaluates returns for each item.
     * Both ids are primitive longs and are always sent, in declaration order. It is the
     * single-item counterpart to that list call, so one entry can be refreshed without paging
     * through the circle's evaluations.
     */
    @GET("barterCircle/queryEvaluateDetail")
    Flowable<BaseBean<RspTgthrComSingleInfo>> queryEvaluateDetail(@Query("barterCircleEvaluateId") long barterCircleEvaluateId,
                                                             @Query("barterCircleId") long barterCircleId);

    /**
     * Removes a like from an evaluation. It sends only barterCircleEvaluateId, while
     * saveEvaluateLiked below also needs barterCircleId. Code that toggles a like must therefore
     * hold the circle id for adding a like but not for removing one. Both calls return a raw
     * BaseBean, so no updated like count comes back in the answer.
     */
    @DELETE("barterCircle/deleteEvaluateLiked")
    Flowable<BaseBean> deleteEvaluateLiked(@Query("barterCircleEvaluateId") long barterCircleEvaluateId);

    /**
     * Adds a like to an evaluation through a POST whose two ids ride in the query string, so
     * Retrofit sends an empty body. saveEvaluateLiked(5, 3) posts to
     * barterCircle/saveEvaluateLiked?barterCircleEvaluateId=5&barterCircleId=3. The interface does
     * not track likes, so whether a second like on the same evaluation is refused shows only in
     * the envelope the server returns.
     */
    @POST("barterCircle/saveEvaluateLiked")
    Flowable<BaseBean> saveEvaluateLiked(@Query("barterCircleEvaluateId") long barterCircleEvaluateId,
                                    @Query("barterCircleId") long barterCircleId);

    //---------邀请-----------

    @GET("inviteRecord/getInviteRanking")
    Flowable<BaseBean<InviteRankingResp>> getInviteRanking();

    /**
     * Loads the recommended products for invitations as a List of InviteRecommendProductResp. It
     * has no paging parameters, unlike paged calls such as queryAllTasks. The whole list comes
     * back in one response, and this method offers no way to request a further page.
     */
    @GET("inviteRecord/getInviteRecommendProduct")
    Flowable<BaseBean<List<InviteRecommendProductResp>>> getInviteRecommendProducts();

    /**
     * Reads the caller's own invitation summary as MyInviteResp. It forms the invitation group
     * together with getInviteRanking and getInviteRecommendProducts. The three take no arguments,
     * and none needs another's result, so they can be subscribed in any order or together.
     */
    @GET("inviteRecord/getMyInvite")
    Flowable<BaseBean<MyInviteResp>> getMyInvite();

    //---------红包/转账-----------

    @GET("redWallet/getRedWalletInfo")
    Flowable<BaseBean<RspHongBaoDetailInfo>> getRedWalletInfo(@Query("id") long id);

    @FormUrlEncoded
    @POST("redWallet/receiveRedPackets")
    Flowable<BaseBean<RspHongBaoReceiveInfo>> receiveRedPackets(@Field("redWalletId") long redWalletId);

    /**
     * The ReqSendHongBaoInfo body is serialised by the converter configured on the Retrofit
     * instance. The result comes back as RspSendHongBao. The pay password goes as transferForChat's does.
     */
    @POST("redWallet/sendRedPackets")
    Flowable<BaseBean<RspSendHongBao>> sendRedPackets(@Body ReqSendHongBaoInfo info, @Header("payPassword") String password);

    /**
     * Creates the order for an in-chat transfer from a ReqChatTransfer body and answers
     * RspChatTransfer, the same two types transferForChat uses. This call carries no payPassword
     * header. On the wire the two methods differ only in their path and in that header.
     */
    @POST("batchTransfer/makeOdersForChat")
    Flowable<BaseBean<RspChatTransfer>> makeOrdersForChat(@Body ReqChatTransfer transfer);

    /**
     * Sends a chat transfer with the pay password in a payPassword request header, the same way
     * transferStorageOrders and sendRedPackets do. The header is set per call from the argument.
     * Retrofit leaves out a header whose value is null, so a null password produces a request
     * without the header rather than one with an empty value. The body has the same
     * ReqChatTransfer shape as makeOrdersForChat's.
     */
    @POST("batchTransfer/transferForCaht")
    Flowable<BaseBean<RspChatTransfer>> transferForChat(@Body ReqChatTransfer transfer, @Header("payPassword") String password);

    /**
     * Accepts a chat transfer by its orderId through a GET and answers only the envelope.
     * refundTransfer below takes the same long under the same key, so one stored order id serves
     * both actions. Success or refusal can be read only from the envelope's fields.
     */
    @GET("batchTransfer/recieveTransfer")
    Flowable<BaseBean> receiveTransfer(@Query("orderId") long orderId);

    /**
     * Refunds the transfer given by orderId. Its request differs from receiveTransfer's only in
     * the path: refundTransfer(12) requests batchTransfer/refundTransfer?orderId=12. The answer
     * carries no refund record, only the envelope.
     */
    @GET("batchTransfer/refundTransfer")
    Flowable<BaseBean> refundTransfer(@Query("orderId") long orderId);

    //---------好友/动态-----------

    @GET("userRelation/searchUser")
    Flowable<BaseBean<UserSerachResp>> searchUser(@Query("phone") String phone);

    /**
     * Fetches another user's profile as FriendsInfoResp. otherUserId is declared as a String here,
     * while getValidateMsg, publishRelation and deleteFriend take a long. A numeric id therefore
     * has to be turned into text first, so String.valueOf(42) sends otherUserId=42. Because the
     * parameter is a reference type, a null argument makes Retrofit drop the key instead of
     * sending it.
     */
    @GET("userRelation/no_getUserInfo")
    Flowable<BaseBean<FriendsInfoResp>> getUserInfo(@Query("otherUserId") String otherUserId);

    /**
     * Sends a friend request to otherUserId through a GET. It carries isLookPhone as an int and a
     * free-text content message, all in the query string. Retrofit percent-encodes content, so
     * spaces and Chinese characters arrive encoded rather than breaking the URL, but the text
     * still adds to the URL's length. A null content drops that key, while the two primitives are
     * always sent.
     */
    @GET("userRelation/publishRelation")
    Flowable<BaseBean<AddFriendResp>> publishRelation(@Query("otherUserId") long otherUserId, @Query("isLookPhone") int isLookPhone,
                                                 @Query("content") String content);

    /**
     * Adds a relation with otherUserId. isLookPhone is a String here, although publishRelation
     * sends it as an int, and pass is a String too. Retrofit sends each text exactly as given,
     * only percent-encoded, so "1" and "true" reach the server as different values. Either
     * parameter left null is omitted from the query.
     */
    @GET("userRelation/addRelation")
    Flowable<BaseBean> addRelation(@Query("otherUserId") long otherUserId, @Query("isLookPhone") String isLookPhone, @Query("pass") String pass);

    /**
     * Removes a friend through a DELETE whose only input is otherUserId in the query string, and
     * no body is sent. The raw BaseBean reports only the outcome. A caller that keeps a local
     * friend list has to drop the entry itself or reload the list with getFriends.
     */
    @DELETE("userRelation/deleteUser")
    Flowable<BaseBean> deleteFriend(@Query("otherUserId") long otherUserId);

    /**
     * Posts a FriendSearchReq body to search friends by phone and returns a List of
     * FriendSearchResp. searchUser puts a single phone in the query string, whereas this call
     * carries its input in the request body, which keeps it out of the URL.
     */
    @POST("userRelation/searchFriendPhone")
    Flowable<BaseBean<List<FriendSearchResp>>> searchFriendPhone(@Body FriendSearchReq req);

    /**
     * Loads the friend list by POSTing a HuanFriendListReq, so its inputs travel in the body
     * rather than the query string. The answer is a plain List of HuanFriendListResp without the
     * RspSearchInfo wrapper that calls such as getDynamicDetailComments use. Any page bookkeeping
     * has to come from the request the caller built.
     */
    @POST("userRelation/getFriends")
    Flowable<BaseBean<List<HuanFriendListResp>>> getFriends(@Body HuanFriendListReq req);

    /**
     * Uploads contacts as a LinkmanReq body. Only the envelope returns, so nothing in the answer
     * describes what the server did with the uploaded entries.
     */
    @POST("userRelation/publishPhoneBook")
    Flowable<BaseBean> publishPhoneBook(@Body LinkmanReq req);

    @POST("userRelation/newFriends")
    Flowable<BaseBean<List<NewFriendReq>>> getNewFriends(@Header("Content-Type") String contentType);

    /**
     * Posts a LookPhoneResp body and parses the answer into the same type, so one model class
     * serves both sides of the isLookPhone exchange. Retrofit does not write the response back
     * into the argument. Values the server returns appear only on the instance inside the returned
     * BaseBean, not on the object the caller sent.
     */
    @POST("userRelation/isLookPhone")
    Flowable<BaseBean<LookPhoneResp>> isLookPhone(@Body LookPhoneResp req);

    /**
     * Invites the person behind the phone number, sent signed (searchByKeyword's key); a number
     * that is no one's answers US_103142.
     */
    @GET("userRelation/inviteByPhone")
    Flowable<BaseBean<Object>> searchByEncryptedKeyword(@Query("keyword") String keyword);

    /**
     * Checks the chat limit for otherUserId and answers only the envelope. The id is a boxed Long,
     * so passing null makes Retrofit omit the key and request vipEquity/chatLimit with no query at
     * all. Passing 42 requests vipEquity/chatLimit?otherUserId=42. With no typed payload, the
     * outcome must be read from the envelope's fields.
     */
    @GET("vipEquity/chatLimit")
    Flowable<BaseBean> checkChatLimit(@Query("otherUserId") Long otherUserId);

    /**
     * Publishes a dynamic from an IssueReq body and returns only the envelope, so the new
     * dynamic's id is not in the answer. A caller that needs that id, for example to pass it to
     * deleteDynamic or publishLike, has to find the dynamic again through getDynamicList.
     */
    @POST("dynamic/publishDynamic")
    Flowable<BaseBean> publishDynamic(@Body IssueReq req);

    /**
     * Deletes one dynamic by id through a DELETE with the id in the query string, so
     * deleteDynamic(31) requests dynamic/deleteDynamic?dynamicId=31. deleteMessage, by contrast,
     * works on messages and takes a messageId. The raw BaseBean carries no payload.
     */
    @DELETE("dynamic/deleteDynamic")
    Flowable<BaseBean> deleteDynamic(@Query("dynamicId") long dynamicId);

    /**
     * Sends a like action on a dynamic through a GET with dynamicId and an int type, and returns
     * IsLikeResp. The interface passes type through unchanged, so the caller must use the values
     * the server accepts. The typed answer lets the caller update the like state from the response
     * instead of inferring it locally.
     */
    @GET("dynamic/publishLike")
    Flowable<BaseBean<IsLikeResp>> publishLike(@Query("dynamicId") long dynamicId, @Query("type") int type);

    /**
     * Posts the dynamic settings as a DynamicSettingResp body and parses the answer into the same
     * class. As with isLookPhone, one model serves both directions. The caller can send the edited
     * settings and then take the returned instance as the current state.
     */
    @POST("dynamic/dynamicConfig")
    Flowable<BaseBean<DynamicSettingResp>> setDynamicConfig(@Body DynamicSettingResp setting);

    /**
     * Pages the dynamic messages with pageNo and pageSize, the keys the dynamic and comment calls
     * use, instead of the currentPage key of calls such as queryAllTasks. Both keys take ints, so
     * passing a page number meant for one naming to the other compiles without complaint. The
     * answer is a plain List with no paging wrapper.
     */
    @GET("dynamic/dynamicMessage")
    Flowable<BaseBean<List<DynamicMessageResp>>> getDynamicMessages(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Pages through products as DynamicProduct, filtered by title. title is a String, so null
     * drops the key and the request carries only paging. getDynamicProducts(null, 1, 10) requests
     * dynamic/getDynamicProducts?pageNo=1&pageSize=10. The two int parameters are always sent.
     */
    @GET("dynamic/getDynamicProducts")
    Flowable<BaseBean<DynamicProduct>> getDynamicProducts(@Query("title") String title, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Reads the dynamic list by posting a DynamicListReq, so its inputs live in the body rather
     * than the URL. The comment controller serves this call, even though publishing and deleting a
     * dynamic go through the dynamic controller. The answer is a DynamicListResp, and its nested
     * DynamicDetaiListBean class is also the result type of getDynamicDetail.
     */
    @POST("comment/getDynamicList")
    Flowable<BaseBean<DynamicListResp>> getDynamicList(@Body DynamicListReq req);

    /**
     * Fetches one dynamic by posting a HuanFriendDetailsReq body and returns
     * DynamicListResp.DynamicDetaiListBean, the class nested in the list response. The detail and
     * the list share that class, so code written for the nested bean handles the detail result as
     * well. The dynamic's comments are paged separately through getDynamicDetailComments.
     */
    @POST("comment/dynamicDetail")
    Flowable<BaseBean<DynamicListResp.DynamicDetaiListBean>> getDynamicDetail(@Body HuanFriendDetailsReq req);

    /**
     * Pages the comments under one dynamic using the keys dynamicId, pageNo and pageSize.
     * getDynamicDetailComments(31, 2, 20) requests
     * comment/dynamicDetailComment?dynamicId=31&pageNo=2&pageSize=20. Unlike getDynamicMessages,
     * the answer is wrapped in RspSearchInfo, the paging wrapper used across this interface.
     */
    @GET("comment/dynamicDetailComment")
    Flowable<BaseBean<RspSearchInfo<CommentListResp>>> getDynamicDetailComments(@Query("dynamicId") long dynamicId,
                                                                           @Query("pageNo") int pageNo,
                                                                           @Query("pageSize") int pageSize);

    /**
     * Publishes a comment from a CommentRep body and returns a parsed CommentResp instead of a raw
     * envelope. CommentRep is the request model, and the similarly named CommentResp is the answer
     * model, so the two must not be swapped when the signature changes.
     */
    @POST("comment/publishComment")
    Flowable<BaseBean<CommentResp>> publishComment(@Body CommentRep req);

    /**
     * Deletes a message by messageId through a DELETE, so deleteMessage(8) requests
     * comment/deleteMessage?messageId=8. Unlike deleteFriend and deleteDynamic in this section,
     * which return a raw BaseBean, it parses a typed DeleteMessageResp from the envelope.
     */
    @DELETE("comment/deleteMessage")
    Flowable<BaseBean<DeleteMessageResp>> deleteMessage(@Query("messageId") long messageId);

    /**
     * Returns the unread message count as a boxed Integer from a request with no parameters. A
     * caller that unboxes the payload into an int must handle a null data field first, or the
     * unboxing throws a NullPointerException.
     */
    @GET("comment/getUnReadMessageNum")
    Flowable<BaseBean<Integer>> getUnreadMessageNum();

    //---------客户-----------

    @GET("customer/getQueryPageMyCustomer")
    Flowable<BaseBean<RspSearchInfo<ClientResp>>> queryMyCustomers(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                                              @Query("status") Integer status);

    /**
     * Saves several customers at once from a ContactReq body and answers ContactSucResp.
     * saveCustomer, by contrast, sends one ClientInfoResp and gets only the envelope, so the batch
     * call is the one that returns a result model.
     */
    @POST("customer/saveBatchCustomer")
    Flowable<BaseBean<ContactSucResp>> saveBatchCustomers(@Body ContactReq req);

    /**
     * Saves one customer by posting a ClientInfoResp, the same class getCustomerById and
     * discernVisitingCard return. A record read from either call can be edited and posted back
     * without mapping it to another type. Only the envelope comes back.
     */
    @POST("customer/saveCustomer")
    Flowable<BaseBean> saveCustomer(@Body ClientInfoResp info);

    /**
     * Reads one customer by its long id as ClientInfoResp. deleteCustomerById and inviteCustomer
     * use the same id key, so a customer record's id drives all three calls.
     */
    @GET("customer/getCustomerById")
    Flowable<BaseBean<ClientInfoResp>> getCustomerById(@Query("id") long id);

    /**
     * Deletes a customer through a DELETE whose id is in the query string, so
     * deleteCustomerById(7) requests customer/deleteCustomerById?id=7. The answer carries no
     * payload, so a page loaded earlier through queryMyCustomers still shows the customer until
     * the caller removes the row or reloads.
     */
    @DELETE("customer/deleteCustomerById")
    Flowable<BaseBean> deleteCustomerById(@Query("id") long id);

    /**
     * 邀请客户注册: sends the client an invitation to register.
     */
    @POST("customer/inviteCustomer")
    Flowable<BaseBean> inviteCustomer(@Query("id") long id);

    /**
     * Looks up a customer by phone number and returns a boxed Integer. The phone is sent as a
     * query value, so it appears in the request URL, and a null phone omits the key. The Integer
     * must be checked for null before it is unboxed into an int.
     */
    @GET("customer/getCustomer")
    Flowable<BaseBean<Integer>> getCustomerByPhone(@Query("phone") String phone);

    /**
     * 识别名片
     */
    @FormUrlEncoded
    @POST("customer/discernVisiting")
    Flowable<BaseBean<ClientInfoResp>> discernVisitingCard(@Field("url") String url, @Field("image") String image);

    /**
     * 实人认证的token, answered without the BaseBean envelope
     */
    @GET("rp/getVerifyToken")
    Flowable<VerifyToken> getVerifyToken(@Query("type") String type);

    /**
     * 实人认证的结果
     */
    @GET("rp/getVerifyResult")
    Flowable<VerifyResult> getVerifyResult(@Query("type") String type, @Query("bizId") String bizId);

    /**
     * A GraphQL query of products; the answer is the GraphQL data itself, not a BaseBean.
     */
    @GET("graphql")
    Flowable<GrapqlProduct> query(@QueryMap Map<String, String> query);

    /**
     * The GraphQL query of the hot swap goods (queryAppSwapHot).
     */
    @GET("graphql")
    Flowable<SwapProduct> queryAppSwapHot(@QueryMap Map<String, String> query);

    /**
     * The GraphQL query of the recommended products (queryRecommendProduct).
     */
    @GET("graphql")
    Flowable<SearchGrapql> queryRecommendProduct(@QueryMap Map<String, String> query);
}
