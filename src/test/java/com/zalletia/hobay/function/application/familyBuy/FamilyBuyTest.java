/*
 * Drives the family-pay screens through AppDriver and checks them against the familyShares records
 * on the server. Tests log in and open family pay themselves through openHome, so one test can
 * seed a payment before the screens load; after each, every activity is finished and the driver
 * stopped. The tests cover opening a share for a user found by phone, the phone and relation
 * checks, changing quota and relation together, stopping a share, and a quota refused below this
 * month's spending.
 */
package com.zalletia.hobay.function.application.familyBuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.main.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Family pay as the Me tab's 亲情付 reaches it, against the stand-in server (the seeded user pays
 * for 华南办公, his 叔叔, up to 2000 a month; pay password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyBuyTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    private void openHome() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("亲情付", 1);
    }

    private JsonObject share(long userId) {
        // Keeps the last share matching the user rather than the first, so a share written after a
        // seeded one for the same user wins.
        JsonObject found = null;
        for (JsonElement e : driver.server.state().getAsJsonArray("familyShares")) {
            if (e.getAsJsonObject().get("shareUserId").getAsLong() == userId) found = e.getAsJsonObject();
        }
        return found;
    }

    private void findUser(String phone) {
        driver.text("et_input", phone);
        driver.click("btn_next");
    }

    @Test
    public void familyPayIsOpenedForAUserFoundByPhone() {
        openHome();
        // dump is the assertion message, so a failed check prints what the screen held.
        assertTrue(driver.dump(), driver.shows("华南办公(叔叔)"));
        driver.click("btn_next");
        // tv_father picks the relation that is stored below as the share's appellation.
        driver.click("tv_father");
        findUser("13800000003");
        assertTrue(driver.dump(), driver.shows("13800000003"));
        driver.text("et_month_quota", "1000");
        driver.click("cb_read_and_accept");
        driver.click("btn_submit");
        // Entering the pay password submits the share.
        driver.text("et_password", "123456");

        // The limit is the 1000 typed, and the appellation comes from tv_father.
        assertEquals(1000.0, share(10003).get("shareLimit").getAsDouble(), 0);
        assertEquals("爸爸", share(10003).get("shareUserAppellation").getAsString());
        assertTrue(driver.dump(), driver.shows("他每月有 1,000.00 易贝可以支付啦"));
        driver.click("btn_complete");
        assertTrue(driver.dump(), driver.shows("鹏城科技(爸爸)"));
    }

    @Test
    public void openingChecksThePhoneAndTheRelation() {
        openHome();
        driver.click("btn_next");
        // Seven digits fail the format check; an eleven-digit number with no user fails the
        // lookup; a user already sharing is turned away on screen rather than by toast.
        findUser("1380000");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        findUser("13900000009");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        findUser("13800000002");
        assertTrue(driver.dump(), driver.shows("你们已经是家人购关系"));
    }

    @Test
    public void quotaAndRelationAreChangedAndTheSharingStopped() {
        openHome();
        driver.tapText("华南办公(叔叔)", 1);
        assertTrue(driver.dump(), driver.shows("每月额度 2,000.00"));
        driver.click("tv_pay_history");
        assertTrue(driver.dump(), driver.shows("购买 A4复印纸"));
        driver.back();

        driver.click("tv_change_quota");
        driver.text("et_input", "3000");
        // Quota and relation are changed on one screen and saved by a single next: limit 3000 and
        // the appellation from tv_mother.
        driver.click("tv_mother");
        // The waits keep taps apart, as the screens drop taps that come too fast.
        driver.pass(1000);
        driver.click("btn_next");
        assertEquals(3000.0, share(10002).get("shareLimit").getAsDouble(), 0);
        assertEquals("妈妈", share(10002).get("shareUserAppellation").getAsString());
        assertTrue(driver.dump(), driver.shows("每月额度 3,000.00"));

        driver.click("tv_change_relation");
        driver.pass(1000);
        // Freeing the relation and confirming with btn_right stops the share, storing validity 0,
        // and the page returns to the entry for opening family pay.
        driver.click("tv_free_relationshap");
        driver.pass(1000);
        driver.click("btn_right");
        assertEquals(0, share(10002).get("validity").getAsInt());
        assertTrue(driver.dump(), driver.shows("开通亲情付"));
        // the family-pay home it came from, without the relation: back leaves family pay
        assertFalse(driver.shows("华南办公"));
        driver.back();
        assertTrue(driver.current() instanceof HomeActivity);
    }

    @Test
    public void quotaBelowWhatWasUsedThisMonthIsRefused() {
        // Seeds a payment of 500 made now on share 19001 before the screens open, so it counts as
        // this month's spending and a quota of 400 is below it.
        JsonObject payment = new JsonObject();
        payment.addProperty("shareId", 19001);
        payment.addProperty("note", "购买 保温杯");
        payment.addProperty("changes", "500.00");
        payment.addProperty("createTime", System.currentTimeMillis());
        driver.server.state().getAsJsonArray("familyPayments").add(payment);
        openHome();
        driver.tapText("华南办公(叔叔)", 1);
        driver.click("tv_change_quota");
        driver.text("et_input", "400");
        driver.pass(1000);
        driver.click("btn_next");
        assertTrue(driver.dump(), driver.shows("额度不能小于本月已消费的额度"));
        // The refused change leaves the limit at 2000.
        assertEquals(2000.0, share(10002).get("shareLimit").getAsDouble(), 0);
    }
}
