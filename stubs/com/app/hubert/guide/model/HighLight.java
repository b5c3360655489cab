// Stand-in for NewbieGuide (com.app.hubert.guide): an area of the screen a guide page points at, a view or a rectangle.
package com.app.hubert.guide.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.util.ViewUtils;

public class HighLight {
    public enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    private final View view;
    private final RectF rectF;
    private final Shape shape;
    private final RelativeGuide relativeGuide;

    HighLight(View view, RectF rectF, Shape shape, RelativeGuide relativeGuide) {
        this.view = view;
        this.rectF = rectF;
        this.shape = shape;
        this.relativeGuide = relativeGuide;
    }

    /** The area within the guide's layout. */
    public RectF getRectF(ViewGroup target) {
        if (view == null) {
            return rectF;
        }
        Rect rect = ViewUtils.getLocationInView(target, view);
        return new RectF(rect);
    }

    public Shape getShape() {
        return shape;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
