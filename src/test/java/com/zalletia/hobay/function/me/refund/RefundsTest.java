/*
 * Drives the refund screens end to end under Robolectric and reads the results back from the JSON
 * state of the server held by AppDriver. Each test logs in and walks from the me tab into the
 * bought or sold order list, or starts a refund detail screen directly. It then taps through the
 * refund forms and checks toasts, the current activity, the shown texts and the stored refund and
 * order status fields. Some tests write the other party's step straight into the server state and
 * then make the open screen reload it.
 */
package com.zalletia.hobay.function.me.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Refunds as the order lists reach them: the buyer applies, changes, withdraws and sends goods
 * back; the seller agrees with the pay password, refuses with a reason, gives the return address
 * and takes the goods back (seeded: refund 1 of the bought order 5, refund 2 (return) of the sold
 * order 8, refund 3 of the sold order 14, refund 4 of the sold card order 15; pay password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class RefundsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        // Closes the activities the test left open before the driver itself stops.
        driver.finishAll();
        driver.stop();
    }

    /**
     * Leads from login to an order list: home, the me tab, then the given entry, which is
     * tv_buy_order for bought orders or tv_sale_order for sold ones.
     */
    private void orders(String entry) {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click(entry);
    }

    /** From the top of the screen, scrolls until the text shows, then taps it. */
    private void tap(String text) {
        // Scrolls up at most 20 times and stops at the first AssertionError from scroll. This way
        // the search below starts from the top of the list, whatever an earlier tap left scrolled.
        try {
            for (int i = 0; i < 20; i++) driver.scroll(null, "up");
        } catch (AssertionError top) {
            // at the top
        }
        // Each round waits a second, then tries the tap; on failure it scrolls down once and
        // retries. That gives 13 tries (i from 0 to 12) before the last AssertionError is
        // rethrown.
        for (int i = 0; ; i++) {
            try {
                driver.pass(1000);
                driver.tapText(text, 1);
                return;
            } catch (AssertionError e) {
                if (i == 12) throw e;
                driver.scroll(null, "down");
            }
        }
    }

    /**
     * Scans the whole collection and keeps the last record whose int field equals value, so with
     * duplicates the later record wins. No match fails the test with a message naming the
     * collection, field and value.
     */
    private JsonObject find(String coll, String field, int value) {
        JsonObject found = null;
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) found = e.getAsJsonObject();
        }
        if (found == null) throw new AssertionError("no " + coll + " with " + field + " " + value);
        return found;
    }

    /**
     * The refund is found by the id of its order, not by its own id.
     */
    private int refundStatus(int orderId) {
        return find("refunds", "ordersId", orderId).get("status").getAsInt();
    }

    private int orderStatus(int orderId) {
        return find("orders", "id", orderId).get("orderStatus").getAsInt();
    }

    @Test
    public void buyerAppliesForARefundOfAnUnshippedOrder() {
        orders("tv_buy_order");
        tap("待发货");
        tap("申请退款");
        // Submitting with no reason checks that the reason is required, and 400 checks an amount
        // the form refuses, before the valid 300 goes through.
        driver.click("btn_submit");
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        driver.click("tv_refund_reason");
        driver.tapText("拍错了", 1);
        driver.text("et_amount", "400");
        driver.click("btn_submit");
        assertEquals("退款金额有误", ShadowToast.getTextOfLatestToast());
        driver.text("et_amount", "300");
        driver.text("et_note", "买多了");
        driver.pass(1000);
        driver.click("btn_submit");

        assertEquals(20, orderStatus(3));
        assertEquals(1, refundStatus(3));
        // The stored amount is compared as a double within 0.001.
        assertEquals(300.0, find("refunds", "ordersId", 3).get("amount").getAsDouble(), 0.001);
        assertTrue(driver.current() instanceof BuyRefundDetailActivity);
        assertTrue(driver.shows("等待卖家处理"));
        assertTrue(driver.shows("买多了"));
    }

    @Test
    public void buyerChangesThenWithdrawsARefund() {
        orders("tv_buy_order");
        tap("查看退款");
        assertTrue(driver.current() instanceof BuyRefundDetailActivity);
        assertTrue(driver.shows("不想要了"));
        tap("修改退款申请");
        driver.text("et_note", "改买别的型号");
        driver.click("btn_submit");
        assertEquals("改买别的型号", find("refunds", "ordersId", 5).get("note").getAsString());
        assertTrue(driver.shows("改买别的型号"));

        // Withdrawing is confirmed with btn_right after a second's pause, and the order then reads
        // status 2 while its refund reads 3.
        tap("撤销申请");
        driver.pass(1000);
        driver.click("btn_right");
        assertEquals(3, refundStatus(5));
        assertEquals(2, orderStatus(5));
        assertTrue(driver.shows("退款关闭"));
    }

    @Test
    public void buyerSendsTheGoodsBackToTheAddressGiven() {
        orders("tv_buy_order");
        tap("A4复印纸 70g 500张×8包");
        tap("申请退货");
        driver.click("tv_refund_reason");
        driver.tapText("质量问题", 1);
        driver.click("btn_submit");
        assertEquals(30, orderStatus(1));
        assertTrue(driver.shows("等待卖家处理"));

        // The seller's step is written into the refund record directly: status 4 and a return
        // address. A new intent with order_id 1 then makes the detail screen show that address.
        JsonObject refund = find("refunds", "ordersId", 1);
        refund.addProperty("status", 4);
        refund.addProperty("returnAddress", "华南办公 广州市天河区体育西路1号");
        driver.newIntent(new android.content.Intent().putExtra("order_id", 1L));
        assertTrue(driver.shows("华南办公 广州市天河区体育西路1号"));
        // The first tap, with both logistics fields empty, must bring the company prompt. The
        // second, after both are filled, moves the refund to status 5.
        tap("提交退货物流");
        assertEquals("请输入物流公司", ShadowToast.getTextOfLatestToast());
        driver.text("et_logistics_company", "中通快递");
        driver.text("et_logistics_num", "ZT3000000001");
        tap("提交退货物流");
        assertEquals(5, refundStatus(1));
        assertTrue(driver.shows("中通快递"));
    }

    @Test
    public void sellerAgreesToARefundWithThePayPassword() {
        orders("tv_sale_order");
        tap("查看退款");
        assertTrue(driver.current() instanceof SaleRefundDetailActivity);
        assertTrue(driver.shows("拍错了"));
        tap("同意退款申请");
        driver.pass(1000);
        driver.click("btn_right");
        // A wrong password leaves the refund of order 14 at status 1, so agreeing is gone through
        // again with 123456.
        driver.text("ppet", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, refundStatus(14));

        tap("同意退款申请");
        driver.pass(1000);
        driver.click("btn_right");
        driver.text("ppet", "123456");
        assertEquals(2, refundStatus(14));
        assertEquals(5, orderStatus(14));
        assertTrue(driver.shows("退款成功"));
    }

    @Test
    public void sellerRefusesAReturnOnlyWithAReason() {
        orders("tv_sale_order");
        tap("明前龙井茶礼盒 250g");
        tap("查看退款");
        tap("拒绝退货申请");
        driver.click("btn_submit");
        assertEquals("请选择拒绝原因", ShadowToast.getTextOfLatestToast());
        driver.click("tv_refund_reason");
        driver.tapText("买家未退货", 1);
        driver.text("et_note", "未收到退货");
        driver.click("btn_submit");
        assertEquals(6, refundStatus(8));
        assertTrue(driver.current() instanceof SaleRefundDetailActivity);
        driver.pass(1000);
        assertTrue(driver.shows("未收到退货"));
    }

    @Test
    public void sellerGivesTheReturnAddressThenTakesTheGoodsBack() {
        orders("tv_sale_order");
        tap("明前龙井茶礼盒 250g");
        tap("查看退款");
        tap("同意并发送退货地址");
        tap("仓库路8号");
        assertEquals(4, refundStatus(8));
        assertTrue(driver.shows("请退货"));
        assertTrue(find("refunds", "ordersId", 8).get("returnAddress").getAsString().contains("仓库路8号"));

        // The buyer's return is written straight into the refund record: status 5 and a
        // refundApplyLogistics object. The RxBus post of 14 with true, followed by settle, makes
        // the open screen show the tracking number.
        JsonObject refund = find("refunds", "ordersId", 8);
        refund.addProperty("status", 5);
        JsonObject logistics = new JsonObject();
        logistics.addProperty("logisticsCompany", "中通快递");
        logistics.addProperty("logisticsNum", "ZT3000000008");
        refund.add("refundApplyLogistics", logistics);
        driver.server.state();
        com.zalletia.hobay.event.RxBus.getInstance().post(14, true);
        driver.settle();
        assertTrue(driver.shows("ZT3000000008"));
        tap("确认收货并退款");
        driver.pass(1000);
        driver.click("btn_right");
        driver.text("ppet", "123456");
        assertEquals(2, refundStatus(8));
        assertEquals(5, orderStatus(8));
    }

    @Test
    public void sellerRefusesACardRefundThenAgreesToIt() {
        driver.login();
        // Starts the seller's refund detail from an intent with order_id 15 instead of going
        // through the order lists.
        driver.start(new Intent(driver.app(), SaleRefundDetailActivity.class).putExtra("order_id", 15L));
        assertTrue(driver.shows("行程取消"));
        tap("拒绝退款");
        driver.click("tv_refund_reason");
        driver.tapText("商品已发出", 1);
        driver.click("btn_submit");
        // After the refusal the refund reads status -1 and the detail screen stays open, so
        // agreeing can follow on the same refund.
        assertEquals(-1, refundStatus(15));
        assertTrue(driver.current() instanceof SaleRefundDetailActivity);

        tap("同意退款");
        driver.pass(1000);
        driver.click("btn_right");
        driver.text("ppet", "123456");
        assertEquals(2, refundStatus(15));
        assertEquals(5, orderStatus(15));
        assertTrue(driver.shows("退款成功"));
    }
}
