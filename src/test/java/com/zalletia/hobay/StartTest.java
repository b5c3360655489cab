package com.zalletia.hobay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalletia.hobay.function.main.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher opens the introduction on the first run, its button ends it for good
 * and opens the home screen, where later runs start.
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

        driver.finishAll();
        driver.launch();
        assertTrue(driver.current() instanceof HomeActivity);
    }
}
