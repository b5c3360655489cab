package com.zalletia.hobay.function.handelsdelegation.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The sheet of picked items over the bottom bar of the pickers: expanded it shows its content,
 * collapsed it is hidden; toggle switches between the two.
 */
public class CustomBottomSheet extends FrameLayout {

    public CustomBottomSheet(Context context) {
        this(context, null);
    }

    public CustomBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == View.VISIBLE;
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }

    public void dismiss() {
        collapse();
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }
}
