// Stand-in for Flutter's generated plugin list (io.flutter.plugins): the app's Flutter module brings no plugins here.
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(PluginRegistry registry) {
    }
}
