package com.zalletia.hobay;

/**
 * Implemented by the home screen: what the start asks of it once it is shown.
 */
public interface ActivityCallbacks {
    /**
     * Called when the screen was opened from the start, to load what a logged-in user needs.
     */
    void checkSplashLogin();
}
