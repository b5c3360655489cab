// Stand-in for the Flutter platform channels (io.flutter.plugin.common): no Dart side; tests deliver calls and read what the app invoked.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterView;

public class MethodChannel {
    private static final Map<String, MethodChannel> CHANNELS = new HashMap<>();

    private final String name;
    private final List<MethodCall> invoked = new ArrayList<>();
    private MethodCallHandler handler;

    public MethodChannel(FlutterView messenger, String name) {
        this.name = name;
        synchronized (CHANNELS) { CHANNELS.put(name, this); }
    }

    public void setMethodCallHandler(MethodCallHandler handler) { this.handler = handler; }

    /** App to Dart: there is no Dart side, so the call is only recorded. */
    public void invokeMethod(String method, Object arguments) {
        synchronized (invoked) { invoked.add(new MethodCall(method, arguments)); }
    }

    // ---- host side (what the Dart side would do) ----

    /** The channel most recently created under this name, or null. */
    public static MethodChannel forName(String name) {
        synchronized (CHANNELS) { return CHANNELS.get(name); }
    }

    /** Dart to app: hands the call to the handler; false when no handler is set. */
    public boolean deliver(MethodCall call, Result result) {
        MethodCallHandler h = handler;
        if (h == null) return false;
        h.onMethodCall(call, result);
        return true;
    }

    /** Calls made through invokeMethod, oldest first. */
    public List<MethodCall> getInvokedCalls() {
        synchronized (invoked) { return Collections.unmodifiableList(new ArrayList<>(invoked)); }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);
    }
}
