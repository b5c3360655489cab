/*
 * Loads categories for a view in three ways. loadItems reads a value from the local DAO and
 * requests that id's children from the API. It saves the returned list into the DAO and hands the
 * view the max count. fetchItems queries the DAO directly and pushes the rows to the view.
 * loadCategory shows an id's children straight from the API. The first two run their work on an IO
 * thread and report on the main thread, showing a loading indicator first. The DAO is owned by
 * this presenter and closed in onDestroy.
 */
package com.zalletia.hobay.function.publishproduct;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.db.CategoryDao;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryPresenterImpl<T extends CategoryContract.CategoryContractView> extends BasePresenter<T> implements CategoryContract.CategoryContractPresenter {
    /**
     * Created per presenter instance and closed in onDestroy, so no load may be started after
     * that.
     */
    protected final CategoryDao repository = new CategoryDao();


    @Override
    public void loadItems() {
        mView.showLoading(App.getInstance().getString(R.string.please_wait));
        // Order matters: read the local version, fetch its children, then save them in doOnNext.
        // All of this runs before observeOn switches to the main thread for the final callbacks.
        super.subscribe(
                Flowable.create(this::emitCategoryId, BackpressureStrategy.BUFFER)
                        .flatMap(this::fetchChildren)
                        .doOnNext(this::showResult)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLoaded, this::onLoadFailed)
        );
    }


    private void emitCategoryId(FlowableEmitter<Long> emitter) throws Exception {
        // The DAO's local version is emitted as the id passed to getChildCategories.
        emitter.onNext(repository.getLocalVersion());
        emitter.onComplete();
    }

    private org.reactivestreams.Publisher<BaseBean<ResultResponse<List<CategoryBean>>>> fetchChildren(Long categoryId) throws Exception {
        return getApi().getChildCategories(categoryId);
    }


    private void showResult(BaseBean<ResultResponse<List<CategoryBean>>> bean) throws Exception {
        // A null body or null results skips both the view call and the save, and the stream still
        // completes normally.
        if (bean == null || bean.results == null) return;
        mView.showMaxCount(bean.results.maxCount);

        this.repository.saveAll(bean.results.result);
    }

    /**
     * Refresh and loading indicators are cleared on both success and failure, so the view is never
     * left waiting.
     */
    private void onLoaded(BaseBean groupBeans) throws Exception {
        mView.finishRefresh();
        mView.hideLoading();
    }

    private void onLoadFailed(Throwable e) throws Exception {
        mView.finishRefresh();
        mView.hideLoading();
    }

    /**
     * The varargs strings go unchanged to the DAO query; loadItemsForCategory passes a single
     * empty string.
     */
    public void fetchItems(long categoryId, boolean clearAll, String... string) {
        mView.showLoading(App.getInstance().getString(R.string.please_wait));
        super.subscribe(
                Flowable.create(emitter -> emitItems(categoryId, string, emitter), BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onItemsLoaded(clearAll, (List) result), this::onItemsFailed)
        );
    }

    /**
     * Runs on the IO thread because of subscribeOn, so the DAO query stays off the main thread.
     */
    private void emitItems(long categoryId, String[] string, FlowableEmitter<Object> emitter) throws Exception {
        emitter.onNext(this.repository.query(categoryId, string));
        emitter.onComplete();
    }

    /**
     * The emitted Object is cast to a raw List before reaching the view, together with the
     * caller's clearAll choice.
     */
    private void onItemsLoaded(boolean clearAll, List result) throws Exception {

        mView.showCategories(result, clearAll);
        mView.hideLoading();
    }

    /**
     * On failure only the loading indicator is hidden; showCategories is not called and
     * finishRefresh is not called.
     */
    private void onItemsFailed(Throwable e) throws Exception {

        mView.hideLoading();
    }


    @Override
    public void loadItemsForCategory(long categoryId, boolean clearAll) {
        fetchItems(categoryId, clearAll, "");
    }

    @Override
    public void loadCategory(long categoryId) {
        // Unlike loadItems, this path does not touch the DAO and always shows the result with
        // clearAll false.
        super.subscribe(super.getApi().getChildCategories(categoryId), this::showCategory, true);
    }

    private void showCategory(ResultResponse<List<CategoryBean>> response) {
        // A null response is ignored, leaving the view's list as it was.
        if (response != null) {
            mView.showCategories(response.result, false);
        }
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the DAO is closed.
        super.onDestroy();
        this.repository.close();
    }
}
