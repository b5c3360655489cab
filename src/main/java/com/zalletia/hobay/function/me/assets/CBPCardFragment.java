/*
 * Shows the coupon balance for the CBP card. initView sets a custom typeface and label on the
 * title view and starts the first load through onRetry. The ServiceChargePresenter then calls
 * showAssets, which writes the formatted coupon amount. The menu action opens PayDetailActivity
 * with an entry code of 10.
 */
package com.zalletia.hobay.function.me.assets;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter;
import com.zalletia.hobay.utils.PriceUtils;

public class CBPCardFragment extends BaseFragment implements
        CommonActivity.OnMenuRightClickListener, ServiceChargeContract.View2 {
    @BindView(R.id.tv_charge)
    TextView mTvCharge;
    @BindView(cn.tanpinhui.R.id.tv_t)
    TextView mTvT;

    private ServiceChargePresenter serviceChargePresenter;

    /**
     * Opens this fragment in the host activity, titled with the cbp_card string.
     */
    public static void start(BaseActivity context) {
        context.startFragment(context.getString(R.string.cbp_card), CBPCardFragment.class);
    }

    /**
     * The presenter is created and attached here, so onRetry can use it only after the base class
     * has called this.
     */
    @Override
    public BasePresenter createPresenter() {
        serviceChargePresenter = new ServiceChargePresenter();
        serviceChargePresenter.attachView(this);
        return serviceChargePresenter;
    }

    @Override
    public void initView() {
        // The escaped character in the label below is drawn with this typeface.
        mTvT.setTypeface(PriceUtils.getTypeface());
        mTvT.setText("可用易贝券(\ue691)");
        // The first load goes through onRetry, so a retry repeats exactly the same request.
        onRetry();
    }

    @Override
    public void onRetry() {
        serviceChargePresenter.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_cbp_card;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return App.getInstance().getString(R.string._detail);
    }

    @Override
    public void onClick(View view) {
        // Passes an int extra keyed PayDetailEnter: 10 here, while CBPSurplusFragment passes 1.
        Intent intent = new Intent(mActivity, PayDetailActivity.class);
        intent.putExtra("PayDetailEnter", 10);
        startActivity(intent);
    }

    @Override
    public void showAssets(MyAssets assets) {
        // Only the coupon field of MyAssets is shown here, formatted by PriceUtils.
        mTvCharge.setText(PriceUtils.formatPrice(assets.coupon));
    }

}
