/*
 * Presents the partner entry page and routes users into the partner flow. navigateByPartnerType
 * records the type in SpHelper and opens the screen that matches it. The page itself offers two
 * choices that open SelectPartnerFrag. It closes itself on an RxBus event with code 6 or on a
 * successful activity result, and it opens the certificate screen from the right menu button.
 */
package com.zalletia.hobay.function.me.partner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.me.partner.info.PartnerInfoFragment;
import com.zalletia.hobay.function.me.partner.certificate.CertificateActivityKT;
import com.zalletia.hobay.function.me.partner.check.CheckStateFragment;
import com.zalletia.hobay.function.me.partner.guide.SelectPartnerFrag;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.SpHelper;

public class PartnerFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener {

    public static final String PARTNER_TYPE_KEY = "partnerType";

    /**
     * The type is saved before the switch, so it is stored even for values with no case, such as
     * 1, 2, 7 or 10, which open nothing. For example, 0 opens this fragment, 4 opens
     * PartnerInfoFragment and 9 opens CheckStateFragment.
     */
    public static void navigateByPartnerType(int partnerType, BaseActivity _mActivity) {
        SpHelper.getInstance().putInt(PARTNER_TYPE_KEY, partnerType);
        switch (partnerType) {
            case 0:
                _mActivity.startFragment(Environmental.INSTANCE.getBean2().partnerTitle,
                        PartnerFragment.class);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                PartnerInfoFragment.start(_mActivity);
                break;
            case 9:
                CheckStateFragment.start(_mActivity);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_partner;

    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // The subscription goes through addDisposable, so the base class holds it alongside the
        // subscriptions from super.registerEvents.
        super.addDisposable(RxBus.newBuilderWithCode(6).onNext(o -> onRefreshResult(o)).create());
    }

    private void onRefreshResult(Object o) throws Exception {
        super.closePage();
    }

    @OnClick({R.id.normal, R.id.city})
    public void onViewClicked(View view) {
        // This guard works on top of the debouncing listener in the binding class; a fast click
        // returns before any navigation.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.normal:
                // The boolean passed to SelectPartnerFrag.start is false for the normal choice and
                // true for the city choice.
                SelectPartnerFrag.start(mActivity, false);
                break;
            case R.id.city:
                SelectPartnerFrag.start(mActivity, true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded to the host activity and closes this page; any other result
        // leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            mActivity.setResult(resultCode);
            super.closePage();
        }
    }

    @Override
    public String getTitle() {
        return Environmental.INSTANCE.resetPartnerName("焕商查询");
    }

    @Override
    public void onMenuRightClick(View view) {
        super.startActivity(new Intent(mActivity, CertificateActivityKT.class));
    }
}
