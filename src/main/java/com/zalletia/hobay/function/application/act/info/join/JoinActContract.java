/*
 * Pairs a view that is told when the signup order is created with a presenter that submits the
 * signup request.
 */
package com.zalletia.hobay.function.application.act.info.join;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;

public interface JoinActContract {

    interface View2 extends BaseView {

        void onOrderCreated(BuyOrderParamsBean paramsBean);
    }

    interface Presenter {

        void submit(JoinActRequest request);
    }
}
