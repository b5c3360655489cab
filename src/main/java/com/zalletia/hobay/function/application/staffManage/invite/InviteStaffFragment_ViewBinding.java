/*
 * Wires the invite fragment's views and invite button to the layout, and clears them again. The
 * constructor looks up required views by id and assigns them straight into the fragment's fields.
 * It also routes button clicks through a debouncing listener to onViewClicked. unbind reverses
 * each step and may run only once.
 */
package com.zalletia.hobay.function.application.staffManage.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteStaffFragment_ViewBinding implements Unbinder {
    private InviteStaffFragment fragment;

    private View inviteButton;

    public InviteStaffFragment_ViewBinding(final InviteStaffFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
        fragment.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        fragment.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        // The button is kept in a field so unbind can detach its listener.
        inviteButton = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_invite, "method 'onViewClicked'");
        inviteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InviteStaffFragment fragment = this.fragment;
        // A second unbind fails here because fragment was set to null by the first.
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;
        fragment.mIvHeader = null;
        fragment.mTvName = null;
        fragment.mTvNumber = null;

        inviteButton.setOnClickListener(null);
        inviteButton = null;
    }
}
