/*
 * Fetches pages of joined barter groups, ten per request, and passes either the result list or the
 * error message back to the view. The view method it calls depends on whether the request was a
 * load-more.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.participate;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class BarterJoinedPresenter extends BasePresenter<ImBarterJoinContract.BarterJoinView>
        implements ImBarterJoinContract.PageLoader {

    @Override
    public void loadPage(int page, boolean isLoadMore) {
        // Only a request that is not a load-more shows the loading indicator.
        loadData(page, isLoadMore, !isLoadMore);
    }

    public void loadData(int page, boolean isLoadMore, boolean showLoading) {
        super.request(getHobayApi().queryJoinedBarterGroups(page, 10),
                r -> onSuccess(isLoadMore, r),
                e -> onFailure(isLoadMore, e),
                showLoading
        );
    }

    private void onSuccess(boolean isLoadMore, RspSearchInfo r) {
        if (isLoadMore) view.showMoreList(r.result);
        else view.showList(r.result);
    }

    private void onFailure(boolean isLoadMore, String e) {
        view.showError(e, isLoadMore);
    }

}
