package com.zalletia.hobay.function.me.companyInvite;

import static org.junit.Assert.assertTrue;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.view.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The company invitation page (its own start, which nothing in the app calls yet): the reward,
 * the ranking of inviters, the recommended goods, and the user's invitation records.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInviteTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void theRankingGoodsAndMyRecordsShow() {
        driver.login();
        driver.launchHome();
        CompanyInviteFragKT.start((BaseActivity) driver.current());
        driver.pass(1000);
        assertTrue(driver.shows("单次邀请奖励50.00易贝券"));
        // the inviters by CBP earned, their names masked
        assertTrue(driver.shows("华***公"));
        assertTrue(driver.shows("累计获得150.00易贝券"));
        assertTrue(driver.shows("示***易"));
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
        driver.click("tv_right");
        assertTrue(driver.shows("已邀请2家企业"));
        assertTrue(driver.shows("累计获得100.00易贝券"));
        assertTrue(driver.shows("鹏城科技"));
        assertTrue(driver.shows("新创商贸"));
    }
}
