/*
 * Submits feedback through the API and reports back to the view: onSubmitSuccess on success, or
 * showError with the error text on failure.
 */
package com.zalletia.hobay.function.me.accountsetting.selfinfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;

public class SelfInfoPresenter extends BasePresenter<SelfInfoContract.View2> implements SelfInfoContract.Presenter {

    @Override
    public void saveFeedback(SaveFeedBackInfo info) {
        subscribe(getApi().saveFeedback(info), () -> mView.onSubmitSuccess(), err -> mView.showError(err), true);
    }
}
