/*
 * Presents the user's discount goods through the attached view. loadGoods and removeGoods go
 * through the base request helper: a success hands the result to a private handler that updates
 * the view, and a failure passes an error string to an error handler. updateGoods works locally
 * instead. It turns the chosen result beans into one DiscountGoodsBody inside a Flowable and gives
 * it to the view to commit, with a wait dialog open until the subscriber succeeds or fails.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

public class DiscountGoodsPresenter extends BasePresenter<MyDiscountContract.MyDiscountView>
        implements MyDiscountContract.MyDiscountPresenter {

    @Override
    public void loadGoods() {
        // On success the whole response goes to showGoodsInfo, which forwards only its result list
        // to the view; failures arrive as an error string.
        request(getApiService().getMyDiscountByUserId(), MyDiscountGoodsInfo -> showGoodsInfo(MyDiscountGoodsInfo),
                errorStr -> showLoadError(errorStr), true);
    }

    private void showGoodsInfo(MyDiscountGoodsInfo myDiscountGoodsInfo) {
        view.showGoods(myDiscountGoodsInfo.result);
    }

    private void showLoadError(String errorStr) {
        view.showError(errorStr);
    }

    @Override
    public void removeGoods() {
        // A successful delete only hides loading and does not read the response; errors go to
        // showLoadMoreError, the same view method used for save failures.
        request(getApiService().deleteMyDiscount(), myDiscountGoodsInfo -> onExpiredLoaded(myDiscountGoodsInfo),
                errorStr -> showSaveError(errorStr), true);
    }

    private void onExpiredLoaded(MyDiscountGoodsInfo myDiscountGoodsInfo) {
        view.hideLoading();
    }

    private void showSaveError(String errorStr) {
        view.showLoadMoreError(errorStr);
    }

    @Override
    public void updateGoods(List<MyDiscountGoodsInfo.ResultBean> expired) {
        // onSaveSuccess or onSaveError dismisses this wait dialog, whichever one runs.
        view.showLoading(App.getInstance().getString(R.string.please_wait));
        subscribe(Flowable.create(emitter -> {
            buildDiscountBody(expired, emitter);
        }, BackpressureStrategy.BUFFER), (Consumer<DiscountGoodsBody>) body -> onSaveSuccess(body),
                (Consumer<Throwable>) e -> onSaveError(e));
    }

    /**
     * Builds one DiscountParamBean per entry, in list order. beginTime and endTime each take the
     * first non-null value met, so entries A(begin=null) then B(begin=t) give beginTime t. An
     * empty list still emits a body, with an empty discountParam list.
     */
    private void buildDiscountBody(List expired, FlowableEmitter emitter) throws Exception {
        DiscountGoodsBody discountGoodsBody = new DiscountGoodsBody();
        discountGoodsBody.discountParam.clear();
        for (MyDiscountGoodsInfo.ResultBean resultBean : (List<MyDiscountGoodsInfo.ResultBean>) expired) {
            DiscountGoodsBody.DiscountParamBean discountParamBean = new DiscountGoodsBody.DiscountParamBean();
            discountParamBean.id = resultBean.productWithImages.id;
            discountParamBean.productId = resultBean.productId;
            // deleteId carries the discount entry's own id, while id comes from the nested
            // product.
            discountParamBean.deleteId = resultBean.id;
            discountGoodsBody.discountParam.add(fillDiscountParam(resultBean, discountParamBean));
            if (discountGoodsBody.beginTime == null) {
                discountGoodsBody.beginTime = resultBean.beginTime;
            }
            if (discountGoodsBody.endTime == null) {
                discountGoodsBody.endTime = resultBean.endTime;
            }
        }
        emitter.onNext(discountGoodsBody);
    }

    private void onSaveSuccess(DiscountGoodsBody body) throws Exception {
        view.dismissLoading();
        view.showCommitResult(body);
    }

    private void onSaveError(Throwable throwable) throws Exception {
        view.dismissLoading();
        view.showLoadMoreError(throwable.getMessage());
    }

    /**
     * Image URL, title, price and first category are copied only when the product has at least one
     * image; without one, those fields stay as the new bean left them.
     */
    private DiscountGoodsBody.DiscountParamBean fillDiscountParam(MyDiscountGoodsInfo.ResultBean resultBean,
                                                                  DiscountGoodsBody.DiscountParamBean discountParamBean) {
        discountParamBean.productId = resultBean.productId;
        discountParamBean.minPrice = resultBean.minPrice;
        discountParamBean.salePrice = resultBean.productWithImages.price;
        discountParamBean.realDiscount = resultBean.discount;
        discountParamBean.realPrice = resultBean.salePrice;
        if (null != resultBean.productWithImages.productImages && resultBean.productWithImages.productImages.size() > 0) {
            discountParamBean.imgurl = resultBean.productWithImages.productImages.get(0).imageUrl;
            discountParamBean.title = resultBean.productWithImages.title;
            discountParamBean.price = resultBean.productWithImages.price;
            discountParamBean.firstCategory = resultBean.productWithImages.firstCategory;
        }
        return discountParamBean;
    }
}
