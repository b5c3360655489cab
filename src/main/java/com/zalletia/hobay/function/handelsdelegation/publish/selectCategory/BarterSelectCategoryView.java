package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

/**
 * The category picker as its pages see it.
 */
public interface BarterSelectCategoryView {
    void onLoadFinish();

    /**
     * The most categories the server allows; -1 when it gives none.
     */
    void setMaxCount(int maxCount);
}
