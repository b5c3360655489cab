/*
 * Robolectric tests that drive the seller's coupon pages through one AppDriver. Each test starts
 * logged in on the shop management page reached from the me tab, then taps into the coupon list or
 * the task list. Each check reads either what the screen shows or what the server state recorded.
 * The publishing tests fill the free-coupon form with fillForm, submit it, and read back the last
 * entry of publishedCoupons, so they rely on a new coupon being appended at the end.
 */
package com.zalletia.hobay.function.home.voucher.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.home.taskcenter.mytask.MyTaskAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A seller's coupons and tasks from shop management: the published coupons, publishing one, and
 * the tasks the shop handed out.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherManageTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and no
     * app state carries over between tests.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void openShopManagement() {
        // Logs in before the home screen launches, so the me tab opens the user's page; LoginTest
        // shows that without a login the same tab opens the login page.
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_shop_manage");
        // Lets a second pass so the shop management page has loaded before a test taps into it.
        driver.pass(1000);
    }

    @After
    public void stop() {
        driver.stop();
    }

    private void openCoupons() {
        // Taps the first view showing that text. The assertion fails at once if the tap did not
        // land on the coupon list.
        driver.tapText("优惠券", 1);
        assertTrue(driver.current() instanceof VoucherManageAct);
    }

    @Test
    public void thePublishedCouponsShowWithWhatIsLeft() {
        openCoupons();
        assertTrue(driver.shows("满200.0可用"));
        assertTrue(driver.shows("每人可领1张"));
        assertTrue(driver.shows("数量88/100"));
        // the claim and use times open on a tap
        assertTrue(!driver.view("llShowTime").isShown());
        driver.click("viewClick");
        assertTrue(driver.view("llShowTime").isShown());
    }

    /** The free coupon form: value, spend, quantity, per person, the claim window and the expiry. */
    private void fillForm(String amount, String need) {
        // This tap on the list opens the form. The form's own tvPublish submits it, so callers tap
        // tvPublish again after fillForm returns.
        driver.click("tvPublish");
        assertTrue(driver.shows("免费券"));
        driver.text("etAmount", amount);
        driver.text("etNeedAmount", need);
        driver.text("etNum", "50");
        driver.text("etEachNum", "2");
        // Each time field opens a picker that tv_finish closes unchanged, so the three times come
        // from the pickers' starting values. That is why the publish test checks only the gaps
        // between them.
        driver.click("tvBeginTime");
        driver.click("tv_finish");
        driver.click("tvEndTime");
        driver.click("tv_finish");
        driver.click("tvOutdate");
        driver.click("tv_finish");
        // a second on, as between a user's taps (publishing ignores a tap that follows too fast)
        driver.pass(1000);
    }

    @Test
    public void aFreeCouponForTheWholeShopIsPublished() {
        openCoupons();
        fillForm("30", "300");
        driver.click("tvPublish");
        assertTrue(driver.shows("优惠券发布成功"));
        JsonArray all = driver.server.state().getAsJsonArray("publishedCoupons");
        JsonObject made = all.get(all.size() - 1).getAsJsonObject();
        // The 30 typed as text comes back as a double, so it is compared with a small tolerance.
        // userId 10001 is the seeded user that login() signs in.
        assertEquals(30.0, made.get("amount").getAsDouble(), 0.001);
        assertEquals(1, made.get("type").getAsInt());
        assertEquals(1, made.get("scope").getAsInt());
        assertEquals(10001, made.get("userId").getAsInt());
        // a day to claim it, a week more to use it
        long day = 24 * 60 * 60 * 1000L;
        assertEquals(day, made.get("endTime").getAsLong() - made.get("startTime").getAsLong());
        assertEquals(7 * day, made.get("overTime").getAsLong() - made.get("endTime").getAsLong());
        // tvFinish on the success page leads back to the coupon list.
        driver.click("tvFinish");
        assertTrue(driver.current() instanceof VoucherManageAct);
    }

    @Test
    public void anEmptyValueIsAskedForAndAValueAboveItsSpendRefused() {
        openCoupons();
        // Opens the empty form and waits a second, as fillForm does, so the submit tap is not
        // ignored as too fast.
        driver.click("tvPublish");
        driver.pass(1000);
        driver.click("tvPublish");
        assertEquals("优惠券面额不能为空", ShadowToast.getTextOfLatestToast());
        // Leaves the form so that fillForm's first tvPublish tap opens it afresh.
        driver.back();
        fillForm("300", "300");
        driver.click("tvPublish");
        // A value of 300 against a spend of 300 is refused, so the value must be strictly below
        // the spend.
        assertEquals("面额须小于使用门槛", ShadowToast.getTextOfLatestToast());
        // The count is still six, the seeded number, so neither refused attempt was stored.
        assertEquals(6, driver.server.state().getAsJsonArray("publishedCoupons").size());
    }

    @Test
    public void thePaidFormTakesItsPrice() {
        openCoupons();
        driver.click("tvPublish");
        driver.tapText("收费券", 1);
        driver.text("etPrice", "5");
        assertEquals("5", ((android.widget.TextView) driver.view("etPrice", 1)).getText().toString());
    }

    @Test
    public void theTasksTheShopHandedOutShow() {
        // The task entry is on the shop management page that @Before opened, so this test does not
        // go through the coupon list.
        driver.tapText("任务", 1);
        assertTrue(driver.current() instanceof MyTaskAct);
        assertTrue(driver.shows("关注我的店铺，可以领取一个红包"));
        assertTrue(driver.shows("剩余7个红包"));
        assertTrue(driver.shows("分享到“微信朋友圈”可领取红包"));
    }
}
