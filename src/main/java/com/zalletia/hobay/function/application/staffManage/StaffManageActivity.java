/*
 * Shows staff as letter headings, each followed by that group's staff, with a search box, a letter
 * bar for jumping to a heading, pull-to-refresh, and two half-width buttons that open the staff
 * review and invite screens. Requests go through StaffManagePresenter, which answers through
 * showStaffList for the full list and showSearchResult for searches. showLoading turns the refresh
 * indicator on, and both list callbacks turn it off. The last full list is kept in staffList, so
 * emptying the search box puts it back into the adapter without a new request.
 */
package com.zalletia.hobay.function.application.staffManage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.function.application.staffManage.inviteToWho.InviteFragment;
import com.zalletia.hobay.function.application.staffManage.staffInfo.StaffInfoFragment;
import com.zalletia.hobay.function.application.staffManage.verify.StaffVerifyFragment;
import com.zalletia.hobay.function.me.specialsell.SimpleTextWatcher;
import com.zalletia.hobay.general.LetterBar;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PhoneUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

/**
 * 员工管理
 *
 */
public class StaffManageActivity extends BaseActivity implements StaffManageContract.View2 {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(com.zalletia.hobay.R.id.lv_staff_list)
    ListView mLvStaffList;
    @BindView(com.zalletia.hobay.R.id.letter_bar)
    LetterBar mLetterBar;
    @BindView(com.zalletia.hobay.R.id.tv_select_letter)
    TextView mTvSelectLetter;
    @BindView(com.zalletia.hobay.R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(com.zalletia.hobay.R.id.vs_staff_manage_empty)
    View mVsStaffEmpty;
    @BindView(com.zalletia.hobay.R.id.rl_staff_success)
    RelativeLayout mRlStaffSuccess;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rv)
    RefreshView mRv;

    private AlertDialog inviteDialog;
    private StaffManagePresenter presenter;
    private StaffManageAdapter adapter;
    private List staffList;

    /**
     * Keeps a typed reference to the presenter and attaches this view before handing it to the
     * base class, so later calls need no cast from BasePresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new StaffManagePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_staff_list;
    }

    @Override
    public void initView() {
        initBottomButtons();
        initLetterBar();
        initList();
        //刷新
        mRv.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void initData() {
        fetchAllStaff();
    }

    /**
     * 刷新 ,先判断搜索框中是否有内容，有则搜索，没有则全部刷新
     */
    private void onRefresh() {
        // The branch depends on trimmed text, so a box holding only spaces counts as empty and
        // reloads everything instead of searching.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            fetchAllStaff();
        } else {
            search();
        }
    }

    private void initBottomButtons() {
        // The second width is the remainder, not another half, so an odd screen width is fully
        // covered. At 1081 px the buttons get 540 and 541.
        int halfWidth = DensityUtils.getDisplayMetrics().widthPixels / 2;
        int otherHalfWidth = DensityUtils.getDisplayMetrics().widthPixels - halfWidth;
        mTvSelectAll.getLayoutParams().width = halfWidth;
        mTvSubmit.getLayoutParams().width = otherHalfWidth;
        mTvSelectAll.setText(com.zalletia.hobay.R.string.staff_review);
        mTvSubmit.setText(com.zalletia.hobay.R.string.invite_add);
        mTvSubmit.setBackgroundResource(com.zalletia.hobay.R.drawable.selector_press_red_no_radio);
        mTvSubmit.setEnabled(true);
    }

    private void initLetterBar() {
        mLetterBar.setSelectedLetter(mTvSelectLetter);
        mLetterBar.setOnLetterSelectedListener((clickedIndex, letter) -> scrollToLetter(clickedIndex, letter));
    }

    /**
     * Adapter rows mix header Strings with staff objects, and indexOf finds only a header whose
     * whole key equals letter. A letter with no matching group gives -1, and the list does not
     * move.
     */
    private void scrollToLetter(int clickedIndex, String letter) {
        List rows = adapter.getData();
        if (rows != null && rows.size() > 0) {
            int index = rows.indexOf(letter);
            if (index >= 0 && index < rows.size()) {
                mLvStaffList.setSelection(index);
            }
        }
    }

    private void initList() {
        adapter = new StaffManageAdapter();
        mLvStaffList.setAdapter(adapter);
        mLvStaffList.setOnItemClickListener(this::onStaffItemClick);
        // Typing does not search by itself. Only a box that is blank after trimming acts here,
        // restoring the cached full list and undoing a search result. Before the first non-empty
        // load, staffList is null and the adapter then shows no rows.
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    adapter.setData(staffList);
                }
            }
        });
        //软键盘搜索
        mEtSearch.setOnKeyListener(this::onSearchKey);
    }

    /**
     * Header rows are Strings and clicks on them are ignored. A staff row opens StaffInfoFragment
     * with the row's id under the key employeeId.
     */
    private void onStaffItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object staff = adapter.getData().get(position);
        if (staff instanceof StaffManageResp) {
            StaffManageResp resp = (StaffManageResp) staff;
            Bundle bundle = new Bundle();
            bundle.putLong("employeeId", resp.id);
            startFragment(super.getString(com.zalletia.hobay.R.string.staff_info), StaffInfoFragment.class, bundle);
        }
    }

    /**
     * Reacting only to the release of the enter key gives one search per press. Returning false
     * lets the EditText still handle the key itself.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            search();
        }
        return false;
    }

    @Override
    public void fetchAllStaff() {
        presenter.loadAllStaff();
    }

    /**
     * All four clickable views share this handler. A click that FastClickUtils judges too soon
     * after the previous one is dropped before the switch.
     */
    @OnClick({R.id.iv_back, com.zalletia.hobay.R.id.tv_select_all, R.id.tv_submit, R.id.tv_search})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case com.zalletia.hobay.R.id.tv_select_all:
                startFragment(super.getString(com.zalletia.hobay.R.string.staff_review), StaffVerifyFragment.class);
                break;
            case R.id.tv_submit:
                startFragment(getString(com.zalletia.hobay.R.string.invite_staff), InviteFragment.class);
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * Blank input only shows a toast and sends no request. Otherwise the trimmed text goes to the
     * presenter, and the answer arrives in showSearchResult.
     */
    private void search() {
        String searchContent = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtils.show("请输入需要搜索的内容");
            return;
        }
        presenter.searchStaff(searchContent);
    }

    private void showInviteDialog() {
        if (inviteDialog == null) {
            View dialogView = LayoutInflater.from(context).inflate(com.zalletia.hobay.R.layout.dialog_invite_staff, null);
            inviteDialog = new AlertDialog.Builder(context).setView(dialogView).show();
            EditText etPhone = dialogView.findViewById(R.id.et_phone);
            Button btnCancel = dialogView.findViewById(com.zalletia.hobay.R.id.btn_cancel);
            Button btnSend = dialogView.findViewById(com.zalletia.hobay.R.id.btn_send);
            btnCancel.setOnClickListener(this::dismissInviteDialog);
            btnSend.setOnClickListener(view -> sendInvite(etPhone, view));
        } else {
            inviteDialog.show();
        }
    }

    private void dismissInviteDialog(View view) {
        inviteDialog.dismiss();
    }

    private void sendInvite(EditText etPhone, View view) {
        String phone = etPhone.getText().toString().trim();
        if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        presenter.inviteStaff(phone);
        inviteDialog.dismiss();
        etPhone.setText("");
    }

    /**
     * A null or empty list shows the empty view and leaves staffList and the current rows
     * unchanged. A non-empty list hides the empty view and becomes both the cache and the
     * displayed rows. The refresh indicator is cleared in every case.
     */
    @Override
    public void showStaffList(List list) {
        if (list == null || list.size() == 0) {
            showEmptyView();
        } else {
            mVsStaffEmpty.setVisibility(View.GONE);
            staffList = list;
            adapter.setData(list);
        }
        mRv.setRefreshing(false);
    }

    @Override
    public void onInviteSuccess() {
        ToastUtils.show("邀请成功");
    }

    /**
     * No hits only shows a toast and keeps the current rows. Hits replace the rows but not
     * staffList, so clearing the search box brings the full list back.
     */
    @Override
    public void showSearchResult(List list) {
        mRv.setRefreshing(false);
        if (list == null || list.size() == 0) {
            ToastUtils.show("没有搜索到该员工");
        } else {
            adapter.setData(list);
        }
    }

    /**
     * Only turns the pull-to-refresh spinner on; showStaffList and showSearchResult turn it off
     * again.
     */
    @Override
    public void showLoading() {
        mRv.setRefreshing(true);
    }

    @Override
    public void onRetry() {

    }

    private void showEmptyView() {
        mVsStaffEmpty.setVisibility(View.VISIBLE);
    }
}
