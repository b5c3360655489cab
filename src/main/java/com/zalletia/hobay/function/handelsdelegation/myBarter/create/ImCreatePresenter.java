/*
 * Fetches the user's barter groups from the API in pages of 10 and hands each result to the view.
 * Page data goes to appendList when loading more and to showList otherwise, and errors go to
 * showError with the same flag.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class ImCreatePresenter extends BasePresenter<ImCreateContract.View2> implements ImCreateContract.Presenter {
    @Override
    public void loadPage(int page, boolean loadMore) {
        // The last flag is the opposite of loadMore, so a first load passes true and a load-more
        // passes false.
        requestPage(page, loadMore, !loadMore);
    }

    public void requestPage(int page, boolean loadMore, boolean await) {
        super.request(getHobayApi().queryMyBarterGroups(page, 10),
                (info) -> handleSuccess(loadMore, info),
                (msg) -> {
                    handleError(loadMore, msg);
                }, await);
    }

    private void handleSuccess(boolean loadMore, RspSearchInfo data) {
        if (loadMore) {
            mView.appendList(data.result);
        } else {
            mView.showList(data.result);
        }
    }

    private void handleError(boolean loadMore, String msg) {
        mView.showError(msg, loadMore);
    }
}
