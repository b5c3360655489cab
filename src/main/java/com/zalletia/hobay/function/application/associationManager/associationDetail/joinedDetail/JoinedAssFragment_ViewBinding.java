/*
 * Connects JoinedAssFragment's view fields to the views of its inflated layout, and clears them
 * again. The constructor looks up each id under the source view and assigns the field. unbind
 * nulls every field and can run only once, because a second call throws.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class JoinedAssFragment_ViewBinding implements Unbinder {
    private JoinedAssFragment target;

    public JoinedAssFragment_ViewBinding(JoinedAssFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // or the view has another type, so a layout change surfaces here rather than as a later
        // null.
        target.mTvAssociationName = Utils.findRequiredViewAsType(source, R.id.tv_association_name, "field 'mTvAssociationName'", TextView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvJoinFee = Utils.findRequiredViewAsType(source, R.id.tv_join_fee, "field 'mTvJoinFee'", TextView.class);
        target.mTvCurrentState = Utils.findRequiredViewAsType(source, R.id.tv_current_state, "field 'mTvCurrentState'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        target.mTvPassedTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_passed_time_left, "field 'mTvPassedTimeLeft'", TextView.class);
        target.mTvPassedTime = Utils.findRequiredViewAsType(source, R.id.tv_passed_time, "field 'mTvPassedTime'", TextView.class);
        target.mVDividerPassed = Utils.findRequiredView(source, R.id.v_divider_passed, "field 'mVDividerPassed'");
    }

    @Override
    public void unbind() {
        JoinedAssFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAssociationName = null;
        target.mTvMemberName = null;
        target.mTvJoinFee = null;
        target.mTvCurrentState = null;
        target.mTvApplyTime = null;
        target.mTvPassedTimeLeft = null;
        target.mTvPassedTime = null;
        target.mVDividerPassed = null;
    }
}
