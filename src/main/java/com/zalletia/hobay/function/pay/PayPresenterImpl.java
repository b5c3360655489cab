/*
 * Drives the payment screen by issuing API calls through the base presenter and turning each
 * result into a view callback. The loading calls fetch either the order's charges with the wallet,
 * the wallet alone, or promotion data. The paying calls submit the order's ids, numbers and trade
 * number with a password or token, then report which payment method succeeded. It also formats a
 * millisecond countdown into a size-styled minutes-and-seconds string.
 */
package com.zalletia.hobay.function.pay;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.cash.PayCBPResponse;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.utils.DensityUtils;

public class PayPresenterImpl extends BasePresenter<PayContract.PayView> implements PayContract.PayPresenter {

    @Override
    public void loadPayInfo(String orderNum) {
        // One response feeds two callbacks: the wallet is shown before the charge details.
        super.request(super.getApi().queryCommissionByOrderNum(orderNum), this::handlePayInfo, true);
    }

    private void handlePayInfo(ResultResponse resp) {
        mView.showWallet(resp.myPayWay);
        mView.showChargePay(resp.chargeForOrders);
    }

    @Override
    public void loadWalletPayWays() {
        super.request(super.getApi().getMyPayWay(), this::handlePayWays, true);
    }

    private void handlePayWays(ResultResponse resp) {
        mView.showWallet(resp.myPayWay);
    }

    @Override
    public void loadPaymentMethods() {
        super.request(super.getHobayApi().getPromotionRatio(), this::handleActStart, true);
    }

    private void handleActStart(ActStartResp actStartResp) {
        mView.showActStart(actStartResp);
    }

    //CBP支付api
    public void payOrder(OrderParamsBean obj, String payPWD) {
        // Unlike the other calls, this one goes through subscribe with an error handler, so
        // business error codes from the CBP payment reach handlePayError.
        super.subscribe(super.getApi().payCBP(obj.orderIds,
                obj.orderNums,
                obj.tradeNum,
                payPWD), this::onCbpPaid, null, this::handlePayError, "");
    }

    private void onCbpPaid(PayCBPResponse resp) {
        mView.showPayType(PayMethod.CBP);
    }

    private void handlePayError(String code, String msg) {
        // Only these two codes become the serviceNotEnough callback; any other code is not passed
        // to the view from here.
        if (TextUtils.equals(code, "OR_100303") || TextUtils.equals(code, "OR_100302")) {
            mView.serviceNotEnough();
        }
    }
    //CBP支付api


    //抵用劵支付api
    public void payOrders(OrderParamsBean obj, String tokenId) {
        super.request(super.getApi().payVoucher(obj.orderIds,
                obj.orderNums,
                obj.tradeNum,
                tokenId), this::onVoucherPaid, true);
    }

    private void onVoucherPaid(PayCBPResponse resp) {
        mView.showPayType(PayMethod.VOUCHER);
    }
    //抵用劵支付api

    public void sharePay(OrderParamsBean obj, long vatId, long bankId, String payPWD, boolean isSaleIncome) {
        // isSaleIncome selects both the payment type string sent to the server and the PayMethod
        // reported on success, so the two always agree.
        super.request(super.getApi().payOrders(obj.orderIds,
                obj.orderNums,
                obj.tradeNum,
                vatId,
                bankId,
                payPWD,
                isSaleIncome ? "payShareCBP" : "payShareWagesCBP"), resp -> this.onSharePaid(isSaleIncome, resp), true);
    }

    private void onSharePaid(boolean isSaleIncome, PayCBPResponse resp) {
        mView.showPayType(isSaleIncome ? PayMethod.SHARE_CBP : PayMethod.SHARE_WAGES_CBP);
    }


    SpannableString formatCountdown(long time) {
        // time is in milliseconds. For example, 125000 gives min 2 and sec 5, padded to 02 and 05.
        // Minutes are not capped, so three digits show once min reaches 100.
        long min = (time / 1000) / 60;
        long sec = (time % 60000) / 1000;

        String minStr = String.valueOf(min);
        if (min < 10) {
            minStr = "0" + min;
        }
        String secStr = String.valueOf(sec);
        if (sec < 10) {
            secStr = "0" + sec;
        }
        String resultStr = App.getContext().getString(R.string.countdown_time, minStr, secStr);
        SpannableString sp = new SpannableString(resultStr);
        // The first four characters are drawn at 16dp and the rest at 12dp, converted to pixels
        // for AbsoluteSizeSpan.
        sp.setSpan(new AbsoluteSizeSpan((int) DensityUtils.dpToPx(16)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan((int) DensityUtils.dpToPx(12)), 4, resultStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;

    }

}
