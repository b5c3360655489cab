/*
 * Defines the two sides of the personal salary-offset screen: the presenter requests the
 * membership check, the wage summary and the two paged lists, and the view receives the results.
 * Refresh methods restart a list from its first page while loadMore methods fetch the next one,
 * answered by show, append or load-more error calls; checkEmployee can end in the verifying,
 * failed, invite, joined or search-company calls.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;

import java.util.List;

public interface SalaryOffsetPersonalContract {
    interface SalaryOffsetPresenter {

        void reloadData();

        void loadMyWage();

        void refreshWageList();

        void loadMoreWage();

        void refreshWealList();

        void loadMoreWeal();

        void checkEmployee();

    }

    interface SalaryOffsetView extends BaseView {
        void showJoinedState();

        void showUnjoinedState();

        void showToast(String msg);

        void showMyWage(RspMyWagePersonal data);

        void showWageList(List<RspPersonWageListItemInfo> data);

        void appendWageList(List<RspPersonWageListItemInfo> data);

        void showWageLoadMoreError(String message);

        void showWealList(List<RspWageListItemInfo.WealListItemInfo> data);

        void appendWealList(List<RspWageListItemInfo.WealListItemInfo> data);

        void showWealLoadMoreError(String message);

        void showVerifying(String name);

        void showVerifyFail();

        void navigateSearchCompany();

        void showInvite(EmployeeRelationsBean data);
    }
}
