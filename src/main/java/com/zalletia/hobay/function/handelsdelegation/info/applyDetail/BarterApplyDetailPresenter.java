/*
 * Holds the barter and application ids given at construction and turns each action into a call on
 * the shared API through the base request helper. Each success callback forwards to the attached
 * view. The detail response is flattened by generateData before it reaches showDetail. A finished
 * agree or refuse triggers the matching success callback.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;

public class BarterApplyDetailPresenter extends BasePresenter<BarterApplyDetailContract.View2> implements BarterApplyDetailContract.Presenter {

    private long barterId;
    private long applyId;

    public BarterApplyDetailPresenter(long barterId, long applyId) {
        this.barterId = barterId;
        this.applyId = applyId;
    }

    @Override
    public void loadDetail() {
        // Loading the detail needs both ids, while agree and refuse send only applyId.
        super.request(getHobayApi().getApplyDetail(barterId, applyId),
                this::onDetailLoaded, true);
    }

    private void onDetailLoaded(RspApplyDetailInfo detailInfo) {
        // mView is the view attached in the activity's createPresenter; generateData turns the
        // single response into the row list the adapter shows.
        mView.showDetail(detailInfo.generateData());
    }

    @Override
    public void agreeApply() {
        super.request(getHobayApi().passBarterApply(applyId),
                this::onAgreeDone, true);
    }

    private void onAgreeDone() {
        mView.onAgreeSuccess();
    }

    @Override
    public void refuseApply() {
        super.request(getHobayApi().refuseBarterApply(applyId),
                this::onRefuseDone, true);
    }

    private void onRefuseDone() {
        mView.onRefuseSuccess();
    }
}
