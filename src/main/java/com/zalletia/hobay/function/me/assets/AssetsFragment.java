/*
 * Shows the user's asset summary: a total, a three-part statistics circle, amounts for CBP, coupon
 * and cash, three styled CBP lines and a commission amount. A ServiceChargePresenter made in
 * createPresenter reloads data each time the fragment starts. It then calls back showAssets, which
 * stores the MyAssets and redraws every view from it. Taps on the amounts go through onViewClicked
 * to the matching detail screen, and the menu action opens the bill navigator.
 */
package com.zalletia.hobay.function.me.assets;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.function.me.assets.bill.AssetsNavigator;
import com.zalletia.hobay.function.me.assets.cash.CashFragment;
import com.zalletia.hobay.function.me.assets.market.MarketAssetsFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.function.webview.WebViewUrls;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.view.StatisticsCircleView;

/**
 * 我的资产Fragment
 */
public class AssetsFragment extends BaseFragment implements
        CommonActivity.OnMenuRightClickListener, ServiceChargeContract.View2 {
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_question)
    ImageView mTvQuestion;
    @BindView(R.id.circle)
    StatisticsCircleView mCircle;
    @BindView(R.id.cbp)
    TextView mTvCbp;
    @BindView(R.id.cbp_card)
    TextView mTvCbpCard;
    @BindView(cn.tanpinhui.R.id.cash)
    TextView mTvCash;
    @BindView(R.id.tv_cbp_first)
    TextView mTvCbpFirst;
    @BindView(R.id.tv_cbp_second)
    TextView mTvCbpSecond;
    @BindView(R.id.tv_cbp_third)
    TextView mTvCbpThird;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;

    /**
     * Latest data from the presenter; it is null until the first showAssets call, and only
     * refreshViews reads it.
     */
    private MyAssets assets;
    /**
     * Kept so onStart can ask it to load again; it is set when the base class calls
     * createPresenter.
     */
    private ServiceChargePresenter serviceChargePresenter;

    /**
     * Opening this screen is handed to AssetsLauncher rather than to startFragment, unlike the
     * sibling asset screens.
     */
    public static void start(BaseActivity context) {
        AssetsLauncher.start(context);
    }

    /**
     * Attaches this fragment as the presenter's view before returning it, so the presenter's
     * results arrive in showAssets.
     */
    @Override
    public BasePresenter createPresenter() {
        serviceChargePresenter = new ServiceChargePresenter();
        serviceChargePresenter.attachView(this);
        return serviceChargePresenter;
    }

    @Override
    public void initView() {

    }

    /**
     * Loading here rather than in initView refreshes the figures each time the user comes back to
     * the screen, for example after leaving one of the detail pages it opens.
     */
    @Override
    public void onStart() {
        super.onStart();
        serviceChargePresenter.loadData();
    }

    @Override
    public void onRetry() {

    }

    /**
     * Called only from showAssets, after assets has been set; every amount passes through
     * PriceUtils.formatPrice before display.
     */
    private void refreshViews() {
        mTvTotalMoney.setText(PriceUtils.formatPrice(assets.totalAssets));

        // The three colours are given in the same order as the three numbers on the next line:
        // coupon, available CBP, cash.
        mCircle.setColor(getColor(R.color.family_buy_yellow), getColor(R.color.hobay_red), getColor(R.color.clickable_link_blue));
        mCircle.setNumber(assets.coupon, assets.cbpAvailable, assets.cash);
        mTvCbp.setText(PriceUtils.formatPrice(assets.getCbpAvailable()));
        mTvCbpCard.setText(PriceUtils.formatPrice(assets.coupon));
        mTvCash.setText(PriceUtils.formatPrice(assets.cash));

        // The length of the formatted amount becomes the length of the styled prefix, so this
        // relies on the string resource placing the amount at the very start.
        String totalCredit = PriceUtils.formatPrice(assets.totalCredit);
        SpannableString spans = buildSpannable(totalCredit.length(), super.getString(R.string.cbp_credits_assets, totalCredit)
                , ContextCompat.getColor(mActivity, R.color.clickable_link_blue));
        mTvCbpFirst.setText(spans);

        String available = PriceUtils.formatPrice(assets.getCbpAvailable());
        spans = buildSpannable(available.length(), super.getString(R.string.cbp_available, available)
                , ContextCompat.getColor(mActivity, R.color.family_buy_yellow));
        mTvCbpSecond.setText(spans);

        // A negative income is shown as its absolute value under the negative-income text in red,
        // so for -30 the shown amount is the formatted 30; zero and positive values use the plain
        // income text.
        double income = assets.cbpIncome;
        String cbpIncome = PriceUtils.formatPrice(Math.abs(income));
        if (income < 0) {
            spans = buildSpannable(cbpIncome.length(), super.getString(R.string.cbp_negative_income, cbpIncome)
                    , ContextCompat.getColor(mActivity, R.color.hobay_red));
            mTvCbpThird.setText(spans);
        } else {
            spans = buildSpannable(cbpIncome.length(), super.getString(R.string.cbp_income, cbpIncome)
                    , ContextCompat.getColor(mActivity, R.color.register_et_textcolror));
            mTvCbpThird.setText(spans);
        }

        mTvServiceMoney.setText(PriceUtils.formatPrice(assets.commission));
    }

    /**
     * Styles the first endGlodCoin characters at 16sp in the given colour and the rest at 12sp in
     * login gray. If the amount formats to five characters, indexes 0 to 4 are large and coloured
     * and index 5 onward small and gray. endGlodCoin must lie between 0 and the string length, or
     * setSpan throws.
     */
    private SpannableString buildSpannable(int endGlodCoin, String sourceStr, int color) {
        SpannableString spans = new SpannableString(sourceStr);
        spans.setSpan(new AbsoluteSizeSpan((int) DensityUtils.sp2px(16.0F)), 0, endGlodCoin, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(color), 0, endGlodCoin, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new AbsoluteSizeSpan((int) DensityUtils.sp2px(12.0F)), endGlodCoin, sourceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.login_gray)), endGlodCoin, sourceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spans;
    }

    /**
     * Shorthand that resolves a colour resource against the host activity.
     */
    private int getColor(int color) {
        return ContextCompat.getColor(mActivity, color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_assets;
    }


    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return App.getInstance().getString(R.string.bill);
    }

    /**
     * Menu-right callback from CommonActivity; it opens the bill navigator.
     */
    @Override
    public void onClick(View view) {
        AssetsNavigator.start(mActivity);
    }

    /**
     * The listened IDs mix cn.tanpinhui.R and com.zalletia.hobay.R, and each must match the R
     * class that the layout's IDs come from, because the binding looks views up by these values.
     */
    @OnClick({cn.tanpinhui.R.id.cash, cn.tanpinhui.R.id.tv_cash, cn.tanpinhui.R.id.tv_cbp, R.id.cbp, R.id.tv_cbp_card, R.id.cbp_card,
            R.id.tv_cbp_first, R.id.tv_cbp_second, R.id.tv_cbp_third,
            R.id.tv_service_money, R.id.tv_question, R.id.circle})
    public void onViewClicked(View view) {
        // FastClickUtils drops a tap that comes too soon after the previous one, so a double tap
        // opens one screen, not two.
        if (FastClickUtils.getInstance().isFastClick())
            return;
        // An amount and its label lead to the same screen, and all three CBP text lines open the
        // CBP surplus page.
        switch (view.getId()) {
            case cn.tanpinhui.R.id.cash:
            case cn.tanpinhui.R.id.tv_cash:
                super.startFragment(super.getString(R.string.cash), CashFragment.class);
                break;
            case R.id.cbp:
            case cn.tanpinhui.R.id.tv_cbp:
            case R.id.tv_cbp_first:
            case R.id.tv_cbp_second:
            case R.id.tv_cbp_third:
                CBPSurplusFragment.start(mActivity);
                break;
            case R.id.tv_service_money:
                ServiceChargeFragment.start(mActivity);
                break;
            case R.id.cbp_card:
            case R.id.tv_cbp_card:
                CBPCardFragment.start(mActivity);
                break;
            case R.id.tv_question:
                WebViewActKT.start(super.getHostActivity(), WebViewUrls.ASSETS_QUESTION, "");
                break;
            case R.id.circle:
                MarketAssetsFragment.start(mActivity);
                break;
        }
    }

    /**
     * Presenter callback; it replaces the stored data and redraws at once, so the views always
     * show the latest load.
     */
    @Override
    public void showAssets(MyAssets assets) {
        this.assets = assets;
        refreshViews();
    }

}
