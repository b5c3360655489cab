/*
 * Shows the commission field of the user's assets as the service charge, formatted by PriceUtils,
 * and links to the recharge page. onRefreshData asks the presenter for the assets. The result
 * reaches showAssets through the default getMyAssetsSuccess of View2.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge;

import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper;
import com.zalletia.hobay.utils.PriceUtils;

/**
 * The service charge balance, with the way to recharge it.
 */
public class ServiceChargeFragment extends BaseFragment implements ServiceChargeContract.View2 {
    /**
     * Created with the fragment. createPresenter attaches this fragment as its view and returns it
     * to the base class.
     */
    private final ServiceChargePresenter presenter = new ServiceChargePresenter();

    public static void start(BaseActivity activity) {
        activity.startFragment(activity.getString(R.string.service_charge), ServiceChargeFragment.class);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_service_charge;
    }

    @Override
    protected void configViews() {
        requireView().findViewById(R.id.tv_recharge).setOnClickListener(v -> RechargeHelper.start(mActivity));
    }

    @Override
    protected void onRefreshData() {
        presenter.loadData();
    }

    @Override
    public void showAssets(MyAssets assets) {
        // A null result leaves the previous text in place.
        if (assets == null) {
            return;
        }
        ((TextView) requireView().findViewById(R.id.tv_charge)).setText(PriceUtils.formatPrice(assets.commission));
    }
}
