/*
 * Presenter behind writing a small debt note. queryCreditor finds the creditor by phone and hands
 * the user to the view. checkBeforeSend first requires a pay password, then fetches the charge for
 * the amount and opens the pay dialog. sendDebt submits the note with the password and turns the
 * backend's charge-shortage code into a recharge dialog.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;

import io.reactivex.Flowable;

/**
 * Finds the creditor, asks the service charge of the amount, then sends the debt note with the
 * pay password.
 */
public class SmallDebtPresenter extends BasePresenter<SmallDebtContract.SmallDebtView> {
    /** The code the backend answers when the service charge does not cover the commission. */
    private static final String SERVICE_NOT_ENOUGH = "US_102145";

    /**
     * The result's user is passed on to showDebtFragment.
     */
    public void queryCreditor(String phone) {
        // 手机号加密后再查询
        request(getApi().getUserByPhone(EncryptUtils.encrypt(phone, "YOUR_ENCRYPTION_KEY")),
                (RspLoginResponse rsp) -> mView.showDebtFragment(rsp.user), true);
    }

    public void checkBeforeSend(ReqSendDebtInfo info) {
        // Without a pay password no request is made; the view only shows the tip.
        if (!UserManager.getInstance().hasPayPassword()) {
            mView.showNoPayPasswordTip();
            return;
        }
        // The charge is looked up from the note's amount cbp. The same info object is handed to
        // the pay dialog, so the send uses what was checked.
        request(getApi().queryCommissionByPayAmount(info.cbp),
                (ResultResponse rsp) -> mView.showPayDialog(rsp.chargeForOrders, info), true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendDebt(ReqSendDebtInfo info, String password) {
        // On success the view shows success, and errors go to showError. A failure state handler
        // picks the follow-up.
        request((Flowable) getApi().sendDebt(info, password), result -> mView.showSuccess(), mView::showError,
                (state, message) -> {
                    // The charge-shortage code opens the recharge dialog; any other state shows
                    // the server's message as a toast.
                    if (SERVICE_NOT_ENOUGH.equals(state)) {
                        mView.showRechargeDialog();
                    } else {
                        ToastUtils.show(message);
                    }
                }, true, true, null);
    }
}
