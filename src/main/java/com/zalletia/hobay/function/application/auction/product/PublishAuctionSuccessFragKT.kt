/*
 * Screen shown after an auction is published, with one button that opens the auction and one that
 * closes the screen.
 */
package com.zalletia.hobay.function.application.auction.product

import android.os.Bundle
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import kotlinx.android.synthetic.main.frag_publish_auction_success.*

class PublishAuctionSuccessFragKT : BaseFragment(), View.OnClickListener {
    override fun configViews() {
        btn_look.setOnClickListener(this)
        btn_complete.setOnClickListener(this)
    }

    override fun initData() {}
    override fun getLayoutResId(): Int = R.layout.frag_publish_auction_success

    override fun onClick(v: View?) {
        if (v == btn_look) {
            val bundle = Bundle()
            // Copies infoId from this fragment's own arguments into the detail screen's bundle,
            // and the !! throws if this fragment has no arguments.
            bundle.putLong("infoId", arguments!!.getLong("infoId"))
            startFragment(getString(R.string.auction_detail), AuctionDetailFrag::class.java, bundle)
        } else if (v == btn_complete) {
        }

        // Runs after every click, so btn_look opens the detail screen and then closes this one,
        // while btn_complete only closes it.
        finish()
    }
}
