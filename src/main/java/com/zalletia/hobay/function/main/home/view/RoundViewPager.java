/*
 * Rounds the four corners of the auto-scrolling pager. It draws the children into an offscreen
 * layer, then cuts a corner-shaped region out of each corner with a DST_OUT paint before the layer
 * is composited back. Each radius is 5 dp, and a corner whose radius is 0 or less stays square.
 * The cutting happens in dispatchDraw, so only the children's pixels are trimmed and the view's
 * own background is not.
 */
package com.zalletia.hobay.function.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zalletia.hobay.utils.DensityUtils;

/**
 * 圆角ViewPager
 */
public class RoundViewPager extends CustomViewPager {
    /** 四个角的圆角半径 */
    private float topLeftRadius = DensityUtils.dp2px(5);
    /**
     * Each radius copies the field above it, so this depends on the declaration order; all four
     * end up equal to topLeftRadius.
     */
    private float topRightRadius = topLeftRadius;
    private float bottomLeftRadius = topRightRadius;
    private float bottomRightRadius = bottomLeftRadius;

    /** 用于裁剪圆角的画笔 */
    private Paint clearPaint;

    /** layer画笔 */
    private Paint layerPaint;

    public RoundViewPager(Context context) {
        this(context, null);
    }

    public RoundViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because both init methods are private, this calls RoundViewPager's own init, while the
        // superclass constructor has already run CustomViewPager's.
        init();
    }

    private void init() {
        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes the destination's alpha wherever the path is filled. The white colour
        // never appears; only the shape matters.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines DST_OUT to the children just drawn; without it, the erase
        // would hit whatever the canvas already holds. restore() then composites the layer back.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    /**
     * Traces (0, r) to (0, 0) to (r, 0), then arcs on the circle bounded by (0, 0, 2r, 2r) from
     * -90° back to 180°. Closing the path leaves the sliver between the square corner and the
     * quarter circle. Example: r = 10 px removes a 10 × 10 square minus a quarter-disc.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2),
                    -90, -90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
    }

    /**
     * Mirrors the top-left cut at the right edge: the arc runs from 0° back to -90° within (w -
     * 2r, 0, w, 2r).
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - topRightRadius, 0);
            path.lineTo(w, 0);
            path.lineTo(w, topRightRadius);
            path.arcTo(
                    new RectF(w - topRightRadius * 2, 0, w, topRightRadius * 2),
                    0, -90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
    }

    /**
     * Cuts at the bottom edge: the arc runs from 90° to 180° within (0, h - 2r, 2r, h).
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int h = getHeight();
            Path path = new Path();
            path.moveTo(0, h - bottomLeftRadius);
            path.lineTo(0, h);
            path.lineTo(bottomLeftRadius, h);
            path.arcTo(
                    new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2,
                            h), 90, 90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
    }

    /**
     * The arc runs from 0° to 90° within the bottom-right square of side 2r.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int h = getHeight();
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - bottomRightRadius, h);
            path.lineTo(w, h);
            path.lineTo(w, h - bottomRightRadius);
            path.arcTo(new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h),
                    0, 90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
    }

}
