// Stand-in for the Flutter plugin API (io.flutter.plugin.common): where plugins would register; there are no plugins here.
package io.flutter.plugin.common;

public interface PluginRegistry {
}
