/*
 * Declares the two sides of a category-listing screen. The presenter loads categories, and the
 * view receives them through showCategories. It can also receive a maximum count and a
 * refresh-finished signal.
 */
package com.zalletia.hobay.function.publishproduct;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.source.CategoryBean;

import java.util.List;

public interface CategoryContract {

    interface CategoryContractView extends BaseView {

        void showCategories(List<CategoryBean> beans, boolean clearAll);

        /**
         * No-op unless a view overrides it; the presenter calls it after each successful remote
         * load.
         */
        default void showMaxCount(int maxCount) {
        }

        /**
         * No-op by default; only views with a pull-to-refresh override it.
         */
        default void finishRefresh() {
        }
    }

    interface CategoryContractPresenter {
        void loadItems();

        void loadItemsForCategory(long categoryId, boolean clearAll);

        void loadCategory(long categoryId);
    }
}
