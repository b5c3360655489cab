// Stand-in for RWidgetHelper (com.ruffian.library.widget.helper): paints the background of an RTextView as a rounded shape.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class RTextViewHelper {
    private final TextView view;
    private final GradientDrawable background = new GradientDrawable();

    public RTextViewHelper(TextView view) {
        this.view = view;
        background.setCornerRadius(view.getResources().getDisplayMetrics().density * 2);
    }

    /** The radius of the corners, in pixels. */
    public RTextViewHelper setCornerRadius(float radius) {
        background.setCornerRadius(radius);
        view.setBackground(background);
        return this;
    }

    /** The background colour in the normal (not pressed, not selected) state. */
    public RTextViewHelper setBackgroundColorNormal(int color) {
        background.setColor(color);
        view.setBackground(background);
        return this;
    }
}
