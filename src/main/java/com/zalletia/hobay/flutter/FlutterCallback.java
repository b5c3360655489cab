/*
 * Declares Action, a callback with no arguments and no result.
 */
package com.zalletia.hobay.flutter;

public interface FlutterCallback {
    interface Action {
        void run();
    }
}
