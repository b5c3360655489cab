package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

/**
 * Told when a page of the category picker opens another category.
 */
public interface CategoryChangeListener {
    void onCategoryChanged(int categoryId);
}
