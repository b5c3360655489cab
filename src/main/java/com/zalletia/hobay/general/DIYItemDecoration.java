package com.zalletia.hobay.general;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of the given width around list rows, on the sides a subclass chooses per position (none by
 * default), painted in the given colour (0 leaves them empty).
 */
public class DIYItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    public DIYItemDecoration(int color, int space) {
        this.space = space;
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
        outRect.set(shouldDrawLeft(pos) ? space : 0, shouldDrawTop(pos) ? space : 0,
                shouldDrawRight(pos) ? space : 0, shouldDrawBottom(pos) ? space : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            if (shouldDrawTop(pos)) c.drawRect(l, t - space, r, t, paint);
            if (shouldDrawBottom(pos)) c.drawRect(l, b, r, b + space, paint);
            if (shouldDrawLeft(pos)) c.drawRect(l - space, t, l, b, paint);
            if (shouldDrawRight(pos)) c.drawRect(r, t, r + space, b, paint);
        }
    }
}
