/*
 * Drives the gift screens through AppDriver and checks what they write to the gifts and assets
 * records. Each test starts logged in on the gift home, reached by the second match of the label
 * on the Me tab, and stops the driver after. form finds the receiver by phone, fills amount and
 * word and ticks the agreement; submitting and entering the pay password sends the gift. The
 * refusal test walks the phone format, unknown user, zero amount, wrong password and low service
 * charge checks in turn.
 */
package com.zalletia.hobay.function.application.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.application.gift.sendGift.SendGiftActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Gifts as the Me tab's 礼品 reaches them, against the backend stand-in (the logged-in user got 500
 * from 华南办公 and gave 200 to 新创商贸; CBP 52000, service charge 860.5, pay password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void openGifts() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        // the second 礼品: the first is a wanted category on the user's card
        driver.tapText("礼品", 2);
        assertTrue(driver.current() instanceof GiftHomeActivity);
        assertTrue(driver.dump(), driver.shows("合作愉快"));
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** A tap a while after the last: the screens drop taps that come too fast. */
    private void press(String id) {
        driver.pass(1000);
        driver.click(id);
    }

    private JsonArray gifts() {
        return driver.server.state().getAsJsonArray("gifts");
    }

    private JsonObject assets(long userId) {
        // Returns null for an unknown user; ids are compared as longs here.
        for (JsonElement e : driver.server.state().getAsJsonArray("assets")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The gift form for 新创商贸, filled with an amount and a word, agreed to. */
    private void form(String amount) {
        press("btn_next");
        assertTrue(driver.current() instanceof SendGiftActivity);
        driver.text("et_creditor", "13800000004");
        press("btn_next");
        assertTrue(driver.dump(), driver.shows("新创商贸"));
        driver.text("et_how_much", amount);
        driver.text("et_say_what", "节日快乐");
        driver.click("cb_read_and_accept");
    }

    @Test
    public void sendsAGiftToAUserFoundByPhone() {
        form("300");
        press("btn_submit");
        driver.text("ppet", "123456");

        assertTrue(driver.dump(), driver.shows("礼品已送出"));
        // The gift just sent is the last in the array.
        JsonObject gift = gifts().get(gifts().size() - 1).getAsJsonObject();
        assertEquals("节日快乐", gift.get("remark").getAsString());
        assertEquals(10004, gift.get("toUserId").getAsLong());
        // Sending 300 takes 306 from the sender's available CBP, 300 plus 6, so 52000 drops to
        // 51694, while the receiver gets the full 300.
        assertEquals(52000.0 - 306, assets(10001).get("cbpAvailable").getAsDouble(), 0.001);
        assertEquals(300.0, assets(10004).get("cbpAvailable").getAsDouble(), 0.001);
        press("btn_complete");
        // Completing leads to a screen that shows the gift's word.
        assertTrue(driver.dump(), driver.shows("节日快乐"));
    }

    @Test
    public void refusesAWrongReceiverAmountPasswordAndLowServiceCharge() {
        press("btn_next");
        // A three-digit phone fails the format check and a well-formed one with no user fails the
        // lookup; back then returns to the gift home so form starts from its first step.
        driver.text("et_creditor", "138");
        press("btn_next");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        driver.text("et_creditor", "13900000009");
        press("btn_next");
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        driver.back();

        form("0");
        press("btn_submit");
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        driver.text("et_how_much", "300");
        press("btn_submit");
        driver.text("ppet", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // Still the two seeded gifts after the zero amount and the wrong password.
        assertEquals(2, gifts().size());

        // With the service charge cut to 1, the right password still sends nothing; the screen
        // offers recharge and no success.
        assets(10001).addProperty("commission", 1.0);
        press("btn_submit");
        driver.text("ppet", "123456");
        assertEquals(2, gifts().size());
        assertTrue(driver.dump(), driver.shows("充值"));
        assertFalse(driver.shows("礼品已送出"));
    }
}
