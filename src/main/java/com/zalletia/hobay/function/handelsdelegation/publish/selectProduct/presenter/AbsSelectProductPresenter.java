/*
 * Base presenter of the goods picker. It keeps the list of picked goods and loads pages, ten at a
 * time, either of all goods or of the last search term, marking rows that are already picked.
 * Subclasses supply only query. loadProducts and loadSearchPage send page 1 and later pages to
 * different view callbacks. search stores the term that later loadSearchPage calls reuse. Every
 * callback uses mView, so a view must be attached before any load.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductContract;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the picked goods and pages through the user's goods, ten a page from 1; subclasses say
 * where the goods come from.
 */
public abstract class AbsSelectProductPresenter extends BasePresenter<SelectProductContract.SelectView>
        implements SelectProductContract.SelectPresenter {
    /**
     * setSelectedProducts stores the caller's list object itself, so later adds and removes change
     * that same list.
     */
    private ArrayList<RspBarterSelectGoods> selected = new ArrayList<>();
    /**
     * Starts as "" (all goods, as query describes). loadSearchPage with a page above 1 pages
     * through whatever term search last stored.
     */
    private String word = "";

    /**
     * One page of the goods whose title contains title ("" for all).
     */
    protected abstract Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> query(String title, int page, int pageSize);

    @Override
    public ArrayList<RspBarterSelectGoods> getSelectedProducts() {
        return selected;
    }

    @Override
    public void setSelectedProducts(ArrayList<RspBarterSelectGoods> products) {
        selected = products;
    }

    @Override
    public void addSelected(RspBarterSelectGoods product) {
        // There is no duplicate check. A good added twice stays in the list until it is removed
        // twice, because removeSelected drops only the first match.
        selected.add(product);
    }

    @Override
    public void removeSelected(RspBarterSelectGoods product) {
        for (int i = 0; i < selected.size(); i++) {
            // Matches by id rather than by object, so a row from a freshly loaded page still
            // removes its picked entry.
            if (selected.get(i).id == product.id) {
                selected.remove(i);
                return;
            }
        }
    }

    @Override
    public void loadProducts(int page) {
        // The page size is fixed at 10 here. The error callback is told whether a load-more page
        // failed.
        request(query("", page, 10), info -> {
            List<RspBarterSelectGoods> rows = markSelected(info);
            if (page == 1) mView.onProductsLoaded(rows);
            else mView.onMoreProductsLoaded(rows);
        }, msg -> mView.onLoadError(msg, page > 1), page == 1);
    }

    @Override
    public void loadSearchPage(int pageIndex) {
        request(query(word, pageIndex, 10), info -> {
            List<RspBarterSelectGoods> rows = markSelected(info);
            if (pageIndex == 1) mView.onSearchResult(rows);
            else mView.onMoreSearchResult(rows);
        }, msg -> mView.onLoadError(msg, pageIndex > 1), pageIndex == 1);
    }

    @Override
    public void refresh() {
        loadProducts(1);
    }

    @Override
    public void search(String word) {
        this.word = word;
        loadSearchPage(1);
    }

    private List<RspBarterSelectGoods> markSelected(RspSearchInfo<RspBarterSelectGoods> info) {
        // A null response or null result becomes an empty list, so the view callbacks never
        // receive null.
        List<RspBarterSelectGoods> rows = info == null || info.result == null ? new ArrayList<>() : info.result;
        for (RspBarterSelectGoods row : rows) {
            for (RspBarterSelectGoods picked : selected) {
                if (picked.id == row.id) {
                    // Only sets the flag and never clears it. The check compares every row with
                    // every picked good.
                    row.checked = true;
                }
            }
        }
        return rows;
    }
}
