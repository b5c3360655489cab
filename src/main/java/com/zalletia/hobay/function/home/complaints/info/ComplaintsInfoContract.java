/*
 * Pairs a view that renders one loaded complaint with a presenter that fetches a complaint by its
 * numeric id.
 */
package com.zalletia.hobay.function.home.complaints.info;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;

public interface ComplaintsInfoContract {
    interface View2 extends BaseView {
        void showInfo(ComplaintsReq complaintsReq);
    }

    interface Presenter {
        void loadInfo(long infoId);
    }
}
