/*
 * Shows a bottom-anchored, full-width dialog with a three-column grid of categories for one
 * category id. The dialog wraps its content, but a layout listener caps it at 85% of the screen
 * height. showOrLoad either re-shows the cached list or asks the presenter to load it.
 * showCategories stores the result, refreshes the grid when the views already exist, and shows the
 * dialog. The first show runs onCreate, which builds the adapter from whatever showCategories
 * stored.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.MoreCategoryAdapter;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.DensityUtils;

import java.util.List;

public class MoreCategoryDialog extends Dialog {
    private MoreCategoryAdapter categoryAdapter;
    /**
     * -1 means nothing has loaded yet; showOrLoad compares it with the requested id to decide
     * whether the cached categories can be reused.
     */
    private long categoryId = -1;
    private List<RspBarterCommunication.CategoryBean> categories;
    /**
     * Kept as a field so resetHeightCap can remove and re-add the same instance rather than
     * stacking new listeners.
     */
    private ViewTreeObserver.OnGlobalLayoutListener heightCapListener;

    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;

    public MoreCategoryDialog(Context context) {
        super(context, com.zalletia.hobay.R.style.CommentStyle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

            // Cap the dialog at 85% of the screen height once it has been measured
            heightCapListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double maxHeightRatio = 0.85;
                    // The + 0.5 rounds to the nearest pixel: a 1920 px screen gives 1920 * 0.85 +
                    // 0.5 = 1632.5, which becomes 1632.
                    int maxHeight = (int) (DensityUtils.getDisplayMetrics().heightPixels * maxHeightRatio + 0.5);
                    int measuredHeight = window.getDecorView().getMeasuredHeight();
                    Logger.d("addOnGlobalLayoutListener : " + attributes.height + "--" + measuredHeight + "--" + attributes.width);
                    // The cap only shrinks the window; a shorter measured height leaves
                    // WRAP_CONTENT in place.
                    if (measuredHeight > maxHeight) {
                        attributes.height = maxHeight;
                        window.setAttributes(attributes);
                    }

                    // The listener is removed only after a non-zero measurement, so a pass that
                    // reports 0 keeps it for a later layout; on API levels below 16 it is never
                    // removed.
                    if (measuredHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            };
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(heightCapListener);
        }

        // Content must be set before binding, because the binding looks views up in the decor
        // view.
        super.setContentView(com.zalletia.hobay.R.layout.dialog_more_category);
        ButterKnife.bind(this);
        super.setCanceledOnTouchOutside(true);

        // categories is still null here unless showCategories ran before the first show.
        setupAdapter();
    }

    /**
     * The first call creates the adapter and its 3-column grid; later calls only swap the data
     * into the existing adapter.
     */
    private void setupAdapter() {
        if (categoryAdapter == null) {
            categoryAdapter = new MoreCategoryAdapter(categories);
            mRvComment.setAdapter(categoryAdapter);
            mRvComment.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            categoryAdapter.setNewData(categories);
        }
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        // Rapid repeat taps are ignored so dismiss is not triggered twice.
        if (FastClickUtils.getInstance().isFastClick()) return;
        dismiss();
    }

    /**
     * Before the first show, mRvComment is null, so only the fields are stored and onCreate (run
     * by super.show) builds the grid from them.
     */
    public void showCategories(long categoryId, List<RspBarterCommunication.CategoryBean> categories) {
        this.categoryId = categoryId;
        this.categories = categories;
        if (mRvComment != null) {
            resetHeightCap();
            setupAdapter();
        }
        super.show();

    }

    /**
     * Restores WRAP_CONTENT so a shorter new list can shrink the window, then re-registers the
     * listener so the 85% cap is re-applied to the new measurement; removing first prevents a
     * duplicate registration.
     */
    private void resetHeightCap() {
        Window window = getWindow();
        if (window == null || heightCapListener == null) return;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewTreeObserver observer = window.getDecorView().getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(heightCapListener);
            observer.addOnGlobalLayoutListener(heightCapListener);
        }
    }

    /**
     * Re-shows without loading only when the id matches and categories were stored; otherwise it
     * only starts the presenter load and does not show the dialog.
     */
    public void showOrLoad(long categoryId, BarterCommunicationPresenter presenter) {
        if (this.categoryId == categoryId && this.categories != null) {
            super.show();
        } else {
            presenter.loadCategories(categoryId);
        }
    }
}
