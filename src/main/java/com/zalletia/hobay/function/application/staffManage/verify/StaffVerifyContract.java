/*
 * Pairs the staff-verification view and presenter: the presenter loads pending staff and submits
 * one batch decision, and the view shows the list and hears of success.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;

import java.util.List;

public interface StaffVerifyContract  {

    interface StaffVerifyViewContract extends BaseView {
        void showStaffList(List<StaffManageResp> staffList);

        void onVerifySuccess();
    }

    interface StaffVerifyPresenterContract {
        void loadStaffList();

        void verifyStaff(List<Long> ids, List<Long> userIds, int i);
    }
}
