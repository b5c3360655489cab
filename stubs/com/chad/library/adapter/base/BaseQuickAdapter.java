// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project.
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a data list, with optional header views, footer views, an empty
 * view and a load-more footer. Adapter positions run: header row (all headers in one row), data
 * items, footer row, load-more row. While the data is empty and an empty view is set, only the
 * empty view is shown (after the header row when {@link #setHeaderAndEmpty} is on). Positions
 * given to listeners and to {@link SpanSizeLookup} are positions in the data list.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x111;
    public static final int LOADING_VIEW = 0x222;
    public static final int FOOTER_VIEW = 0x333;
    public static final int EMPTY_VIEW = 0x555;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Span size of a data item in a grid; header, footer, empty and load-more rows span all. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int FAIL = 2;
    private static final int END = 3;

    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private View emptyView;
    private int pendingEmptyLayout;
    private boolean headerAndEmpty;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;
    private SpanSizeLookup spanSizeLookup;

    private LoadMoreView loadMoreView = new DefaultLoadMoreView();
    private RequestLoadMoreListener loadMoreListener;
    private int loadState = IDLE;
    private boolean endGone;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one data item to its row. */
    protected abstract void convert(K helper, T item);

    // ---- data -------------------------------------------------------------------------------

    /** Replaces the list (kept by reference; null means empty) and re-arms load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadState = IDLE;
        endGone = false;
        notifyDataSetChanged();
    }

    /** Copies the given items into the current list in place of its contents. */
    public void replaceData(Collection<? extends T> data) {
        List<T> copy = new ArrayList<>(data);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        boolean wasEmpty = mData.isEmpty();
        mData.add(item);
        notifyInserted(mData.size() - 1, 1, wasEmpty);
    }

    public void addData(Collection<? extends T> items) {
        boolean wasEmpty = mData.isEmpty();
        int start = mData.size();
        mData.addAll(items);
        notifyInserted(start, items.size(), wasEmpty);
    }

    public void addData(int position, Collection<? extends T> items) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(position, items);
        notifyInserted(position, items.size(), wasEmpty);
    }

    /** Removes the item at this data position. */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at this data position, or null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    private void notifyInserted(int position, int count, boolean wasEmpty) {
        if (wasEmpty) {
            // The empty view or the load-more row may appear or vanish with the first items.
            notifyDataSetChanged();
        } else if (count > 0) {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    // ---- header, footer, empty view ---------------------------------------------------------

    public void addHeaderView(View header) {
        if (header == null) {
            return;
        }
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
        }
        int before = getHeaderLayoutCount();
        detach(header);
        headerLayout.addView(header);
        if (before == 0) {
            notifyDataSetChanged();
        }
    }

    /** Puts this view in place of the first header, or adds it when there is none. */
    public void setHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            addHeaderView(header);
        } else if (header != null && headerLayout.getChildAt(0) != header) {
            detach(header);
            headerLayout.removeViewAt(0);
            headerLayout.addView(header, 0);
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 1) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        if (footer == null) {
            return;
        }
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
        }
        int before = getFooterLayoutCount();
        detach(footer);
        footerLayout.addView(footer);
        if (before == 0) {
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 1) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** 1 when at least one header view is set (all headers share one row), else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    /** Shown instead of the items while the data list is empty; null removes it. */
    public void setEmptyView(View view) {
        pendingEmptyLayout = 0;
        boolean wasShown = getEmptyViewCount() == 1;
        if (emptyView != null && emptyView != view) {
            detach(emptyView);
        }
        emptyView = view;
        if (wasShown || getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    /** Inflates the layout now if a RecyclerView or context is known, else once attached. */
    public void setEmptyView(int layoutResId) {
        Context context = recyclerView != null ? recyclerView.getContext() : mContext;
        if (context == null) {
            // With no RecyclerView or context yet, the layout is kept and inflated once the
            // adapter attaches or gets one through setOnLoadMoreListener; the library instead
            // throws when no RecyclerView is bound.
            pendingEmptyLayout = layoutResId;
            return;
        }
        setEmptyView(LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false));
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** 1 while the empty view is shown (an empty view is set and the data is empty), else 0. */
    public int getEmptyViewCount() {
        return emptyView != null && mData.isEmpty() ? 1 : 0;
    }

    /** Keeps the header row above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        if (getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---- load more --------------------------------------------------------------------------

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    /**
     * Enables load-more: when the load-more row is bound, the listener is called once, and not
     * again until {@link #loadMoreComplete} or a retry after {@link #loadMoreFail}.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = getLoadMoreViewCount();
        int position = getLoadMorePosition();
        loadMoreListener = listener;
        loadState = IDLE;
        endGone = false;
        if (recyclerView != null) {
            this.recyclerView = recyclerView;
            if (mContext == null) {
                mContext = recyclerView.getContext();
            }
            if (pendingEmptyLayout != 0) {
                setEmptyView(pendingEmptyLayout);
            }
        }
        notifyLoadMoreRow(before, position);
    }

    /** True from the load-more request until complete, fail, end or new data. */
    public boolean isLoading() {
        return loadState == LOADING;
    }

    public void loadMoreComplete() {
        setLoadState(IDLE, false);
    }

    public void loadMoreFail() {
        setLoadState(FAIL, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: shows the end view, or drops the load-more row when gone is true. */
    public void loadMoreEnd(boolean gone) {
        setLoadState(END, gone);
    }

    private void setLoadState(int state, boolean gone) {
        int before = getLoadMoreViewCount();
        int position = getLoadMorePosition();
        loadState = state;
        endGone = gone;
        notifyLoadMoreRow(before, position);
    }

    private void notifyLoadMoreRow(int before, int position) {
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(position);
        } else if (before == 0 && after == 1) {
            notifyItemInserted(position);
        } else if (after == 1) {
            notifyItemChanged(position);
        }
    }

    private int getLoadMoreViewCount() {
        boolean shown = loadMoreListener != null && !mData.isEmpty() && !(loadState == END && endGone);
        return shown ? 1 : 0;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void bindLoadMore(K holder) {
        if (loadState == IDLE && loadMoreListener != null) {
            loadState = LOADING;
            final RequestLoadMoreListener listener = loadMoreListener;
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    // Skipped when new data or a state change came first.
                    if (loadState == LOADING && loadMoreListener == listener) {
                        listener.onLoadMoreRequested();
                    }
                }
            };
            // Posted, so the listener may update the adapter without hitting a layout pass.
            if (recyclerView != null) {
                recyclerView.post(request);
            } else {
                request.run();
            }
        }
        loadMoreView.showState(holder.itemView, loadState == LOADING, loadState == FAIL, loadState == END);
    }

    // ---- listeners --------------------------------------------------------------------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /** Sets this adapter on the RecyclerView and remembers it. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    private void bindItemClicks(final K holder) {
        if (onItemClickListener != null && !holder.itemClickBound) {
            holder.itemClickBound = true;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = dataPosition(holder);
                    if (position >= 0 && onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        if (onItemLongClickListener != null && !holder.itemLongClickBound) {
            holder.itemLongClickBound = true;
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = dataPosition(holder);
                    return position >= 0 && onItemLongClickListener != null
                            && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
    }

    /** Called by a holder's child registered with {@link BaseViewHolder#addOnClickListener}. */
    void dispatchChildClick(BaseViewHolder holder, View child) {
        int position = dataPosition(holder);
        if (position >= 0 && onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, child, position);
        }
    }

    /** Called by a holder's child registered with {@link BaseViewHolder#addOnLongClickListener}. */
    boolean dispatchChildLongClick(BaseViewHolder holder, View child) {
        int position = dataPosition(holder);
        return position >= 0 && onItemChildLongClickListener != null
                && onItemChildLongClickListener.onItemChildLongClick(this, child, position);
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= getHeaderLayoutCount();
        return position >= 0 && position < mData.size() ? position : -1;
    }

    // ---- RecyclerView.Adapter ---------------------------------------------------------------

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            // Only the header row can join the empty view here; the library also offers a
            // footer-and-empty mode that keeps the footer row below it.
            return (headerAndEmpty ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (getEmptyViewCount() == 1) {
            return headerAndEmpty && headers == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDataItemType(index);
        }
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of a data item; overridden by BaseMultiItemQuickAdapter. */
    int getDataItemType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (parent instanceof RecyclerView) {
            installSpanSizeLookup(((RecyclerView) parent).getLayoutManager());
        }
        K holder;
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            // A fresh wrapper per holder; the shared content view is moved into it on bind.
            holder = createHolder(new FrameLayout(mContext));
        } else if (viewType == LOADING_VIEW) {
            holder = createLoadMoreHolder(parent);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.adapter = this;
        return holder;
    }

    /** Creates the holder of a data item; by default from the constructor's layout. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, layoutResId);
    }

    K createHolder(ViewGroup parent, int layoutResId) {
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        View view = loadMoreView instanceof DefaultLoadMoreView
                ? ((DefaultLoadMoreView) loadMoreView).build(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(loadMoreView.getLayoutId(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadState == FAIL) {
                    // Back to idle; the rebind of the row requests the page again.
                    setLoadState(IDLE, false);
                }
            }
        });
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                bindRow(holder, headerLayout);
                break;
            case FOOTER_VIEW:
                bindRow(holder, footerLayout);
                break;
            case EMPTY_VIEW:
                if (emptyView != null) {
                    // Sized as the empty view asks; match_parent fills the RecyclerView.
                    ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                    int match = ViewGroup.LayoutParams.MATCH_PARENT;
                    bindWrapper(holder, emptyView, lp != null ? lp.width : match, lp != null ? lp.height : match);
                }
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                bindItemClicks(holder);
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    private void bindRow(K holder, LinearLayout row) {
        boolean horizontal = isHorizontal();
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int width = horizontal ? wrap : match;
        int height = horizontal ? match : wrap;
        // The row's orientation follows the layout manager, so headers and footers line up side by
        // side in a horizontal list; in the library they stack vertically unless an orientation is
        // passed when adding them.
        row.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        row.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        bindWrapper(holder, row, width, height);
    }

    private void bindWrapper(K holder, View content, int width, int height) {
        FrameLayout wrapper = (FrameLayout) holder.itemView;
        ViewGroup.LayoutParams lp = wrapper.getLayoutParams();
        if (lp == null) {
            wrapper.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        } else if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            wrapper.setLayoutParams(lp);
        }
        if (content.getParent() != wrapper) {
            wrapper.removeAllViews();
            detach(content);
            wrapper.addView(content);
        }
    }

    private boolean isHorizontal() {
        RecyclerView.LayoutManager lm = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        }
        return false;
    }

    private static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        if (pendingEmptyLayout != 0) {
            setEmptyView(pendingEmptyLayout);
        }
        installSpanSizeLookup(recyclerView.getLayoutManager());
    }

    /** Header, footer, empty and load-more rows take the full width in staggered grids. */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (isFixedViewType(holder.getItemViewType()) && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /** Replaces a grid's default span lookup (or one left by another of these adapters). */
    private void installSpanSizeLookup(RecyclerView.LayoutManager lm) {
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
            // A lookup already set on the grid by other code is kept, and this check runs again
            // for each new holder; the library sets its own lookup whenever it attaches, replacing
            // any other.
            boolean replaceable = current instanceof GridLayoutManager.DefaultSpanSizeLookup
                    || (current instanceof FullSpanLookup && ((FullSpanLookup) current).adapter != this);
            if (replaceable) {
                grid.setSpanSizeLookup(new FullSpanLookup(this, grid));
            }
        }
    }

    private static final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final BaseQuickAdapter<?, ?> adapter;
        private final GridLayoutManager grid;

        FullSpanLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid) {
            this.adapter = adapter;
            this.grid = grid;
        }

        @Override
        public int getSpanSize(int position) {
            if (isFixedViewType(adapter.getItemViewType(position))) {
                return grid.getSpanCount();
            }
            SpanSizeLookup lookup = adapter.spanSizeLookup;
            return lookup == null ? 1 : lookup.getSpanSize(grid, position - adapter.getHeaderLayoutCount());
        }
    }

    /** Load-more row used when none is set: a spinner, a retry text and an end text, in code. */
    private static final class DefaultLoadMoreView extends LoadMoreView {
        private final int loadingId = View.generateViewId();
        private final int failId = View.generateViewId();
        private final int endId = View.generateViewId();

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loadingId;
        }

        @Override
        protected int getLoadFailViewId() {
            return failId;
        }

        @Override
        protected int getLoadEndViewId() {
            return endId;
        }

        View build(Context context) {
            FrameLayout footer = new FrameLayout(context);
            int height = Math.round(48 * context.getResources().getDisplayMetrics().density);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setId(loadingId);
            footer.addView(progress, centered());
            footer.addView(text(context, failId, "加载失败，点击重试"), centered());
            footer.addView(text(context, endId, "没有更多数据了"), centered());
            return footer;
        }

        private static TextView text(Context context, int id, String value) {
            TextView view = new TextView(context);
            view.setId(id);
            view.setText(value);
            view.setTextColor(Color.GRAY);
            view.setVisibility(View.GONE);
            return view;
        }

        private static FrameLayout.LayoutParams centered() {
            int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
            return new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER);
        }
    }
}
