package com.zalletia.hobay.function.guide;

import android.content.Context;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;

/**
 * Keeps a newbie guide across pauses of its screen: the guide is taken off when the screen pauses
 * and shown again when it resumes.
 */
public class GuideManager {
    private final Context context;
    private final String label;
    private final Controller controller;
    private boolean paused;

    public GuideManager(Context context, String label, Controller controller) {
        this.context = context;
        this.label = label;
        this.controller = controller;
    }

    public void pause() {
        if (controller != null && !paused) {
            controller.remove();
            paused = true;
        }
    }

    public void resume() {
        if (controller != null && paused) {
            paused = false;
            NewbieGuide.resetLabel(context, label);
            controller.show();
        }
    }
}
