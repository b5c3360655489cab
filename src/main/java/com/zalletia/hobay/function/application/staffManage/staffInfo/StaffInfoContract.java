/*
 * Defines the staff-detail screen's contract: the presenter loads, passes, rejects or saves one
 * staff record, and the view receives the loaded data or one success callback per action.
 */
package com.zalletia.hobay.function.application.staffManage.staffInfo;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;

public interface StaffInfoContract {

    interface StaffInfoViewContract extends BaseView {
        void showStaffInfo(StaffInfoResp staffInfoResp);

        /**
         * Receives the same request object that was saved, not a server response.
         */
        void onSaveSuccess(ReqFamilyBuyInfo reqBuyInfo);

        void onDeleteSuccess();

        void onPassSuccess();
    }

    interface StaffInfoPresenterContract {
        void loadStaffInfo(long userId);

        void passStaff(long id, long userId);

        void rejectStaff(long id, long userId);

        void saveStaffInfo(ReqFamilyBuyInfo reqBuyInfo, String familyBuyId);
    }
}
