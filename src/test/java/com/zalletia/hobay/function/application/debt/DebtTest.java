/*
 * Drives the debt-note screens end to end through AppDriver and checks both what the screens show
 * and what the app writes to the server's debts and assets collections. Each test starts logged in
 * on the debt home, reached by the first tap on the service entry, and stops the driver
 * afterwards. A note is written through form, which finds the creditor by phone, fills amount and
 * remark and ticks the agreement; submit and the pay password then send it. The refusal test walks
 * the phone, amount, missing-password, wrong-password and service-charge checks in turn, and
 * push-opened notices let the creditor refuse or the debtor cancel.
 */
package com.zalletia.hobay.function.application.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.application.debt.debtSmall.SmallDebtActivity;
import com.zalletia.hobay.receiver.PushReceiver;
import com.zalletia.hobay.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Debt notes from the home screen's service entry (欠货), against the backend stand-in (the
 * logged-in user wrote one to 鹏城科技 and 华南办公 wrote one to him; service charge balance 860.5).
 */
@RunWith(RobolectricTestRunner.class)
public class DebtTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
        driver.launchHome();
        driver.tapText("欠货", 1);
        // Fails early if the tap did not reach the debt home, so later failures are not misread as
        // faults of the form.
        assertTrue(driver.current() instanceof DebtHomeActivity);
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

    private JsonArray debts() {
        // Read from the server state on every call, so sizes taken before and after a submit show
        // whether a note was added.
        return driver.server.state().getAsJsonArray("debts");
    }

    private JsonObject assets() {
        // Finds the assets record of user 10001, the same id the tests read as the logged-in user;
        // returns null when none matches, which fails callers with a NullPointerException rather
        // than an assertion.
        for (JsonElement e : driver.server.state().getAsJsonArray("assets")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == 10001) return e.getAsJsonObject();
        }
        return null;
    }

    /** The note's form for 华南办公, filled with an amount, agreed to. */
    private void form(String amount) {
        press("btn_write_debt");
        assertTrue(driver.current() instanceof SmallDebtActivity);
        driver.text("et_creditor", "13800000002");
        press("btn_next");
        assertTrue(driver.shows("华南办公(债权人)"));
        driver.text("et_how_much", amount);
        driver.text("et_say_what", "办公桌椅货款");
        // the printed screen shows the submit greyed out until the agreement is ticked
        assertTrue(driver.shows("#btn_submit \"提交\" disabled"));
        driver.click("cb_read_and_accept");
        // After the tick the checkbox reads as checked and the submit entry no longer carries the
        // disabled mark.
        assertTrue(driver.shows("#cb_read_and_accept \"我已阅读并同意\" checked") && driver.shows("#btn_submit \"提交\" [@"));
    }

    @Test
    public void writesADebtNoteToACreditor() {
        assertTrue(driver.shows("鹏城科技"));
        form("500");
        press("btn_submit");
        driver.text("ppet", "123456");
        // The newest note is last in the array, so this reads the one just submitted.
        JsonObject debt = debts().get(debts().size() - 1).getAsJsonObject();
        assertEquals(10002, debt.get("toUserId").getAsInt());
        assertEquals(500, debt.get("cbp").getAsDouble(), 0.001);
        // A 500 note takes 5 from the 860.5 service charge, leaving 855.5.
        assertEquals(860.5 - 5, assets().get("commission").getAsDouble(), 0.001);
        assertTrue(driver.shows("欠条已发送"));
        press("btn_complete");
        assertTrue(driver.shows("华南办公"));
    }

    @Test
    public void refusesAWrongCreditorAmountPasswordAndLowServiceCharge() {
        press("btn_write_debt");
        driver.text("et_creditor", "13900000000");
        press("btn_next");
        // An unknown phone gives a toast on the creditor step; back leaves that form so form can
        // start it again from the debt home.
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        driver.back();

        form("0");
        press("btn_submit");
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        driver.text("et_how_much", "500");
        // The user record is changed in place and restored below; logging in again loads the user
        // without a pay password.
        JsonObject me = driver.server.find("users", "id", "10001");
        JsonElement payPassword = me.remove("payPassword");
        driver.login();
        press("btn_submit");
        assertEquals("没有过设置支付密码, 请重试!", ShadowToast.getTextOfLatestToast());
        // Putting the password back and telling UserManager it changed lets the next submit ask
        // for it again.
        me.add("payPassword", payPassword);
        UserManager.getInstance().onPayPasswordChanged();
        press("btn_submit");
        driver.text("ppet", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // Still the two seeded notes: none of the refused attempts added one.
        assertEquals(2, debts().size());

        // A service charge of 1 is below the 5 a 500 note costs, so even the right password adds
        // no note and the screen offers recharge instead.
        assets().addProperty("commission", 1.0);
        press("btn_submit");
        driver.text("ppet", "123456");
        assertEquals(2, debts().size());
        assertTrue(driver.shows("充值"));
        assertFalse(driver.shows("欠条已发送"));
    }

    /** The repayment notice of a note (push type 2), opened as the push service delivers it. */
    private void openNotice(long debtId) {
        // The extra is built as PushReceiver reads it: an object whose messageJson field is itself
        // a JSON string holding type and searchId, so the message is encoded twice.
        JsonObject message = new JsonObject();
        message.addProperty("type", 2);
        message.addProperty("searchId", debtId);
        JsonObject extra = new JsonObject();
        extra.addProperty("messageJson", message.toString());
        // setPackage limits the broadcast to the app under test.
        Intent intent = new Intent(PushReceiver.ACTION_NOTIFICATION_OPENED).setPackage(driver.app().getPackageName());
        intent.putExtra(PushReceiver.EXTRA, extra.toString());
        driver.app().sendBroadcast(intent);
        driver.settle();
    }

    private int status(long debtId) {
        for (JsonElement e : debts()) {
            if (e.getAsJsonObject().get("id").getAsLong() == debtId) return e.getAsJsonObject().get("status").getAsInt();
        }
        // Throws instead of returning a default, so a missing note fails the test with its id.
        throw new AssertionError("no debt " + debtId);
    }

    @Test
    public void aNoticeOpensTheNoteForItsCreditorToRefuseOrItsDebtorToCancel() {
        // Note 20301 names the other side as debtor, so the user is its creditor and may refuse,
        // which stores status 2.
        openNotice(20301);
        assertTrue(driver.shows("3,000.00"));
        assertTrue(driver.shows("欠款人：华南办公"));
        assertTrue(driver.shows("办公用品货款"));
        press("btn_refuse");
        assertEquals(2, status(20301));
        assertTrue(driver.shows("债权人已拒绝"));
        driver.back();
        // Note 20302 names the other side as creditor, so the user is its debtor and may cancel,
        // which stores status 3.
        openNotice(20302);
        assertTrue(driver.shows("债权人：鹏城科技"));
        press("btn_cancel");
        assertEquals(3, status(20302));
    }
}
