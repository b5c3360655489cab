/*
 * Sends balance and withdrawal requests through the base presenter's request helper and hands the
 * results to the attached view.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import com.zalletia.hobay.base.presenter.BasePresenter;

public class WithdrawPresenterImpl extends BasePresenter<WithdrawContract.WithdrawView> implements WithdrawContract.WithdrawPresenter {

    @Override
    public void withdraw(double amount, String name, String account, String payPasswordStr) {
        super.request(super.getApi().saveWithdraw(amount, name, account, payPasswordStr),
                () -> {
                    // Reports the amount and name that were submitted, not values taken from the
                    // response.
                    mView.showWithdrawSuccess(amount, name);
                }, true);
    }

    @Override
    public void loadBalance() {
        super.request(super.getApi().queryWithdrawBalance(),
                response -> {
                    // The view receives the response's balance object, not the whole response.
                    mView.showCashInfo(response.balance);
                }, true);
    }
}
