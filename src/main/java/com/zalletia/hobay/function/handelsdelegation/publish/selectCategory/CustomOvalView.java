/*
 * Paints a gray overlay with two transparent oval holes. One hole spans the full width between the
 * bounds given to setTopBottom; the other sits near the bottom-left and is sized by
 * setOffsetAndSize. Both setters should run before drawing, because onDraw reads their stored
 * values each time it rebuilds the offscreen bitmap.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DensityUtils;

public class CustomOvalView extends View {

    private Paint mFillPaint;

    private Paint mClearPaint;

    private float mOffset;

    private float mHeight;

    private float mWidth;

    private RectF mRectTop = new RectF();

    private RectF mRectBottom = new RectF();

    private Bitmap mBitmap;

    public CustomOvalView(Context context) {
        super(context);
        initPaints();
    }

    public CustomOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CustomOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        mFillPaint = new Paint();
        mFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        mFillPaint.setAntiAlias(true);
        mClearPaint = new Paint();
        mClearPaint.setColor(Color.TRANSPARENT);
        mClearPaint.setAntiAlias(true);
        // SRC_OUT with a fully transparent source color leaves zero alpha wherever an oval is
        // drawn, cutting a hole in what the bitmap already holds.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildBitmap();
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * Draws into a new bitmap rather than onto the view's canvas, so the clearing affects only
     * this overlay and not whatever lies beneath. createBitmap needs a nonzero width and height,
     * so this relies on the view having been laid out.
     */
    protected void buildBitmap() {
        mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), mFillPaint);
        mRectTop.left = 0;
        mRectTop.right = getMeasuredWidth();
        canvas.drawOval(mRectTop, mClearPaint);
        // The lower hole reaches 8dp above and 8dp below a band of height mHeight that starts
        // mOffset above the bottom. Example: a measured height of 1000px, mOffset 100, mHeight 40
        // and 8dp equal to 24px give a top of 876 and a bottom of 964.
        float offset = DensityUtils.dpToPx(8.0F);
        mRectBottom.top = getMeasuredHeight() - mOffset - offset;
        mRectBottom.bottom = mRectBottom.top + mHeight + offset * 2;
        mRectBottom.left = getO2Left();
        // The lower hole is 24dp wider than ovalWidth and starts 46dp from the left edge.
        mRectBottom.right = mRectBottom.left + mWidth + DensityUtils.dpToPx(24.0F);
        canvas.drawOval(mRectBottom, mClearPaint);
    }

    /**
     * mOffset is the distance from the view's bottom to the top of the lower hole's band, computed
     * as height minus tvCountHeight.
     */
    public void setOffsetAndSize(float height, float tvCountHeight, float ovalHeight, float ovalWidth) {
        mOffset = height - tvCountHeight;
        mHeight = ovalHeight;
        mWidth = ovalWidth;
    }

    public void setTopBottom(float top, float bottom) {
        mRectTop.top = top;
        mRectTop.bottom = bottom;
    }

    public float getO2Left() {
        return DensityUtils.dpToPx(46.0F);
    }
}
