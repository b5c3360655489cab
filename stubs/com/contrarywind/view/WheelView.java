// Stand-in for Android-PickerView's wheel (com.contrarywind.view): a simple drawn wheel; dragging moves the current item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws the adapter's items as a vertical list, with the current item in the middle row between
 * two divider lines. Dragging moves the current item by one row per item height, and the listener
 * hears only the final item of a drag, on release.
 */
public class WheelView extends View {
    public enum DividerType { FILL }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Rows drawn (an odd count; the middle row is the current item). */
    private int itemsVisible = 9;
    private WheelAdapter<?> adapter;
    private int currentItem;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private boolean isOptions;
    private DividerType dividerType = DividerType.FILL;
    private int dividerColor = Color.LTGRAY;
    private int textColorOut = Color.GRAY;
    private int textColorCenter = Color.BLACK;
    private int gravity = Gravity.CENTER;
    private float textSizePx;
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = 16 * getResources().getDisplayMetrics().density;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() { return adapter; }

    /** Moves without telling the listener, as only a user's scroll does. */
    public void setCurrentItem(int item) {
        currentItem = clamp(item);
        invalidate();
    }

    public int getCurrentItem() { return currentItem; }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    /**
     * The flag is stored, but nothing reads it, so it changes nothing here.
     */
    public void setIsOptions(boolean options) { this.isOptions = options; }

    public void setGravity(int gravity) { this.gravity = gravity; invalidate(); }

    /** In dp-like units: scaled by the screen density. */
    public void setTextSize(float size) {
        if (size > 0) textSizePx = size * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    /**
     * The type is stored, but drawing always uses plain full-width lines.
     */
    public void setDividerType(DividerType type) { dividerType = type; invalidate(); }

    public void setTextColorOut(int color) { textColorOut = color; invalidate(); }

    public void setTextColorCenter(int color) { textColorCenter = color; invalidate(); }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }

    private int clamp(int item) {
        int n = count();
        if (n == 0) return Math.max(item, 0);
        return Math.max(0, Math.min(item, n - 1));
    }

    private float itemHeight() { return textSizePx * 1.6f; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float ih = itemHeight();
        float centerTop = (getHeight() - ih) / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + ih, getWidth(), centerTop + ih, paint);
        if (n == 0) return;
        paint.setTextSize(textSizePx);
        int half = itemsVisible / 2;
        for (int k = -half; k <= half; k++) {
            int i = currentItem + k;
            if (cyclic) i = ((i % n) + n) % n;
            else if (i < 0 || i >= n) continue;
            String text = String.valueOf(adapter.getItem(i));
            paint.setColor(k == 0 ? textColorCenter : textColorOut);
            float w = paint.measureText(text);
            int g = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = g == Gravity.LEFT ? getPaddingLeft()
                    : g == Gravity.RIGHT ? getWidth() - getPaddingRight() - w : (getWidth() - w) / 2f;
            float baseline = centerTop + k * ih + (ih + textSizePx * 0.7f) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                // Unlike the library's wheel, there is no fling or snapping animation here: the
                // item follows the finger directly.
                int item = downItem + Math.round((downY - event.getY()) / itemHeight());
                currentItem = cyclic ? ((item % n) + n) % n : clamp(item);
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && currentItem != downItem) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
