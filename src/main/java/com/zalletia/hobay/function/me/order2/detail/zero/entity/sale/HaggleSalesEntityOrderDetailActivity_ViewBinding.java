/*
 * Binds the haggle sale order detail screen's views to its activity with Butter Knife helpers. It
 * looks up four detail buttons, a button container, a center title, a RecyclerView and a back
 * icon, writes them into the activity's fields, and routes clicks on the four buttons and the back
 * icon to the single target.onViewClicked method. The view fields kept here exist only so unbind
 * can detach those click listeners. unbind may run once per binding.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.sale;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

/**
 * Holds the target activity until unbind, plus each view that was given a click listener.
 */
public class HaggleSalesEntityOrderDetailActivity_ViewBinding implements Unbinder {
    private HaggleSalesEntityOrderDetailActivity target;

    private View viewDetailFirst;
    private View viewDetailSecond;
    private View viewDetailThird;
    private View viewDetailFourth;
    private View viewBack;

    /**
     * Uses the activity window's decor view as the search root, so every required id must be
     * somewhere in the activity's content.
     */
    public HaggleSalesEntityOrderDetailActivity_ViewBinding(HaggleSalesEntityOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HaggleSalesEntityOrderDetailActivity_ViewBinding(final HaggleSalesEntityOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the text names the field and method for
        // that error. The same view is kept in viewDetailFirst so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_detail_first, "field 'mBtnDetailFirst' and method 'onViewClicked'");
        target.mBtnDetailFirst = Utils.castView(view, R.id.btn_detail_first, "field 'mBtnDetailFirst'", Button.class);
        viewDetailFirst = view;
        // All five listeners call the same onViewClicked, so the activity has to tell the views
        // apart by the clicked view's id. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_second, "field 'mBtnDetailSecond' and method 'onViewClicked'");
        target.mBtnDetailSecond = Utils.castView(view, R.id.btn_detail_second, "field 'mBtnDetailSecond'", Button.class);
        viewDetailSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_third, "field 'mBtnDetailThird' and method 'onViewClicked'");
        target.mBtnDetailThird = Utils.castView(view, R.id.btn_detail_third, "field 'mBtnDetailThird'", Button.class);
        viewDetailThird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_fourth, "field 'mBtnDetailFourth' and method 'onViewClicked'");
        target.mBtnDetailFourth = Utils.castView(view, R.id.btn_detail_fourth, "field 'mBtnDetailFourth'", Button.class);
        viewDetailFourth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", ConstraintLayout.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_center, "field 'mTvCenter'", TextView.class);
        // The RecyclerView is looked up under the id web_view; binding throws if that id holds a
        // view of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mRecyclerView'", RecyclerView.class);
        // The back icon gets only a click handler and no activity field, so unbind has no target
        // field to null for it.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HaggleSalesEntityOrderDetailActivity target = this.target;
        // Clearing this.target right after the check makes a second unbind call throw instead of
        // touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDetailFirst = null;
        target.mBtnDetailSecond = null;
        target.mBtnDetailThird = null;
        target.mBtnDetailFourth = null;
        target.mBtnContainer = null;
        target.mTvCenter = null;
        target.mRecyclerView = null;

        // Listeners are removed so the views stop holding the activity through the anonymous
        // listener classes.
        viewDetailFirst.setOnClickListener(null);
        viewDetailFirst = null;
        viewDetailSecond.setOnClickListener(null);
        viewDetailSecond = null;
        viewDetailThird.setOnClickListener(null);
        viewDetailThird = null;
        viewDetailFourth.setOnClickListener(null);
        viewDetailFourth = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
