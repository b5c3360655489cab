/*
 * Empty view and presenter contract for the cash screen; CashView adds nothing to BaseView.
 */
package com.zalletia.hobay.function.me.assets.cash;

import com.zalletia.hobay.base.view.BaseView;

public interface CashContract {
    interface CashView extends BaseView {

    }

    interface CashPresenter {

    }
}
