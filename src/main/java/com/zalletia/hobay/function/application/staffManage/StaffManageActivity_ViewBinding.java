/*
 * Connects StaffManageActivity to its views. The constructor looks up each required view by id and
 * stores it in the matching activity field. It also gives the search, submit, review and back
 * views click listeners that all call onViewClicked. The one-argument constructor searches from
 * the window's decor view. unbind reverses this by nulling the fields and detaching the four
 * listeners, and it throws if the bindings were already cleared.
 */
package com.zalletia.hobay.function.application.staffManage;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.general.LetterBar;

public class StaffManageActivity_ViewBinding implements Unbinder {
    private StaffManageActivity target;

    /**
     * The views that got click listeners are kept in these four fields so unbind can detach the
     * listeners after the activity fields have been nulled.
     */
    private View searchView;

    private View submitView;

    private View selectAllView;

    private View backView;

    public StaffManageActivity_ViewBinding(StaffManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
        this.target = target;

        // Each clickable view is found once with findRequiredView and then cast into its field. A
        // missing view, or one of the wrong type, fails here with the field name in the message.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        searchView = view;
        // DebouncingOnClickListener filters repeated clicks before doClick, and onViewClicked
        // applies its own FastClickUtils check on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLvStaffList = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.lv_staff_list, "field 'mLvStaffList'", ListView.class);
        target.mLetterBar = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.letter_bar, "field 'mLetterBar'", LetterBar.class);
        target.mTvSelectLetter = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_select_letter, "field 'mTvSelectLetter'", TextView.class);
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_select_all, "field 'mTvSelectAll' and method 'onViewClicked'");
        target.mTvSelectAll = Utils.castView(view, com.zalletia.hobay.R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mVsStaffEmpty is declared as a plain View, so it is stored without a type check.
        target.mVsStaffEmpty = Utils.findRequiredView(source, com.zalletia.hobay.R.id.vs_staff_manage_empty, "field 'mVsStaffEmpty'");
        target.mRlStaffSuccess = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rl_staff_success, "field 'mRlStaffSuccess'", RelativeLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RefreshView.class);
        // The back button has no activity field and is bound only for its click, so backView is
        // the only reference this class keeps to it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StaffManageActivity target = this.target;
        // target is cleared first, so a second unbind fails with IllegalStateException instead of
        // running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSearch = null;
        target.mEtSearch = null;
        target.mTvSubmit = null;
        target.mLvStaffList = null;
        target.mLetterBar = null;
        target.mTvSelectLetter = null;
        target.mTvSelectAll = null;
        target.mVsStaffEmpty = null;
        target.mRlStaffSuccess = null;
        target.mRv = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // the captured target.
        searchView.setOnClickListener(null);
        searchView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
