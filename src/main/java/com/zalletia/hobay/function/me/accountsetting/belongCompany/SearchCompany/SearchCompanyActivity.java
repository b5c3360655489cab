/*
 * Lets the user search companies by keyword and ask to join one, while SearchCompanyPresenter does
 * the network work and this activity renders its callbacks. A search tap clears the list and calls
 * searchCompany, and the adapter's load-more trigger calls loadMore. The presenter answers with
 * results, appended pages, end-of-list or load errors. A join button calls joinCompany, which
 * either shows ReviewingFragment or, for an existing member, finishes with RESULT_OK for the
 * caller of startForResult. An empty list shows a tip whose invitation link opens a web page.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.function.webview.WebViewUrls;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.SpanUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchCompanyActivity extends BaseActivity implements SearchCompanyContract.View2 {
    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(com.zalletia.hobay.R.id.rv_search_result)
    RecyclerView mRvSearchResult;

    private SearchCompanyAdapter adapter;

    private SearchCompanyPresenter presenter;

    public static void startForResult(BaseFragment fragment, int request) {
        fragment.startActivityForResult(new Intent(fragment.getHostActivity(), SearchCompanyActivity.class), request);
    }

    /**
     * Keeps its own typed reference to the presenter, attached before it is returned, so the click
     * handlers can call the search and join methods.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new SearchCompanyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return com.zalletia.hobay.R.layout.act_search_company;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        initResultList();
    }

    private void initResultList() {
        adapter = new SearchCompanyAdapter(null);

        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchResult.setAdapter(adapter);

        // Inflated against the list only for layout params, without being attached, then filled
        // with the tip text before the adapter takes it.
        emptyView = LayoutInflater.from(this).inflate(com.zalletia.hobay.R.layout.layout_search_company_empty, mRvSearchResult, false);
        initEmptyTips();

        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Load-more is bound to the RecyclerView, so scrolling near the end calls
        // loadMoreCompanies.
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadMoreCompanies, mRvSearchResult);
    }

    /**
     * Only the join button is handled. The row's item is read as ReqCompanyInfo, and its name
     * travels with the request so the reviewing screen can show it.
     */
    private void onItemChildClick(BaseQuickAdapter adp, View view, int position) {
        if (view.getId() == com.zalletia.hobay.R.id.btn_join) {
            ReqCompanyInfo info = (ReqCompanyInfo) adp.getItem(position);
            presenter.joinCompany(info.id, info.name);
        }
    }

    private void loadMoreCompanies() {
        presenter.loadMore();
    }

    private View emptyView;

    /**
     * Created once and kept in this field, so the weak reference inside SafeClickableSpan stays
     * valid while the activity lives.
     */
    private ClickableSpan companySpan;

    private void initEmptyTips() {
        if (companySpan == null)
            companySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewActKT.start(SearchCompanyActivity.this, WebViewUrls.COMPANY_INVITE, getString(com.zalletia.hobay.R.string.company_invite));
                }
            };

        // The whole invitation text is colored and clickable, and it follows the tip and a space.
        // LinkMovementMethod is required for the span to receive clicks.
        SpannableString clickText = new SpannableString(getString(com.zalletia.hobay.R.string.business_invitation));
        SpanUtils.setForegroundColor(clickText, ContextCompat.getColor(this, com.zalletia.hobay.R.color.hobay_red), 0, clickText.length());
        clickText.setSpan(new SafeClickableSpan(companySpan), 0, clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String tips = Environmental.INSTANCE.resetAppName(getString(com.zalletia.hobay.R.string.search_company_empty_tips)) + " ";

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(tips).append(clickText);

        TextView tvTips = emptyView.findViewById(R.id.tv_tips);
        tvTips.setText(sb);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        // Clearing the tip text drops the spans the text view holds before the activity is
        // destroyed.
        if (emptyView != null) {
            TextView tvTips = emptyView.findViewById(R.id.tv_tips);
            tvTips.setText(null);
        }

        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) return;

        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInputFromWindow(mEtSearch);
                onBackPressed();
                break;

            case R.id.tv_search:
                // The keyword is trimmed, so input of only spaces counts as empty and just shows a
                // toast. Otherwise the old results are cleared before the new search starts.
                String keyword = mEtSearch.getText().toString().trim();

                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请输入需要搜索的内容");
                    return;
                }

                KeyboardUtils.hideKeyboard(this);
                adapter.setNewData(null);
                presenter.searchCompany(keyword);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showSearchResults(List results) {
        // A non-empty list replaces the adapter data; a null or empty list falls to the empty
        // view.
        if (results != null && results.size() > 0) {
            adapter.setNewData(results);
        } else {
            // The empty view is inflated again only if missing. It is detached from its current
            // parent before setEmptyView, since a view may have only one parent.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(com.zalletia.hobay.R.layout.layout_search_company_empty, mRvSearchResult, false);
                initEmptyTips();
            }

            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            adapter.setEmptyView(emptyView);
        }

        // Fewer rows than the page size of 10 marks the end. For example, 7 results stop further
        // loading, while exactly 10 keep it enabled.
        if (results == null || results.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    /**
     * loadMoreComplete re-arms the trigger so the next scroll can request the following page.
     */
    @Override
    public void appendSearchResults(List results) {
        adapter.addData(results);
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreError(String msg) {
        // Marks the footer as failed so the user can retry; the presenter has already stepped its
        // page back.
        adapter.loadMoreFail();
    }

    @Override
    public void showInfo(String msg) {
    }

    @Override
    public void onReload() {
    }

    /**
     * Opens ReviewingFragment titled with the verifying string and passes the company name under
     * KEY_COMPANY_NAME.
     */
    @Override
    public void showReviewing(String text) {
        Bundle args = new Bundle();
        args.putString(ReviewingFragment.KEY_COMPANY_NAME, text);
        startFragment(getString(com.zalletia.hobay.R.string.is_verify_ing), ReviewingFragment.class, args);
    }

    @Override
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }


    /**
     * Forwards clicks to a weakly held span and draws the text without underline.
     */
    public static class SafeClickableSpan extends ClickableSpan {
        /**
         * The inner span is an anonymous class that refers to the activity. Holding it weakly
         * keeps the spanned text from keeping the activity reachable through this wrapper.
         */
        WeakReference<ClickableSpan> span;

        public SafeClickableSpan(ClickableSpan span) {
            this.span = new WeakReference<>(span);
        }

        @Override
        public void onClick(View widget) {
            // Once the inner span is collected, clicks are ignored.
            if (span.get() != null) {
                span.get().onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
