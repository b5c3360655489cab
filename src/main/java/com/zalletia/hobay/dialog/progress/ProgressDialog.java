/*
 * Shows a loading dialog that fills the screen below the status bar and plays an animated GIF
 * through Glide, with an optional title. The hideTitle flag is set at construction and read in
 * three places. onCreate uses it to clear the background, showWithTitle uses it to decide whether
 * the title is visible, and hideProgress sets it to true, so every later showWithTitle on the same
 * instance keeps the title hidden. Views are bound in onCreate, which the dialog runs on its first
 * show.
 */
package com.zalletia.hobay.dialog.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.chat2.input.InputUtils;

public class ProgressDialog extends Dialog {

    @BindView(R.id.tv_progress_title)
    TextView tvProgressTitle;


    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(cn.tanpinhui.R.id.v_bg)
    View mVBg;
    private boolean hideTitle;

    public ProgressDialog(Context context, boolean hideTitle) {
        super(context, R.style.TransparentDialog);
        this.hideTitle = hideTitle;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window window = super.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is the display height minus the status bar height. For example, a 1920 px
            // display with a 72 px status bar gives a window 1848 px tall, which leaves the status
            // bar uncovered.
            attributes.height = getContext().getResources().getDisplayMetrics().heightPixels - InputUtils.StatusBarHeightHelper.getStatusBarHeight();
            window.setAttributes(attributes);
        }
        super.setContentView(R.layout.dialog_progress);
        super.setCanceledOnTouchOutside(false);
        // Binding has to follow setContentView, because the binding looks the views up in the
        // window's decor view and throws if a required view is absent.
        ButterKnife.bind(this);
        Glide.with(mIvLoading).load(Integer.valueOf(R.drawable.gif_loading)).into(mIvLoading);

        if (hideTitle) {
            mVBg.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * show() must come first: on the first show it runs onCreate, which binds tvProgressTitle, and
     * before that the field is null. INVISIBLE keeps the title's layout space, so the GIF does not
     * shift between titled and untitled shows.
     */
    public void showWithTitle(String title) {
        super.show();
        tvProgressTitle.setText(title);
        if (hideTitle) {
            tvProgressTitle.setVisibility(View.INVISIBLE);
        } else {
            tvProgressTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When hideTitle was already true, onCreate had already cleared the background, so only the
     * titled case needs it cleared here. Setting the flag afterwards makes the next show look like
     * an untitled one.
     */
    public void hideProgress() {
        super.dismiss();
        if (!hideTitle) {
            mVBg.setBackgroundColor(Color.TRANSPARENT);
        }
        hideTitle = true;
    }
}
