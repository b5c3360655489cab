/*
 * Loads the children of one category when the fragment expands a title, showing a loading dialog
 * meanwhile. The repository query runs on an io thread and emits a single list. That list first
 * goes to showAllCategories, then on the main thread to showSubCategories, after which the dialog
 * is closed. On failure, only the dialog is closed.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.publishproduct.CategoryPresenterImpl;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryPresenter extends CategoryPresenterImpl<BarterCategoryContract.IView> implements BarterCategoryContract.IPresenter {
    @Override
    public void loadSubCategories(final long parentId, final int position, final CategoryBean t) {
        mView.showLoading(App.getInstance().getString(R.string.please_wait));

        // doOnNext sits before subscribeOn and observeOn, so showAllCategories runs on the io
        // thread. Only the subscriber's callbacks switch to the main thread.
        super.addDisposable(Flowable.<List<CategoryBean>>create(emitter -> fetchCategories(parentId, emitter), BackpressureStrategy.BUFFER)
                .doOnNext((Consumer<List<CategoryBean>>) categories -> showList(categories))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> onSubCategoriesLoaded(position, t, categories), this::onItemsFailed));
    }

    private void fetchCategories(long parentId, FlowableEmitter<List<CategoryBean>> emitter) throws Exception {
        // Emits one list and then completes, so each call delivers exactly one result or one
        // error.
        List<CategoryBean> datum = repository.query(parentId);
        emitter.onNext(datum);
        emitter.onComplete();
    }

    private void showList(List<CategoryBean> categoryBeans) throws Exception {
        mView.showAllCategories(categoryBeans);
    }

    private void onSubCategoriesLoaded(int position, CategoryBean t, List<CategoryBean> data) throws Exception {
        mView.showSubCategories(position, t, data);
        mView.dismissLoading();
    }

    /**
     * Only the dialog is closed and the title keeps a null subItemBean, so the next tap on it
     * queries again.
     */
    private void onItemsFailed(Throwable throwable) throws Exception {
        mView.dismissLoading();
    }
}
