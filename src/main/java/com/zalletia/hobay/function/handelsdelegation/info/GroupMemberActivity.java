/*
 * Shows a barter group's members as a paged list with pull-to-refresh and load-more, and opens a
 * chat for members who qualify. initView reads the group id from the intent and sets up the
 * adapter and listeners. initData, onRefresh and loadMore all ask GroupMemberPresenter for pages
 * of 10, and the presenter calls back showMembers or showLoadFailure. Those callbacks choose
 * between appending and replacing rows by checking whether the adapter is in a load-more state.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.RspGroupMember;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class GroupMemberActivity extends BaseActivity implements GroupMemberContract.GroupMemberView {

    @BindView(R.id.rcy_group_member)
    RecyclerView rcyGroupMember;
    @BindView(cn.tanpinhui.R.id.refresh)
    RefreshView refresh;
    @BindView(cn.tanpinhui.R.id.tv_center)
    TextView tvCenter;

    private GroupMemberPresenter presenter;
    private GroupMemberAdapter memberAdapter;
    private long barterId;

    /**
     * Sent to the presenter as its isRefresh flag; onRefresh sets it to false, and only
     * showLoadFailure sets it back to true.
     */
    boolean loadMoreEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.act_groupmember;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {
        tvCenter.setText(R.string.groupmember);
        // Falls back to 0 when the extra is missing, and 0 is then sent as the group id.
        barterId = getIntent().getLongExtra("args_barter_id", 0);
        memberAdapter = new GroupMemberAdapter();
        memberAdapter.setOnLoadMoreListener(this::loadMore, rcyGroupMember);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcyGroupMember.setLayoutManager(linearLayoutManager);
        rcyGroupMember.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(this::onMemberClick);

        refresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * The next page comes from how many members are already loaded: with 20 loaded, 20 / 10 + 1 =
     * 3. The 10 must match the page size in every loadMembers call and the short-page check in
     * showMembers.
     */
    private void loadMore() {
        int total = memberAdapter.getData().size();
        int page = total / 10 + 1;
        presenter.loadMembers(barterId, page, 10, false);
    }

    private void onMemberClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, so a stale click is ignored.
        RspGroupMember item = (RspGroupMember) memberAdapter.getItem(position);
        if(item == null) {
            return;
        }
        //满足任一条件的成员才可进入聊天
        int status = item.getStatus();
        if (status == 1 || item.getHead() == 1 || item.getType() == 1) {
            // The chat is keyed by the member's user id as a string.
            ChatAct.start(this, String.valueOf(item.getUserId()));
        } else {
            ToastUtils.show(R.string.team_members);
        }

    }

    private void onRefresh() {
        // Always asks for page 1, so the result replaces the list unless a load-more happens to be
        // in progress.
        loadMoreEnabled = false;
        presenter.loadMembers(barterId, 1, 10, loadMoreEnabled);
    }

    @Override
    public void initData() {
        presenter.loadMembers(barterId, 1, 10, loadMoreEnabled);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new GroupMemberPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @OnClick(cn.tanpinhui.R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showMembers(List<RspGroupMember> members) {
        refresh.setRefreshing(false);
        // isLoading is true when the response answers a load-more request, so rows are appended;
        // otherwise it is a first load or a refresh, and the list is replaced.
        if(memberAdapter.isLoading()) {
            if(members == null || members.size() == 0) {
                // An empty load-more page ends paging and leaves the current rows unchanged.
                memberAdapter.loadMoreEnd();
                return;
            }
            memberAdapter.addData(members);
            memberAdapter.loadMoreComplete();
        } else {
            if(members == null || members.size() == 0) {
                // An empty first page clears the list and shows the empty layout; returning here
                // skips the short-page check below.
                memberAdapter.setNewData(null);
                memberAdapter.setEmptyView(R.layout.empty);
                return;
            }
            memberAdapter.setNewData(members);
        }
        // A page shorter than 10 is the last one: for example, 7 members on page 1 are shown, and
        // no further load-more calls follow.
        if(members.size() < 10) {
            memberAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadFailure() {
        refresh.setRefreshing(false);
        loadMoreEnabled = true;
        // Only a failed load-more is reported to the adapter, which lets the user retry; a failed
        // refresh just stops the spinner.
        if(memberAdapter.isLoading()) {
            memberAdapter.loadMoreFail();
        }
    }
}
