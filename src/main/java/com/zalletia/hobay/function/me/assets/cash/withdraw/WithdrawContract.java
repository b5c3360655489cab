/*
 * Pairs the withdrawal screens with their presenter. loadBalance answers through showCashInfo, and
 * withdraw answers through showWithdrawSuccess with the amount and name it was given.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.me.assets.WithdrawCashResp;

public interface WithdrawContract {


    interface WithdrawView extends BaseView {

        void showCashInfo(WithdrawCashResp resp);

        void showWithdrawSuccess(double cash, String name);
    }

    interface WithdrawPresenter {
        void withdraw(double money, String wechatName, String wechatAccount, String payPasswordStr);

        void loadBalance();
    }
}
