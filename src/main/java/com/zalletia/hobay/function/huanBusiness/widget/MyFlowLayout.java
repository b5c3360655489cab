/*
 * Lays out children left to right and wraps to a new row when the next child, with its margins,
 * would pass the padded width. It stops after maxLine rows. onMeasure adds up the heights of the
 * kept rows only. onLayout repeats the same wrapping so its rows match, and every child past the
 * limit gets a zero-size rectangle. setMaxLin stores the limit and requests a new layout.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * A FlowLayout that shows at most maxLine rows.
 */
public class MyFlowLayout extends FlowLayout {
    /**
     * The default keeps every row.
     */
    private int maxLine = Integer.MAX_VALUE;

    public MyFlowLayout(Context context) {
        this(context, null);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLin(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check lets a child wider than the row sit alone on its row instead of
            // wrapping again and again. For example, with width 100 and children of 60 and 50, the
            // 60 fits, but 60 + 50 > 100 starts a new row.
            if (x + w > width && x > 0) {
                if (++lines > maxLine) {
                    break;
                }
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Adds the last kept row whether the loop finished or broke.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the full spec size, while height goes through resolveSize to respect
        // the parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > width && x > 0) {
                lines++;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            // Once lines passes the limit it never drops again, so every later child is collapsed
            // as well.
            if (lines > maxLine) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
