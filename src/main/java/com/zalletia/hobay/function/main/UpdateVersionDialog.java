/*
 * Shows an update prompt whose message, force flag and update callback come from chained setters,
 * which must be called before the dialog is first shown because onCreate reads them once. The
 * window spans the full width and is centred vertically. After the first layout pass, the title
 * and close button are moved relative to the icon's measured height. In force mode the dialog
 * cannot be cancelled by back or an outside touch, the close button is hidden, and tapping update
 * leaves the dialog open while still calling the listener.
 */
package com.zalletia.hobay.function.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;

/**
 * 更新版本弹窗
 */
public class UpdateVersionDialog extends Dialog {
    private View.OnClickListener updateClickListener;
    private String content;
    private boolean forceUpdate;

    public UpdateVersionDialog(Context context) {
        super(context, R.style.SelectStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this has to stay ahead of
        // setContentView below.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            // Clearing the decor padding together with a MATCH_PARENT width lets the layout reach
            // both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        super.setContentView(R.layout.dialog_update_version);

        TextView contentView = super.findViewById(R.id.tv_content);
        TextView viewById = super.findViewById(R.id.title);
        ImageView icon = super.findViewById(R.id.pic);
        ImageView close = super.findViewById(R.id.iv_close);

        // Posting defers the adjustment until after layout, when the icon has a measured height;
        // run directly, the height would still be 0 and adjustLayout would change nothing.
        viewById.post(() -> adjustLayout(icon, viewById, close));

        contentView.setText(content);
        // Lets content longer than the TextView's height scroll inside it.
        contentView.setMovementMethod(new ScrollingMovementMethod());

        close.setOnClickListener(this::onCloseClick);

        super.setCanceledOnTouchOutside(!forceUpdate);
        super.setCancelable(!forceUpdate);

        if (forceUpdate) {
            close.setVisibility(View.GONE);
        }
        super.findViewById(R.id.btn_update).setOnClickListener(this::onUpdateClick);
    }

    /**
     * Does nothing while the icon's height is 0. Example: an icon 1179 px tall and a close button
     * 40 px tall give the title a top margin of 590, and the close button a top margin of 100 - 20
     * = 80 and a left margin of -20, which centres the button on a point 100 px down. The title's
     * and the button's layout params are cast to MarginLayoutParams, so their parents must supply
     * that type.
     */
    private static void adjustLayout(ImageView icon, TextView viewById, ImageView close) {
        int height = icon.getMeasuredHeight();
        if (height > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewById.getLayoutParams();
            // 标题位置
            lp.topMargin = (int) (height * 590f / 1179f);
            viewById.setLayoutParams(lp);

            int closeHeight = close.getMeasuredHeight();
            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) close.getLayoutParams();
            lp2.topMargin = (int) (height * 100f / 1179f - closeHeight / 2f);
            lp2.leftMargin = (int) (-closeHeight / 2f);
            close.setLayoutParams(lp2);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * A non-forced dialog closes before the listener runs; a forced one stays open so the prompt
     * remains. The listener has no null check, so it must be set before the button can be tapped.
     */
    private void onUpdateClick(View v) {
        if (!forceUpdate) {
            dismiss();
        }
        updateClickListener.onClick(v);
    }

    public UpdateVersionDialog setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public UpdateVersionDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateVersionDialog setUpdateClickListener(View.OnClickListener updateClickListener) {
        this.updateClickListener = updateClickListener;
        return this;
    }
}
