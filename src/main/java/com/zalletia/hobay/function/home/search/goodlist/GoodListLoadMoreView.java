package com.zalletia.hobay.function.home.search.goodlist;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zalletia.hobay.R;

/**
 * The load-more footer of the goods lists: loading, a failure to tap for a retry, and "no more
 * goods".
 */
public class GoodListLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_good_list_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
