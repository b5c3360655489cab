/*
 * Implements the auction hall presenter by sending each request through the base class's request
 * helper. It passes a success callback that forwards the response to the view and an error
 * callback that calls showError. Bid, result, offer-lead and order calls run only for a logged-in
 * user. Otherwise they return without calling the view at all, not even with an error. Only the
 * detail and newest-bid loads run regardless of login.
 */
package com.zalletia.hobay.function.application.auction.hall;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.UserManager;

import java.util.ArrayList;

public class AuctionHallPresenterImpl extends BasePresenter<AuctionHallContract.AuctionHallView> implements AuctionHallContract.AuctionHallPresenter {
    @Override
    public void submitBid(long infoId, double bidPrice) {
        // With no logged-in user the method returns silently, so the view gets neither
        // showBidPrice nor showError.
        if (UserManager.getInstance().isLogin()) {
            // Bids always pass true for the progress flag, unlike the loads, where the caller
            // chooses.
            super.request(getHobayApi().bidPrice(infoId, bidPrice), this::onBidPriceLoaded, this::onBidError, true);
        }
    }

    private void onBidPriceLoaded(BidpriceResp resp) {
        view.showBidPrice(resp);
    }

    private void onBidError(String msg) {
        view.showError(msg);
    }

    @Override
    public void obtainResult(long infoId) {
        if (UserManager.getInstance().isLogin()) {
            // The lambda captures infoId so the error handler can reload that same auction.
            super.request(getHobayApi().obtainAuctionResult(infoId), this::onObtainResultLoaded, msg -> onObtainError(infoId, msg), true);
        }
    }

    private void onObtainResultLoaded(ObtainResultResp resp) {
        view.showObtainResult(resp);
    }

    private void onObtainError(long infoId, String msg) {
        view.showError(msg);
        // After a failed result fetch the auction detail is fetched again with progress shown, so
        // the screen shows the current server state instead of stale data.
        loadAuctionDetail(infoId, true);
    }

    @Override
    public void loadNewbids(long infoId, boolean showUIProgress) {
        super.request(getHobayApi().getFiveAuctionBids(infoId), list -> onNewbidsLoaded(list), msg -> onNewbidsError(msg), showUIProgress);
    }

    private void onNewbidsLoaded(ArrayList<FiveAuctionOlBids> list) {
        view.showNewbids(list);
    }

    private void onNewbidsError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadAuctionDetail(long infoId, boolean showUIProgress) {
        super.request(getHobayApi().getAuctionDetail(infoId), resp -> onDetailLoaded(resp), msg -> onDetailError(msg), showUIProgress);
    }

    private void onDetailLoaded(AuctionDetailResp resp) {
        view.showAuctionDetail(resp);
    }

    private void onDetailError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadOfferLead(long infoId, int type, boolean showUIProgress) {
        if (UserManager.getInstance().isLogin()) {
            // type is not sent to the server. It is captured in the lambda only so showOfferLead
            // can echo it back.
            super.request(getHobayApi().offerLead(infoId), resp -> onOfferLeadLoaded(type, resp), msg -> onOfferLeadError(msg), showUIProgress);
        }
    }

    private void onOfferLeadLoaded(int type, OfferLeadResp resp) {
        view.showOfferLead(resp, type);
    }

    private void onOfferLeadError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadOrderDetail(long orderId) {
        if (UserManager.getInstance().isLogin()) {
            // This is the only call that goes through getApi() instead of getHobayApi(). On
            // success it ends the countdown with the saved order's id.
            super.request(getApi().saveOrderForAuction(orderId), bean -> onOrderLoaded(bean), msg -> onOrderError(msg), true);
        }
    }

    private void onOrderLoaded(OrdersDetailBean bean) {
        // A null bean ends the flow quietly: neither onCountdownEnd nor showError is called.
        if (null != bean) {
            view.onCountdownEnd(bean.orderId);
        }
    }

    private void onOrderError(String msg) {
        view.showError(msg);
    }
}
