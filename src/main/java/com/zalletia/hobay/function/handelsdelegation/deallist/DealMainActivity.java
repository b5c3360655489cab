package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;

import java.util.List;

/**
 * The barter groups (交易委托) open to join, newest first; a group opens its detail.
 */
public class DealMainActivity extends BaseActivity implements DealListContract.ListView2 {
    private final DealListPresenter presenter = new DealListPresenter();
    private final DealListAdapter adapter = new DealListAdapter();

    public static void start(Context context) {
        Intent intent = new Intent(context, DealMainActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_title_recycler;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void configViews() {
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.goods_team);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener((a, view, position) ->
                DealDetailActivity.start(this, adapter.getData().get(position).getId()));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first page of twenty groups, of every type.
        presenter.load(1, 20, 0, true);
    }

    @Override
    public void showList(List<RspBarterList> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showError() {
        adapter.setNewData(null);
    }
}
