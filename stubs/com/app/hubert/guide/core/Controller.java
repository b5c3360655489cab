// Stand-in for NewbieGuide (com.app.hubert.guide): shows the pages one by one over the activity; a tap goes to the next page.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout layout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(NewbieGuide.PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (builder.guidePages.isEmpty() || layout != null) {
            return;
        }
        if (!builder.alwaysShow && builder.label != null && prefs.getInt(builder.label, 0) > 0) {
            return;
        }
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        layout = new FrameLayout(builder.activity);
        layout.setBackgroundColor(Color.parseColor("#B3000000"));
        layout.setClickable(true);
        layout.setOnClickListener(v -> showPage(current + 1));
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.label != null) {
            prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        if (layout != null) {
            showPage(0);
        }
    }

    private void showPage(int index) {
        if (index >= builder.guidePages.size()) {
            remove();
            return;
        }
        current = index;
        layout.removeAllViews();
        GuidePage page = builder.guidePages.get(index);
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(layout);
            View hole = new View(builder.activity);
            // Each highlight is drawn as a light rectangle over its bounds whatever its shape,
            // where the library clears a hole of that shape in the dark layer.
            hole.setBackgroundColor(Color.parseColor("#33FFFFFF"));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) rect.width(), (int) rect.height());
            lp.leftMargin = (int) rect.left;
            lp.topMargin = (int) rect.top;
            layout.addView(hole, lp);
            if (highLight.getRelativeGuide() != null) {
                layout.addView(highLight.getRelativeGuide().getGuideLayout(layout));
            }
        }
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (layout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        layout = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
