/*
 * Checks each discounted item in a DiscountGoodsBody and, only when every item passes, copies it
 * into a DiscountCommitGoodsBody and submits that with the given action. The body's type picks the
 * rules: type 1 checks a discount value, any other type checks a fixed sale price. The first
 * failing item shows an error on the view and ends the call with no request sent. The request's
 * success or error goes back to the view through the two private callbacks.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.specialgoods.DiscountCommitGoodsBody;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.List;

public class DiscountCommitPresenterImpl extends BasePresenter<DiscountCommitContract.DiscountCommitView> implements DiscountCommitContract.DiscountCommitPresenter {


    @Override
    public void commitGoods(DiscountGoodsBody body, String action) {

        DiscountCommitGoodsBody param = new DiscountCommitGoodsBody();
        param._id = body._id;
        param.id = body.id;
        param.beginTime = body.beginTime;
        param.createTime = body.createTime;
        param.endTime = body.endTime;
        param.type = body.type;
        param.userId = body.userId;
        param.recommend = body.recommend;

        List<DiscountCommitGoodsBody.DiscountParamBean> paramBeanList = param.discountParam;
        // Empties the new body's list so it holds only the items copied in the loop below.
        paramBeanList.clear();
        for (DiscountGoodsBody.DiscountParamBean bean : body.discountParam) {
            DiscountCommitGoodsBody.DiscountParamBean bean2 = new DiscountCommitGoodsBody.DiscountParamBean();
            bean2.id = bean.id;
            bean2.productId = bean.productId;
            paramBeanList.add(bean2);

            // Type 1 items need a discount, taken from realDiscount, that is not exactly 0 or 10.
            if (param.type == 1) {
                if (bean.realDiscount != null) {
                    bean2.discount = bean.realDiscount;
                }
                if (bean2.discount == null) {
                    view.showError("发布失败，折扣不能空");
                    // Returning here drops the partly filled body, so nothing is sent while any
                    // item fails.
                    return;
                }
                if ((bean2.discount == 0) || (bean2.discount == 10)) {
                    view.showError("发布失败，折扣值为0.1折至9.9折");
                    return;
                }
                if (bean.firstCategory == 3) {
                    // For category 3, the price computeDiscountPrice derives from the discount and
                    // a tenth of the list price must reach minPrice.
                    if (PriceUtils.computeDiscountPrice(bean2.discount, bean.price * 0.1) < bean.minPrice) {
                        view.showError("发布失败，特价不能小于预付款");
                        return;
                    }
                }
            } else {
                // Other types need a sale price that is set, not 0, not equal to the list price
                // and, for category 3, at least minPrice.
                if (bean.realPrice != null) {
                    bean2.salePrice = bean.realPrice;
                }
                if (bean2.salePrice == null) {
                    view.showError("发布失败，特价不能空");
                    return;
                }
                if (bean2.salePrice == 0) {
                    view.showError("发布失败，特价不能为0");
                    return;
                }

                if(bean2.salePrice.doubleValue()==bean.price.doubleValue()){
                    view.showError("发布失败，特价不能为原始价格");
                    return;
                }

                if (bean.firstCategory == 3) {
                    if (bean2.salePrice < bean.minPrice) {
                        view.showError("发布失败，特价不能小于预付款");
                        return;
                    }
                }
            }
        }

        subscribe(getApi().releaseDiscountProduct(param,action), this::onCommitSuccess, this::onCommitError,true);
    }

    private void onCommitError(String err) {

        view.showError(err);
    }

    private void onCommitSuccess() {
        view.onCommitSuccess();
    }
}
