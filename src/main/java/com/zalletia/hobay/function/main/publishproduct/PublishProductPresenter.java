/*
 * Fetches the user through the API. On success it caches storeInformationType under "haveShop" and
 * then hands the response to the view.
 */
package com.zalletia.hobay.function.main.publishproduct;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.UserManager;

public class PublishProductPresenter extends BasePresenter<PublishContract.PublishView> implements PublishContract.PublishPresenter {

    @Override
    public void start() {
        super.request(getApi().getUser(), this::saveShopStatus, true);
    }

    private void saveShopStatus(RspLoginResponse response) {
        // The cache is written before the view callback, so a click replayed from showShopStatus
        // reads the new value.
        UserManager.getInstance().putInt("haveShop", response.storeInformationType);
        mView.showShopStatus(response);
    }
}
