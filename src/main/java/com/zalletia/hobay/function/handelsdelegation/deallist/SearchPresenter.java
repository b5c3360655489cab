/*
 * Runs a title keyword search for barter groups. It hands the result list to the view, or calls
 * showError and drops the failure message.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView>
        implements SearchContract.SearchLoader {

    /**
     * The contract's first int arrives here as a page number and is forwarded to the title query.
     * showLoading is always true.
     */
    @Override
    public void load(int pageNumber, int productId, int flag, String keyword) {
        request(getHobayApi().queryBarterGroupByTitle(pageNumber, productId, flag, keyword), this::onSearchResult, this::onSearchError, true);
    }

    private void onSearchResult(RspSearchInfo searchList) {
        view.showList(searchList.result);
    }

    private void onSearchError(String msg) {
        view.showError();
    }
}
