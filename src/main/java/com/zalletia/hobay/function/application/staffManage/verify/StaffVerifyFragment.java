/*
 * Lists staff awaiting verification and submits an agree or refuse decision for the ticked rows.
 * The presenter loads the list into the adapter. The buttons turn the adapter's selection into
 * parallel id lists for one batch request. A success callback then removes those rows and shows an
 * empty-state message when none remain.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.FastClickUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StaffVerifyFragment extends BaseFragment implements StaffVerifyContract.StaffVerifyViewContract {
    private StaffVerifyPresenter presenter;
    private StaffVerifyAdapter adapter;
    @BindView(R.id.rv_staff)
    RecyclerView mRvStaff;
    @BindView(R.id.vs)
    ViewStub mVs;

    @Override
    public int getLayoutId() {
        return R.layout.frag_staff_verify;
    }

    @Override
    public void initView() {
        mRvStaff.setLayoutManager(new LinearLayoutManager(mContext));
        mRvStaff.addItemDecoration(new SpaceItemDecoration(0));
        adapter = new StaffVerifyAdapter();
        mRvStaff.setAdapter(adapter);
    }

    /**
     * Keeps its own typed reference so later calls reach StaffVerifyPresenter methods without a
     * cast.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new StaffVerifyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onRetry() {
        presenter.loadStaffList();
    }

    @Override
    public void loadData() {
        presenter.loadStaffList();
    }

    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        // Guards against repeated taps, in addition to the binding's debounced listener.
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_agree:
                submitVerify(true);
                break;
            case R.id.btn_refuse:
                submitVerify(false);
                break;
        }
    }

    private void submitVerify(boolean agree) {
        // An empty list returns silently; an empty selection instead shows a toast asking the user
        // to pick staff.
        if (adapter.getItemCount() == 0) return;
        Set<StaffManageResp> selectedStaff = adapter.getSelectedStaff();
        if (selectedStaff.size() == 0) {
            ToastUtils.show("请选择职工");
            return;
        }
        List<Long> ids = new ArrayList<>();
        List<Long> userIds = new ArrayList<>();
        // Both lists are filled in one pass, so index k in ids and in userIds comes from the same
        // record. For example, ticking (id 5, user 9) and (id 7, user 3) gives [5, 7] and [9, 3],
        // in whatever order the set yields them.
        Iterator<StaffManageResp> iterator = selectedStaff.iterator();
        while (iterator.hasNext()) {
            StaffManageResp next = iterator.next();
            ids.add(Long.valueOf(next.id));
            userIds.add(Long.valueOf(next.userId));
        }
        // Agree sends 1 and refuse sends -3 as the status value.
        presenter.verifyStaff(ids, userIds, agree ? 1 : -3);
    }

    @Override
    public void showStaffList(List<StaffManageResp> staffList) {
        adapter.setStaffList(staffList);
        showEmptyView();
    }

    private void showEmptyView() {
        if (adapter.getItemCount() == 0) {
            // Runs only when no rows remain, and fills the stub's text view with the no-request
            // message.
            View inflated = mVs.inflate();
            TextView tvEmptyDesc = inflated.findViewById(cn.tanpinhui.R.id.tv_empty_desc);
            tvEmptyDesc.setText("您还没有收到入职请求!");
        }
    }

    @Override
    public void onVerifySuccess() {
        // The server has accepted the batch, so the same selected rows are removed locally instead
        // of reloading the list.
        adapter.removeSelected();
        showEmptyView();
    }
}
