/*
 * Provides a centered, full-width confirmation dialog with a title, a subtitle and up to two
 * buttons. The chainable setters cache each value in a field and also write it to the view if the
 * view is already bound, so callers can configure the dialog before or after the first show;
 * onCreate then copies the cached values onto the freshly bound views. A click on either button
 * cancels the dialog and passes the clicked view to the matching listener.
 */
package com.zalletia.hobay.dialog.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;

public class SelectDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.btn_left)
    TextView mBtnLeft;
    @BindView(R.id.btn_right)
    TextView mBtnRight;
    @BindView(com.zalletia.hobay.R.id.line_bottom)
    View mLine;

    /**
     * These cached values are the source of truth before onCreate, because the view fields are
     * null until the first show binds them.
     */
    private CharSequence title;
    private String subtitle;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener, rightListener;
    /**
     * Both buttons are shown by default; only the three-argument constructor can hide one.
     */
    private boolean showLeft = true, showRight = true;

    public SelectDialog(Context context) {
        super(context, com.zalletia.hobay.R.style.SelectStyle);
    }

    public SelectDialog(Context context, boolean showLeft, boolean showRight) {
        super(context, com.zalletia.hobay.R.style.SelectStyle);
        this.showLeft = showLeft;
        this.showRight = showRight;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which adds the content.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = super.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        super.setContentView(com.zalletia.hobay.R.layout.dialog_select);
        ButterKnife.bind(this);
        mTvTitle.setText(title);
        // An empty or null label leaves the button with the text from its layout instead of
        // blanking it; the title and subtitle have no such guard.
        if (!TextUtils.isEmpty(leftText)) {
            mBtnLeft.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            mBtnRight.setText(rightText);
        }
        mTvSubtitle.setText(subtitle);
        mBtnLeft.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        mBtnRight.setVisibility(showRight ? View.VISIBLE : View.GONE);

        // The divider follows showRight, not showLeft. With showLeft false and showRight true the
        // divider stays visible, and with showRight false it disappears even if the left button is
        // shown.
        mLine.setVisibility(showRight ? View.VISIBLE : View.GONE);

        mTvTitle.setTypeface(PriceUtils.getTypeface());
        super.setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        // The dialog is cancelled before the fast-click check, so a click rejected as too fast
        // still closes the dialog but runs no listener.
        cancel();
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_left:
                if (leftListener != null) leftListener.onClick(view);
                break;
            case R.id.btn_right:
                if (rightListener != null) rightListener.onClick(view);
                break;
        }

    }

    /**
     * Each setter touches the view only when it is already bound, but it always caches the value,
     * so a later onCreate reapplies it.
     */
    public SelectDialog setDialogTitle(CharSequence text) {
        if (mTvTitle != null) mTvTitle.setText(text);
        this.title = text;
        return this;
    }

    public SelectDialog setDialogTitleRes(int resId) {
        if (mTvTitle != null) mTvTitle.setText(resId);
        // The resource variants resolve the string right away, so the cached field always holds
        // text rather than an id.
        this.title = super.getContext().getString(resId);
        return this;
    }

    public SelectDialog setSubtitleRes(int resId) {
        if (mTvSubtitle != null) mTvSubtitle.setText(resId);
        this.subtitle = super.getContext().getString(resId);
        return this;
    }

    public SelectDialog setSubtitle(String text) {
        if (mTvSubtitle != null) mTvSubtitle.setText(text);
        this.subtitle = text;
        return this;
    }

    public SelectDialog setLeftText(String text) {
        if (mBtnLeft != null) mBtnLeft.setText(text);
        this.leftText = text;
        return this;
    }

    public SelectDialog setLeftTextRes(int resId) {
        if (mBtnLeft != null) mBtnLeft.setText(resId);
        this.leftText = super.getContext().getString(resId);
        return this;
    }

    public SelectDialog setRightText(String text) {
        if (mBtnRight != null) mBtnRight.setText(text);
        this.rightText = text;
        return this;
    }

    public SelectDialog setRightTextRes(int resId) {
        if (mBtnRight != null) mBtnRight.setText(resId);
        this.rightText = super.getContext().getString(resId);
        return this;
    }

    /**
     * Passing null removes the action; the button then only closes the dialog.
     */
    public SelectDialog setLeftClickListener(View.OnClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public SelectDialog setRightClickListener(View.OnClickListener listener) {
        this.rightListener = listener;
        return this;
    }


}
