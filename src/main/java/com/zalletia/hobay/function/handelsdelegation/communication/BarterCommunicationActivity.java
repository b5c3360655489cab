package com.zalletia.hobay.function.handelsdelegation.communication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * The board of a barter group: its floors, ten at a time, newest pages on pull-up.
 */
public class BarterCommunicationActivity extends BaseActivity {
    private static final String ARGS_TITLE = "args_title";
    private static final String ARGS_BARTER_ID = "args_barter_id";
    private static final int PAGE_SIZE = 10;

    private BasePresenter<BarterCommunicationActivity> presenter;
    private RefreshView refreshLayout;
    private final FloorAdapter adapter = new FloorAdapter();
    private long barterId;

    public static void start(Context context, String title, long barterId) {
        Intent intent = new Intent(context, BarterCommunicationActivity.class);
        intent.putExtra(ARGS_TITLE, title);
        intent.putExtra(ARGS_BARTER_ID, barterId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_barter_communication;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BasePresenter<>(this);
        return presenter;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_center)).setText(getIntent().getStringExtra(ARGS_TITLE));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(() -> load(1));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty, recycler);
        adapter.setOnLoadMoreListener(() -> load(adapter.getData().size() / PAGE_SIZE + 1), recycler);
    }

    @Override
    protected void initData() {
        barterId = getIntent().getLongExtra(ARGS_BARTER_ID, -1L);
        load(1);
    }

    private void load(int page) {
        presenter.request(presenter.getHobayApi().queryFloors(barterId, null, page, PAGE_SIZE),
                info -> showFloors(page, info),
                msg -> {
                    refreshLayout.setRefreshing(false);
                    if (page > 1) {
                        adapter.loadMoreFail();
                    }
                }, page == 1 && !refreshLayout.isRefreshing());
    }

    private void showFloors(int page, RspSearchInfo<RspBarterCommunication> info) {
        refreshLayout.setRefreshing(false);
        List<RspBarterCommunication> floors = info == null ? null : info.result;
        if (page == 1) {
            adapter.setNewData(floors);
        } else if (floors != null) {
            adapter.addData(floors);
        }
        if (floors == null || floors.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private static class FloorAdapter extends BaseQuickAdapter<RspBarterCommunication, BaseViewHolder> {
        FloorAdapter() {
            super(R.layout.item_barter_floor);
        }

        @Override
        protected void convert(BaseViewHolder helper, RspBarterCommunication item) {
            ImageLoader.load((ImageView) helper.getView(R.id.iv_header), item.headPortrait);
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_time, mContext.getString(R.string.floor_and_time, item.floorNum,
                    DateUtils.format(item.joinTime, "yyyy-MM-dd")));
            helper.setGone(R.id.tv_say_what, !TextUtils.isEmpty(item.say));
            helper.setText(R.id.tv_say_what, "说 : " + item.say);
        }
    }
}
