/*
 * Wallet, coupon and cash payments all end in pay(), which turns the backend answer into one view
 * callback. The own and shared wallet transfers send the scanned code directly. Coupon, cash,
 * Alipay and WeChat payments first create a transfer order with makeOrders and go on only when it
 * returns a result. The loaders fetch the payee, the wallet, the promotion and the charge for an
 * amount, each handing its answer to the view. A WeChat payment keeps its PayReq for getPayReq.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalletia.hobay.base.presenter.ApiRequest;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.request.pay.PayCBPReq;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.cash.AlibabaResponse;
import com.zalletia.hobay.data.response.cash.PayCBPResponse;
import com.zalletia.hobay.data.response.cash.WechatResponse;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;

/**
 * Pays the user a scanned code names: from the own CBP wallet or a shared one in one step, in
 * cash, coupons, Alipay or WeChat through a transfer order made first.
 */
public class PayToOtherPresenter extends BasePresenter<PayToOtherContract.PayView> {
    /** The code the backend answers when the service charge does not cover the commission. */
    private static final String SERVICE_NOT_ENOUGH = "US_102145";
    /**
     * Set only by sendWechat once a WeChat prepay answer arrives; null before that.
     */
    private PayReq payReq;

    public PayReq getPayReq() {
        return payReq;
    }

    public void loadSellerInfo(String code) {
        // A null response, or one without a seller, leaves the view untouched.
        request(getApi().getSeller(code), (ResultResponse resp) -> {
            if (resp != null && resp.seller != null) {
                mView.setSellerInfo(resp.seller);
            }
        }, true);
    }

    public void loadWallet() {
        // Unlike the seller load, a null response still reaches the view, as a null wallet.
        request(getApi().getMyPayWay(), (ResultResponse resp) -> mView.setWallet(resp == null ? null : resp.myPayWay), false);
    }

    public void loadActStart() {
        request(getHobayApi().getPromotionRatio(), mView::showActStart, false);
    }

    public void requestChargePay(double quota) {
        // quota is handed back with the charge so the view can pair them. An answer without a
        // charge gives no callback.
        request(getApi().queryCommissionByPayAmount(quota), (ResultResponse resp) -> {
            if (resp != null && resp.chargeForOrders != null) {
                mView.showChargePay(resp.chargeForOrders, quota);
            }
        }, true);
    }

    public void payByWallet(String code, String password, double quota, String note) {
        // The PayMethod passed on tells paySuccess which wallet paid.
        pay(getApi().transferCBP(code, password, quota, note), PayMethod.CBP);
    }

    public void payByShareWallet(String code, String password, double quota, long shareWalletId, long shareWalletUserId, String note) {
        // Unlike transferCBP, the shared transfers take quota before password.
        pay(getApi().transferShare(code, quota, password, shareWalletId, shareWalletUserId, note), PayMethod.SHARE_CBP);
    }

    public void payByShareWalletQuota(String code, String password, double quota, long shareWalletId, long shareWalletUserId, String note) {
        pay(getApi().transferShareWages(code, quota, password, shareWalletId, shareWalletUserId, note), PayMethod.SHARE_WAGES_CBP);
    }

    /** Coupons: the transfer order is made, then paid from the coupon wallet. */
    public void payByKinship(String code, String password, double quota, String note) {
        makeOrder(code, quota, note, order -> {
            PayCBPReq req = new PayCBPReq();
            // The coupon payment pays the new order by its trade number and the voucher pay type,
            // not by the scanned code.
            req.tradeNUm = order.tradeNum;
            req.payType = PayMethod.VOUCHER.payType;
            pay(getApi().payAllCBP(req, password), PayMethod.VOUCHER);
        });
    }

    public void payByCash(String code, String password, double quota, String note) {
        // payCash also gets the order's trade number, with the pay password.
        makeOrder(code, quota, note, order -> pay(getApi().payCash(order.tradeNum, password), PayMethod.CASH));
    }

    /** Alipay or WeChat pays the transfer order in their own app. */
    public void payByThirdParty(String code, double quota, boolean wechat, String note) {
        makeOrder(code, quota, note, order -> {
            if (wechat) {
                // WeChat answers go to sendWechat. Alipay answers pass their orderInfo to
                // albabaPay, and a null answer does nothing.
                request(getApi().getWeixinPayment(order.tradeNum), this::sendWechat, true);
            } else {
                request(getApi().getAlipayPayment(order.tradeNum), (AlibabaResponse resp) -> {
                    if (resp != null) {
                        mView.albabaPay(resp.orderInfo);
                    }
                }, true);
            }
        });
    }

    private void sendWechat(WechatResponse response) {
        // A null answer sends nothing and leaves payReq as it was.
        if (response == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = response.appid;
        req.partnerId = response.partnerid;
        req.prepayId = response.prepayid;
        req.packageValue = response.packageValue;
        req.nonceStr = response.noncestr;
        req.timeStamp = response.timestamp;
        req.sign = response.sign;
        payReq = req;
        IWXAPI api = WXAPIFactory.createWXAPI(mView.getBaseActivity(), response.appid);
        // The toast shows both when WeChat is missing and when sendReq returns false. The || skips
        // sendReq when the app is missing.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            ToastUtils.show("请先安装微信");
        }
    }

    private void makeOrder(String code, double quota, String note, SuccessCallback2<BuyOrderParamsBean> next) {
        // next runs only with a non-null result; otherwise the chain stops with no view callback.
        request(getApi().makeOrders(code, quota, note), (ResultResponse<BuyOrderParamsBean> resp) -> {
            if (resp != null && resp.result != null) {
                next.onSuccess(resp.result);
            }
        }, true);
    }

    private void pay(Flowable<BaseBean<PayCBPResponse>> call, PayMethod method) {
        // Every outcome except an error calls onPayComplete first; success then calls paySuccess
        // with the method.
        ApiRequest<PayCBPResponse> request = new ApiRequest<>(response -> {
            mView.onPayComplete();
            mView.paySuccess(method);
        }, true);
        request.stateCallback = (state, message) -> {
            mView.onPayComplete();
            // The US_102145 state goes to onServiceNotEnough, and any other state to onPayFailed
            // with the backend message.
            if (SERVICE_NOT_ENOUGH.equals(state)) {
                mView.onServiceNotEnough();
            } else {
                mView.onPayFailed(message);
            }
        };
        // Errors go straight to onPayError without onPayComplete.
        request.errorCallback = mView::onPayError;
        request(call, request);
    }
}
