// Stand-in for the Flutter v1 embedding (io.flutter.view): the native side of a FlutterView; there is no Dart engine here.
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {
    public FlutterNativeView(Context context) {
    }
}
