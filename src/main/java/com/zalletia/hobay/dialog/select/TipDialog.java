/*
 * Shows a single-button notice dialog with a title, an optional subtitle and a confirm button.
 * Like SelectDialog, its setters cache values and update views that are already bound, and
 * applyContent copies the cached values onto the views once onCreate has bound them. A confirm
 * click that passes the fast-click check dismisses the dialog and then calls the listener with the
 * button.
 */
package com.zalletia.hobay.dialog.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;

public class TipDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub)
    TextView mTvSubtitle;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private CharSequence title;
    private String subtitle;
    private String confirmText;
    private View.OnClickListener confirmListener;

    public TipDialog(Context context) {
        super(context, com.zalletia.hobay.R.style.ShareStyle);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView on the next line.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(com.zalletia.hobay.R.layout.dialog_tip);
        super.setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        applyContent();
    }

    /**
     * The subtitle is made visible only when it has text. With an empty or null subtitle it keeps
     * its layout's visibility, while its text is still set, which clears it.
     */
    private void applyContent() {
        if (!TextUtils.isEmpty(subtitle)) {
            mTvSubtitle.setVisibility(View.VISIBLE);
        }
        mTvSubtitle.setText(subtitle);
        mTvTitle.setText(title);
        mTvTitle.setTypeface(PriceUtils.getTypeface());
        // An empty or null confirm text keeps the button label from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            mBtnConfirm.setText(confirmText);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Here the fast-click check comes before dismiss, so a rejected click leaves the dialog
        // open, unlike SelectDialog, which cancels first.
        if (FastClickUtils.getInstance().isFastClick()) return;
        dismiss();
        if (confirmListener != null) {
            // The listener runs after dismiss and receives the button itself, since the binding
            // calls this method without a view.
            confirmListener.onClick(mBtnConfirm);
        }
    }

    public TipDialog setDialogTitle(CharSequence text) {
        if (mTvTitle != null) mTvTitle.setText(text);
        this.title = text;
        return this;
    }

    public TipDialog setDialogTitleRes(int resId) {
        if (mTvTitle != null) mTvTitle.setText(resId);
        this.title = super.getContext().getString(resId);
        return this;
    }


    /**
     * A bound subtitle is made visible whatever the text, even when empty. If the view is not
     * bound yet, applyContent later decides visibility from the cached text.
     */
    public TipDialog setSubtitleRes(int resId) {
        if (mTvSubtitle != null) {
            mTvSubtitle.setText(resId);
            mTvSubtitle.setVisibility(View.VISIBLE);
        }
        this.subtitle = super.getContext().getString(resId);
        return this;
    }

    public TipDialog setSubtitle(String text) {
        if (mTvSubtitle != null) {
            mTvSubtitle.setText(text);
            mTvSubtitle.setVisibility(View.VISIBLE);
        }
        this.subtitle = text;
        return this;
    }

    public TipDialog setConfirmTextRes(int resId) {
        if (mBtnConfirm != null) mBtnConfirm.setText(resId);
        this.confirmText = super.getContext().getString(resId);
        return this;
    }

    public TipDialog setConfirmText(String text) {
        if (mBtnConfirm != null) mBtnConfirm.setText(text);
        this.confirmText = text;
        return this;
    }

    public TipDialog setConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

}
