/*
 * Defines the contract between the payment screen and its presenter. The presenter loads order
 * charges, wallet balances and promotion data. It reports the results, a completed payment's
 * method, or an insufficient-balance case back through the view callbacks.
 */
package com.zalletia.hobay.function.pay;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;

public interface PayContract {

    interface PayView extends BaseView {

        void showChargePay(ChargePay chargePay);

        void showPayType(PayMethod payMethod);

        void showActStart(ActStartResp actStartResp);

        void showWallet(MyWallet myWallet);

        void serviceNotEnough();
    }

    interface PayPresenter {

        void loadPayInfo(String orderNum);

        void loadWalletPayWays();

        void loadPaymentMethods();
    }
}
