/*
 * Declares the two sides of the auction hall screen. Presenter methods take an auction info id or
 * an order id, start a request, and answer through the matching show or countdown method on the
 * view. Every failure path in the presenter shown here reports through showError.
 */
package com.zalletia.hobay.function.application.auction.hall;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;

import java.util.ArrayList;

public interface AuctionHallContract {
    public interface AuctionHallView extends BaseView {
        void showNewbids(ArrayList<FiveAuctionOlBids> list);

        /**
         * The type given to loadOfferLead is handed back unchanged with the response, so the view
         * can tell which caller asked for it.
         */
        void showOfferLead(OfferLeadResp resp, int type);

        void showBidPrice(BidpriceResp bidPrice);

        void showObtainResult(ObtainResultResp resp);

        /**
         * 显示拍卖详情
         */
        void showAuctionDetail(AuctionDetailResp data);

        /**
         * 显示错误提示
         */
        void showError(String error);

        void onCountdownStart(long remainingMills);

        /**
         * Receives the orderId of the order bean returned by loadOrderDetail, and only when that
         * bean is not null.
         */
        void onCountdownEnd(long orderId);
    }

    public interface AuctionHallPresenter {
        void loadAuctionDetail(long infoId, boolean showUIProgress);

        /**
         * 加载竞拍领先者消息
         */
        void loadOfferLead(long infoId, int type, boolean showUIProgress);

        void loadNewbids(long infoId, boolean showUIProgress);

        void submitBid(long infoId, double bidPrice);

        void loadOrderDetail(long orderId);

        void obtainResult(long infoId);
    }
}
