package com.zalletia.hobay.function.huanBusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * A FlowLayout of the tags of a TagAdapter2 that shows at most maxLin rows (-1: all); the finish
 * listener hears how many tags the limit hides, so a "show all" control can appear.
 */
public class MyTagFlowLayout extends FlowLayout {
    private TagAdapter2 adapter;
    private int maxLin = -1;
    private int maxSelectCount = -1;
    private OnFinishListener onFinishListener;
    private int lastHidden = -1;

    public MyTagFlowLayout(Context context) {
        this(context, null);
    }

    public MyTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter2 adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter2 getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
        lastHidden = -1;
    }

    public int getMaxLin() {
        return maxLin;
    }

    public void setMaxLin(int maxLin) {
        this.maxLin = maxLin;
        requestLayout();
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int line = 1, lineWidth = 0, hidden = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (lineWidth + w > maxWidth && lineWidth > 0) {
                line++;
                lineWidth = 0;
            }
            lineWidth += w;
            if (maxLin > 0 && line > maxLin) {
                child.setVisibility(GONE);
                hidden++;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (onFinishListener != null && hidden != lastHidden) {
            lastHidden = hidden;
            onFinishListener.onFinish(hidden);
        }
    }

    public interface OnFinishListener {
        void onFinish(int count);
    }
}
