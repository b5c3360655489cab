/*
 * Lets the user set a monthly sharing limit for one chosen person and hands the result to a
 * registered submit listener. initView fills both avatars, a highlighted title and the phone from
 * the fragment arguments, and ties the submit button to the agreement checkbox. A submit click
 * runs validateQuota, which parses and stores the limit in quota, then buildShareRequest packs it
 * with the person's id and appellation; the fragment has no presenter and sends nothing itself.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.App;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AppConfig;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.InputException;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetQuotaFragment extends BaseFragment {
    @BindView(com.zalletia.hobay.R.id.iv_left_avatar)
    CircleImageView mIvLeftAvatar;
    @BindView(com.zalletia.hobay.R.id.iv_right_avatar)
    CircleImageView mIvRightAvatar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(com.zalletia.hobay.R.id.et_month_quota)
    CustomEditText mEtMonthQuota;
    @BindView(com.zalletia.hobay.R.id.cb_read_and_accept)
    CheckBox mCbReadAndAccept;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private OnSubmitListener submitListener;
    private RspUserInfo userInfo;
    private String shareAppellation;
    /**
     * Last value parsed by validateQuota; buildShareRequest reads it, so it only holds a usable
     * limit after validation returned true.
     */
    private Double quota;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_set_quota;
    }

    @Override
    public void initView() {
        // Both argument keys must be present, because userInfo is dereferenced right away for its
        // avatar, name and phone.
        Bundle bundle = getArguments();
        userInfo = bundle.getParcelable("args_user_info");
        shareAppellation = bundle.getString("args_share_user_appellation");
        String myAvatar = UserManager.getInstance().getHeadPortrait();
        ImageLoader.load(mIvLeftAvatar, myAvatar);
        ImageLoader.load(mIvRightAvatar, userInfo.headPortrait);
        // The display name is the user's name followed by the appellation in parentheses, so name
        // N and appellation A give "N(A)".
        String userName = userInfo.getName() + "(" + shareAppellation + ")";
        mTvTitle.setText(buildQuotaTitle(getString(com.zalletia.hobay.R.string.me), userName));
        mTvDes.setText(userInfo.phone);

        // Submit is enabled while the agreement box is checked, and unchecking it disables submit
        // again.
        mCbReadAndAccept.setOnCheckedChangeListener((buttonView, isChecked) -> setSubmitEnabled(buttonView, isChecked));

        PriceUtils.setPriceFilter(mEtMonthQuota);
    }

    private void setSubmitEnabled(CompoundButton buttonView, boolean isChecked) {
        mBtnSubmit.setEnabled(isChecked);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private SpannableString buildQuotaTitle(String myName, String userName) {
        String wei = App.getInstance().getString(com.zalletia.hobay.R.string.wei);
        String giveTo = App.getInstance().getString(com.zalletia.hobay.R.string.pay_affection);
        SpannableString titleStr = new SpannableString(myName + wei + userName + giveTo);

        int yellow = ContextCompat.getColor(mContext, com.zalletia.hobay.R.color.family_buy_yellow);

        // Span ends are exclusive, so with a 2-character myName, a 1-character wei and a
        // 6-character userName the highlights cover characters 0–1 and 3–8, leaving wei and the
        // trailing giveTo text uncoloured.
        titleStr.setSpan(new ForegroundColorSpan(yellow), 0, myName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleStr.setSpan(new ForegroundColorSpan(yellow), (myName + wei).length(),
                (myName + wei + userName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return titleStr;
    }


    @OnClick({R.id.btn_submit, R.id.tv_hobay_protocol})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                boolean matches = validateQuota();
                // Without a registered listener a valid submit does nothing.
                if (matches && submitListener != null) {
                    submitListener.onSubmitClick(buildShareRequest());
                }
                break;
            case R.id.tv_hobay_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("link", AppConfig.FAMILY_BUY_PROTOCOL_URL);
                openFragment(getString(com.zalletia.hobay.R.string.hobay_family_buy_protocol_title), WebViewFragment.class, bundle);
                break;
        }
    }

    private boolean validateQuota() {
        try {
            FormValidator.checkNotEmpty(new CustomEditText[]{mEtMonthQuota});
            String quotaStr = mEtMonthQuota.getText().toString().trim();
            try {
                quota = Double.valueOf(quotaStr);
            } catch (Exception e) {
                // Any parse failure, such as "1.2.3" or "abc", is rethrown as an InputException
                // tied to the quota field, so the same toast path reports it.
                throw new InputException(getString(com.zalletia.hobay.R.string.tips_input_format_error), mEtMonthQuota);
            }
            // "0" or "-5" parse fine but stop here, though quota already holds them; "12.5"
            // passes.
            if (quota <= 0) {
                throw new InputException(getString(com.zalletia.hobay.R.string.debt_count_must_big_than_zero),
                        mEtMonthQuota);
            }
            return true;
        } catch (InputException e) {
            ToastUtils.show(e.getMessage());
            return false;
        }
    }

    private ReqFamilyBuyInfo buildShareRequest() {
        ReqFamilyBuyInfo info = new ReqFamilyBuyInfo();
        info.shareLimit = quota;
        // The request targets exactly one user, wrapped as a single-element id array.
        info.shareUserIds = new long[]{userInfo.id};
        info.shareUserAppellation = shareAppellation;
        return info;
    }


    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface OnSubmitListener {
        void onSubmitClick(ReqFamilyBuyInfo info);
    }
}
