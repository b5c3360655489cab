package com.zalletia.hobay.function.main.home2

import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.main.HomePicResp
import com.zalletia.hobay.data.response.main.home.AuctionBannerResp
import com.zalletia.hobay.data.response.main.home.CompanyWantResp
import com.zalletia.hobay.data.response.main.home.CustomizeResp
import com.zalletia.hobay.data.response.main.home.DelegationResp
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.data.response.main.home.ServiceResponse
import com.zalletia.hobay.data.response.main.home.SwapResp
import com.zalletia.hobay.data.response.productdetail.CashProductBean
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

/**
 * Everything the home page shows, filled part by part as each request answers. A part that has
 * not answered (or failed) stays null.
 */
class Home2Bean {
    var bannerList: List<CustomizeResp>? = null
    var noticeList: List<CustomizeResp>? = null
    /** The service entries of the paged grid under the banner. */
    var serviceList: List<ServiceResponse>? = null
    var homePic: HomePicResp? = null
    var supermarket: SupermarketBean? = null
    var newProducts: List<NewProductResp>? = null
    var customizes: List<CustomizeResp>? = null
    var auctionBanner: AuctionBannerResp? = null
    var actInfo: ActInfoResponse? = null
    var delegation: DelegationResp? = null
    var companyWants: List<CompanyWantResp>? = null
    var cashProducts: List<CashProductBean>? = null
    var swapList: List<SwapResp>? = null
    var entityList: List<HomeProductResp>? = null
    var circleList: List<HomeProductResp>? = null
    var serviceProducts: List<HomeProductResp>? = null
    var recommendProducts: MutableList<HomeProductResp>? = null
    /** True once the last page of the recommended products has arrived. */
    var noMoreRecommend: Boolean = false

    fun hasNoMore(): Boolean = noMoreRecommend
}
