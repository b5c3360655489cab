/*
 * Logs in, opens the collections page from the Me tab, then deletes the one collected good and
 * unfollows the one followed shop. After each step it checks both the server's stored array and
 * the count shown in the tab title. Each removal goes through a confirmation dialog, which
 * confirm() accepts.
 */
package com.zalletia.hobay.function.me.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The collected goods and followed shops as the me tab opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Accepts the latest dialog by its right button, then idles the main looper for one second of
     * virtual time, so work posted after the server call runs before the next assertion.
     */
    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        driver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void collectedGoodsAndFollowedShopsAreListedAndRemoved() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_collection");
        assertTrue(driver.dump(), driver.shows("\"商品收藏(1)\""));
        assertTrue(driver.shows("304不锈钢保温杯 礼盒装"));
        assertTrue(driver.shows("\"关注店铺(1)\""));

        driver.click("tv_delete");
        confirm();
        assertEquals(0, driver.server.state().getAsJsonArray("collections").size());
        assertTrue(driver.shows("\"商品收藏(0)\""));

        ((ViewPager) driver.view("vp")).setCurrentItem(1);
        driver.settle();
        assertTrue(driver.dump(), driver.shows("鹏城科技服务"));
        driver.click("tv_cancel");
        confirm();
        assertEquals(0, driver.server.state().getAsJsonArray("attentions").size());
        assertTrue(driver.shows("\"关注店铺(0)\""));
    }
}
