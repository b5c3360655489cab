/*
 * Shows a company's offer for the user to join it as staff, read from the fragment's arguments:
 * the company's name and the position.
 */
package com.zalletia.hobay.function.me.companyInvite.inviteMe;

import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;

/**
 * A company's invitation to the user to join it as staff (args_employeer_info): the company and the
 * position offered.
 */
public class InviteMeFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.frag_invite_me;
    }

    @Override
    public void configViews() {
        // A missing arguments bundle or a missing parcel leaves the views as the layout has them,
        // with nothing set.
        EmployeeRelationsBean relation = getArguments() == null ? null : getArguments().getParcelable("args_employeer_info");
        if (relation == null) {
            return;
        }
        // The company can be absent while the position is still shown.
        if (relation.employeecompany != null) {
            ((TextView) requireView().findViewById(R.id.tv_company_name)).setText(relation.employeecompany.name);
        }
        ((TextView) requireView().findViewById(R.id.tv_position)).setText(relation.position);
    }
}
