package com.zalletia.hobay.function.pay.qrPay.payToOther;

import com.zalletia.hobay.base.view.pay.BasePayContract;
import com.zalletia.hobay.data.response.qr.SimpleSellerInfo;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;

/**
 * The face-to-face pay screen and its presenter.
 */
public interface PayToOtherContract {
    interface PayView extends BasePayContract.View {
        void setSellerInfo(SimpleSellerInfo sellerInfo);

        void setWallet(MyWallet wallet);

        void onPayError(String msg);

        void onPayFailed(String msg);

        void showActStart(ActStartResp bean);

        void onServiceNotEnough();

        /** The service charge of a CBP payment of quota, to confirm with the pay password. */
        void showChargePay(ChargePay pay, double quota);
    }
}
