/*
 * Lists barter groups twenty to a page and opens a group's detail on tap. Two presenters report
 * into this one view: DealListPresenter when the keyword is empty and SearchPresenter otherwise,
 * and both reach showList or showError. The page and keyword fields are the shared state. A
 * page-one load re-reads and trims the search box, and later pages reuse that keyword, so typing
 * without searching does not change what load-more fetches.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
 * The barter groups (易货团), hottest first, twenty a page; the search box asks for the groups
 * whose title holds its words (SearchPresenter), an empty one for all of them again
 * (DealListPresenter). A group opens its detail.
 */
public class DealMainActivity extends BaseActivity implements DealListContract.ListView2, SearchContract.SearchView {
    /**
     * Used both as the request size and to detect the last page. TYPE_ALL passes type 0 to both
     * presenters.
     */
    private static final int PAGE_SIZE = 20;
    private static final int TYPE_ALL = 0;
    private final DealListPresenter presenter = new DealListPresenter();
    private final SearchPresenter searchPresenter = new SearchPresenter();
    private final DealListAdapter adapter = new DealListAdapter();
    private EditText etSearch;
    private int page = 1;
    private String keyword = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, DealMainActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_deal_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Both presenters are attached to this activity, but only the list presenter is returned
        // to the base class.
        presenter.attachView(this);
        searchPresenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.goods_team);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        etSearch = findViewById(R.id.et_search);
        // Returning false lets the editor's default handling of the action run after the search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search();
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener((a, view, position) ->
                DealDetailActivity.start(this, adapter.getData().get(position).getId()));
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty, recycler);
        // Load-more asks for the page after the current one.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recycler);
    }

    @Override
    protected void initData() {
        load(1);
    }

    private void load(int page) {
        this.page = page;
        // The keyword is captured only on page one. For example, after searching "tea" and then
        // typing "rice" without searching, scrolling still loads page 2 of "tea".
        if (page == 1) keyword = etSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            // Only the unfiltered list asks for the loading indicator, and only on page one.
            presenter.load(page, PAGE_SIZE, TYPE_ALL, page == 1);
        } else {
            searchPresenter.load(page, PAGE_SIZE, TYPE_ALL, keyword);
        }
    }

    private void search() {
        // Hides the keyboard before reloading page one.
        hideSoftInputFromWindow(etSearch);
        load(1);
    }

    @Override
    public void showList(List<RspBarterList> list) {
        // Page one replaces the rows even with a null list, which leaves the empty view. A null
        // later page adds nothing.
        if (page == 1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        if (list == null || list.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError() {
        // A failed first page clears the list. A failed later page steps page back, so the retry
        // through load(page + 1) asks for the same page again.
        if (page == 1) {
            adapter.setNewData(null);
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }
}
