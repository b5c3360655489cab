// Stand-in for the Tencent X5 browser core (com.tencent.smtt): the settings of the system web view underneath.
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum TextSize { SMALLEST, SMALLER, NORMAL, LARGER, LARGEST }

    private final android.webkit.WebSettings settings;
    private PluginState pluginState = PluginState.OFF;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public boolean getUseWideViewPort() { return settings.getUseWideViewPort(); }

    public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }

    public boolean getLoadWithOverviewMode() { return settings.getLoadWithOverviewMode(); }

    public void setLoadWithOverviewMode(boolean overview) { settings.setLoadWithOverviewMode(overview); }

    public boolean getDomStorageEnabled() { return settings.getDomStorageEnabled(); }

    public void setDomStorageEnabled(boolean enabled) { settings.setDomStorageEnabled(enabled); }

    public boolean getJavaScriptEnabled() { return settings.getJavaScriptEnabled(); }

    public void setJavaScriptEnabled(boolean enabled) { settings.setJavaScriptEnabled(enabled); }

    public boolean getBuiltInZoomControls() { return settings.getBuiltInZoomControls(); }

    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }

    /** The system web view has no plugins; the state is only kept. */
    public PluginState getPluginState() { return pluginState; }

    public void setPluginState(PluginState state) { pluginState = state; }

    public int getTextZoom() { return settings.getTextZoom(); }

    public void setTextZoom(int textZoom) { settings.setTextZoom(textZoom); }

    /** The size as a preset: the zoom of the system web view in steps of 25 from 50 (smallest). */
    public TextSize getTextSize() {
        return TextSize.values()[Math.max(0, Math.min(4, (settings.getTextZoom() - 50) / 25))];
    }

    public void setTextSize(TextSize size) { settings.setTextZoom(50 + size.ordinal() * 25); }
}
