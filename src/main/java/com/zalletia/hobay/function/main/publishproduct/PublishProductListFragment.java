/*
 * Screen of publish options: product, card, service, a PC back-office intro and a PC tool link.
 * Every click goes through onViewClicked, which first reads the cached "haveShop" value. A value
 * of -1 stores the clicked view and asks the presenter to fetch the status. A value of 0 opens the
 * complete-shop dialog, and any other value opens the matching screen. The presenter caches the
 * fetched status and calls showShopStatus. That method either shows the dialog or replays the
 * stored click, and the replay now passes the cache check.
 */
package com.zalletia.hobay.function.main.publishproduct;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.chat2.input.InputUtils;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.publishproduct.pclink.PCLinkFragment;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment;
import com.zalletia.hobay.function.publishproduct.card.PublishProductCardFragment;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;
import com.zalletia.hobay.function.publishproduct.service.PublishProductServiceFragment;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.function.webview.WebViewUrls;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.ViewUtilsKt;

public class PublishProductListFragment extends BaseFragment implements PublishContract.PublishView {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.v_top)
    View mVTop;
    private SelectDialog shopDialog;
    private PublishProductPresenter presenter;
    private View pendingView;

    /**
     * Hosts this fragment in CommonActivity under the given title.
     */
    public static void start(Context activity) {
        CommonActivity.start(activity, "发布商品", PublishProductListFragment.class);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_publish_product_list;
    }

    @Override
    public void onRefreshData() {
        initData();
    }

    @Override
    public void initView() {
        // The v_top view becomes a spacer as tall as the status bar; a view with no layout params
        // is left as it is.
        ViewGroup.LayoutParams layoutParams = mVTop.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = InputUtils.StatusBarHeightHelper.getStatusBarHeight();
            mVTop.setLayoutParams(layoutParams);
        }
        // Inside HomeActivity, false is passed to setGone for the title, and for the spacer from
        // KitKat on. In any other host both get true.
        if (getActivity() instanceof HomeActivity) {
            ViewUtilsKt.setGone(false, mTvName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewUtilsKt.setGone(false, mVTop);
            } else {
                ViewUtilsKt.setGone(true, mVTop);
            }
        } else {
            ViewUtilsKt.setGone(true, mTvName, mVTop);
        }
        // The PC publishing tool's link and password, behind the same shop check as the other rows.
        mVTop.getRootView().findViewById(com.zalletia.hobay.R.id.tv_pc_link).setOnClickListener(this::onViewClicked);
    }

    /**
     * attachView makes this fragment the presenter's mView, and showShopStatus is later called on
     * it.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new PublishProductPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @OnClick({com.zalletia.hobay.R.id.iv_publish_product, com.zalletia.hobay.R.id.iv_publish_card,
            com.zalletia.hobay.R.id.iv_publish_service, com.zalletia.hobay.R.id.tv_pc})
    public void onViewClicked(View view) {
        // -1: shop status not fetched yet, 0: shop info not filled in
        int haveShop = UserManager.getInstance().getInt("haveShop", -1);
        // The view is stored before any check so that showShopStatus can replay this exact click
        // once the status arrives.
        pendingView = view;
        // The status is unknown, so nothing opens now; the response decides what happens next.
        if (haveShop == -1) {
            presenter.start();
            return;
        }
        if (haveShop == 0) {
            showPerfectShopDialog();
            return;
        }
        // Any cached value other than -1 or 0 reaches here. The three publish screens receive this
        // fragment's own arguments. tv_pc_link arrives through the listener set in initView, not
        // through the bindings.
        switch (view.getId()) {
            case com.zalletia.hobay.R.id.iv_publish_card:
                startFragment(getString(com.zalletia.hobay.R.string.publish_product),
                        PublishProductCardFragment.class, getArguments());
                break;
            case com.zalletia.hobay.R.id.iv_publish_product:
                startFragment(getString(com.zalletia.hobay.R.string.publish_product),
                        PublishProductFragment.class, getArguments());
                break;
            case com.zalletia.hobay.R.id.iv_publish_service:
                startFragment(getString(com.zalletia.hobay.R.string.publish_product),
                        PublishProductServiceFragment.class, getArguments());
                break;
            case com.zalletia.hobay.R.id.tv_pc:
                WebViewActKT.start(mActivity, WebViewUrls.PC_SHOP_INTRO, "PC端商家后台介绍");
                break;
            case com.zalletia.hobay.R.id.tv_pc_link:
                startFragment(getString(com.zalletia.hobay.R.string.pc_publish_tool), PCLinkFragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built on first use and reused for later prompts.
     */
    private void showPerfectShopDialog() {
        if (shopDialog == null) {
            shopDialog = new SelectDialog(mActivity).setDialogTitleRes(com.zalletia.hobay.R.string.perfect_shop)
                    .setRightTextRes(com.zalletia.hobay.R.string.perfect)
                    .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                    .setRightClickListener(this::openShopInfo);
        }
        shopDialog.show();
    }

    /**
     * The dialog's right button opens the shop info screen, where the shop details are filled in.
     */
    private void openShopInfo(View view) {
        startFragment(getString(com.zalletia.hobay.R.string.shop_info), ShopInfoFragment.class);
    }

    @Override
    public void showShopStatus(RspLoginResponse response) {
        // The presenter has already cached this value. Example: product tapped with nothing
        // cached, fetch returns 1, cache becomes 1, the replay reaches the switch and opens
        // PublishProductFragment. Any value other than 0 or 1 does nothing now, but the next tap
        // goes straight to the switch.
        int storeInformationType = response.storeInformationType;
        if (storeInformationType == 0) {
            showPerfectShopDialog();
        } else if (storeInformationType == 1 && pendingView != null) {
            // Status is known now, repeat the click that triggered the request
            onViewClicked(pendingView);
        }
    }
}
