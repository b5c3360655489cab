/*
 * Fills this FrameLayout with a ViewPagerFixed and advances its pages automatically every duration
 * milliseconds through a runnable posted on this view. Auto scrolling runs only when the adapter
 * has more than one page. From the last page it jumps without animation to index 1, not 0. A
 * touch-down on the pager pauses scrolling, and lifting or cancelling resumes it; a short tap with
 * little horizontal movement is also reported to the item click listener. Detaching stops
 * scrolling and drops both the listener and the runnable.
 */
package com.zalletia.hobay.function.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalletia.hobay.function.lookphoto.ViewPagerFixed;

/**
 * 自动轮播ViewPager
 */
public class CustomViewPager extends FrameLayout implements View.OnTouchListener {
    private final static long DEFAULT_DURATION = 2000;
    private ViewPager viewPager;
    private long duration = DEFAULT_DURATION;
    /**
     * Time of the last reschedule. scrollToNext uses it so that an early extra run does not start
     * a second chain.
     */
    private long lastScrollTime;

    private Runnable scrollRunnable;

    private long downTime;
    private float downX;

    private OnItemClickListener2 itemClickListener;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        createViewPager();
        viewPager.setOnTouchListener(this);
    }

    private void createViewPager() {
        viewPager = new ViewPagerFixed(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(viewPager, lp);
    }

    /**
     * Removing any pending run first keeps repeated calls from queueing parallel chains. The first
     * page change comes duration ms after the call.
     */
    public void startAutoScroll() {
        stopAutoScroll();
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 1) {
            return;
        }
        if (scrollRunnable == null) {
            scrollRunnable = this::scrollToNext;
        }
        super.postDelayed(scrollRunnable, duration);
    }

    /**
     * Example with 5 pages: at position 4 it jumps to 1 without animation, otherwise it animates
     * to position + 1. It reposts itself only when at least duration ms have passed since the last
     * repost, so a run that arrives early still moves the page but does not add a chain.
     * Exceptions are printed and swallowed.
     */
    private void scrollToNext() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            int position = viewPager.getCurrentItem();
            if (viewPager.getAdapter().getCount() - 1 == position) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(position + 1);
            }
            if (currentTimeMillis - lastScrollTime >= duration) {
                super.postDelayed(scrollRunnable, duration);
                lastScrollTime = currentTimeMillis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAutoScroll() {
        if (this.scrollRunnable != null) {
            super.removeCallbacks(scrollRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        itemClickListener = null;
        // startAutoScroll creates a new runnable if the view is attached again.
        scrollRunnable = null;
    }

    public void setAdapter(PagerAdapter adapter) {
        setAdapterWithCount(adapter, adapter.getCount());
    }

    /**
     * A realCount of 0 keeps whatever adapter is already set; realCount is used only for this
     * check.
     */
    public void setAdapterWithCount(PagerAdapter adapter, int realCount) {
        if (realCount == 0) {
            return;
        }
        viewPager.setAdapter(adapter);
    }

    public void setCurrentItem(int item){
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItemSmooth(int item, boolean smoothScroll){
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * ACTION_UP has no break and falls through into ACTION_CANCEL, so both resume auto scrolling.
     * A tap means under 800 ms and under 30 px of horizontal travel. Returning false leaves the
     * event to the pager, so swiping still works.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                downX = event.getX();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - downTime < 800
                        && Math.abs(downX - event.getX()) < 30) {
                    if (itemClickListener != null) {
                        int currentItem = viewPager.getCurrentItem();
                        itemClickListener.onItemClick(viewPager, viewPager.getChildAt(currentItem), currentItem);
                    }
                }

            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        return false;
    }

    public interface OnItemClickListener2 {
        void onItemClick(ViewPager parent, View view, int position);
    }

}
