package com.zalletia.hobay.function.application.debt.debtSmall;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ChargePay;

/**
 * Writing a small debt note: find the creditor by phone, then the amount and note, then pay the
 * service charge with the pay password.
 */
public interface SmallDebtContract {

    interface SmallDebtView extends BaseView {
        void showDebtFragment(RspUserInfo userInfo);

        void showPayDialog(ChargePay pay, ReqSendDebtInfo info);

        void showNoPayPasswordTip();

        void showRechargeDialog();

        void showSuccess();

        void showMessage(String msg);

        void showError(String msg);
    }
}
