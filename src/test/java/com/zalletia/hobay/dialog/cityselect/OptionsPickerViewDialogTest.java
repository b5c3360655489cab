/*
 * Drives the city picker dialog under Robolectric. It shows the dialog, moves the province and
 * city wheels with synthetic touch events, and checks that the lower wheels refill while keeping
 * their index. It then presses complete and checks that the name listener and the code listener
 * each received one province, city and area triple. The io scheduler is swapped for a trampoline
 * so data loading runs inline, and reset() undoes that after each test.
 */
package com.zalletia.hobay.dialog.cityselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;
import com.zalletia.hobay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The city picker: scrolling a province or a city refills the wheels below it, keeping each
 * position where the new list has room, and the complete button reports names and codes.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsPickerViewDialogTest {
    @After
    public void reset() {
        // Removes the scheduler handler the test installed, so later tests in the same JVM see the
        // normal io scheduler again.
        RxJavaPlugins.reset();
    }

    @Test
    public void provinceThenCityScrollsCascadeAndTheChoiceIsReported() {
        // Runs work scheduled on Schedulers.io() synchronously on the calling thread, so the
        // region data is in the wheels before the assertions read them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> names = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        OptionsPickerViewDialog dialog = new OptionsPickerViewDialog(activity)
                .setOnNameSelectListener((p, c, a) -> names.addAll(Arrays.asList(p, c, a)));
        dialog.setOnCodeSelectListener((p, c, a) -> codes.addAll(Arrays.asList(p, c, a)));
        dialog.show();
        // Runs pending main-looper tasks so the dialog's layout and wheel adapters exist before
        // the views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView province = dialog.findViewById(R.id.wv_province);
        WheelView city = dialog.findViewById(R.id.wv_city);
        WheelView area = dialog.findViewById(R.id.wv_area);
        assertEquals("北京市", province.getAdapter().getItem(province.getCurrentItem()));
        assertEquals(3, area.getAdapter().getItemsCount());

        // Puts the area wheel on index 2 first, so the province scroll that follows can show the
        // area index being kept in the refilled list.
        area.setCurrentItem(2);
        scroll(province, 1);
        assertEquals("广州市", city.getAdapter().getItem(city.getCurrentItem()));
        assertEquals("天河区", area.getAdapter().getItem(area.getCurrentItem()));

        // Moves the city wheel one row, which refills the area wheel for the newly selected city.
        scroll(city, 1);
        assertEquals("南山区", area.getAdapter().getItem(area.getCurrentItem()));

        // Lets a second of main-looper time pass so tasks posted with a delay by the touch events
        // run before the button reads the wheel positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.btn_complete_address).performClick();
        assertEquals(Arrays.asList("广东省", "深圳市", "南山区"), names);
        assertEquals(Arrays.asList("440000", "440300", "440305"), codes);
        assertFalse(dialog.isShowing());
    }

    /**
     * Drags the wheel up by the given number of rows, as a finger would.
     */
    private static void scroll(WheelView wheel, int rows) {
        // Row height in pixels is 16 scaled by screen density and by 1.6; at density 1.0 one row
        // is 25.6 px, so rows = 1 moves the finger 25.6 px.
        float rowHeight = 16 * wheel.getResources().getDisplayMetrics().density * 1.6f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        // The up event lies rows * rowHeight above the down event at the same timestamp, and this
        // upward drag advances the wheel to later items.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 200 - rows * rowHeight, 0));
    }
}
