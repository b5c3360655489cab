package com.zalletia.hobay.function.publishproduct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalletia.hobay.AppDriver;

import java.io.ByteArrayInputStream;

/**
 * What the system does between screens in these tests: a screen that closes with a result hands it
 * to the screen that asked for it, and the system's picture picker answers with a picture.
 */
public final class Steps {
    private static int pictures;

    private Steps() {
    }

    /** The screen child has closed with its result: the system hands it to asker, the screen that asked. */
    public static void done(AppDriver driver, Activity asker, Activity child) {
        driver.settle();
        shadowOf(asker).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        driver.settle();
    }

    /** Taps the add-picture view and picks one picture in the system's picker. */
    public static void pickPicture(AppDriver driver, String addId) {
        Activity form = driver.current();
        driver.pass(1000);
        driver.click(addId);
        Activity picker = driver.current();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Uri picture = Uri.parse("content://media/external/images/" + (++pictures));
        shadowOf(driver.app().getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        if (!(picker instanceof ImageGridActivity)) {
            throw new AssertionError("the picker did not open");
        }
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        done(driver, form, picker);
    }

    /** The first field under a view (a field that a list holds as its header). */
    public static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in's last product. */
    public static JsonObject lastProduct(AppDriver driver) {
        com.google.gson.JsonArray products = driver.server.state().getAsJsonArray("products");
        return products.get(products.size() - 1).getAsJsonObject();
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
