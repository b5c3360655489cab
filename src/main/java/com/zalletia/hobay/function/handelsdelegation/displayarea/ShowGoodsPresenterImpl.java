/*
 * Turns the fragment's requests into API calls and routes each response to the matching view
 * method. Product pages are fetched 10 at a time, and failures trigger showError. Category and
 * brand lists both go to showFilters, and their errors are dropped. Desired-product pages go to
 * showDesired.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.data.response.barter.RspShowDesired;

import io.reactivex.Flowable;

import java.util.List;

public class ShowGoodsPresenterImpl extends BasePresenter<ShowGoodsContract.ShowGoodsView> implements ShowGoodsContract.ShowGoodsPresenter {

    @Override
    public void loadProducts(long tagId, long brandId, int page) {
        Flowable<BaseBean<RspSearchInfo<PspShowProduct>>> observable = getHobayApi().queryShowProduct(tagId, brandId, page, 10);
        // The final flag is true only for page 1, so later pages are requested with it false.
        request(observable, this::onProductsLoaded, this::onLoadError, page == 1);
    }

    private void onProductsLoaded(RspSearchInfo rspSearchInfo) {
        // Passes only the result list from the search wrapper to the view.
        view.showProducts(rspSearchInfo.result);
    }

    private void onLoadError(String s) {
        view.showError();
    }

    @Override
    public void loadFilterCategories(long tagId) {
        // Failures are discarded, so the filter grid keeps its previous content.
        request(getHobayApi().getFilterCategories(tagId), this::onCategoriesLoaded, ShowGoodsPresenterImpl::ignoreErrorDetail);
    }

    private static void ignoreErrorDetail(String s) {
    }

    private void onCategoriesLoaded(List list) {
        view.showFilters(list);
    }

    @Override
    public void loadFilterBrands(long tagId) {
        // Brand lists use the same view method as categories, so whichever response arrives last
        // fills the filter grid.
        request(getHobayApi().getFilterRequires(tagId), this::onBrandsLoaded, ShowGoodsPresenterImpl::ignoreError);
    }

    private static void ignoreError(String s) {

    }

    private void onBrandsLoaded(List list) {
        view.showFilters(list);
    }

    @Override
    public void loadDesiredProducts(long tagId, long categoryId, long brandId, int page) {
        Flowable<BaseBean<RspSearchInfo<RspShowDesired>>> observable;
        observable = getHobayApi().queryShowCategory(tagId, categoryId, brandId, page, 10);
        // No error callback is passed here, so failures of this request never reach showError.
        request(observable, this::onDesiredLoaded, page == 1);
    }

    private void onDesiredLoaded(RspSearchInfo rspSearchInfo) {
        view.showDesired(rspSearchInfo.result);
    }

}
