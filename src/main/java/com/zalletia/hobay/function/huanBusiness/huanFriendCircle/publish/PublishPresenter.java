/*
 * Sends a new post through the model and, through the callback given to subscribe, tells the view
 * onPublished.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import com.zalletia.hobay.base.presenter.BasePresenter2;
import com.zalletia.hobay.data.request.business.IssueReq;

public class PublishPresenter extends BasePresenter2<PublishContract.PublishView> implements PublishContract.PublishAction{
    @Override
    public void publish(IssueReq req) {
        subscribe(getModel().publishDynamic(req), () -> notifyPublished(), false);
    }

    private void notifyPublished() {
        mView.onPublished();
    }
}
