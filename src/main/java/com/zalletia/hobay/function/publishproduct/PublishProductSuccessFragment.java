/*
 * Shows the outcome page after a goods form is sent. start packs the published flag into the
 * arguments and opens this fragment under the publish-goods title, and initView reads the flag
 * back to choose between the published and the saved title and tip. It reuses the review-fail
 * layout, swapping in the success icon and turning its re-apply button into a finish button that
 * closes the page.
 */
package com.zalletia.hobay.function.publishproduct;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;

/**
 * The page after publishing goods: published (put on the shelf) or only saved; its button closes
 * it.
 */
public class PublishProductSuccessFragment extends BaseFragment {
    private static final String ARGS_PUBLISHED = "args_published";

    public static void start(BaseActivity activity, boolean published) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGS_PUBLISHED, published);
        activity.startFragment(activity.getString(R.string.publish_product), PublishProductSuccessFragment.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_review_fail;
    }

    @Override
    protected void initView() {
        // Missing arguments count as not published, so the saved wording shows.
        boolean published = getArguments() != null && getArguments().getBoolean(ARGS_PUBLISHED);
        View root = getView();
        ((ImageView) root.findViewById(R.id.iv_status)).setImageResource(R.drawable.ic_publish_success);
        ((TextView) root.findViewById(R.id.tv_title)).setText(published ? R.string.publish_success : R.string.save_success);
        ((TextView) root.findViewById(R.id.tv_fail_reason)).setText(published ? R.string.publish_success_tip : R.string.save_success_tip);
        Button button = root.findViewById(R.id.btn_re_apply);
        button.setText(R.string.finished);
        button.setOnClickListener(v -> closePage());
    }
}
