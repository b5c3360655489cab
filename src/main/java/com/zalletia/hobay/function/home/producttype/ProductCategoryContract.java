/*
 * Pairs the category screen, which receives the loaded category list, with the presenter call that
 * starts the load.
 */
package com.zalletia.hobay.function.home.producttype;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;

import java.util.List;

public interface ProductCategoryContract {
    interface CategoryView extends BaseView {
        void showCategories(List<ProductTypeResponse> categories);
    }

    interface CategoryPresenter {
        void loadCategories();
    }
}
