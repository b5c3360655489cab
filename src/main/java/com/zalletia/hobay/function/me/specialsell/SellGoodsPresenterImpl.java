/*
 * Pages through the seller's goods matching a search key, ten per request, and flags those already
 * among the selected discount items before the view gets them. searchGoods restarts at page 1 and
 * gives the view a fresh list. loadMoreGoods asks for the next page and gives back items to
 * append. Both share pageNo.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;

import java.util.List;

public class SellGoodsPresenterImpl extends BasePresenter<SellGoodsContract.SellGoodsView> implements SellGoodsContract.SellGoodsPresenter {

    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void searchGoods(List<DiscountGoodsBody.DiscountParamBean> selGoodsList, String key, int totalCount) {
        // Resetting the page makes a new search start from the first page, even after several
        // loadMoreGoods calls.
        pageNo = 1;

        subscribe(getApi().getMyProductByUserIdAndName(key, pageNo, pageSize)
                .doOnNext((io.reactivex.functions.Consumer<BaseBean<ResultResponse<RspSearchInfo<MySellGoodsInfo>>>>) bean -> {

                    // Marks the goods in each response before the success callback passes them to
                    // the view.
                    BaseBean b = bean;
                    ResultResponse<RspSearchInfo<MySellGoodsInfo>> resultResponse = (ResultResponse)b.results;
                    RspSearchInfo<MySellGoodsInfo> rspSearchInfo = resultResponse.result;
                    List<MySellGoodsInfo> pushGoods = rspSearchInfo.result;
                    // 标记是否选中
                    markCheckedGoods(selGoodsList,pushGoods);
                }), (SuccessCallback2<ResultResponse<RspSearchInfo<MySellGoodsInfo>>>) result -> {

            view.showRefreshedGoods(result.result.result,totalCount);
        }, err -> {
            view.showError(err);
        });
    }

    @Override
    public void loadMoreGoods(List<DiscountGoodsBody.DiscountParamBean> selGoodsList, String key) {
        // The page is advanced before the request, and the error handler steps it back so a retry
        // asks for the same page.
        pageNo++;
        subscribe(getApi().getMyProductByUserIdAndName(key, pageNo, pageSize)
                .doOnNext((io.reactivex.functions.Consumer<BaseBean<ResultResponse<RspSearchInfo<MySellGoodsInfo>>>>) bean -> {

                    BaseBean b = bean;
                    ResultResponse<RspSearchInfo<MySellGoodsInfo>> resultResponse = (ResultResponse)b.results;
                    RspSearchInfo<MySellGoodsInfo> rspSearchInfo = resultResponse.result;
                    List<MySellGoodsInfo> pushGoods = rspSearchInfo.result;
                    // 标记是否选中
                    markCheckedGoods(selGoodsList,pushGoods);
                }), (SuccessCallback2<ResultResponse<RspSearchInfo<MySellGoodsInfo>>>) result -> {

            view.showGoods(result.result.result);
        }, err -> {
            view.showLoadMoreError(err);
            pageNo--;
        });
    }
    // 标记是否选中
    private void markCheckedGoods(List<DiscountGoodsBody.DiscountParamBean> selGoodsList, List<MySellGoodsInfo> pushGoods) {
        // Matches each item's first-image productId against the selected beans; items without
        // images are never marked.
        if (pushGoods==null)return;
        for (MySellGoodsInfo item : pushGoods) {
            if (item.productImages==null||item.productImages.size()==0)continue;
            for (DiscountGoodsBody.DiscountParamBean bean : selGoodsList) {
                // Once an item is marked, later beans are skipped so they cannot reset it. With
                // selections 9 then 5, an item of product 9 is set true by 9 and stays true.
                if (item.checked)continue;
                item.checked = item.productImages.get(0).productId==bean.productId;
            }
        }
    }
}
