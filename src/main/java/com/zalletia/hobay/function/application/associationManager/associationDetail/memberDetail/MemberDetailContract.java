/*
 * Pairs the member-detail screen's actions, each keyed by the member record id, with the callbacks
 * the view receives when a load, agree or refuse finishes or fails.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;

public interface MemberDetailContract {

    interface Presenter {
        void agreeMember(long id);

        void refuseMember(long id);

        void loadMember(long id);
    }

    interface View2 extends BaseView {
        void showRecruitInfo(RspRecruitInfo recruitInfo);

        void showError(String error);

        void onAgreeSuccess();

        void onRefuseSuccess();
    }
}
