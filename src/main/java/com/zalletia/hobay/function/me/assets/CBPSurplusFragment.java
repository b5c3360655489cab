/*
 * Shows available CBP, income and two styled lines for credit CBP and CBP balance. A presenter
 * created with the fragment is attached in createPresenter, initView starts the first load, and
 * showAssets fills the views when data arrives. When total credit and the temporary-credit flag
 * are both zero, it shows a quick-apply entry and a divider. Taps on tv_get and tv_money open the
 * credit screen or the quick credit screen, and the menu action opens PayDetailActivity with an
 * entry code of 1.
 */
package com.zalletia.hobay.function.me.assets;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.App;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.function.credit2.CreditFragment;
import com.zalletia.hobay.function.credit2.quick.QuickCreditMainFrag;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.PriceUtils;

/**
 * Uses IDs from both the imported cn.tanpinhui.R and the fully named com.zalletia.hobay.R. Each must
 * match the class the layout's IDs come from.
 */
public class CBPSurplusFragment extends BaseFragment implements
        CommonActivity.OnMenuRightClickListener, ServiceChargeContract.View2 {
    @BindView(com.zalletia.hobay.R.id.tv_charge)
    TextView mTvCharge;
    @BindView(com.zalletia.hobay.R.id.tv_cbp_second)
    TextView mTvCbpSecond;
    @BindView(com.zalletia.hobay.R.id.tv_cbp_third)
    TextView mTvCbpThird;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_t)
    TextView mTvT;
    /**
     * Built when the field is initialised, unlike in the other asset screens, so createPresenter
     * only attaches this fragment.
     */
    private ServiceChargePresenter serviceChargePresenter = new ServiceChargePresenter();

    /**
     * The divider and the quick-credit entry are only made visible, by showAssets; nothing here
     * hides them again.
     */
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    /**
     * Opens this fragment titled with the cbp string from com.zalletia.hobay.R.
     */
    public static void start(BaseActivity context) {
        context.startFragment(context.getString(com.zalletia.hobay.R.string.cbp), CBPSurplusFragment.class);
    }

    @Override
    public BasePresenter createPresenter() {
        serviceChargePresenter.attachView(this);
        return serviceChargePresenter;
    }

    @Override
    public void initView() {
        // The escaped character in the label below is drawn with this typeface.
        mTvT.setTypeface(PriceUtils.getTypeface());
        mTvT.setText("可用易贝(\ue691)");
        // Starts the first load; onRetry repeats the same request.
        onRetry();
    }

    @Override
    public void onRetry() {
        serviceChargePresenter.loadData();
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_cbp_surplus;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return App.getInstance().getString(com.zalletia.hobay.R.string._detail);
    }

    @Override
    public void onClick(View view) {
        // Sends PayDetailEnter as 1, where CBPCardFragment sends 10.
        Intent intent = new Intent(mActivity, PayDetailActivity.class);
        intent.putExtra("PayDetailEnter", 1);
        startActivity(intent);
    }

    @OnClick({com.zalletia.hobay.R.id.tv_get, R.id.tv_money})
    public void onViewClicked(View view) {
        // tv_get opens CreditFragment titled barter_credit, and tv_money opens the quick credit
        // screen in the host activity.
        switch (view.getId()) {
            case com.zalletia.hobay.R.id.tv_get:
                super.startFragment(super.getString(com.zalletia.hobay.R.string.barter_credit), CreditFragment.class);
                break;
            case R.id.tv_money:
                QuickCreditMainFrag.start(getHostActivity());
                break;
        }
    }

    /**
     * 构建Spannable
     */
    private SpannableString buildSpannable(int endGlodCoin, String sourceStr, int color) {
        // Same styling as AssetsFragment's helper: the first endGlodCoin characters are 16sp in
        // the given colour, and the rest 12sp in login gray.
        SpannableString spans = new SpannableString(sourceStr);
        spans.setSpan(new AbsoluteSizeSpan((int) DensityUtils.sp2px(16.0F)), 0, endGlodCoin, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(color), 0, endGlodCoin, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new AbsoluteSizeSpan((int) DensityUtils.sp2px(12.0F)), endGlodCoin, sourceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, com.zalletia.hobay.R.color.login_gray)), endGlodCoin, sourceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spans;
    }

    @Override
    public void showAssets(MyAssets assets) {
        // Returns without touching any view when assets is null.
        if (assets == null) return;
        mTvCharge.setText(PriceUtils.formatPrice(assets.getCbpAvailable()));
        mTvBalance.setText(assets.getIncome());

        // Only the shown credit uses the absolute value; the zero check below uses the signed
        // value.
        double totalCredit = assets.totalCredit;
        String credit = PriceUtils.formatPrice(Math.abs(totalCredit));
        // The amount comes first, then a newline and the label, so the span end equals the
        // amount's length. If the amount formats to six characters, indexes 0 to 5 are large and
        // blue, and the newline and label are small and gray.
        SpannableString spans = buildSpannable(credit.length(), String.format("%s\n信用易贝", credit)
                , ContextCompat.getColor(mActivity, com.zalletia.hobay.R.color.clickable_link_blue));
        mTvCbpSecond.setText(spans);

        //控制快捷申请信用入口
        if (totalCredit == 0 && assets.hasApplyTempCredit == 0) {
            mTvMoney.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }

        double income = assets.cbpIncome;
        // A negative income is clamped to 0 before formatting, so -15 displays as the formatted 0;
        // AssetsFragment instead shows the absolute value with a negative label.
        String cbpIncome = PriceUtils.formatPrice(income < 0 ? 0 : income);
        spans = buildSpannable(cbpIncome.length(), String.format("%s\n易贝余额", cbpIncome)
                , ContextCompat.getColor(mActivity, com.zalletia.hobay.R.color.register_et_textcolror));
        mTvCbpThird.setText(spans);
    }

}
