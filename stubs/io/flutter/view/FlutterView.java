// Stand-in for the Flutter v1 embedding (io.flutter.view): an empty SurfaceView that only remembers its initial route.
package io.flutter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class FlutterView extends SurfaceView {
    private final FlutterNativeView nativeView;
    private String initialRoute;

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        this.nativeView = nativeView != null ? nativeView : new FlutterNativeView(context);
    }

    public void setInitialRoute(String route) { this.initialRoute = route; }
}
