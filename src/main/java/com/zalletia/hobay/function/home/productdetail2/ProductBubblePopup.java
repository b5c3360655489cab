/*
 * Shows a small bubble menu with share, QR and complaints entries below an anchor view. While it
 * is open, the host activity's window is dimmed to half opacity, and full opacity comes back when
 * the bubble closes. The constructor inflates the layout, sends clicks on all three entries to
 * this popup, and hides the complaints entry and its companion view according to the two flags. A
 * tap on an entry first dismisses the popup and then passes the tapped view to the registered
 * listener, which tells the entries apart by view id.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.ViewUtilsKt;

public class ProductBubblePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Host whose window alpha is changed on show and on dismiss.
     */
    private Activity activity;
    /**
     * Receives the tapped entry view; while it is null, taps neither dismiss the popup nor forward
     * anything.
     */
    private View.OnClickListener clickListener;
    private boolean hideComplaints = false;

    public ProductBubblePopup(Activity activity, View.OnClickListener listener) {
        this(activity, listener, false, false);
    }

    /**
     * Either flag hides the complaints entry: hideComplaints passes through setGone, and
     * hideComplaintsView sets both views to GONE directly.
     */
    public ProductBubblePopup(Activity activity, View.OnClickListener onClickListener, boolean hideComplaints, boolean hideComplaintsView) {
        super(activity);
        clickListener = onClickListener;
        this.hideComplaints = hideComplaints;
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_bubble_product_detail, null);
        contentView.findViewById(cn.tanpinhui.R.id.tv_share).setOnClickListener(this);
        contentView.findViewById(cn.tanpinhui.R.id.tv_qr).setOnClickListener(this);

        View vComplaints = contentView.findViewById(R.id.v_complaints);
        TextView tvComplaints = contentView.findViewById(R.id.tv_complaints);
        tvComplaints.setOnClickListener(this);

        ViewUtilsKt.setGone(this.hideComplaints, tvComplaints, vComplaints);

        setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置PopupWindow是否能响应外部点击事件
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);

        // A non-null background is what lets an outside touch dismiss a PopupWindow on older
        // platform versions.
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (hideComplaintsView) {
            contentView.findViewById(R.id.tv_complaints).setVisibility(View.GONE);
            contentView.findViewById(R.id.v_complaints).setVisibility(View.GONE);
        }
    }

    /**
     * Writes the alpha into the activity window's attributes; it is called with 0.5 on show and
     * 1.0 on dismiss.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setBackgroundAlpha(0.5f);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void showAt(View view) {
        // PopupWindow's three-argument showAsDropDown forwards to the overridden four-argument
        // form, so this path also dims the window. The bubble is shifted left by getDp(90) and up
        // by getDp(9) from the anchor's default drop-down spot.
        showAsDropDown(view, -(int) DensityUtils.getDp(90), -(int) DensityUtils.getDp(9));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (activity != null) {
            setBackgroundAlpha(1.0f);
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback puts the window back to full opacity before the listener
        // reacts to the tap.
        if (clickListener != null) {
            dismiss();
            clickListener.onClick(v);
        }
    }

}
