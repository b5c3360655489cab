/*
 * Defines how an auction detail presenter and its view work together: the presenter offers three
 * loads, each keyed by an auction id, and the view receives each result or an error message.
 */
package com.zalletia.hobay.function.application.auction.detail;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;

import java.util.ArrayList;

public interface AuctionDetailContract {
    interface Presenter {
        void loadIsApplyer(long id, boolean loading);

        void loadDetail(long id, boolean loading);

        void loadNewBids(long id, boolean loading);
    }

    /**
     * Each show method answers one Presenter load, and all three loads report failure through the
     * single showError.
     */
    interface View2 extends BaseView {
        void showDetail(AuctionDetailResp resp);

        void showNewBids(ArrayList<FiveAuctionOlBids> bids);

        void showIsApplyer(AuctionDetailIsApplyer isApplyer);

        void showError(String msg);
    }
}
