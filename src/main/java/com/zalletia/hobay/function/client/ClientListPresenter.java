/*
 * Fetches one page of the user's customers, ten per page and filtered by partner status, and hands
 * the page's result list to the view. On error it still calls showClients, passing null, so the
 * view must treat null as an empty page.
 */
package com.zalletia.hobay.function.client;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class ClientListPresenter extends BasePresenter<ClientListContract.ClientListView> implements ClientListContract.ClientListLoader {
    @Override
    public void loadPage(int pageNo, Integer partnerStatus) {
        // The page size of 10 here must match the 10 that the list fragments use to compute the
        // next page number and to detect the last page.
        subscribe(getHobayApi().queryMyCustomers(pageNo, 10, partnerStatus), ClientListPresenter.this::onPageLoaded,
                s -> {
                    logError(s);
                    mView.showClients(null);
                });
    }

    private static void logError(String s) {
    }

    private void onPageLoaded(RspSearchInfo<ClientResp> rspSearchInfo) {
        mView.showClients(rspSearchInfo.result);
    }
}
