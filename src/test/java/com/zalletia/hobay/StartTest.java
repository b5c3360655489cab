/*
 * Checks the app's first screens through an AppDriver. The first test walks the introduction to
 * its last page, where the button becomes visible, presses it, and then relaunches after finishing
 * every activity to show that the introduction does not return. The second test opens the login
 * page from the "rb_me" tab, tries a wrong and then the right password, and checks UserManager's
 * state after each.
 */
package com.zalletia.hobay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalletia.hobay.flutter.FlutterLoginActKT;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher opens the introduction on the first run, its button ends it for good
 * and opens the home screen, where later runs start. The login page hands its answer to the app
 * through the method channel.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void firstRunShowsTheIntroductionUntilItsButtonIsPressed() {
        driver.launch();
        assertTrue(driver.current() instanceof IntroduceActivity);
        assertEquals(View.GONE, driver.view("btn_experience_now").getVisibility());
        assertEquals(3, ((android.view.ViewGroup) driver.view("ll_point")).getChildCount());

        ((androidx.viewpager.widget.ViewPager) driver.view("vp_intro")).setCurrentItem(2);
        driver.settle();
        assertEquals(View.VISIBLE, driver.view("btn_experience_now").getVisibility());
        driver.click("btn_experience_now");
        assertTrue(driver.current() instanceof HomeActivity);

        // Finishing every activity and launching again stands for a later run, and the app now
        // skips the introduction.
        driver.finishAll();
        driver.launch();
        assertTrue(driver.current() instanceof HomeActivity);
    }

    @Test
    public void theLoginPageHandsTheServersAnswerToTheApp() {
        driver.launchHome();
        driver.click("rb_me");
        assertTrue(driver.current() instanceof FlutterLoginActKT);

        // loginOnPage returns the server's refusal text, or null when the login succeeds.
        assertEquals("账号或密码错误", driver.loginOnPage(AppDriver.PHONE, "wrong"));
        assertTrue(driver.current() instanceof FlutterLoginActKT);
        assertFalse(UserManager.getInstance().isLogin());

        assertNull(driver.loginOnPage(AppDriver.PHONE, AppDriver.PASSWORD));
        assertTrue(driver.current() instanceof HomeActivity);
        assertEquals(10001, UserManager.getInstance().getUserId());
        // Waiting a second lets the second tap on rb_me past the fast-click guard.
        driver.pass(1000);
        driver.click("rb_me");
        assertTrue(driver.current() instanceof HomeActivity);
        assertTrue(driver.shows("示例贸易有限公司"));
    }
}
