/*
 * Checks the assets pages reached from the me tab against user 10001's "assets" record, and
 * against the "recharges", "invoices" and "ordersInvoices" collections, on the driver's server.
 * Tests that change a balance set the field on the record before login, so the pages load the
 * changed value. Withdrawals and cash payments finish when the six-digit password is typed, with
 * no further tap, and the tests then read the balances back from the server.
 * PayTask.nextResultStatus sets the result of the next Alipay payment; @After puts it back to
 * "6001", so every test starts with that result.
 */
package com.zalletia.hobay.function.me.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.function.pay.PayOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's assets as the Me tab reaches them: the overview, CBP, CBP card, cash with its
 * withdrawal and recharge, supermarket credit, bills, and the service charge's recharge, against
 * the stand-in server's state.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        // The recharge test changes this to "9000" partway through; resetting it here keeps the
        // next test starting from "6001", which the recharge test expects on its first payment.
        PayTask.nextResultStatus = "6001";
        driver.stop();
    }

    private void meTab() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
    }

    private void assetsPage() {
        meTab();
        driver.click("tv_assets");
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /** The withdrawal's confirm button drops taps that follow another within a moment. */
    private void confirm() {
        driver.pass(1000);
        driver.click("btn_confirm");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject assets() {
        return driver.server.find("assets", "userId", "10001");
    }

    private double balance(String field) {
        return assets().get(field).getAsDouble();
    }

    /**
     * Counts the bill list's data items rather than the laid-out rows, so rows scrolled off screen
     * still count.
     */
    private int rows() {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) driver.view("recycler")).getAdapter()).getData().size();
    }

    // AST-1
    @Test
    public void overviewShowsEveryBalanceFromTheServer() {
        // a payment outside the assets pages (the cart's, in cash) moves the balance alone
        assets().addProperty("cash", 1647.45);
        assetsPage();
        // The total is CBP, CBP card and cash together: 52,000.00 + 1,500.00 + 1,647.45 =
        // 55,147.45.
        assertEquals("55,147.45", text("tv_total_money"));
        assertEquals("52,000.00", text("cbp"));
        assertEquals("1,500.00", text("cbp_card"));
        assertEquals("1,647.45", text("cash"));
        assertEquals("860.50", text("tv_service_money"));
        // Passes the actual text as the failure message, because only its start is checked.
        assertTrue(text("tv_cbp_third"), text("tv_cbp_third").startsWith("3,000.00"));
        driver.click("tv_question");
        assertTrue(driver.shows("资产说明"));
    }

    // AST-2
    @Test
    public void cbpPageShowsTheCreditLineAndTheCardItsBalance() {
        meTab();
        driver.click("tv_quota");
        assertEquals("52,000.00", text("tv_charge"));
        // The amount and its caption share one TextView and are split by a newline.
        assertTrue(text("tv_cbp_second"), text("tv_cbp_second").startsWith("80,000.00\n信用易贝"));
        assertTrue(text("tv_cbp_third"), text("tv_cbp_third").startsWith("0.00\n易贝余额"));
        driver.back();
        driver.click("tv_assets");
        // The CBP card opens the same kind of page, and tv_charge then shows the card's 1,500.00.
        driver.click("cbp_card");
        assertEquals("1,500.00", text("tv_charge"));
    }

    // AST-3
    @Test
    public void withdrawingMovesTheCashToBeingWithdrawn() {
        assetsPage();
        driver.click("cash");
        assertEquals("3,200.00", text("tv_service_charge"));
        driver.click("tv_withdraw_cash");
        driver.text("et_money", "500");
        driver.text("et_wechat_account", "wx_wang");
        driver.text("et_wechat_name", "王五");
        // Typing the password right after the confirm tap makes the withdrawal; no further tap is
        // needed.
        confirm();
        driver.text("et_password", "123456");
        // 500 moves from cash to being withdrawn: 3,200 - 500 = 2,700.
        assertEquals(2700.0, balance("cash"), 0.001);
        assertEquals(500.0, balance("withdrawCash"), 0.001);
        assertTrue(driver.shows("王五"));
        // Three backs return to the me tab, so the assets page is loaded again with the new
        // totals: 52,000 + 1,500 + 2,700 = 56,200.
        driver.back();
        driver.back();
        driver.back();
        driver.click("tv_assets");
        assertEquals("2,700.00", text("cash"));
        assertEquals("56,200.00", text("tv_total_money"));
    }

    @Test
    public void withdrawalRefusesWhatItsChecksFind() {
        assetsPage();
        driver.click("cash");
        driver.click("tv_withdraw_cash");
        // The checks run in order: empty fields, then under 100, then over the 3,200.00 cash
        // balance, then a wrong password, which leaves the cash as it was.
        confirm();
        assertEquals("请填写完整信息", toast());
        driver.text("et_wechat_account", "wx_wang");
        driver.text("et_wechat_name", "王五");
        driver.text("et_money", "50");
        confirm();
        assertEquals("最少100", toast());
        driver.text("et_money", "5000");
        confirm();
        assertEquals("最多只能提现3,200.00", toast());
        driver.text("et_money", "500");
        confirm();
        driver.text("et_password", "000000");
        assertEquals("支付密码错误", toast());
        assertEquals(3200.0, balance("cash"), 0.001);
    }

    // AST-4
    @Test
    public void cashRechargeOrdersAndPaysWithAlipay() {
        assetsPage();
        driver.click("cash");
        driver.click("tv_recharge_cash");
        assertTrue(driver.current() instanceof RechargeCashActKT);
        driver.click("tv_pay_alibaba");
        assertEquals("请输入充值金额", toast());
        driver.text("et_money", "200");
        driver.click("tv_pay_alibaba");
        // The payment result arrives after a second of driver time; with "6001" it is shown as a
        // cancel toast.
        driver.pass(1000);
        assertEquals("取消付款", toast());
        // The order is created before payment and stays unpaid, so the cash balance does not move.
        JsonObject order = driver.server.coll("recharges").get(0).getAsJsonObject();
        assertEquals("cash", order.get("kind").getAsString());
        assertEquals(200.0, order.get("payAmount").getAsDouble(), 0.001);
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(3200.0, balance("cash"), 0.001);
        driver.back();
        assertTrue(driver.shows("未支付完成是否退出?"));
        // The first back shows the leave dialog; the second closes only that dialog, leaving one
        // window and the recharge page still in front.
        driver.back();
        assertEquals("the back key closes the dialog in front", 1, driver.windows().size());
        assertTrue(driver.current() instanceof RechargeCashActKT);

        // The next payment returns "9000", which the page shows as a successful recharge.
        PayTask.nextResultStatus = "9000";
        driver.click("tv_pay_alibaba");
        driver.pass(1000);
        assertTrue(driver.shows("充值成功"));
    }

    // AST-5
    @Test
    public void supermarketAssetsShowTheCreditAndItsBills() {
        assetsPage();
        driver.click("circle");
        // 12,000.00 shown and 8,000.00 returned add up to the 20,000.00 total.
        assertEquals("12,000.00", text("tv_balance"));
        assertEquals("20,000.00", text("tv_total"));
        assertEquals("8,000.00", text("tv_return"));
        driver.click("tv_right");
        assertTrue(driver.current() instanceof PayDetailActivity);
        assertEquals(3, rows());
        assertTrue(driver.shows("平台授信"));
    }

    // AST-6
    @Test
    public void billsFilterByDirectionAndOpenOne() {
        assetsPage();
        driver.click("tv_right");
        assertTrue(driver.current() instanceof PayDetailActivity);
        // All six bills are listed, and no loading window is left above the list.
        assertEquals(6, rows());
        assertEquals("no loading left over the list", 1, driver.windows().size());
        assertEquals("全部", text("tv_right"));
        driver.click("tv_right");
        // Choosing payouts only leaves two of the six bills, and opening the withdrawal shows the
        // account it went to.
        driver.click("tv_pay_out");
        assertEquals(2, rows());
        driver.tapText("现金提现", 1);
        assertTrue(driver.shows("提现到 wx_wang"));
    }

    @Test
    public void cashPageBillsAreTheCashOnes() {
        assetsPage();
        driver.click("cash");
        driver.click("tv_right");
        // The bills opened from the cash page list only the two cash bills.
        assertEquals(2, rows());
    }

    // AST-7
    @Test
    public void serviceChargeRechargePaidInCashRaisesTheServiceCharge() {
        // A running recharge total of 19,500 puts the user at silver before login.
        assets().addProperty("totalRecharge", 19500.0);
        meTab();
        driver.click("tv_recharge");
        assertTrue(driver.shows("白银会员"));
        assertTrue(driver.shows("自定义"));
        driver.tapText("1000.00", 1);
        driver.click("tv_confirm");
        assertTrue(driver.current() instanceof PayOrderActivity);
        driver.click("btn_pay");
        driver.text("et_password", "123456");
        // The 1,000 recharge is paid in cash: 3,200 - 1,000 = 2,200. The service charge rises by
        // the 1,000 and a 100 gift, and the total reaches 20,500.
        assertEquals(2200.0, balance("cash"), 0.001);
        assertEquals(860.5 + 1000 + 100, balance("commission"), 0.001);
        assertEquals(20500.0, balance("totalRecharge"), 0.001);
        // Back on the recharge page, which comes to the front again (the driver leaves the screens
        // below resumed).
        driver.back();
        // Pausing and resuming makes the page load again, so the grade reached with the new total
        // shows.
        driver.pause();
        driver.resume();
        assertTrue(driver.shows("黄金会员"));
        driver.click("tv_look");
        assertEquals("黄金会员", text("tv_grade"));
    }

    @Test
    public void serviceChargeRechargeTakesACustomAmountWithItsGift() {
        meTab();
        driver.click("tv_recharge");
        // Confirming before picking an amount is refused.
        driver.click("tv_confirm");
        assertEquals("请选择充值金额", toast());
        driver.tapText("自定义", 1);
        driver.click("btn_right");
        assertEquals("请输入金额", toast());
        // The custom amount is refused when empty and when under 1; 300 is accepted and shows a
        // gift of 15.00.
        driver.text("et_money", "0.5");
        driver.click("btn_right");
        assertEquals("输入的金额不能小于1", toast());
        driver.text("et_money", "300");
        driver.click("btn_right");
        assertTrue(driver.shows("送15.00"));
        driver.click("tv_confirm");
        // The order is stored with the custom 300 as its pay amount.
        JsonElement order = driver.server.coll("recharges").get(0);
        assertEquals(300.0, order.getAsJsonObject().get("payAmount").getAsDouble(), 0.001);
        assertTrue(driver.current() instanceof PayOrderActivity);
    }

    @Test
    public void serviceChargeRechargeWithAnInvoiceSavesItForTheOrder() {
        meTab();
        driver.click("tv_recharge");
        driver.tapText("1000.00", 1);
        driver.click("cb_invoice");
        // With the invoice box checked, confirming needs a name; the filled invoice is saved for
        // the user and its name is shown on the page.
        driver.click("tv_confirm");
        assertEquals("请填写姓名", toast());
        driver.text("et_name", "王五");
        driver.text("et_phone", "13800000000");
        driver.text("et_email", "wang@example.com");
        driver.click("tv_confirm");
        assertEquals("王五", text("tv_invoice"));
        assertEquals("王五", driver.server.find("invoices", "userId", "10001").get("invoiceName").getAsString());
        // The second confirm places the order and stores the invoice's mailbox with it.
        driver.click("tv_confirm");
        assertEquals("wang@example.com", driver.server.coll("ordersInvoices").get(0).getAsJsonObject().get("mailBox").getAsString());
        assertTrue(driver.current() instanceof PayOrderActivity);
    }

    @Test
    public void memberGradeShowsTheInterestsAndLeadsToTheRecharge() {
        meTab();
        driver.click("iv_third");
        // The grade page shows silver with a 9.5 service-charge discount, and its recharge link
        // opens the recharge page inside CommonActivity.
        assertEquals("白银会员", text("tv_grade"));
        assertTrue(driver.shows("服务费折扣  9.5折"));
        driver.click("tv_recharge");
        assertTrue(driver.current() instanceof CommonActivity);
        assertTrue(driver.shows("自定义"));
    }
}
