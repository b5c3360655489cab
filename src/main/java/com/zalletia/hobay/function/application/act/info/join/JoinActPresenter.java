/*
 * Sends the signup request through the joinPromotion API call and passes the returned order to the
 * attached view's onOrderCreated.
 */
package com.zalletia.hobay.function.application.act.info.join;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;

public class JoinActPresenter extends BasePresenter<JoinActContract.View2> implements JoinActContract.Presenter {

    @Override
    public void submit(JoinActRequest request) {
        super.execute(super.getHobayApi().joinPromotion(request), bean -> onOrderReceived(bean), true);
    }

    private void onOrderReceived(BuyOrderParamsBean bean) {
        // JoinActFragment attaches itself in createPresenter, before any submit can reach this
        // point.
        view.onOrderCreated(bean);
    }
}
