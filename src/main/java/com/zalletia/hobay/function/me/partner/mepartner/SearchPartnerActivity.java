/*
 * Searches partners by keyword with the same adapter and presenter as the partner list. A
 * search-key press stores the trimmed keyword and asks for page 1, and load-more reuses the stored
 * keyword for later pages. Results, load failures and deletions come back through the PartnerView
 * callbacks as in the list fragment, but without title or tip handling.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;

public class SearchPartnerActivity extends BaseActivity implements PartnerContract.OnDeleteListener, PartnerContract.PartnerView {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private MePartnerPresenter presenter;
    private MePartnerAdapter adapter;
    /**
     * The last submitted keyword, null until the first search; loadMore reuses it so later pages
     * match the first.
     */
    private String keyword;

    @Override
    public BasePresenter createPresenter() {
        presenter = new MePartnerPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void loadData() {

    }


    @Override
    public void initView() {
        adapter = new MePartnerAdapter(this);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(com.zalletia.hobay.R.layout.empty);
        mRecycler.setAdapter(adapter);
        mEtSearch.setOnEditorActionListener(this::onEditorAction);
    }

    private void loadMore() {
        // The next page is the row count divided by the page size of 10, plus one: 15 rows gives
        // page 2.
        presenter.searchPartners(adapter.getItemCount() / 10 + 1, keyword);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MePartnerResp partnerResp = (MePartnerResp) this.adapter.getItem(position);
        ChatAct.start(context, String.valueOf(partnerResp.id));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions fall through and return false, which leaves the default handling in
        // place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = mEtSearch.getText().toString().trim();
            // An empty or all-space entry shows a prompt toast and sends no request.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.show("请输入搜索内容");
                return false;
            }
            KeyboardUtils.hideSoftInput(this);
            // Stored before the request so a load-more triggered by the new results uses this
            // keyword.
            this.keyword = keyword;
            presenter.searchPartners(1, keyword);
        }
        return false;
    }

    @Override
    public void showPartners(MePartnerBean partnerBean, boolean isMore) {
        // The agent type is passed on so the adapter hides delete for the types that require it.
        adapter.setAgentType(partnerBean.agentType);
        super.setPageData(partnerBean.page, isMore, adapter);
    }

    @Override
    public void showLoadMoreError(boolean isShowError) {
        if (isShowError) adapter.loadMoreFail();
    }

    //删除成功
    @Override
    public void onDeleteSuccess(int position) {
        ToastUtils.show(com.zalletia.hobay.R.string.delete_success);
        adapter.remove(position);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The keyboard is hidden before the fast-click check, so it closes even when the back
        // press is ignored.
        KeyboardUtils.hideSoftInput(this);
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDelete(MePartnerResp partnerResp, int position) {
        presenter.deletePartner(partnerResp, position);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_search_partner;
    }
}
