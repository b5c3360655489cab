/*
 * Drives the cart and the order confirmation through the app driver, logging in before each test
 * and checking both the screens and the records in the server's state. cart() opens the cart on
 * its 易贝商品 tab. The tests then tick rows, change counts, settle and submit, and read carts,
 * products and orders back by id through record(). Some tests edit the state before cart() (a
 * purchase limit, an extra cart row, the addresses removed), so the screens load the edited data.
 */
package com.zalletia.hobay.function.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.pay.PayOrderActivity;
import com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart as the home screen's cart button opens it, and the order confirmation its settle button
 * opens, against the backend stand-in (carts 1: A4 paper x2 from 华南办公, 2: hotel room x1 from
 * another shop; CBP goods, on the second tab).
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Opens the cart from the home screen's cart button and switches to its 易贝商品 tab; any state
     * edits must come before this call.
     */
    private void cart() {
        driver.launchHome();
        driver.click("ib_shopping");
        driver.tapText("易贝商品", 1);
    }

    /**
     * Finds a record by integer id with a linear search. It returns null when no record matches,
     * which the tests use to check that a cart row was deleted.
     */
    private JsonObject record(String coll, int id) {
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void cartListsTheGoodsAndChangesAndDeletesThem() {
        cart();
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
        assertTrue(driver.shows("五星酒店豪华双床房券"));

        // Raises the paper from 2 to 3, and the carts record changes at once. Ticking the row then
        // totals 3 × 151.20 = 453.60.
        driver.click("tv_plus", 1);
        assertEquals(3, record("carts", 1).get("qty").getAsInt());
        assertTrue(driver.shows("\"3\""));
        driver.click("cb", 1);
        assertTrue(driver.dump(), driver.shows("合计：453.60"));

        // Deleting the hotel row removes carts record 2 from the state, not just from the screen.
        driver.click("tv_delete", 2);
        assertEquals(null, record("carts", 2));
        assertFalse(driver.shows("五星酒店豪华双床房券"));
    }

    @Test
    public void quantityStopsAtThePurchaseLimitAndGoodsOffSaleShowApart() {
        // The limit is set before cart() so the page reads it. With qty already 2, the plus tap is
        // refused with 限购2件 and the record stays at 2.
        record("products", 1).addProperty("limitBuyQty", 2);
        // An extra cart row pointing at product 99. The test expects it only under the folded
        // 1件商品已失效 section, marked 商品已下架, and not in the live list.
        JsonObject down = new JsonObject();
        down.addProperty("id", 3);
        down.addProperty("userId", 10001);
        down.addProperty("productId", 99);
        down.addProperty("qty", 1);
        down.addProperty("productName", "旧款激光打印机");
        down.addProperty("price", 1200.0);
        down.addProperty("sellerUserId", 10002);
        driver.server.state().getAsJsonArray("carts").add(down);
        cart();

        driver.click("tv_plus", 1);
        assertEquals("限购2件", ShadowToast.getTextOfLatestToast());
        assertEquals(2, record("carts", 1).get("qty").getAsInt());

        assertFalse(driver.shows("\"旧款激光打印机\""));
        driver.tapText("1件商品已失效", 1);
        assertTrue(driver.shows("旧款激光打印机"));
        assertTrue(driver.shows("商品已下架"));
    }

    @Test
    public void settleConfirmsWithCouponAndInvoiceAndPlacesTheOrder() {
        cart();
        // Settling with nothing ticked gives the 请选择商品 toast instead of opening the confirmation.
        driver.click("tv_settle", 2);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        driver.click("cb", 1);
        driver.click("tv_settle", 2);
        assertTrue(driver.current() instanceof ConfirmOrderAct);
        assertTrue(driver.shows("王经理"));
        // 302.40 is 2 × 151.20, the paper's price at 9折.
        assertTrue(driver.shows("实付：302.40"));

        // 302.40 (the paper at 9折) reaches the 300 of coupon 501, not the 1000 of 502
        driver.tapText("1张可用优惠券", 1);
        assertTrue(driver.shows("可用优惠券（1）"));
        // Ticks the one usable coupon and confirms it: 302.40 falls to 282.40, so coupon 501 takes
        // off 20.
        driver.click("cb");
        driver.click("tv_confirm");
        assertTrue(driver.shows("实付：282.40"));

        driver.click("tv_invoice");
        driver.text("et_name", "示例贸易");
        driver.click("tv_confirm");
        // the invoice needs a phone and a mail box: the dialog stays
        assertFalse(driver.shows("发票：示例贸易"));
        // Phone and mail are filled in; the confirm that follows closes the dialog and shows the
        // invoice name.
        driver.text("et_phone", "13800000000");
        driver.text("et_email", "buy@example.com");
        driver.click("tv_confirm");
        assertTrue(driver.shows("发票：示例贸易"));

        driver.text("et_remark", "工作日送货");
        driver.click("btn_submit");
        assertTrue(driver.current() instanceof PayOrderActivity);
        // The newest order is read as the last element of orders.
        JsonArray orders = driver.server.state().getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The stored amount is the total after the coupon, 282.4.
        assertEquals(282.4, order.get("ordersAmount").getAsDouble(), 0.001);
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("工作日送货", order.get("remark").getAsString());
        // the paper is 包邮, and so is its order
        assertEquals(1, order.get("freight").getAsInt());
        // The first detail line keeps the chosen SKU value 70g.
        JsonObject line = order.getAsJsonArray("ordersDetailsForShows").get(0).getAsJsonObject();
        assertEquals("70g", line.getAsJsonArray("ordersDetailsSkuForShows").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("示例贸易", order.getAsJsonObject("invoice").get("invoiceName").getAsString());
        // Placing the order removes the settled cart row.
        assertEquals(null, record("carts", 1));
    }

    @Test
    public void confirmationAsksForAnAddressAndShowsChangedPricesAgain() {
        // Removes the addresses collection before the page opens, so the confirmation has no
        // receiver and submit is refused with 请选择收货地址. The array is kept so it can be put back.
        JsonArray addresses = driver.server.state().remove("addresses").getAsJsonArray();
        cart();
        driver.click("cb", 1);
        driver.click("tv_settle", 2);
        driver.click("btn_submit");
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // the list of the user's addresses, as the account keeps them
        driver.server.state().add("addresses", addresses);
        // The addresses are restored before the selector is tapped, so the picker lists them;
        // choosing 李主管's entry sets the receiver.
        driver.tap(driver.view("tv_select_address"));
        driver.tapText("李主管 广东省广州市天河区体育西路2号仓库", 1);
        assertTrue(driver.shows("李主管"));

        // Raises the first stock entry's price to 170 after the page showed 302.40. The first
        // submit then stays on the confirmation, showing 2 × 170 × 0.9 = 306.00, and only the
        // second submit places the order.
        record("products", 1).getAsJsonArray("productStockWithStockImages").get(0).getAsJsonObject().addProperty("price", 170.0);
        driver.click("btn_submit");
        assertTrue(driver.current() instanceof ConfirmOrderAct);
        assertTrue(driver.shows("实付：306.00"));
        driver.click("btn_submit");
        assertTrue(driver.current() instanceof PayOrderActivity);
        // the order keeps the chosen receiver and address
        JsonArray orders = driver.server.state().getAsJsonArray("orders");
        assertEquals("李主管", orders.get(orders.size() - 1).getAsJsonObject().get("name").getAsString());
        assertEquals("体育西路2号仓库", orders.get(orders.size() - 1).getAsJsonObject().get("addressDetails").getAsString());
    }

    @Test
    public void aVoucherIsOrderedAsACardOrderWithAConsumeCode() {
        // Only the hotel row is ticked. Its order must have type 2 and a consume code of exactly
        // six digits, checked with a regex.
        cart();
        driver.click("cb", 2);
        driver.click("tv_settle", 2);
        driver.click("btn_submit");
        JsonArray orders = driver.server.state().getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("五星酒店豪华双床房券", order.getAsJsonArray("ordersDetailsForShows").get(0).getAsJsonObject().get("productName").getAsString());
        assertEquals(2, order.get("type").getAsInt());
        assertTrue(order.get("consumeCode").getAsString().matches("\\d{6}"));
    }
}
