/*
 * Declares the two sides of the staff screen. StaffManageActivity implements View2 to receive full
 * lists, search results, invite success and loading state. StaffManagePresenter implements
 * Presenter to carry out the load, invite and search requests.
 */
package com.zalletia.hobay.function.application.staffManage;

import com.zalletia.hobay.base.view.BaseView;

import java.util.List;

public interface StaffManageContract {

    interface View2 extends BaseView {
        void showStaffList(List staffManages);

        void showSearchResult(List staffManages);

        void onInviteSuccess();

        void showLoading();

        /**
         * Loads the whole staff list again.
         */
        void fetchAllStaff();

        /**
         * The failed load is asked for again.
         */
        void onRetry();
    }


    interface Presenter {

        void loadAllStaff();

        void inviteStaff(String phone);

        void searchStaff(String phone);

    }
}
