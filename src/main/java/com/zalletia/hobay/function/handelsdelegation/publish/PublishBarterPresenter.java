/*
 * Submits a barter publish request through the shared API and reports the outcome to the view. On
 * success it opens the detail of the saved group; on failure it finishes the page.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import com.zalletia.hobay.base.presenter.BasePresenter2;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;

public class PublishBarterPresenter extends BasePresenter2<PublishBarterContract.View2> implements PublishBarterContract.Presenter {
    @Override
    public void publish(ReqBarterPublishBean req) {
        super.request(getHobayApi().saveBarterGroup(req), result -> onPublishSuccess(result), e -> onPublishError(e), true);
    }

    private void onPublishSuccess(ReqBarterPublishBean responseBody) {
        // A null response body maps to id -1.
        mView.openDetail(responseBody == null ? -1L : responseBody.id);
    }

    private void onPublishError(String error) {
        mView.finishPage();
    }
}
