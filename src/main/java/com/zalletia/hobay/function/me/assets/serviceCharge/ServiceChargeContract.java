package com.zalletia.hobay.function.me.assets.serviceCharge;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.me.assets.MyAssets;

/**
 * The pages of the user's barter credit, service charge and supermarket credit, built on the
 * user's assets.
 */
public interface ServiceChargeContract {
    interface View extends BaseView {
        void getMyAssetsSuccess(MyAssets assets);
    }

    interface View2 extends View {
        void showAssets(MyAssets assets);

        @Override
        default void getMyAssetsSuccess(MyAssets assets) {
            showAssets(assets);
        }
    }

    interface Presenter {
        void loadData();
    }
}
