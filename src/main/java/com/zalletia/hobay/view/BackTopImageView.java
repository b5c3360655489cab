/*
 * Shows this button once an attached RecyclerView has been scrolled down more than its own height,
 * and sends the list back to the top on a tap. attachTo adds a scroll listener that sums each dy
 * into scrolled and sets the visibility from it, and points the tap at the list.
 * setScrollViewPager calls attachTo for the first list found in each page the pager adds, and
 * hides the button on a page change. All attached lists share the one counter and the one tap
 * target.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DensityUtils;

/**
 * The "back to top" button of a long list: shows once the list has scrolled more than a screen
 * down and scrolls it back to the top when tapped.
 */
public class BackTopImageView extends AppCompatImageView {
    /**
     * Running total of dy across every attached list, never below 0; reset by a tap or a page
     * change.
     */
    private int scrolled;
    /**
     * The list a tap scrolls: the one last attached, then whichever attached list reported the
     * latest scroll.
     */
    private RecyclerView list;

    public BackTopImageView(Context context) {
        this(context, null);
    }

    public BackTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_back_top);
        setVisibility(GONE);
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                list = view;
                // Clamped at 0: from 100, a dy of -250 gives 0, not -150, so upward overshoot does
                // not delay the next show. With a list 1800 px tall, the button appears once the
                // total passes 1800.
                scrolled = Math.max(0, scrolled + dy);
                setVisibility(scrolled > view.getHeight() ? VISIBLE : GONE);
            }
        });
        list = recyclerView;
        setOnClickListener(v -> {
            list.scrollToPosition(0);
            // The list is back at its top, so the count starts again from 0 to match.
            scrolled = 0;
            setVisibility(GONE);
        });
    }

    /**
     * Puts the button at the bottom right of the container (a FrameLayout) of a list or pager.
     */
    public void setDefaultPosition(ViewParent parent) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 2.625 is
        // 39.375, giving 39.
        int margin = (int) (DensityUtils.dp2px(15) + 0.5);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        ((ViewGroup) parent).addView(this, params);
    }

    /**
     * Follows the lists of the pager's pages: the one scrolled last goes back to the top.
     */
    public void setScrollViewPager(ViewPager pager) {
        // Each page view the pager adds is searched for a list, and the first one found is hooked
        // up through attachTo.
        pager.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                RecyclerView recyclerView = findList(child);
                if (recyclerView != null) {
                    attachTo(recyclerView);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A count from the previous page would wrongly keep the button up on the new one.
                scrolled = 0;
                setVisibility(GONE);
            }
        });
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when the tree
     * has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
