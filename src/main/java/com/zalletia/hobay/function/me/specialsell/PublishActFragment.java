/*
 * Lets a seller choose goods for a discount or special-price activity. The lower list
 * (rvSellGoods) shows the seller's goods, loaded, searched and paged by the presenter through the
 * show callbacks. The upper list (rvSelectGoods) is given discountGoods.discountParam itself as
 * its data, so adding to or removing from that list and then notifying keeps the two in step.
 * Tapping a goods row marks it checked and appends a DiscountParamBean; deleting a selected entry
 * unchecks the matching row by product id and records any deleteId in deleteIds. The set-discount
 * and set-special-price buttons pass discountGoods and deleteIds on to SetDiscountPriceFragment.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody.DiscountParamBean;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishActFragment extends BaseFragment implements SellGoodsContract.SellGoodsView {

    /**
     * Argument key under which the caller must supply the DiscountGoodsBody; initView and the
     * click handlers dereference discountGoods without a null check.
     */
    public static final String SELECT_DATA = "SelectData";

    @BindView(com.zalletia.hobay.R.id.layout)
    LinearLayout layout;
    @BindView(com.zalletia.hobay.R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.zalletia.hobay.R.id.ll_search_empty)
    LinearLayout ll_search_empty;
    @BindView(com.zalletia.hobay.R.id.rv_select_goods)
    RecyclerView rvSelectGoods;
    @BindView(com.zalletia.hobay.R.id.rv_sell_goods)
    RecyclerView rvSellGoods;
    @BindView(com.zalletia.hobay.R.id.ll_select_goods)
    LinearLayout ll_select_goods;

    private MySellGoodsAdapter sellGoodsAdapter;
    private DiscountGoodsAdapter selectedGoodsAdapter;

    /**
     * Holds the current selection in discountParam; it is handed to the presenter on every search
     * and to SetDiscountPriceFragment under "enter_type".
     */
    private DiscountGoodsBody discountGoods;
    /**
     * 编辑的时候删除商品的id集合
     */
    private ArrayList<String> deleteIds;

    private SellGoodsPresenterImpl presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new SellGoodsPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_publish_act;
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            discountGoods = args.getParcelable(SELECT_DATA);
        }
        sellGoodsAdapter = new MySellGoodsAdapter(null);
        rvSellGoods.setAdapter(sellGoodsAdapter);
        selectedGoodsAdapter = new DiscountGoodsAdapter(null);
        rvSelectGoods.setAdapter(selectedGoodsAdapter);
        sellGoodsAdapter.setLoadMoreView(new GoodListLoadMoreView());
        // Load-more requests call searchGoods, which passes the current selection and the trimmed
        // search text; appended pages come back through showGoods.
        sellGoodsAdapter.setOnLoadMoreListener(this::searchGoods, rvSellGoods);
        // Must run after selectedGoodsAdapter exists, since it hands discountParam to that adapter
        // as its data list.
        refreshSelectedGoods();

        sellGoodsAdapter.setOnItemChildClickListener(this::onSellGoodsChildClick);
        selectedGoodsAdapter.setOnItemChildClickListener(this::onSelectedGoodsChildClick);

        deleteIds = new ArrayList<>();

        // Any RxBus event with code 10 closes this page; the subscription is added to the
        // presenter's disposables.
        presenter.addDisposable(RxBus.newBuilderWithCode(10)
                .setConsumer(this::onRxEvent)
                .create());
    }

    private void searchGoods() {
        presenter.loadMoreGoods(discountGoods.discountParam, etSearch.getText().toString().trim());
    }

    private void onSellGoodsChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == com.zalletia.hobay.R.id.rl_item) {
            MySellGoodsInfo sellGoodsInfo = (MySellGoodsInfo) adapter.getData().get(position);
            // 如果商品已经被选中
            if (sellGoodsInfo.checked) {
                return;
            }
            // Rows already checked returned above, so the same goods is never appended twice; the
            // flag also drives the row's check mark once notifyItemChanged redraws it.
            sellGoodsInfo.checked = true;
            sellGoodsAdapter.notifyItemChanged(position);
            addSelectedGoods(sellGoodsInfo);
            updateSelectedVisibility(discountGoods.discountParam);
        }
    }

    private void onSelectedGoodsChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == com.zalletia.hobay.R.id.rl_item_delete) {
            // Reading from the adapter and from discountParam at the same position yields the same
            // entry, because the adapter holds that very list.
            DiscountParamBean goodsInfo = (DiscountParamBean) selectedGoodsAdapter.getData().get(position);

            //编辑的时候删除商品的id添加到集合
            Long deleteId = discountGoods.discountParam.get(position).deleteId;
            // Only entries that already carried a deleteId are recorded; freshly picked goods are
            // simply dropped.
            if (deleteId != null) {
                deleteIds.add(String.valueOf(deleteId));
            }

            // The product id is read before removal so the matching row in the goods list can be
            // unchecked and picked again.
            uncheckSellGoods(goodsInfo.productId);
            discountGoods.discountParam.remove(position);
            selectedGoodsAdapter.notifyItemRemoved(position);
            updateSelectedVisibility(discountGoods.discountParam);
        }
    }

    private void onRxEvent(Object o) throws Exception {
        closePage();
    }

    private void addSelectedGoods(MySellGoodsInfo sellGoodsInfo) {
        DiscountParamBean paramBean = new DiscountParamBean();
        // No duplicate check here; the checked flag in onSellGoodsChildClick is what keeps one
        // entry per goods row.
        discountGoods.discountParam.add(toDiscountParam(sellGoodsInfo, paramBean));
        selectedGoodsAdapter.notifyDataSetChanged();
    }

    private DiscountParamBean toDiscountParam(MySellGoodsInfo sellGoodsInfo, DiscountParamBean paramBean) {
        List<ProductImagesBean> productImagesList = sellGoodsInfo.productImages;
        // Product id and image url come from the first image only; with no images both keep their
        // default values.
        if (productImagesList != null && productImagesList.size() > 0) {
            paramBean.productId = productImagesList.get(0).productId;
            paramBean.imgurl = productImagesList.get(0).imageUrl;
        }
        paramBean.minPrice = sellGoodsInfo.minPrice;
        paramBean.id = sellGoodsInfo.id;
        // Both the sale price and the price start at the goods' current price, with minPrice
        // carried along unchanged.
        paramBean.salePrice = sellGoodsInfo.price;
        paramBean.price = sellGoodsInfo.price;
        paramBean.firstCategory = sellGoodsInfo.firstCategory;
        paramBean.title = sellGoodsInfo.title;
        return paramBean;
    }

    // 如果商品从列表中被删除了，并且列表中的这项是勾选状态则变为未勾选
    private void uncheckSellGoods(long productId) {
        // Matches by the first image's product id and stops at the first hit; goods not on the
        // loaded pages are left as they are.
        List<MySellGoodsInfo> sellGoodsInfoList = sellGoodsAdapter.getData();
        for (int i = 0; i < sellGoodsInfoList.size(); i++) {
            MySellGoodsInfo sellGoodsInfo = sellGoodsInfoList.get(i);
            if (sellGoodsInfo.productImages != null && !sellGoodsInfo.productImages.isEmpty()
                    && sellGoodsInfo.productImages.get(0).productId == productId) {
                sellGoodsInfo.checked = false;
                sellGoodsAdapter.notifyItemChanged(i);
                // 已经找到了该项，之后再无须处理
                break;
            }
        }
    }

    @Override
    public void onRefreshData() {
        // Initial load: an empty keyword and type 1, which showRefreshedGoods treats as the
        // whole-page case.
        presenter.searchGoods(discountGoods.discountParam, "", 1);
    }

    @OnClick({com.zalletia.hobay.R.id.btn_search, com.zalletia.hobay.R.id.tv_set_discount,
            com.zalletia.hobay.R.id.tv_set_special_price, com.zalletia.hobay.R.id.tv_immediately_apply,
            com.zalletia.hobay.R.id.tv_search_immediately_apply})
    public void onViewClicked(View view) {
        // Built on every click, but only the two price buttons use it; "enter_type" carries the
        // whole selection.
        Bundle args = new Bundle();
        args.putParcelable("enter_type", discountGoods);
        switch (view.getId()) {
            case com.zalletia.hobay.R.id.btn_search:
                String searchKey = etSearch.getText().toString().trim();
                removeUnsavedGoods();
                // Type 2 marks a keyword search, so an empty result shows the search-empty hint
                // instead of the empty page.
                presenter.searchGoods(discountGoods.discountParam, searchKey, 2);
                break;

            case com.zalletia.hobay.R.id.tv_set_discount:
                if (discountGoods.discountParam != null && discountGoods.discountParam.size() > 0) {
                    // enter_tag 1 here and 2 for special price is the only difference between the
                    // two launches; both also pass the deleteIds collected so far.
                    args.putInt("enter_tag", 1);
                    args.putStringArrayList("enter_delete_id", deleteIds);
                    startFragment(getString(com.zalletia.hobay.R.string.publish_activi), SetDiscountPriceFragment.class, args);
                } else {
                    ToastUtils.show("请选择商品");
                }
                break;

            case com.zalletia.hobay.R.id.tv_set_special_price:
                if (discountGoods.discountParam != null && discountGoods.discountParam.size() > 0) {
                    args.putInt("enter_tag", 2);
                    args.putStringArrayList("enter_delete_id", deleteIds);
                    startFragment(getString(com.zalletia.hobay.R.string.publish_activi), SetDiscountPriceFragment.class, args);
                } else {
                    ToastUtils.show("请选择商品");
                }
                break;

            case com.zalletia.hobay.R.id.tv_immediately_apply:
            case com.zalletia.hobay.R.id.tv_search_immediately_apply:
                // Opens the product publishing list without any arguments.
                startFragment(getString(com.zalletia.hobay.R.string.radio_publish_product), PublishProductListFragment.class);
                break;
        }
    }

    /**
     * 刷新已选择商品列表之前移除未保存的商品，否则可能导致列表和商品列表不一致（未保存则此时是没有id的）
     */
    private void removeUnsavedGoods() {
        // Walks backwards so removals do not shift entries still to be checked; ids [null, 5,
        // null] become [5] after visiting indices 2, 1 and 0.
        for (int i = discountGoods.discountParam.size() - 1; i >= 0; i--) {
            if (discountGoods.discountParam.get(i).id == null) {
                discountGoods.discountParam.remove(i);
            }
        }
        selectedGoodsAdapter.notifyDataSetChanged();
        updateSelectedVisibility(discountGoods.discountParam);
    }

    private void refreshSelectedGoods() {
        selectedGoodsAdapter.setNewData(discountGoods.discountParam);
        updateSelectedVisibility(discountGoods.discountParam);
    }

    private void updateSelectedVisibility(List<DiscountParamBean> discountParam) {
        // A null or empty selection hides the whole selected-goods panel.
        boolean noSelectedGoods = discountParam == null || discountParam.size() == 0;
        ll_select_goods.setVisibility(noSelectedGoods ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showRefreshedGoods(List<MySellGoodsInfo> list, int type) {
        // An empty type 1 (initial) result replaces the whole layout with layoutEmpty; an empty
        // type 2 (search) result keeps the layout and shows ll_search_empty in place of the goods
        // list.
        if (list == null || list.size() == 0) {
            if (type == 1) {
                layout.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
                ll_search_empty.setVisibility(View.VISIBLE);
                rvSellGoods.setVisibility(View.GONE);
            }
        } else {
            // A non-empty type 1 result leaves the search-empty hint and the list visibility
            // untouched.
            if (type == 1) {
                layout.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
            } else {
                ll_search_empty.setVisibility(View.GONE);
                rvSellGoods.setVisibility(View.VISIBLE);
            }
        }
        sellGoodsAdapter.setNewData(list);

        // Fewer than 10 results, or null, is taken as the last page: 7 results stop further
        // load-more calls, while exactly 10 leave loading enabled.
        if (list == null || list.size() < 10) {
            sellGoodsAdapter.loadMoreEnd();
        }
    }


    @Override
    public void showGoods(List<MySellGoodsInfo> list) {
        // A null page adds nothing but still completes the pending load-more.
        if (list != null) sellGoodsAdapter.addData(list);
        sellGoodsAdapter.loadMoreComplete();
        if (list == null || list.size() < 10) {
            sellGoodsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoadMoreError(String msg) {
        // Puts the load-more footer into its failed state.
        sellGoodsAdapter.loadMoreFail();
    }

    @Override
    public void hideLoading() {
        // Called when loading stops; it ends load-more, so no further pages are requested after
        // it.
        sellGoodsAdapter.loadMoreEnd();
    }


}
