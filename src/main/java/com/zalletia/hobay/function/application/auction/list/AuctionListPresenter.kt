/*
 * Fetches the auction banner and pages of auction products from hobayApi through RxPresenter's
 * subscribe, and passes each typed result to the attached view. Both requests reach the view only
 * through the success or error callbacks, so view methods run once a response or failure arrives.
 * getText is separate from the network calls: it builds a styled two-line label from a count and a
 * caption.
 */
package com.zalletia.hobay.function.application.auction.list

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.RxPresenter.ErrorCallback
import com.zalletia.hobay.base.presenter.RxPresenter.SuccessCallback2
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.PriceUtils

class AuctionListPresenter : RxPresenter<AuctionListContract.View>(), AuctionListContract.Presenter {

    override fun loadPicData() {
        subscribe(
                hobayApi.getAuctionBanner(),
                SuccessCallback2 {
                    // The callback receives an untyped value, so this cast fixes its type; any
                    // other type throws ClassCastException here.
                    it as AuctionListBannerResp
                    view.loadPicDataSuccess(it)
                },
                true
        )
    }

    /**
     * Pages are requested ten items at a time, and the view is told whether the page is beyond the
     * first on both success and error.
     */
    override fun load(currentPage: Int) {
        subscribe(
                hobayApi.getAuctionProductsForIndex(currentPage, 10),
                SuccessCallback2 {
                    it as RspSearchInfo<AuctionListResp>
                    view.loadSuccess(it, currentPage > 1)
                },
                ErrorCallback {
                    view.loadError(currentPage > 1)
                },
                true
        )
    }

    // Number (with its unit) in large red text, followed by the label in small gray text
    fun  getText(count: Int, text: String): SpannableString {
        // The result supplies a numeric part and a unit, which may be empty.
        val info= PriceUtils.formatNumStr(count.toDouble())
        var s1 = ""


        val unit=info.unit
        if (unit.isNotEmpty()) {
            s1 = "${PriceUtils.formatPrice(info.num)}$unit\n$text"
        } else {
            // With no unit the number is truncated to an integer, so 5.0 shows as "5".
            s1 = "${info.num.toInt()}\n$text"
        }

        // The first element is everything before the first newline, meaning number plus unit, and
        // its length bounds the red spans.
        val strs = s1.split("\n")

        val redSpanColor = ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
        val textSpanColor = ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.login_gray))

        val redSpanSize = AbsoluteSizeSpan(DensityUtils.spToPx(18f).toInt())
        val unitSpanSize = AbsoluteSizeSpan(DensityUtils.spToPx(12f).toInt())
        val textSpanSize = AbsoluteSizeSpan(DensityUtils.spToPx(12f).toInt())

        val builder = SpannableString(s1)
        val  len=unit.length
        // Only the digits get the 18sp size, because the unit's length is subtracted from the end.
        builder.setSpan(redSpanSize, 0, strs[0].length- len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(redSpanColor, 0, strs[0].length- len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        if (unit.isNotEmpty()) {
            builder.setSpan(unitSpanSize, strs[0].length- len, strs[0].length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.hobay_red)), strs[0].length- len, strs[0].length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The gray span starts at the newline itself: count 5 with caption "bids" gives "5\nbids",
        // red on [0,1) and gray on [1,6).
        builder.setSpan(textSpanSize, strs[0].length, s1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(textSpanColor, strs[0].length, s1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }
}
