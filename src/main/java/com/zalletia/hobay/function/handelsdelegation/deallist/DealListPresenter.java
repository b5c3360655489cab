/*
 * Sends the barter group query through the base request helper. On success the response's result
 * list goes to the view; on failure showError is called and the message is dropped.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class DealListPresenter extends BasePresenter<DealListContract.ListView2>
        implements DealListContract.Loader2 {

    @Override
    public void load(int barterId, int productId, int flag, boolean showLoading) {
        // showLoading is passed straight through to the base request, so each caller chooses it.
        super.request(getHobayApi().queryBarterGroup(barterId, productId, flag), this::onSearchResult, this::onSearchError, showLoading);
    }

    private void onSearchResult(RspSearchInfo searchList) {
        view.showList(searchList.result);
    }

    private void onSearchError(String msg) {
        view.showError();
    }
}
