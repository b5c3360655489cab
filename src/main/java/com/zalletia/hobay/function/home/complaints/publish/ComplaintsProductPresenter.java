/*
 * Sends a filled-in complaint to the addComplain API through BasePresenter2's action helper and,
 * once that succeeds, tells the attached view to show success.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import com.zalletia.hobay.base.presenter.BasePresenter2;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;

public class ComplaintsProductPresenter extends BasePresenter2<ComplaintsProductContract.View2>
        implements ComplaintsProductContract.Presenter {
    @Override
    public void submit(ComplaintsReq complaintsReq) {
        super.requestAction(super.getApi().addComplain(complaintsReq), this::onSubmitted, true);
    }

    private void onSubmitted() {
        mView.showSuccess();
    }
}
