package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide;

import com.zalletia.hobay.data.source.CategoryBean;

import java.util.List;

/**
 * Lets the picker mark the already chosen categories in a freshly loaded list of one type.
 */
public interface SubItemClickListener {
    void markSelected(int type, List<CategoryBean> beans);
}
