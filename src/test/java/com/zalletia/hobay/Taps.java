package com.zalletia.hobay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A user's taps as the screens' fast-click guards let them through (a second apart), taps on a
 * text, and what the user reads off a dialog or his phone.
 */
public final class Taps {
    private Taps() {
    }

    public static void click(AppDriver driver, String id) {
        later();
        driver.click(id);
    }

    public static void click(AppDriver driver, View view) {
        later();
        view.performClick();
        driver.settle();
    }

    /** Taps the view that shows the text, or the nearest of its parents that takes taps. */
    public static void tap(AppDriver driver, String text) {
        View view = find(driver.current().getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text + " on " + driver.dump());
        }
        click(driver, view);
    }

    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static boolean dialogShows(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    /** The code the stand-in "sent by SMS" to the phone. */
    public static String smsCode(AppDriver driver, String phone) {
        JsonObject sms = driver.server.find("smsCodes", "phone", phone);
        return sms == null ? null : sms.get("code").getAsString();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
