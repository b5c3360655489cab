/*
 * Loads auction detail data for a view. Each public load asks getHobayApi() for one endpoint by
 * auction id and passes it to the inherited request helper, together with the loading flag, a
 * success callback that forwards to the matching show method, and an error callback that forwards
 * the message to showError. The loads are independent, share no state except the inherited view,
 * and may be called in any order.
 */
package com.zalletia.hobay.function.application.auction.detail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.utils.UserManager;

import java.util.ArrayList;

public class AuctionDetailPresenter extends BasePresenter<AuctionDetailContract.View2>
        implements AuctionDetailContract.Presenter {

    @Override
    public void loadIsApplyer(long id, boolean loading) {
        // only a logged-in user can be an applyer
        if (UserManager.getInstance().isLogin()) {
            // When the user is not logged in, nothing is requested and neither showIsApplyer nor
            // showError is called, so the view keeps its prior state.
            super.request(getHobayApi().isAuctionApplyer(id), resp -> onIsApplyerLoaded(resp), msg -> onIsApplyerError(msg), loading);
        }
    }

    private void onIsApplyerLoaded(AuctionDetailIsApplyer resp) {
        view.showIsApplyer(resp);
    }

    private void onIsApplyerError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadDetail(long id, boolean loading) {
        super.request(getHobayApi().getAuctionDetail(id), resp -> onDetailLoaded(resp), msg -> onDetailError(msg), loading);
    }

    private void onDetailLoaded(AuctionDetailResp resp) {
        view.showDetail(resp);
    }

    private void onDetailError(String msg) {
        view.showError(msg);
    }

    @Override
    public void loadNewBids(long id, boolean loading) {
        super.request(getHobayApi().getFiveAuctionBids(id), resp -> onBidsLoaded(resp), msg -> onBidsError(msg), loading);
    }

    private void onBidsLoaded(ArrayList<FiveAuctionOlBids> resp) {
        view.showNewBids(resp);
    }

    private void onBidsError(String msg) {
        view.showError(msg);
    }


}
