/*
 * Search screen for associations: the user types a keyword, the presenter fetches pages, and the
 * activity fills a BaseQuickAdapter list, asking for more when the list scrolls to its end. A
 * search sets the presenter's keyword first and then asks for the first page. The presenter
 * answers through showSearchResults for a first page and appendResults for later pages. Tapping a
 * row opens the detail screen with that row's id, and onStart shows the recruit button only to
 * logged-in users of type 3.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;
import com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit.RecruiMemberFragment;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;

import java.util.List;

public class BusinessAssociationActivity extends BaseActivity implements BusinessAssociationContract.View2 {


    @BindView(cn.tanpinhui.R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_business)
    RecyclerView rvBusiness;
    @BindView(R.id.bt_visit_vip)
    Button mBtVisitVip;


    /**
     * Created and attached in createPresenter. The same instance is handed to the base class and
     * used for every search and paging call.
     */
    private BusinessAssociationPresenter presenter;
    private BusinessAssociationAdapter adapter;
    /**
     * Inflated once in initView and handed to the adapter only when a search comes back empty.
     */
    View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.act_business_assocition;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BusinessAssociationPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        adapter = new BusinessAssociationAdapter(null);
        rvBusiness.setAdapter(adapter);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // The load-more listener is tied to rvBusiness. Reaching the end of the list calls
        // loadMore, which asks the presenter for the next page.
        adapter.setOnLoadMoreListener(() -> loadMore(), rvBusiness);
        adapter.setOnItemClickListener((baseAdapter, view, i) -> onItemClick(baseAdapter, view, i));
        emptyView = View.inflate(this, R.layout.empty, null);
        ((TextView) emptyView.findViewById(cn.tanpinhui.R.id.tv_empty_desc)).setText("暂无相关协会");

    }

    private void loadMore() {
        presenter.loadNextPage();
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        // The id is turned into a string because the detail screen reads companyId with
        // getStringExtra. The cast to InfoChild holds because this adapter is only filled with
        // search results.
        String companyId = ((SearchBusinessAssociationInfo.Info.InfoChild) baseAdapter.getData().get(i)).id + "";
        Intent intent = new Intent(getBaseContext(), BusinessAssociationDetailActivity.class);
        intent.putExtra("companyId", companyId);
        startActivity(intent);

    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onSearch() {
        // Unlike the search click, this path does not reject an empty keyword, so an empty string
        // reaches the presenter as the keyword.
        String keyword = mEtSearch.getText().toString().trim();
        presenter.setKeyword(keyword);
        presenter.loadFirstPage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (UserManager.getInstance().isLogin()) {
            // Type 3 is the only user type that sees the recruit button. It is hidden for every
            // other type and when logged out. Because this runs in onStart, the check is repeated
            // each time the screen comes back to the foreground.
            boolean visit = UserManager.getInstance().getUserType() == 3;
            if (visit) {
                mBtVisitVip.setVisibility(View.VISIBLE);
                mBtVisitVip.setText(getString(com.zalletia.hobay.R.string.visit_vip));
            } else {
                mBtVisitVip.setVisibility(View.GONE);
            }
        } else {
            mBtVisitVip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_visit_vip, cn.tanpinhui.R.id.iv_back, cn.tanpinhui.R.id.tv_search})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any branch runs, on top of the debouncing
        // listeners set up by the generated binding.
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case cn.tanpinhui.R.id.iv_back:
                onBackPressed();
                break;
            case cn.tanpinhui.R.id.tv_search:
                String keyword = mEtSearch.getText().toString().trim();
                // An empty or whitespace-only keyword shows a toast and sends no request. The
                // break leaves the switch, so the keyboard stays up and no search runs.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索内容");
                    break;
                }
                KeyboardUtils.hideKeyboard(this);
                presenter.setKeyword(keyword);
                presenter.loadFirstPage();

                break;
            case R.id.bt_visit_vip:
                // A false result from checkLogin ends the click with no fragment opened.
                if (!checkLogin()) return;
                openFragment(getString(R.string.recruit_member), RecruiMemberFragment.class);
                break;
        }
    }


    private void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity while some view holds focus is used only to hide the
        // keyboard. The method then returns hideSoftInputFromWindow's result instead of passing
        // the event to super.
        if (getCurrentFocus() != null) {
            //点击空白位置 隐藏键盘
            return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showSearchResults(List<SearchBusinessAssociationInfo.Info.InfoChild> list) {
        // A null or empty first page installs the empty view. setNewData still runs, so earlier
        // results are replaced rather than left on screen.
        if (list == null || list.size() == 0) {
            if (emptyView != null)
                adapter.setEmptyView(emptyView);

        }
        adapter.setNewData(list);
        // A page with fewer than 10 rows is treated as the last one, and load-more is switched
        // off. With exactly 10 rows, the next scroll to the end asks for page 2.
        if (list == null || list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void appendResults(List<SearchBusinessAssociationInfo.Info.InfoChild> list) {
        // A null page adds nothing. loadMoreComplete clears the loading footer first, then a short
        // page ends paging; for example, 7 rows on page 3 stop any further requests.
        if (list != null) adapter.addData(list);
        adapter.loadMoreComplete();
        if (list == null || list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }
}
