// Stand-in for NewbieGuide (com.app.hubert.guide): one page of a guide, its highlighted areas and their guides.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, null, shape, relativeGuide));
        return this;
    }

    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(null, rectF, shape, relativeGuide));
        return this;
    }

    public GuidePage addHighLight(RectF rectF, RelativeGuide relativeGuide) {
        return addHighLight(rectF, HighLight.Shape.RECTANGLE, relativeGuide);
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}
