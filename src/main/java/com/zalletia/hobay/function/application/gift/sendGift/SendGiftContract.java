/*
 * Defines the two sides of the send-gift flow. The Presenter actions start a user lookup, a fee
 * query or the payment. The View callbacks receive the outcomes: the form for a found user, the
 * pay dialog with fee, success, or the specific callbacks for balance and login codes.
 */
package com.zalletia.hobay.function.application.gift.sendGift;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ChargePay;

public interface SendGiftContract {
    interface View extends BaseView {

        void showDebtForm(RspUserInfo userInfo);

        void showPayDialog(ChargePay chargePay, ReqSendDebtInfo sendDebtInfo);

        void showMessage(String msg);

        void showErrorMessage(String apiErrorRsp);

        void showSendSuccess();

        void onRequestError();

        void showBalanceNotEnoughDialog();

        void hideBalanceDialog();
    }

    interface Presenter {
        void searchUser(String phoneNum);

        void sendGift(ReqSendDebtInfo sendDebtInfo, String password);

        void submitDebt(ReqSendDebtInfo sendDebtInfo);
    }
}
