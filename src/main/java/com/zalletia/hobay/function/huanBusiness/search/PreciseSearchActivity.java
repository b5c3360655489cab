/*
 * Runs a paged keyword search. Submitting the box stores the keyword and requests page 1, and
 * scrolling to the end requests the next page with that stored keyword. The presenter answers
 * through showSearchResults, which replaces the list or appends to it depending on whether a
 * load-more is in progress. Tapping a row's icon, name or row area first asks the presenter for a
 * chat-limit check and keeps the follow-up in pendingAction, which runs when the presenter calls
 * runPendingAction. A page size of 10 is assumed both when computing the next page and when
 * detecting the last one.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class PreciseSearchActivity extends BaseActivity implements PreciseSearchContract.View2 {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(com.zalletia.hobay.R.id.rcyDel)
    RecyclerView mRcyDel;
    /**
     * Last submitted search text, reused by every load-more request.
     */
    private String keyword;
    private PreciseSearchAdapter preciseSearchAdapter;
    private PreciseSearchPresenter presenter;
    /**
     * Holds the action from the most recent row tap; a newer tap replaces it, and running it does
     * not clear it.
     */
    private Runnable pendingAction = null;


    @Override
    public void initView() {
        preciseSearchAdapter = new PreciseSearchAdapter();
        mRcyDel.setLayoutManager(new LinearLayoutManager(mContext));
        mRcyDel.setAdapter(preciseSearchAdapter);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                keyword = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请输入搜索内容");
                    return false;
                }
                KeyboardUtils.hideKeyboard(this);
                // A new search always starts at page 1.
                presenter.searchMatching(keyword, 1);
                return false;
            }
            return false;
        });
        preciseSearchAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (baseQuickAdapter instanceof PreciseSearchAdapter) {
                MatchingInfo adapterItem = preciseSearchAdapter.getData().get(position);
                switch (view.getId()) {
                    case com.zalletia.hobay.R.id.ic_icon:
                    case R.id.name:
                    case com.zalletia.hobay.R.id.rl1:
                        // The profile opens only once the presenter calls runPendingAction after
                        // chatLimit, not directly on the tap.
                        pendingAction = () -> openFriendData(adapterItem);
                        presenter.chatLimit(adapterItem.userId);
                        break;
                }
            }
        });
        preciseSearchAdapter.setOnLoadMoreListener(this::loadNextPage, mRcyDel);
    }

    private void openFriendData(MatchingInfo adapterItem) {
        FriendDataFrag.start(adapterItem.userId, mActivity);
    }

    /**
     * Next page is rows shown / 10 + 1; with 20 rows loaded this requests page 3.
     */
    private void loadNextPage() {
        int count = preciseSearchAdapter.getData().size();
        presenter.searchMatching(keyword, count / 10 + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_precise_search;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSearchResults(List<MatchingInfo> matchingInfos) {
        // During a load-more, results are appended and an empty page ends paging. Otherwise
        // results replace the list, and an empty answer clears it, ends paging and shows the empty
        // layout.
        if (preciseSearchAdapter.isLoading()) {
            if (matchingInfos == null || matchingInfos.size() == 0) {
                preciseSearchAdapter.loadMoreComplete();
                preciseSearchAdapter.loadMoreEnd();
                return;
            }
            preciseSearchAdapter.addData(matchingInfos);
            preciseSearchAdapter.loadMoreComplete();
        } else {
            if (matchingInfos == null || matchingInfos.size() == 0) {
                preciseSearchAdapter.loadMoreComplete();
                preciseSearchAdapter.loadMoreEnd();
                preciseSearchAdapter.setNewData(null);
                preciseSearchAdapter.setEmptyView(com.zalletia.hobay.R.layout.empty, mRcyDel);
                return;
            }
            preciseSearchAdapter.setNewData(matchingInfos);
        }
        // A page shorter than 10 rows is taken as the last one; with 7 rows, paging ends once they
        // are shown and no further load-more fires.
        if (matchingInfos.size() < 10) {
            preciseSearchAdapter.loadMoreEnd();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PreciseSearchPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void runPendingAction() {
        if (pendingAction != null) {
            // With no tap yet, nothing runs.
            pendingAction.run();
        }
    }
}
