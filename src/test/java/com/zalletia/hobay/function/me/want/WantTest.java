/*
 * Checks the wants screen opened from the me tab. Saving with nothing picked must bring the toast
 * asking for two tags in each kind. Saving after four more taps must store six wants on user
 * 10001.
 */
package com.zalletia.hobay.function.me.want;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.base.CommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's wants, from the me tab: the saved tags, two at least in each of the three kinds of
 * goods, picked from the categories the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class WantTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void wantsNeedTwoTagsOfEachKindAndAreSaved() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        // The taps here go through the Taps helper. The screen opened is a CommonActivity whose
        // KEY_FRAGMENT extra names WantFragment.
        Taps.click(driver, "tv_my_want");
        assertEquals(WantFragment.class.getName(), driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT));
        Taps.click(driver, "tv_right");
        assertEquals("每个大类至少选择2个分类标签", ShadowToast.getTextOfLatestToast());

        Taps.tap(driver, "住宿餐饮");
        Taps.tap(driver, "餐饮");
        Taps.tap(driver, "企业服务");
        Taps.tap(driver, "法律服务");
        Taps.click(driver, "tv_right");
        // The user record is looked up by the id string 10001. The last tag tapped is expected at
        // index 5 of the six saved.
        JsonArray wants = driver.server.find("users", "id", "10001").getAsJsonArray("wants");
        assertEquals(6, wants.size());
        assertEquals("法律服务", wants.get(5).getAsJsonObject().get("categoryName").getAsString());
    }
}
