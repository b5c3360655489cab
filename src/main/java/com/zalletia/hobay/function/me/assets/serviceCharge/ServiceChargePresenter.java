/*
 * Fetches the user's assets and passes them on only while a view is attached; initData just runs
 * the same load.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge;

import com.zalletia.hobay.base.presenter.BasePresenter;

public class ServiceChargePresenter extends BasePresenter<ServiceChargeContract.View> implements ServiceChargeContract.Presenter {

    @Override
    public void loadData() {
        request(getApi().getMyAssets(), assets -> {
            if (mView != null) {
                mView.getMyAssetsSuccess(assets);
            }
        }, true);
    }

    public void initData() {
        loadData();
    }
}
