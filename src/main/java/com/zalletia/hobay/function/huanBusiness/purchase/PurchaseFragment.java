/*
 * Shows a paged list of matching companies under a header that holds a single-select tag row, a
 * match count and an editor link. loadData and the RxBus code 34 event call loadMatchings, whose
 * result goes to showFirstPage, which also rebuilds the tag list. Pull-to-refresh, load-more and
 * tag selection call searchMatchings, whose result goes to showSearchResult. The filter lives in
 * selectedTag, and the page number comes from the adapter's row count. A tap on a row or product
 * stores a pendingAction and calls presenter.chatLimit; runPendingAction runs the stored action.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspPurchaseMatching;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.zalletia.hobay.function.huanBusiness.widget.TagAdapter2;
import com.zalletia.hobay.function.me.want.WantFragment;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PurchaseFragment extends BaseFragment implements MatchingContract.MatchingView {

    @BindView(R.id.rcy_purchse)
    RecyclerView mRcyPurchse;

    Unbinder unbinder;

    @BindView(cn.tanpinhui.R.id.refresh)
    RefreshView mRefresh;
    private PurchaseAdapter purchaseAdapter;
    /**
     * This is the loading flag passed to loadMatchings by loadData and by the refresh event.
     * loadFirstPage sets it to false, and either result callback sets it back to true.
     */
    private boolean showLoading = true;
    ImageView moreIcon;
    private MatchingPresenter presenter;
    private MyTagFlowLayout tagLayout;
    /**
     * This list backs tagAdapter. showFirstPage refills it and puts "全部" at index 0, and that
     * entry means no filter.
     */
    private List<String> tags;
    private TagAdapter2<String> tagAdapter;
    /**
     * null means no tag filter; otherwise it holds the tag text sent with every searchMatchings
     * call.
     */
    private String selectedTag = null;
    private TextView companySizeView;
    private TextView editorView;
    private TextView emptyView;

    @Override
    public void initViews() {
        purchaseAdapter = new PurchaseAdapter();
        mRcyPurchse.setLayoutManager(new LinearLayoutManager(mActivity));
        purchaseAdapter.bindToRecyclerView(mRcyPurchse);
        // Keeps the header with its tag row visible while the empty view is shown.
        purchaseAdapter.setHeaderAndEmpty(true);

        View headView = LayoutInflater.from(mActivity).inflate(R.layout.item_header_purchase, mRcyPurchse, false);
        tagLayout = headView.findViewById(R.id.id_flowlayout);
        moreIcon = headView.findViewById(cn.tanpinhui.R.id.iv_more);
        companySizeView = headView.findViewById(R.id.companySize);
        editorView = headView.findViewById(R.id.editor);
        emptyView = headView.findViewById(cn.tanpinhui.R.id.empty);
        tags = new ArrayList<>();
        // This must run after tags and the header views are assigned, because initTagFlow uses
        // tags, tagLayout, moreIcon and editorView.
        initTagFlow();

        purchaseAdapter.addHeaderView(headView);

        mRefresh.setOnRefreshListener(this::loadFirstPage);

        purchaseAdapter.setOnLoadMoreListener(this::loadNextPage, mRcyPurchse);
        purchaseAdapter.setOnItemChildClickListener(this::onChildClick);
        purchaseAdapter.setItemClickListener(this::onProductClick);
    }

    /*
    * 加载第一页的方法
    * */
    private void loadFirstPage() {
        showLoading = false;
        // Refresh reloads page 1 with the current tag filter, so a chosen tag survives a
        // pull-to-refresh.
        presenter.searchMatchings(1, selectedTag, false);
    }

    /*
    * 加载多页数据的方法
    * */
    private void loadNextPage() {
        int currentSize = purchaseAdapter.getData().size();
        // Header rows are not in getData. With 20 rows loaded the next page is 20 / 10 + 1 = 3,
        // and with 25 rows it is also 3.
        int page = currentSize / 10 + 1;

        presenter.searchMatchings(page, selectedTag, false);
    }

    /*
    * 具体点击事件的处理
    * */
    private Runnable pendingAction = null;

    private void onChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (baseQuickAdapter instanceof PurchaseAdapter) {
            MatchingInfo matchingInfo = this.purchaseAdapter.getData().get(position);

            switch (view.getId()) {
                case cn.tanpinhui.R.id.name:
                case R.id.rl1:
                case R.id.ic_icon:
                    // The action is only stored here. It runs later through runPendingAction, and
                    // each new tap overwrites the previous one.
                    pendingAction = () -> openFriendData(matchingInfo);
                    presenter.chatLimit(matchingInfo.userId);
                    break;
                case R.id.shop:
                    pendingAction = () -> openShop(matchingInfo);
                    presenter.chatLimit(matchingInfo.userId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打开店铺
     */
    private void openShop(MatchingInfo matchingInfo) {
        ShopHomeAct.start(mActivity, matchingInfo.userId);
    }

    /**
     * 打开用户信息
     */
    private void openFriendData(MatchingInfo matchingInfo) {
        FriendDataFrag.start(Long.valueOf(matchingInfo.userId), mActivity);
    }

    /**
     * 打开具体产品的详情页
     */
    private void openProductDetail(MatchingInfo.ProductListBean productListBean) {
        ProductDetailAct.start(mActivity, productListBean.id);
    }

    private void onProductClick(MatchingInfo.ProductListBean productListBean, MatchingInfo matchingInfo) {
        // Product taps are gated the same way, keyed on the company's userId rather than the
        // product.
        pendingAction = () -> openProductDetail(productListBean);
        presenter.chatLimit(matchingInfo.userId);
    }

    /*
     * 标签布局的初始化
     * */
    private void initTagFlow() {
        // One selected tag at a time, shown on a single line until toggleExpand lifts the limit.
        tagLayout.setMaxSelectCount(1);
        tagLayout.setMaxLin(1);
        tagAdapter = new TagAdapter2<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                View vi = LayoutInflater.from(PurchaseFragment.this.getActivityContext()).inflate(R.layout.item_head_purchase, null);
                RTextView textView = vi.findViewById(R.id.tag);
                textView.setText(s);
                return vi;

            }

            @Override
            public void onItemSelected(int position, View view) {
                RTextView tv1 = (RTextView) view;
                // Selected tags show white text on color_5B90F2; onItemUnselected reverses this to
                // color_5B90F2 text on EBF2FE.
                tv1.setTextColor(PurchaseFragment.this.mContext.getResources().getColor(R.color.white));
                tv1.getHelper().setBackgroundColorNormal(PurchaseFragment.this.mContext.getResources().getColor(R.color.color_5B90F2));
                super.onItemSelected(position, view);
            }

            @Override
            public void onItemUnselected(int position, View view) {
                RTextView tv1 = (RTextView) view;
                tv1.setTextColor(PurchaseFragment.this.mContext.getResources().getColor(R.color.color_5B90F2));
                tv1.getHelper().setBackgroundColorNormal(PurchaseFragment.this.mContext.getResources().getColor(R.color.EBF2FE));
                super.onItemUnselected(position, view);
            }
        };
        // Preselects position 0, which holds the "全部" entry once showFirstPage has filled the
        // list.
        tagAdapter.setSelectedPositions(new int[]{0});
        tagLayout.setOnSelectListener(this::onTagSelected);

        tagLayout.setAdapter(tagAdapter);

        tagLayout.setOnFinishListener(this::updateMoreVisibility);

        moreIcon.setOnClickListener(this::toggleExpand);
        editorView.setOnClickListener(this::openEditorPage);
    }

    /**
     * 选择标签的响应方法
     */
    private void onTagSelected(Set<Integer> strings) {
        ArrayList<Integer> tagData = new ArrayList<>();
        // An empty selection, for example after deselecting the only selected tag, returns early,
        // so selectedTag and the list stay unchanged.
        if (strings.size() == 0) {
            return;
        } else {
            tagData.addAll(strings);
        }
        if (tags.size() == 0) {
            return;
        }
        String tagName = tags.get(tagData.get(0));
        // Index 0 clears the filter and searches page 1 with no tag. For tags ["全部", "A", "B"],
        // choosing index 2 sets selectedTag to "B" and searches page 1 for "B".
        if (tagData.get(0) == 0) {
            selectedTag = null;
            presenter.searchMatchings(1, null, true);
        } else {
            selectedTag = tagName;
            presenter.searchMatchings(1, tagName, true);
        }
    }

    /**
     * 标签数量多少，决定了是否展开折叠的显示
     */
    private void updateMoreVisibility(int num) {
        if (num >= 1) {
            moreIcon.setVisibility(View.VISIBLE);
        } else {
            moreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 展开折叠方法的响应
     */
    private void toggleExpand(View view) {
        // -1 表示不限制行数
        if (tagLayout.getMaxLin() == -1) {
            // Collapses back to one line and shows the down arrow.
            tagLayout.setMaxLin(1);
            moreIcon.setImageResource(R.drawable.ic_purchase_down);
        } else {
            tagLayout.setMaxLin(-1);
            moreIcon.setImageResource(R.drawable.ic_purchase_up);
        }
    }

    /**
     * 去编辑页面
     */
    private void openEditorPage(View view) {
        WantFragment.start(mActivity);
    }

    @Override
    public void loadData() {
        // The first load asks for page 1 with no tag and shows the loading indicator while
        // showLoading is true.
        presenter.loadMatchings(1, null, showLoading);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_purchase;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is kept in a field so the click and paging handlers can call it;
        // attachView runs before the base class receives it.
        presenter = new MatchingPresenter();
        presenter.attachView(this);
        return presenter;
    }


    /*
    第一次进入的页面需要加载标签展示数据
    * */
    @Override
    public void showFirstPage(RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object> result) {
        // Tags are cleared up front and only added back in the block that handles a result with at
        // most 10 rows.
        tags.clear();
        mRefresh.setRefreshing(false);
        showLoading = true;
        // isLoading means this response answers a load-more, so rows are appended. Otherwise the
        // list is replaced, and the empty layout is set when nothing comes back.
        if (purchaseAdapter.isLoading()) {
            if (result.result == null || result.result.size() == 0) {
                companySizeView.setVisibility(View.GONE);
                purchaseAdapter.loadMoreComplete();
                purchaseAdapter.loadMoreEnd();
                return;
            } else {
                purchaseAdapter.addData(result.result);
                purchaseAdapter.loadMoreComplete();
            }

        } else {
            if (result.result == null || result.result.size() == 0) {
                companySizeView.setVisibility(View.GONE);
                purchaseAdapter.setNewData(null);
                purchaseAdapter.setEmptyView(R.layout.empty, mRcyPurchse);
            } else {
                purchaseAdapter.setNewData(result.result);
            }
        }
        // Fewer than 10 rows marks the last page; for example, 7 results stop further load-more
        // calls.
        if (result.result == null || result.result.size() < 10) {
            purchaseAdapter.loadMoreEnd();
        }
        // The tag row is rebuilt only while the adapter holds at most 10 rows, that is, on the
        // first page. Without purchaseTags the row is hidden and emptyView is shown, and in both
        // cases "全部" is inserted at index 0 before the tag adapter refreshes.
        if (purchaseAdapter.getData().size() <= 10) {
            if (result.params == null || result.params.purchaseTags == null || result.params.purchaseTags.size() == 0) {
                companySizeView.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                List<String> purchaseTags = result.params.purchaseTags;
                tags.addAll(purchaseTags);
                emptyView.setVisibility(View.GONE);
                tagLayout.setVisibility(View.VISIBLE);

            }
            tags.add(0, "全部");
            tagAdapter.notifyDataChanged();
        }
        // totalCount comes from the server and may be larger than the number of rows loaded.
        companySizeView.setText("匹配企业(" + result.totalCount + ")");
        if (result.result == null || result.result.size() < 10) {
            purchaseAdapter.loadMoreEnd();
        }
    }

    /*
    * 点击标签的单独加载
    * */
    @Override
    public void showSearchResult(RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object> result) {
        // Unlike showFirstPage, this keeps the current tags and selection, so picking a tag does
        // not rebuild the tag row.
        mRefresh.setRefreshing(false);
        showLoading = true;
        if (purchaseAdapter.isLoading()) {
            if (result.result == null || result.result.size() == 0) {
                companySizeView.setVisibility(View.GONE);
                purchaseAdapter.loadMoreComplete();
                purchaseAdapter.loadMoreEnd();
                return;
            } else {
                purchaseAdapter.addData(result.result);
                purchaseAdapter.loadMoreComplete();
            }

        } else {
            if (result.result == null || result.result.size() == 0) {
                companySizeView.setVisibility(View.GONE);
                purchaseAdapter.setNewData(null);
                purchaseAdapter.setEmptyView(R.layout.empty, mRcyPurchse);
            } else {
                // Shows the count again, because an earlier empty result may have hidden it.
                companySizeView.setVisibility(View.VISIBLE);
                purchaseAdapter.setNewData(result.result);
                companySizeView.setText("匹配企业(" + result.totalCount + ")");
            }
        }
        if (result.result == null || result.result.size() < 10) {
            purchaseAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void registerEvents() {
        // Any RxBus event with code 34 reloads page 1 without a tag, using the current showLoading
        // flag.
        addSubscription(RxBus.newBuilderWithCode(34).onNext(o -> onRefreshEvent(o)).build());
    }

    private void onRefreshEvent(Object o) throws Exception {
        presenter.loadMatchings(1, null, showLoading);
    }

    @Override
    public void runPendingAction() {
        // It is null until a tap stores an action. The action is not cleared after it runs, so
        // another call repeats the last stored action.
        if (pendingAction != null) {
            pendingAction.run();
        }
    }
}
