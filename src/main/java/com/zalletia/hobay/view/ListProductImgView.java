package com.zalletia.hobay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.PriceUtils;

/**
 * The picture of a product in a list, with its badges drawn over it: the discount at the top
 * left ("8折" or "特价") and "易货圈" at the bottom left for goods in a barter circle.
 */
public class ListProductImgView extends AppCompatImageView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String discountText;
    private boolean joinCircle;
    private boolean discountEnabled = true;

    public ListProductImgView(Context context) {
        this(context, null);
    }

    public ListProductImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.getSp(11));
    }

    /**
     * The view the picture goes into.
     */
    public ImageView getProductView() {
        return this;
    }

    /**
     * @param type 1 a discount in tenths, 2 a sale price, anything else no badge
     */
    public void setDiscount(Integer type, Double discount) {
        if (type != null && type == 1 && discount != null && discount > 0) {
            discountText = PriceUtils.formatDiscount(discount) + "折";
        } else if (type != null && type == 2) {
            discountText = "特价";
        } else {
            discountText = null;
        }
        invalidate();
    }

    /**
     * Whether the discount badge is drawn at all.
     */
    public void setDiscountEnabled(boolean discountEnabled) {
        this.discountEnabled = discountEnabled;
        invalidate();
    }

    public void setJoinCircle(boolean joinCircle) {
        this.joinCircle = joinCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (discountEnabled && !TextUtils.isEmpty(discountText)) {
            drawBadge(canvas, discountText, Color.parseColor("#E8453C"), false);
        }
        if (joinCircle) {
            drawBadge(canvas, "易货圈", Color.parseColor("#41AAEC"), true);
        }
    }

    private void drawBadge(Canvas canvas, String text, int color, boolean bottom) {
        float pad = DensityUtils.getDp(4);
        float width = textPaint.measureText(text) + pad * 2;
        float height = textPaint.descent() - textPaint.ascent() + pad * 2;
        float top = bottom ? getHeight() - height : 0;
        badgePaint.setColor(color);
        canvas.drawRect(0, top, width, top + height, badgePaint);
        canvas.drawText(text, pad, top + pad - textPaint.ascent(), textPaint);
    }
}
