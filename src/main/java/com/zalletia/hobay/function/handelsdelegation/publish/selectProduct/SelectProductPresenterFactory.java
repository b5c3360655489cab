/*
 * Picks the goods source of the product picker by type and returns an AbsSelectProductPresenter
 * whose query calls the matching server endpoint. Every variant shares paging, search and
 * selection from the base class and differs only in the request it sends. The chosen variant is
 * fixed for the presenter's lifetime.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import android.os.Bundle;

import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter.AbsSelectProductPresenter;

import io.reactivex.Flowable;

/**
 * The goods to pick from by type: 1 the user's goods for a barter group, 2 his goods inside the
 * barter circle "args_barter_circle_id", 3 his goods with their stock.
 */
public class SelectProductPresenterFactory {

    /**
     * Only type 2 reads the bundle, so only that type needs one that is not null.
     */
    public static AbsSelectProductPresenter create(int type, Bundle bundle) {
        switch (type) {
            case 2:
                // Read once when the presenter is created. getLong returns 0 when the key is
                // absent, and that 0 is then sent as the circle id on every page.
                long circleId = bundle.getLong("args_barter_circle_id");
                return new AbsSelectProductPresenter() {
                    @Override
                    protected Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> query(String title, int page, int pageSize) {
                        return getHobayApi().getMyBarterCircleProducts(title, page, pageSize, circleId);
                    }
                };
            // Type 3 uses the request that also returns each good's stock.
            case 3:
                return new AbsSelectProductPresenter() {
                    @Override
                    protected Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> query(String title, int page, int pageSize) {
                        return getHobayApi().getMyBarterProductsAndStock(title, page, pageSize);
                    }
                };
            // Any other type, 1 among them, lists the user's goods with no circle or stock filter.
            default:
                return new AbsSelectProductPresenter() {
                    @Override
                    protected Flowable<BaseBean<RspSearchInfo<RspBarterSelectGoods>>> query(String title, int page, int pageSize) {
                        return getHobayApi().getMyBarterProducts(title, page, pageSize);
                    }
                };
        }
    }
}
