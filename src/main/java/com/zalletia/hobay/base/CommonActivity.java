package com.zalletia.hobay.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.utils.StatusBarUtil;
import com.zalletia.hobay.base.view.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A titled host for one fragment: the title bar has back, the title and a right-hand menu that
 * the fragment offers by being an OnMenuRightClickListener.
 */
public class CommonActivity extends BaseActivity {
    public static final String KEY_FRAGMENT = "fragmentClassName";
    public static final String KEY_TITLE = "commonTitle";
    public static final String KEY_ARGUMENTS = "commonFragmetnArguments";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private Fragment fragment;

    public static void start(Context context, String title, Class<? extends Fragment> cls) {
        start(context, title, cls, null);
    }

    public static void start(Context context, String title, Class<? extends Fragment> cls, Bundle bundle) {
        Intent intent = intent(context, title, cls, bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the fragment named by its class name; with a request code other than 0 for a result.
     */
    public static void start(Activity activity, String title, String className, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra(KEY_FRAGMENT, className);
        intent.putExtra(KEY_TITLE, title);
        if (bundle != null) {
            intent.putExtra(KEY_ARGUMENTS, bundle);
        }
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startForResult(Activity activity, String title, Class<? extends Fragment> cls, Bundle bundle,
                                      int requestCode) {
        activity.startActivityForResult(intent(activity, title, cls, bundle), requestCode);
    }

    public static void startForResult(Fragment fragment, String title, Class<? extends Fragment> cls, Bundle bundle,
                                      int requestCode) {
        fragment.startActivityForResult(intent(fragment.requireContext(), title, cls, bundle), requestCode);
    }

    private static Intent intent(Context context, String title, Class<? extends Fragment> cls, Bundle bundle) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(KEY_FRAGMENT, cls.getName());
        intent.putExtra(KEY_TITLE, title);
        if (bundle != null) {
            intent.putExtra(KEY_ARGUMENTS, bundle);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_common;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra(KEY_TITLE));
        String name = getIntent().getStringExtra(KEY_FRAGMENT);
        if (TextUtils.isEmpty(name)) {
            finish();
            return;
        }
        fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        // Opened without a bundle, the page still gets arguments (empty): the publish forms close without any.
        Bundle arguments = getIntent().getBundleExtra(KEY_ARGUMENTS);
        fragment.setArguments(arguments == null ? new Bundle() : arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, name).commitNow();
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).isImmersive()) {
            StatusBarUtil.setTranslucent(this);
        }
        if (fragment instanceof OnMenuRightClickListener) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(((OnMenuRightClickListener) fragment).getMenuRightTitle());
            ((OnMenuRightClickListener) fragment).initTvRight(mTvRight);
            int icon = ((OnMenuRightClickListener) fragment).getMenuRightIcon();
            if (icon != 0) {
                mTvRight.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
        } else {
            mTvRight.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        mTvCenter.setText(title);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (fragment instanceof OnMenuRightClickListener) {
            ((OnMenuRightClickListener) fragment).onMenuRightClick(view);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment instanceof EventListener && ((EventListener) fragment).dealActivityResult()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface OnMenuRightClickListener {
        /**
         * The menu title; by default the page's getTitle.
         */
        default String getMenuRightTitle() {
            return getTitle();
        }

        /**
         * The menu title of the pages that name it getTitle.
         */
        default String getTitle() {
            return null;
        }

        /**
         * A menu resource of the page; 0 for the plain text menu.
         */
        default int getMenuId() {
            return 0;
        }

        /**
         * The menu action of the pages that name it onClick.
         */
        default void onClick(View view) {
        }

        /**
         * An icon shown before the menu title; 0 shows none.
         */
        default int getMenuRightIcon() {
            return getEmptyIcon();
        }

        /**
         * The menu icon of the pages that name it getEmptyIcon; 0 shows none.
         */
        default int getEmptyIcon() {
            return 0;
        }

        /**
         * The menu action of the pages that name it showTipDialog.
         */
        default void showTipDialog(View view) {
        }

        /**
         * What a page does when the menu has nothing to act on; nothing by default.
         */
        default void onEmptyAction() {
        }

        /**
         * Hands the menu's view to the fragment, to style it or show and hide it later.
         */
        default void initTvRight(TextView tvRight) {
        }

        default void onMenuRightClick(View view) {
            onClick(view);
            showTipDialog(view);
        }
    }

    /**
     * A fragment that takes the results of pages started by the activity.
     */
    public interface EventListener {
        /**
         * Whether the page takes the results of the pages it started; by default it does.
         */
        default boolean dealActivityResult() {
            return true;
        }

        /**
         * Whether the page handled a tap on back itself; by default it did not.
         */
        default boolean onBackClick() {
            return false;
        }
    }

    /**
     * A fragment that handles back itself; true means it did.
     */
    public interface BackPressHandler {
        boolean onBackPressed();
    }
}
