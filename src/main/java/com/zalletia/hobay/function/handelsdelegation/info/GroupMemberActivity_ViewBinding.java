/*
 * Binds the member list, the refresh view and the title text into GroupMemberActivity, and routes
 * back-icon clicks to its onViewClicked; unbind undoes both. Each lookup throws when its id is
 * missing or the view has a different class, and unbind may run only once.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class GroupMemberActivity_ViewBinding implements Unbinder {
    private GroupMemberActivity target;

    private View backView;

    public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
        this.target = target;

        View view;
        target.rcyGroupMember = Utils.findRequiredViewAsType(source, R.id.rcy_group_member, "field 'rcyGroupMember'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.refresh, "field 'refresh'", RefreshView.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_center, "field 'tvCenter'", TextView.class);
        // The back icon has no field on the activity; only backView keeps a reference to it, so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter, so the listener keeps the activity
                // reachable until unbind clears it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GroupMemberActivity target = this.target;
        // A second unbind throws because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyGroupMember = null;
        target.refresh = null;
        target.tvCenter = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
