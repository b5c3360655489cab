/*
 * Reserves a gap of `size` pixels on the sides of each item that the four overridable predicates
 * choose by adapter position, and paints those gaps in the paint's colour. getItemOffsets and
 * onDraw ask the same predicates with the same position, so the painted rectangles fall exactly
 * into the space the offsets reserved. With no overrides every predicate answers false, so nothing
 * is reserved or drawn.
 */
package com.zalletia.hobay.general;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of one size around the items, on the sides a subclass picks per item position (none by
 * default); a color other than 0 fills the gaps.
 */
public class DIYItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    public DIYItemDecoration(int color, int size) {
        this.size = size;
        paint.setColor(color);
    }

    protected boolean shouldDrawTop(int itemPos) {
        return false;
    }

    protected boolean shouldDrawBottom(int itemPos) {
        return false;
    }

    protected boolean shouldDrawLeft(int itemPos) {
        return false;
    }

    protected boolean shouldDrawRight(int itemPos) {
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position; its offsets are left as
        // RecyclerView passed them.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        // Rect order is left, top, right, bottom: size 8 with only shouldDrawBottom true gives (0,
        // 0, 0, 8).
        outRect.set(shouldDrawLeft(pos) ? size : 0, shouldDrawTop(pos) ? size : 0,
                shouldDrawRight(pos) ? size : 0, shouldDrawBottom(pos) ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour 0 is fully transparent, so painting is skipped; the gaps are still reserved by
        // getItemOffsets.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            // Each rectangle lies just outside the child's bounds: a child with top 100 and size 8
            // gets its top gap painted from 92 to 100.
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            if (shouldDrawTop(pos)) c.drawRect(l, t - size, r, t, paint);
            if (shouldDrawBottom(pos)) c.drawRect(l, b, r, b + size, paint);
            if (shouldDrawLeft(pos)) c.drawRect(l - size, t, l, b, paint);
            if (shouldDrawRight(pos)) c.drawRect(r, t, r + size, b, paint);
        }
    }
}
