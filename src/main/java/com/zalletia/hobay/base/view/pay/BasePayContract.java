package com.zalletia.hobay.base.view.pay;

import com.zalletia.hobay.base.view.BaseView;

/**
 * What the pay presenter tells a pay screen.
 */
public interface BasePayContract {
    interface View extends BaseView {
        /** The service charge does not cover the commission of a CBP payment. */
        void serviceNotEnough();

        /** A payment request has ended, whatever its outcome. */
        void onPayComplete();

        /** The Alipay order to pay in the Alipay app. */
        void albabaPay(String orderInfo);

        void paySuccess(PayMethod payMethod);
    }
}
