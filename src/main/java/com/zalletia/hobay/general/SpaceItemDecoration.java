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

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = isHeader(position) ? space : 0;
        int bottom = isFooter(position) ? space : dividerWidth;
        outRect.set(0, top, 0, bottom);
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
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerWidth, paint);
        }
    }
}
