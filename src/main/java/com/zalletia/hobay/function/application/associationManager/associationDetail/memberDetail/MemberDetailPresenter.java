/*
 * Turns the member-detail actions into API calls and routes each outcome to the attached view.
 * Agree and refuse send a status update of 2 or -1, the same state codes the fragment renders.
 * Success triggers the view's callback, which reloads the record through loadMember, and every
 * failure goes to showError.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;

public class MemberDetailPresenter extends BasePresenter<MemberDetailContract.View2> implements MemberDetailContract.Presenter {
    @Override
    public void agreeMember(long id) {
        super.requestWithoutResult(getApi().updateAssociationMemberStatus(id, 2),
                this::notifyAgreeSuccess, this::showAgreeError, true);

    }

    private void notifyAgreeSuccess() {
        view.onAgreeSuccess();
    }

    private void showAgreeError(String error) {
        view.showError(error);
    }

    @Override
    public void refuseMember(long id) {
        super.requestWithoutResult(getApi().updateAssociationMemberStatus(id, -1),
                this::notifyRefuseSuccess, this::showRefuseError, true);

    }

    private void notifyRefuseSuccess() {
        view.onRefuseSuccess();
    }

    private void showRefuseError(String error) {
        view.showError(error);
    }

    @Override
    public void loadMember(long id) {
        super.request(getApi().getMemberDetails(id),
                this::onLoadSuccess, this::showLoadError, true);
    }

    /**
     * Only the result body is passed on; the view fills all its sections from it.
     */
    private void onLoadSuccess(ResultResponse<RspRecruitInfo> response) {
        view.showRecruitInfo(response.result);
    }

    private void showLoadError(String error) {
        view.showError(error);
    }
}
