/*
 * Fetches one complaint by id through the base presenter's request helper and passes the result,
 * cast to ComplaintsReq, to the attached view's showInfo.
 */
package com.zalletia.hobay.function.home.complaints.info;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.ResultResponse;

public class ComplaintsInfoPresenter extends BasePresenter<ComplaintsInfoContract.View2>
        implements ComplaintsInfoContract.Presenter {
    @Override
    public void loadInfo(long infoId) {
        super.request(super.getApi().getComplainById(infoId), this::onInfoLoaded, true);
    }

    private void onInfoLoaded(ResultResponse response) {
        mView.showInfo((ComplaintsReq) response.result);
    }
}
