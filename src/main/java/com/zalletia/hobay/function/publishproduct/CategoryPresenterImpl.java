package com.zalletia.hobay.function.publishproduct;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.db.CategoryDao;

import io.a.l_2;
import io.a.n_2;

import java.util.List;

public class CategoryPresenterImpl<T extends CategoryContract.CategoryContractView> extends BasePresenter<T> implements CategoryContract.CategoryContractPresenter {
    protected final CategoryDao repository = new CategoryDao();


    @Override
    public void loadItems() {
        PartnerUiHelper.showLoading(App.getInstance().getString(R.string.please_wait));
        // On success the fetched categories are saved by showResult before onLoaded hides the
        // spinner.
        super.subscribe(
                l_2.a(this::emitCategoryId, io.a.b_2.BUFFER)
                        .p(this::fetchChildren)
                        .g(this::showResult)
                        .c(io.a.m.b_2.b())
                        .a(io.a.a.b.a_2.a())
                        .b(this::onLoaded, this::onLoadFailed)
        );
    }


    private void emitCategoryId(n_2<Long> emitter) throws Exception {
        // The value handed on to getCategoryList is the repository's local version, not a category
        // chosen by the caller.
        emitter.a(repository.getLocalVersion());
        emitter.aO_();
    }

    private org.d.c_2<BaseBean<ResultResponse<List<CategoryBean>>>> fetchChildren(Long categoryId) throws Exception {
        return getApi().getCategoryList(categoryId);
    }


    private void showResult(BaseBean<ResultResponse<List<CategoryBean>>> bean) throws Exception {
        // A null body or null results skips both the max count and the save, but onLoaded still
        // runs.
        if (bean == null || bean.results == null) return;
        PartnerUiHelper.showMaxCount(bean.results.maxCount);

        // Saving here keeps the repository filled for later fetchItems queries against it.
        this.repository.saveAll(bean.results.result);
    }

    private void onLoaded(BaseBean groupBeans) throws Exception {
        PartnerUiHelper.finishRefresh();
        PartnerUiHelper.hideLoading();
    }

    /**
     * Failure clears the refresh and loading state just as success does, so the UI never stays
     * busy.
     */
    private void onLoadFailed(Throwable e) throws Exception {
        PartnerUiHelper.finishRefresh();
        PartnerUiHelper.hideLoading();
    }

    /**
     * Reads from the local repository, not the API, with the given filter strings passed straight
     * to query.
     */
    public void fetchItems(long categoryId, boolean clearAll, String... string) {
        PartnerUiHelper.showLoading(App.getInstance().getString(R.string.please_wait));
        super.subscribe(
                l_2.a(emitter -> emitItems(categoryId, string, emitter), io.a.b_2.BUFFER)
                        .c(io.a.m.b_2.b())
                        .a(io.a.a.b.a_2.a())
                        .b(result -> onItemsLoaded(clearAll, (List) result), this::onItemsFailed)
        );
    }

    private void emitItems(long categoryId, String[] string, n_2<Object> emitter) throws Exception {
        emitter.a(this.repository.query(categoryId, string));
        emitter.aO_();
    }

    private void onItemsLoaded(boolean clearAll, List result) throws Exception {

        PartnerUiHelper.showCategories(result, clearAll);
        PartnerUiHelper.hideLoading();
    }

    private void onItemsFailed(Throwable e) throws Exception {

        // Unlike onLoadFailed, this does not finish a pending refresh.
        PartnerUiHelper.hideLoading();
    }


    @Override
    public void loadItemsForCategory(long categoryId, boolean clearAll) {
        fetchItems(categoryId, clearAll, "");
    }

    @Override
    public void loadCategory(long categoryId) {
        super.subscribe(super.getApi().getChildCategories(categoryId), this::showCategory, true);
    }

    private void showCategory(ResultResponse<List<CategoryBean>> response) {
        if (response != null) {
            PartnerUiHelper.showCategories(response.result, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so subscriptions are released before the repository closes.
        this.repository.close();
    }
}
