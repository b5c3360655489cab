/*
 * Declares the callbacks BelongCompanyPresenter drives on its screen and the four loads that
 * screen can request. Each load ends in one or more View2 methods, chosen by the response status
 * or the error code.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.me.SimpleHistoryInfo;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;

import java.util.List;

public interface BelongCompanyContract {
    interface View2 extends BaseView {
        void showRelation(EmployeeRelationsBean relation);

        void showError(String msg);


        void showHistory(List<SimpleHistoryInfo> history);

        void showRelationDetail(EmployeeRelationsBean relation);

        void showMessage(String name);

        void showEmptyState();

        void showNoRelation();

        void showDisabled();

        void showNotifyNone();

        void showPending();
    }

    interface Presenter {
        void loadCurrentCompany(int staus,boolean b);

        void loadHistory();

        /**
         * The presenter sends this range to updateRelation and answers success with
         * showNoRelation.
         */
        void loadHistoryByTime(long startTime, long endTime);

        void loadRelation();
    }
}
