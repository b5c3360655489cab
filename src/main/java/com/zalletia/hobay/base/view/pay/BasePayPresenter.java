package com.zalletia.hobay.base.view.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.ApiRequest;
import com.zalletia.hobay.data.request.pay.PayCBPReq;
import com.zalletia.hobay.data.response.cash.AlibabaResponse;
import com.zalletia.hobay.data.response.cash.PayCBPResponse;
import com.zalletia.hobay.data.response.cash.WechatResponse;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * Pays a trade: in cash or barter credit against the backend, or through the Alipay and WeChat
 * apps with the orders the backend makes for them.
 */
public class BasePayPresenter extends BasePresenter<BasePayContract.View> {
    /** The code the backend answers when the service charge does not cover the commission. */
    private static final String SERVICE_NOT_ENOUGH = "US_102145";
    private PayCBPResponse payCBPResponse;
    private PayReq wechatPayReq;

    public BasePayPresenter(BasePayContract.View view) {
        super(view);
    }

    public PayCBPResponse getPayCBPResponse() {
        return payCBPResponse;
    }

    public PayReq getWechatPayReq() {
        return wechatPayReq;
    }

    /** Barter credit, shared credit or coupons, confirmed with the pay password. */
    public void pay(String password, PayCBPReq req, PayMethod payMethod) {
        ApiRequest<PayCBPResponse> request = new ApiRequest<>(response -> {
            payCBPResponse = response;
            mView.onPayComplete();
            mView.paySuccess(payMethod);
        }, true);
        request.stateCallback = this::onOtherState;
        request.errorCallback = msg -> mView.onPayComplete();
        request(getApi().payAllCBP(req, password), request);
    }

    public void payCash(String tradeNum, String password) {
        ApiRequest<PayCBPResponse> request = new ApiRequest<>(response -> {
            payCBPResponse = response;
            mView.onPayComplete();
            mView.paySuccess(PayMethod.CASH);
        }, true);
        request.stateCallback = this::onOtherState;
        request.errorCallback = msg -> mView.onPayComplete();
        request(getApi().payCash(tradeNum, password), request);
    }

    /** Alipay: the backend makes the Alipay order, the Alipay app pays it. */
    public void payWelfare(String tradeNum) {
        request(getApi().getAlipayPayment(tradeNum), (AlibabaResponse response) -> {
            if (response != null) {
                mView.albabaPay(response.orderInfo);
            }
        }, true);
    }

    /** WeChat: the backend makes the WeChat order, the WeChat app pays it. */
    public void payWallet(String tradeNum) {
        request(getApi().getWeixinPayment(tradeNum), (WechatResponse response) -> {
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
            wechatPayReq = req;
            IWXAPI api = WXAPIFactory.createWXAPI(mView.getBaseActivity(), response.appid);
            if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                ToastUtils.show("请先安装微信");
            }
        }, true);
    }

    private void onOtherState(String state, String message) {
        mView.onPayComplete();
        if (SERVICE_NOT_ENOUGH.equals(state)) {
            mView.serviceNotEnough();
        } else {
            ToastUtils.show(message);
        }
    }
}
