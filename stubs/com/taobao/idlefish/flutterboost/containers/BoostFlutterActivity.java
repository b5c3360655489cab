// Stand-in for flutter_boost (com.taobao.idlefish.flutterboost.containers): a Flutter page container shown as a plain empty Activity.
package com.taobao.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import io.flutter.plugin.common.PluginRegistry;

public abstract class BoostFlutterActivity extends Activity {
    private static final PluginRegistry REGISTRY = new PluginRegistry() { };

    /** Route (page name) this container shows. */
    public abstract String getContainerName();

    /** Parameters handed to the page. */
    public abstract Map<?, ?> getContainerParams();

    public abstract void onRegisterPlugins(PluginRegistry registry);

    /** Shown while the page loads; never shown here, as nothing loads. */
    public View createSplashScreenView() { return null; }

    /** Called each time the container comes to the front. */
    public void onContainerShown() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        onRegisterPlugins(REGISTRY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onContainerShown();
    }
}
