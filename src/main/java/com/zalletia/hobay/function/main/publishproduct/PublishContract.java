/*
 * Contract for the publish screen: the presenter's start begins the work, and the view gets the
 * login response through showShopStatus.
 */
package com.zalletia.hobay.function.main.publishproduct;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.login.RspLoginResponse;

public interface PublishContract {
    interface PublishView extends BaseView {

        void showShopStatus(RspLoginResponse response);
    }

    interface PublishPresenter {
        void start();
    }
}
