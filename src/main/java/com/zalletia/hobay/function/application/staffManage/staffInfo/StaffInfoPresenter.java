/*
 * Drives the staff-detail screen. Each method sends one API call through the base presenter's
 * request helpers and, on success, forwards to the matching callback on the attached view. Pass
 * and reject use the same status-update call and differ only in the status value: -2 for pass, -1
 * for reject.
 */
package com.zalletia.hobay.function.application.staffManage.staffInfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;

public class StaffInfoPresenter extends BasePresenter<StaffInfoContract.StaffInfoViewContract> implements StaffInfoContract.StaffInfoPresenterContract {

    @Override
    public void loadStaffInfo(long userId) {
        super.request(getApiService().getEmployeeInformation(userId), this::showStaffInfo, true);
    }

    private void showStaffInfo(StaffInfoResp staffInfoResp) {
        view.showStaffInfo(staffInfoResp);
    }

    @Override
    public void passStaff(long id, long userId) {
        super.requestWithoutResult(getApiService().updateEmployeeStatus(id, userId, -2), this::onPassSuccess, true);
    }

    private void onPassSuccess() {
        view.onPassSuccess();
    }

    @Override
    public void rejectStaff(long id, long userId) {
        // Rejection is reported through onDeleteSuccess; the view has no separate reject callback.
        super.requestWithoutResult(getApiService().updateEmployeeStatus(id, userId, -1), this::onRejectSuccess, true);
    }

    private void onRejectSuccess() {
        view.onDeleteSuccess();
    }

    @Override
    public void saveStaffInfo(ReqFamilyBuyInfo reqBuyInfo, String familyBuyId) {
        // The save call yields no body, so the lambda hands the submitted request back to the
        // view.
        super.requestWithoutResult(getApiService().saveMoreShareKinship(reqBuyInfo, familyBuyId), () -> onSaveSuccess(reqBuyInfo), true);
    }

    private void onSaveSuccess(ReqFamilyBuyInfo reqBuyInfo) {
        view.onSaveSuccess(reqBuyInfo);
    }
}
