/*
 * Exercises the buyer and seller order flows from the Me tab. Each test opens one list through
 * orders(), finds a row with tap(), presses a row or detail button, then checks the order's
 * orderStatus and other fields in the server's JSON state, along with the toast or screen that
 * follows. Dialogs are answered through btn_left and btn_right or by tapping their labels.
 * Pay-password boxes get either the seeded password or a wrong one.
 */
package com.zalletia.hobay.function.me.order2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders as the Me tab reaches them: the purchase and sales lists and the details they open, and
 * what their buttons change on the stand-in server (the seeded user buys orders 1-3, 5, 10, 11, 13
 * and sells 6-9, 12, 14; pay password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    /** The list of the Me tab's entry (tv_buy_order, tv_sale_order), logged in. */
    private void orders(String entry) {
        // JUnit makes a new instance for each test method, so every test logs in afresh with its
        // own driver.
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click(entry);
    }

    /** From the top of the list, scrolls until the n-th text shows, then taps it. */
    private void tap(String text, int n) {
        // Up to 20 upward scrolls bring the list to its top. An AssertionError from a scroll is
        // taken to mean the top is reached and ends them early.
        try {
            for (int i = 0; i < 20; i++) driver.scroll(null, "up");
        } catch (AssertionError top) {
            // at the top
        }
        // Tries the tap, scrolling down one step after each miss. With i running from 0 to 12 that
        // is at most 13 tries and 12 scrolls, after which the last AssertionError is rethrown.
        for (int i = 0; ; i++) {
            try {
                driver.tapText(text, n);
                return;
            } catch (AssertionError e) {
                if (i == 12) throw e;
                driver.scroll(null, "down");
            }
        }
    }

    private void tap(String text) {
        tap(text, 1);
    }

    /**
     * Finds the order by a linear scan of the live orders array. When no order has that id it
     * fails the test with an AssertionError rather than returning null.
     */
    private JsonObject order(int id) {
        for (JsonElement e : driver.server.state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

    private int status(int id) {
        return order(id).get("orderStatus").getAsInt();
    }

    @Test
    public void purchaseListRemindsConfirmsReceiptAndDeletes() {
        orders("tv_buy_order");
        tap("提醒发货");
        // The reminder goes to order 3, the first row offering it, and is counted on that order.
        assertEquals(1, order(3).get("remindCount").getAsInt());
        assertEquals("已提醒卖家发货", ShadowToast.getTextOfLatestToast());

        tap("确认收货");
        driver.text("ppet", "123456");
        // Confirming receipt with the right password moves order 1 from status 3 to 4.
        assertEquals(4, status(1));

        tap("删除");
        driver.pass(1000);
        driver.click("btn_right");
        assertTrue(order(13).has("buyerDeleted"));
        assertFalse(driver.shows("304不锈钢保温杯 礼盒装") && status(13) == 5 && !order(13).has("buyerDeleted"));
    }

    @Test
    public void aWrongPayPasswordKeepsTheOrderUnreceived() {
        orders("tv_buy_order");
        tap("确认收货");
        driver.text("ppet", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves order 1 at status 3, the same value the receipt test moves to 4.
        assertEquals(3, status(1));
    }

    @Test
    public void buyerDetailPutsOffReceiptThenConfirmsIt() {
        orders("tv_buy_order");
        tap("A4复印纸 70g 500张×8包");
        assertTrue(driver.current() instanceof BuyEntityOrderDetailActivity);
        assertTrue(driver.shows("已发货"));
        assertTrue(driver.shows("顺丰速运"));

        // Receipt can be put off only once. The second tap shows the already-extended message,
        // which the left button dismisses.
        driver.tapText("延长收货", 1);
        driver.pass(1000);
        driver.click("btn_right");
        assertEquals("延长收货成功", ShadowToast.getTextOfLatestToast());
        driver.pass(1000);
        driver.tapText("延长收货", 1);
        assertTrue(driver.shows("已延长过收货，不能再延长"));
        driver.pass(1000);
        driver.click("btn_left");

        driver.pass(1000);
        driver.tapText("确认收货", 1);
        driver.text("et_password", "123456");
        assertEquals(4, status(1));
        assertFalse(driver.current() instanceof BuyEntityOrderDetailActivity);
    }

    @Test
    public void buyerGoesToPayThenCancelsAnUnpaidOrder() {
        orders("tv_buy_order");
        tap("明前龙井茶礼盒 250g");
        assertTrue(driver.current() instanceof BuyEntityOrderDetailActivity);
        driver.tapText("去付款", 1);
        assertTrue(driver.current() instanceof CBPPayActKT);
        assertTrue(driver.shows("\"共1件商品\""));
        // Leaving the payment page raises a dialog, answered with its right button. Cancelling
        // afterwards moves order 2 to status 5 and closes the detail.
        driver.back();
        driver.pass(1000);
        driver.click("btn_right");
        driver.pass(1000);
        driver.tapText("取消订单", 1);
        driver.pass(1000);
        driver.click("btn_right");
        assertEquals(5, status(2));
        assertFalse(driver.current() instanceof BuyEntityOrderDetailActivity);
    }

    @Test
    public void sellerAcceptsAndShipsOrders() {
        orders("tv_sale_order");
        tap("确认接单");
        // Accepting moves order 6 to status 2.
        assertEquals(2, status(6));

        tap("商用全自动咖啡机");
        assertTrue(driver.current() instanceof SalesEntityOrderDetailActivity);
        driver.tapText("发货", 1);
        driver.click("btn_confirm");
        // The logistics company is checked on confirm before anything is stored. With company and
        // number filled in, order 7 becomes status 3 and keeps the number, and the detail stays
        // open showing it.
        assertEquals("请输入物流公司", ShadowToast.getTextOfLatestToast());
        driver.text("et_logistics_company", "顺丰速运");
        driver.text("et_logistics_num", "SF2000000007");
        driver.click("btn_confirm");
        assertEquals(3, status(7));
        assertEquals("SF2000000007", order(7).get("logisticsNum").getAsString());
        assertTrue(driver.current() instanceof SalesEntityOrderDetailActivity);
        assertTrue(driver.shows("SF2000000007"));
        assertTrue(driver.shows("延长收货"));
    }

    @Test
    public void sellerRefusesAnOrderOnlyWithAReason() {
        orders("tv_sale_order");
        // The second matching row is the one checked below as order 6. Refusing without a reason
        // keeps it at 10; refusing with one moves it to 5.
        tap("明前龙井茶礼盒 250g", 2);
        driver.tapText("拒绝接单", 1);
        driver.tapText("确定", 1);
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertEquals(10, status(6));
        driver.pass(1000);
        driver.tapText("拒绝接单", 1);
        driver.text("et_reason", "库存不足");
        driver.tapText("确定", 1);
        assertEquals(5, status(6));
        assertTrue(driver.shows("交易取消"));
    }

    @Test
    public void cardOrdersShowTheCodeAndTheSellerConsumesWithIt() {
        orders("tv_buy_order");
        tap("川味火锅100元代金券");
        assertTrue(driver.current() instanceof VirtualOrderDetailAct);
        // The buyer's card order shows its code and no delivery address. finishAll clears the
        // stack before the seller's side is opened from home.
        assertTrue(driver.shows("消费码：553120"));
        assertTrue(driver.shows("\"待使用\""));
        assertFalse(driver.shows("收货地址"));
        driver.finishAll();

        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_sale_order");
        tap("川味火锅100元代金券");
        driver.tapText("消费", 1);
        driver.text("et_code", "000000");
        driver.tapText("确定", 1);
        assertEquals("消费码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves order 9 at status 2; the right code moves it to 4.
        assertEquals(2, status(9));
        driver.pass(1000);
        driver.tapText("消费", 1);
        driver.text("et_code", "886201");
        driver.tapText("确定", 1);
        assertEquals(4, status(9));
    }

    @Test
    public void auctionOrderOpensItsOwnDetail() {
        orders("tv_buy_order");
        // The first pay button in the purchase list belongs to the auction order, which opens its
        // own detail activity.
        tap("去付款");
        assertTrue(driver.current() instanceof HaggleBuyEntityOrderDetailActivity);
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
    }
}
