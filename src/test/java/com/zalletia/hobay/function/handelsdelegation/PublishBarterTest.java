package com.zalletia.hobay.function.handelsdelegation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a barter group from my groups (me tab, 易货团, 发布) as a company user: the form, its
 * pickers, the checks on it and the group waiting for review.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishBarterTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void openForm() {
        driver.launchHome();
        driver.click("rb_me");
        assertNull(driver.loginOnPage("13800000002", "123456"));
        // The app learns the user's type (a company may publish) when it starts with a login.
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("易货团", 1);
        Taps.click(driver, "btn_publish");
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aFormWithoutACoverIsNotSent() {
        int before = driver.server.state().getAsJsonArray("delegations").size();
        Taps.click(driver, "btn_submit");
        assertEquals("请选择易货团封面图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, driver.server.state().getAsJsonArray("delegations").size());
    }

    @Test
    public void theEndNeedsAStartFirst() {
        Taps.click(driver, "et_end_time");
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
    }
}
