/*
 * Shows a completion screen with a title and an optional subtitle taken from its arguments.
 * Tapping the complete button closes the host activity. The static show overloads build the
 * argument Bundle and ask the given BaseActivity to display this fragment, using the system_hint
 * string as the default screen title. There is no presenter.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.FastClickUtils;

public class SuccessFragment extends BaseFragment {
    /**
     * This key is public while KEY_SUB_TITLE is private. Outside code can pass a title in its own
     * Bundle, but a subtitle only through show.
     */
    public static final String KEY_TITLE = "title";
    private static final String KEY_SUB_TITLE = "sub_title";
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments neither text view is changed, so both keep what the layout sets.
        if (bundle == null) return;
        mTvTitle.setText(bundle.getString(KEY_TITLE));
        String subTitle = bundle.getString(KEY_SUB_TITLE);

        // An empty or null subtitle hides the view with GONE so it takes no space. For example,
        // show(activity, "Done") passes null for the subtitle and hides it.
        if (TextUtils.isEmpty(subTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvSubTitle.setText(subTitle);
        }


    }

    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        if (FastClickUtils.getInstance().isFastClick()) return;
        // Finishes the whole host activity, not only this fragment.
        activity.finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_account_success;
    }

    public static void show(BaseActivity activity, String title) {
        show(activity, activity.getString(com.zalletia.hobay.R.string.system_hint), title, null);
    }

    public static void show(BaseActivity activity, String title, String subTitle) {
        show(activity, activity.getString(com.zalletia.hobay.R.string.system_hint), title, subTitle);
    }

    /**
     * subTitle may be null. initData treats null and "" the same way.
     */
    public static void show(BaseActivity activity, String activityTitle, String title, String subTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_SUB_TITLE, subTitle);
        activity.showFragment(activityTitle, SuccessFragment.class, bundle);
    }
}
