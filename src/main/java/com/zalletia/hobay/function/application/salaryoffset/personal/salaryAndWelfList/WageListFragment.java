/*
 * Shows a vertical list on a white background and leaves both its adapter and its data fetching to
 * the owner, through the AdapterInitializer and DataRequester callbacks. The owner registers them
 * with the two setters. initView gives the RecyclerView to the initializer, and requestData
 * forwards to the requester. Either callback may be unset, and then its step is skipped. The
 * initializer is read only inside initView.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal.salaryAndWelfList;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.function.me.order2.BaseLazyFragment;

public class WageListFragment extends BaseLazyFragment {

    public interface DataRequester {
        void onGetData();
    }

    public interface AdapterInitializer {
        void onInitAdapter(RecyclerView recyclerView);
    }

    @BindView(R.id.rv_add_card_list)
    RecyclerView mRvAddCardList;

    private DataRequester dataRequester;

    private AdapterInitializer adapterInitializer;



    @Override
    public int getLayoutId() {
        return R.layout.frag_bind_bank_card;
    }

    @Override
    public void initView() {
        mRvAddCardList.setBackgroundColor(Color.WHITE);
        // The layout manager is set before the initializer runs, so the owner only has to attach
        // an adapter.
        mRvAddCardList.setLayoutManager(new LinearLayoutManager(context));
        if (adapterInitializer != null) {
            adapterInitializer.onInitAdapter(mRvAddCardList);
        }
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    @Override
    protected void requestData() {
        if (dataRequester != null) {
            dataRequester.onGetData();
        }
    }



    public void setDataRequester(DataRequester dataRequester) {
        this.dataRequester = dataRequester;
    }

    public void setAdapterInitializer(AdapterInitializer adapterInitializer) {
        this.adapterInitializer = adapterInitializer;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
