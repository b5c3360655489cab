package com.zalletia.hobay.function.me.assets.serviceCharge;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.me.assets.MyAssets;

/**
 * The pages of the user's barter credit and service charge, built on the user's assets.
 */
public interface ServiceChargeContract {
    interface View2 extends BaseView {
        void showAssets(MyAssets assets);
    }

    interface Presenter {
        void loadData();
    }
}
