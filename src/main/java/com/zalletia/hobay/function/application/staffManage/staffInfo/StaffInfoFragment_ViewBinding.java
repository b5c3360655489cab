/*
 * Wires a StaffInfoFragment to its layout. The constructor looks up each required view under
 * source and stores it in the fragment's fields. It also attaches debounced click listeners to
 * mTvQuota, mTvProportion, mBtnDelete and mBtnPreLast, all routed to the fragment's onViewClicked.
 * unbind reverses this: it nulls the fragment's fields and detaches those listeners, so it must
 * follow construction and may run only once.
 */
package com.zalletia.hobay.function.application.staffManage.staffInfo;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where setting it to null marks the binding as already cleared.
     */
    private StaffInfoFragment target;

    /**
     * The four clickable views are kept here as well as in the fragment's fields, so unbind can
     * still remove their listeners after it has nulled those fields.
     */
    private View viewTvQuota;
    private View viewTvProportion;
    private View viewBtnDelete;
    private View viewBtnPreLast;

    /**
     * target is final because each anonymous listener below captures it.
     */
    public StaffInfoFragment_ViewBinding(final StaffInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout missing any of these views fails at bind time rather
        // than later with a null.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // Clickable views are fetched untyped and then cast, because the same View object fills
        // the typed field and is also saved for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_quota, "field 'mTvQuota' and method 'onViewClicked'");
        target.mTvQuota = Utils.castView(view, R.id.tv_quota, "field 'mTvQuota'", TextView.class);
        viewTvQuota = view;
        // The debouncing listener drops a click that arrives right after another; all four
        // clickable views call the same onViewClicked, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvQuotaTitle = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_quota_title, "field 'mTvQuotaTitle'", TextView.class);
        View view1 = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_proportion, "field 'mTvProportion' and method 'onViewClicked'");
        target.mTvProportion = Utils.castView(view1, com.zalletia.hobay.R.id.tv_proportion, "field 'mTvProportion'", TextView.class);
        viewTvProportion = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvProportionTitle = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_proportion_title, "field 'mTvProportionTitle'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", CircleImageView.class);
        // No type is requested, so the field receives a plain View without a cast check.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        View view2 = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view2, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        viewBtnDelete = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_pre_last, "field 'mBtnPreLast' and method 'onViewClicked'");
        target.mBtnPreLast = Utils.castView(view3, com.zalletia.hobay.R.id.btn_pre_last, "field 'mBtnPreLast'", Button.class);
        viewBtnPreLast = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLine6 = Utils.findRequiredView(source, com.zalletia.hobay.R.id.line6, "field 'mLine6'");
        target.mLine7 = Utils.findRequiredView(source, com.zalletia.hobay.R.id.line7, "field 'mLine7'");
        target.mTvLeaveTime = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_leave_time, "field 'mTvLeaveTime'", TextView.class);
        target.mTvLeave = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_leave, "field 'mTvLeave'", TextView.class);
        target.mViewLeave = Utils.findRequiredView(source, com.zalletia.hobay.R.id.view_leave, "field 'mViewLeave'");
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StaffInfoFragment target = this.target;
        // A second call fails here with a clear message, before it reaches the view references
        // that the first call nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops the fragment from holding the old views.
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvGender = null;
        target.mTvTime = null;
        target.mTvQuota = null;
        target.mTvQuotaTitle = null;
        target.mTvProportion = null;
        target.mTvProportionTitle = null;
        target.mIvPic = null;
        target.mLine = null;
        target.mBtnDelete = null;
        target.mBtnPreLast = null;
        target.mLine6 = null;
        target.mLine7 = null;
        target.mTvLeaveTime = null;
        target.mTvLeave = null;
        target.mViewLeave = null;
        target.mRoot = null;

        // Each listener captures the fragment, so removing it cuts the link from the old views
        // back to the fragment.
        viewTvQuota.setOnClickListener(null);
        viewTvQuota = null;
        viewTvProportion.setOnClickListener(null);
        viewTvProportion = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnPreLast.setOnClickListener(null);
        viewBtnPreLast = null;
    }
}
