package com.zalletia.hobay.general;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and width below every row of a list; colour 0 leaves the gap empty.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    /**
     * The gap a header row gets above it or a footer row below it, read right after isHeader or isFooter answers.
     */
    private int space;
    private final Paint paint = new Paint();

    public SpaceItemDecoration() {
        this(Color.parseColor("#EEEEEE"));
    }

    public SpaceItemDecoration(int color) {
        this(color, 1);
    }

    public SpaceItemDecoration(int color, int dividerWidth) {
        this.dividerWidth = dividerWidth;
        paint.setColor(color);
    }

    /**
     * Whether the row at pos also gets a line above it; none by default.
     */
    protected boolean hasTopDivider(int pos) {
        return false;
    }

    protected boolean hasBottomDivider(int pos) {
        return !isLastItem(pos);
    }

    /**
     * Whether the row at pos is the last one, which gets no divider below; none by default.
     */
    protected boolean isLastItem(int pos) {
        return false;
    }

    /**
     * Whether the row at pos gets its gap and line above (below); the dividers above by default.
     */
    protected boolean shouldDrawTop(int pos) {
        return hasTopDivider(pos);
    }

    protected boolean shouldDrawBottom(int pos) {
        return hasBottomDivider(pos);
    }

    /**
     * Which sides of the row at position get the space, for the screens that ask per side.
     */
    protected boolean hasTopSpace(int position) {
        return hasTopDivider(position);
    }

    protected boolean hasBottomSpace(int position) {
        return hasBottomDivider(position);
    }

    protected boolean hasLeftSpace(int position) {
        return false;
    }

    protected boolean hasRightSpace(int position) {
        return false;
    }

    protected boolean isHeader(int position) {
        return false;
    }

    protected boolean isFooter(int position) {
        return false;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int top = isHeader(pos) ? space : shouldDrawTop(pos) ? dividerWidth : 0;
        int bottom = isFooter(pos) ? space : shouldDrawBottom(pos) ? dividerWidth : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (shouldDrawTop(pos)) {
                c.drawRect(child.getLeft(), child.getTop() - dividerWidth, child.getRight(), child.getTop(), paint);
            }
            if (shouldDrawBottom(pos)) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerWidth, paint);
            }
        }
    }
}
