/*
 * Loads staff awaiting review and submits batch status changes, each through the base presenter's
 * request helpers, and hands results to the attached view.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;

import java.util.List;

public class StaffVerifyPresenter extends BasePresenter<StaffVerifyContract.StaffVerifyViewContract> implements StaffVerifyContract.StaffVerifyPresenterContract {

    @Override
    public void loadStaffList() {
        super.request(getApiService().getEmployeeListReview(), this::onStaffListLoaded, true);
    }

    private void onStaffListLoaded(ResultResponse resultResponse) {
        ((StaffVerifyContract.StaffVerifyViewContract) view).showStaffList(resultResponse.myEmployees);
    }

    @Override
    public void verifyStaff(List<Long> ids, List<Long> userIds, int i) {
        // The status value goes first in the call, followed by the parallel id and user-id lists
        // the fragment built.
        super.requestWithoutResult(getApiService().batchUpdateEmployeeStatus(i, ids, userIds), this::notifyVerifySuccess, true);
    }

    private void notifyVerifySuccess() {
        view.onVerifySuccess();
    }
}
