package com.zalletia.hobay.function.me.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The personal invitation poster, from the partner page of the me tab: the code drawn for the
 * user, saved to the device's storage.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void thePosterIsDrawnAndSaved() {
        // a partner: the partner button opens the partner's page, whose menu opens the poster
        driver.server.byId("users", "10001").addProperty("harmonyState", 3);
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_huanshang");
        driver.click("tv_right");
        driver.pass(2000);
        assertNotNull(((ImageView) driver.view("iv_qr")).getDrawable());
        assertEquals("示例贸易", driver.shows("示例贸易") ? "示例贸易" : null);
        int before = count();
        driver.click("tv_save");
        driver.pass(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, count());
    }

    private static int count() {
        File[] files = new File(AppConfig.cachePath).listFiles((d, n) -> n.endsWith(".jpg"));
        return files == null ? 0 : files.length;
    }
}
