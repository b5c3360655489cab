package com.zalletia.hobay.function.me.order2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment of a pager that loads its data the first time it is shown (onGetData) and hears when
 * it goes out of sight (onInVisible); its lists page ten rows at a time.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    public static final int PAGE_SIZE = 10;
    private boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onGetData();
        }
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInVisible();
    }

    /**
     * The first load; by default lazyLoad, the name some pages give it.
     */
    protected void onGetData() {
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    /**
     * A hook the pages may call when they show for the first time; does nothing here.
     */
    protected void firstShow() {
    }

    protected void onInVisible() {
    }

    /**
     * A lazy page's load, once its views are set up and where it asks on its first show: what
     * it loads while out of sight (onInVisible), so a page behind another tab has its data too.
     */
    @Override
    protected void loadData() {
        onInVisible();
    }

    /**
     * Called each time the page shows, after onGetData the first time; does nothing here.
     */
    protected void onVisible() {
    }

    /**
     * Shows a page of results: the first page replaces the list, later ones are added; a page
     * shorter than PAGE_SIZE is the last.
     */
    protected <T> void handleSearchResult(RspSearchInfo<T> info, boolean isMore,
                                          BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        List<T> rows = info == null || info.result == null ? new ArrayList<>() : info.result;
        if (isMore) {
            adapter.addData(rows);
        } else {
            adapter.setNewData(rows);
        }
        if (rows.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
