/*
 * Checks that the pay dialog calls its input-end listener only when the password field reaches six
 * characters, and that it then dismisses itself and clears the field.
 */
package com.zalletia.hobay.dialog.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.PayPasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay password is handed on once its sixth digit is typed, and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    @Test
    public void theSixthDigitReportsThePasswordAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> passwords = new ArrayList<>();
        PayDialog dialog = new PayDialog(activity).setPrice("100.00").setInputEndListener(passwords::add);
        dialog.show();
        // Flushes main-looper tasks so the dialog content is inflated before findViewById runs.
        shadowOf(Looper.getMainLooper()).idle();
        PayPasswordEditText password = dialog.findViewById(R.id.ppet);

        // Five digits must trigger nothing: the listener list stays empty and the dialog stays
        // open.
        password.append("12345");
        assertTrue(passwords.isEmpty());
        assertTrue(dialog.isShowing());

        password.append("6");
        assertEquals(1, passwords.size());
        assertEquals("123456", passwords.get(0));
        assertFalse(dialog.isShowing());
        // After reporting the password, the dialog also empties the field.
        assertEquals("", password.getText().toString());
    }
}
