// Stand-in for the Flutter v1 embedding (io.flutter.app): a plain Activity showing an empty FlutterView (no Dart engine).
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public class FlutterActivity extends Activity {
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = createFlutterView(this);
        if (flutterView == null) flutterView = new FlutterView(this, null, createFlutterNativeView());
        if (flutterView.getParent() == null) setContentView(flutterView);
    }

    /** Subclasses may build their own view; null means the default one. */
    public FlutterView createFlutterView(Context context) { return null; }

    public FlutterNativeView createFlutterNativeView() { return new FlutterNativeView(this); }

    public FlutterView getFlutterView() { return flutterView; }
}
