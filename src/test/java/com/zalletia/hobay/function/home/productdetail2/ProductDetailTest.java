/*
 * Opens the product page through ProductDetailAct.start for a product id. It checks what the page
 * shows and what its collect, add-to-cart and buy actions write into the server's JSON state,
 * which count reads back. open launches home before logging in. The sold-out test instead starts
 * logged out, so its collect tap is refused and the page is left. The spec choices sit in the
 * dialog that ShadowDialog.getLatestDialog returns after each tap.
 */
package com.zalletia.hobay.function.home.productdetail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The product page as the product lists open it (ProductDetailAct.start), against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    private void open(long productId) {
        driver.launchHome();
        driver.login();
        ProductDetailAct.start(driver.current(), productId);
        driver.settle();
    }

    /**
     * Counts the records of a named state array whose field, read as text, equals value, skipping
     * records without the field. Numbers compare as text, so a productId of 1 matches "1". A carts
     * array holding productIds 1, 1 and 2 gives 2 for value "1".
     */
    private int count(String coll, String field, String value) {
        int n = 0;
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) n++;
        }
        return n;
    }

    @Test
    public void soldOutSpecificationAndLoggedOutActionsAreRefused() {
        driver.launchHome();
        ProductDetailAct.start(driver.current(), 1);
        driver.settle();
        driver.click("tv_collection");
        // Logged out, collecting leaves the product page and writes no collection for product 1.
        assertFalse(driver.current() instanceof ProductDetailAct);
        assertEquals(0, count("collections", "productId", "1"));
        // Backs out of whatever the refused collect opened until the product page is on top again.
        while (!(driver.current() instanceof ProductDetailAct)) {
            driver.back();
        }

        driver.login();
        // A second of main-looper time passes after logging in before the add-to-cart tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        driver.click("tv_add");
        Dialog sku = ShadowDialog.getLatestDialog();
        // The value list is the second child of ll_sku. Its second value is the 80g spec, shown as
        // the selection once tapped.
        RecyclerView values = (RecyclerView) ((ViewGroup) sku.findViewById(R.id.ll_sku)).getChildAt(1);
        values.getChildAt(1).performClick();
        driver.settle();
        assertTrue(driver.shows("\"已选规格\""));
        assertTrue(driver.shows("\"80g\""));
        sku.findViewById(R.id.tv_add).performClick();
        driver.settle();
        // The 80g spec has no stock, so adding it is refused with the stock toast and the cart
        // count for product 1 stays at one.
        assertEquals("该规格库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("carts", "productId", "1"));
    }

    @Test
    public void aReviewedGoodOnSaleIsBoughtAtTheSpecialPriceOfItsRunningSale() {
        driver.launchHome();
        driver.click("rb_me");
        // Logs in with a second account on the me page, then opens product 9 from there.
        driver.loginOnPage("13800000002", "123456");
        ProductDetailAct.start(driver.current(), 9);
        driver.settle();
        // 899.00 at the seller's special price 799.00 (discounts 1)
        assertTrue(driver.dump(), driver.shows("\"799.00\""));
        driver.click("tv_buy_now");
        assertTrue(driver.current() instanceof ConfirmOrderAct);
        assertTrue(driver.dump(), driver.shows("人体工学办公椅  799.00 x1"));
    }

    @Test
    public void showsTheProductAndCollectsAddsToCartAndBuys() {
        open(1);
        assertTrue(driver.current() instanceof ProductDetailAct);
        assertTrue(driver.dump(), driver.shows("\"A4复印纸 70g 500张×8包\""));
        assertTrue(driver.shows("\"151.20\""));
        assertTrue(driver.shows("\"每人限购10件\""));
        assertTrue(driver.shows("\"广东省广州市\""));
        assertTrue(driver.shows("克重:   70g; 80g"));
        assertTrue(driver.shows("商品评价(3)"));

        driver.click("tv_collection");
        assertEquals(1, count("collections", "productId", "1"));
        assertTrue(driver.view("tv_collection").isSelected());

        driver.click("tv_add");
        Dialog sku = ShadowDialog.getLatestDialog();
        // Confirming the dialog's default spec adds the cart record for stock 1001.
        sku.findViewById(R.id.tv_add).performClick();
        driver.settle();
        assertEquals(1, count("carts", "productStockId", "1001"));

        driver.click("tv_buy_now");
        // The buy dialog's own button, not the page's, leads to the order confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_now).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof ConfirmOrderAct);
        assertTrue(driver.shows("王经理"));
        // the 70g stock at its 9折 sale price
        assertTrue(driver.dump(), driver.shows("A4复印纸 70g 500张×8包  151.20 x1"));
    }
}
