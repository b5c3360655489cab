/*
 * Declares the view and presenter roles of a barter category page on top of the general category
 * contract. The presenter loads the children of a parent id for a given row position and tree row.
 * The view receives those children with the same position and row, and is also handed the full
 * category list and the id of a chosen category.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category;

import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.publishproduct.CategoryContract;

import java.util.List;

public interface BarterCategoryContract {

    interface IView extends CategoryContract.CategoryContractView {
        void showSubCategories(int position, CategoryBean t, List<CategoryBean> datas);

        void showAllCategories(List<CategoryBean> allGoodsList);

        void onCategorySelected(int categoryId);
    }

    interface IPresenter extends CategoryContract.CategoryContractPresenter {
        void loadSubCategories(long parentId, int position, CategoryBean t);
    }
}
