/*
 * Shows the notice list in a RecyclerView. It creates its presenter, asks it to load when loadData
 * runs, and replaces the adapter's data when the presenter calls showNotices. Tapping a row marks
 * it read in memory, passes it to NotificationRouter and redraws the list.
 */
package com.zalletia.hobay.function.home.message.notice;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.receiver.NotificationRouter;

import java.util.List;

public class NoticeFragment extends BaseFragment implements NoticeContract.View2 {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private NoticePresenter mPresenter;
    private NoticeAdapter mAdapter;

    @Override
    public BasePresenter createPresenter() {
        // The field keeps the typed presenter so that loadData can call it. attachView gives the
        // presenter this fragment as the view that showNotices is called on.
        mPresenter = new NoticePresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_recycler;
    }

    @Override
    public void initView() {
        mAdapter = new NoticeAdapter();
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets apply only while there is data, so the empty view gets no margins. Each
                // row gets the margin_40px size on its top, left and right, and the last row also
                // gets it at the bottom, so the gap between two rows is one margin, not two.
                if (mAdapter.getData().size() > 0) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    outRect.top = (int) getResources().getDimension(com.zalletia.hobay.R.dimen.margin_40px);
                    outRect.left = (int) getResources().getDimension(com.zalletia.hobay.R.dimen.margin_40px);
                    outRect.right = (int) getResources().getDimension(com.zalletia.hobay.R.dimen.margin_40px);
                    if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = (int) getResources().getDimension(com.zalletia.hobay.R.dimen.margin_40px);
                    }
                }
            }
        });
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        MessageBean item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Setting state to 1 hides the row's unread marker once the list is drawn again.
        // notifyDataSetChanged rebinds every row, not just this one.
        item.state = 1;
        NotificationRouter.routeMessage(mContext, item, false);
        quickAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        mPresenter.loadData();
    }

    public View createEmptyView() {
        View emptyView = LayoutInflater.from(mContext)
                .inflate(com.zalletia.hobay.R.layout.empty_staff_manage, mRecycler, false);
        ((TextView) emptyView.findViewById(R.id.tv_empty_desc)).setText("暂无数据");
        return emptyView;
    }


    public void onLoadMoreFailed() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void showNotices(List<MessageBean> data) {
        mAdapter.setNewData(data);
    }
}
