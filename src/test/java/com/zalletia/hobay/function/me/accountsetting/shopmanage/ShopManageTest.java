/*
 * Checks the shop-management hub that the me tab's tv_shop_manage opens: its links, the shop
 * profile form and the special-price sale, against the "stores" and "discounts" collections on the
 * driver's server. The @Before method logs in and opens the hub for every test, so each test
 * starts on ShopManageActKT. The local tap and click helpers let a second of driver time pass
 * before each tap, spacing every tap in these tests. The sale test edits prices, ends the sale and
 * publishes a new one, turning the end-time picker's wheel by the mark the screen dump gives it.
 */
package com.zalletia.hobay.function.me.accountsetting.shopmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT;
import com.zalletia.hobay.function.webview.WebViewActKT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop-management hub from the me tab: its buttons and grid, the shop profile, and the
 * special-price sale (change the prices, end the sale).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopManageTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void openHub() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_shop_manage");
        assertTrue(driver.current() instanceof ShopManageActKT);
    }

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Taps the first view showing this text, after a second of driver time.
     */
    private void tap(String text) {
        driver.pass(1000);
        driver.tapText(text, 1);
    }

    private void click(String id) {
        driver.pass(1000);
        driver.click(id);
    }

    /**
     * The shop record of user 10001, read again on each call so that the checks see saved changes.
     */
    private JsonObject store() {
        return driver.server.find("stores", "userId", "10001");
    }

    @Test
    public void theHubOpensMyGoodsAndThePcIntroduction() {
        click("tv_product");
        // My goods opens as ProductManageFragKT hosted by CommonActivity, named by the
        // KEY_FRAGMENT extra.
        assertEquals(ProductManageFragKT.class.getName(), driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT));
        driver.back();
        tap("电脑端管理");
        assertTrue(driver.current() instanceof WebViewActKT);
    }

    @Test
    public void theShopProfileNeedsANameAndIsSaved() {
        tap("店铺信息");
        assertEquals("示例贸易的店铺", ((EditText) driver.view("et_shop_name")).getText().toString());
        // Clearing the name makes save show the missing-name toast; after that, the name and phone
        // are saved to the store record and the screen goes back to the hub.
        driver.text("et_shop_name", "");
        click("btn_save");
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        driver.text("et_shop_name", "示例贸易旗舰店");
        driver.text("et_phone", "0755-12345678");
        click("btn_save");
        assertEquals("示例贸易旗舰店", store().get("shopName").getAsString());
        assertEquals("0755-12345678", store().get("phone").getAsString());
        assertTrue(driver.current() instanceof ShopManageActKT);
    }

    @Test
    public void theSpecialPriceSaleGetsNewPricesEndsAndPicksGoodsAnew() {
        tap("特价商品");
        assertTrue(driver.shows("\"人体工学办公椅\""));
        // the times to the minute, and no loading window left over the page
        assertTrue(((android.widget.TextView) driver.view("tv_start_times")).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertFalse(driver.dump().contains("-- window"));
        assertTrue(driver.shows("\"企业年度审计服务\""));
        click("tv_edit");
        click("tv_set_special_price");
        ((EditText) driver.view("tv_set_discount_price", 1)).setText("899");
        ((EditText) driver.view("tv_set_discount_price", 2)).setText("9000");
        click("bt_publish");
        // 899 is refused as the first good's original price; it is not the 9000, because 9000 is
        // accepted for the second good below.
        assertEquals("发布失败，特价不能为原始价格", ShadowToast.getTextOfLatestToast());
        ((EditText) driver.view("tv_set_discount_price", 1)).setText("699");
        ((EditText) driver.view("tv_set_discount_price", 2)).setText("1500");
        click("bt_publish");
        // 1500 is under the second good's prepayment, so it is refused, while 699 on the first
        // good passes and 9000 replaces the 1500.
        assertEquals("发布失败，特价不能小于预付款", ShadowToast.getTextOfLatestToast());
        ((EditText) driver.view("tv_set_discount_price", 2)).setText("9000");
        click("bt_publish");

        // Both goods now have a discount record with its new sale price.
        JsonArray discounts = driver.server.state().getAsJsonArray("discounts");
        assertEquals(2, discounts.size());
        assertEquals(699.0, driver.server.find("discounts", "productId", "9").get("salePrice").getAsDouble(), 0);
        assertEquals(9000.0, driver.server.find("discounts", "productId", "12").get("salePrice").getAsDouble(), 0);

        click("tv_delete");
        tap("确定");
        // discounts is the array read before the delete, so this only passes if the server empties
        // that same array.
        assertEquals(0, discounts.size());
        assertTrue(driver.view("btn_immediately_publish").isShown());

        click("btn_immediately_publish");
        click("tv_set_special_price");
        // Setting prices before any good is chosen is refused.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap("人体工学办公椅");
        assertTrue(driver.view("ll_select_goods").isShown());
        click("tv_set_special_price");
        ((EditText) driver.view("tv_set_discount_price", 1)).setText("799");
        click("bt_publish");
        // Publishing with no start or end time is refused.
        assertEquals("时间不能为空", ShadowToast.getTextOfLatestToast());

        // from now to a day later: the end picker's day wheel (on a month's last day, its month's)
        // turned a row, by its mark on the printed screen
        click("tv_start_times");
        // The start picker is closed at its shown value; only the end picker is turned.
        click("tv_finish");
        click("tv_end_times");
        Calendar today = Calendar.getInstance();
        Matcher wheels = Pattern.compile("WheelView \"\\d+\" \\[(@\\d+)]").matcher(driver.dump());
        // WheelViews are listed left to right, so starting at column 0 finds three matches and
        // ends on the day wheel, while starting at column 1 on a month's last day finds two and
        // ends on the month wheel, and the last match's group(1) is that wheel's @ mark.
        for (int column = today.get(Calendar.DAY_OF_MONTH) < today.getActualMaximum(Calendar.DAY_OF_MONTH) ? 0 : 1; column < 3; column++) {
            wheels.find();
        }
        driver.scroll(wheels.group(1), "down");
        click("tv_finish");
        click("bt_publish");
        JsonObject sale = driver.server.find("discounts", "productId", "9");
        assertEquals(799.0, sale.get("salePrice").getAsDouble(), 0);
        // 24 * 3600_000 ms is one day, so the published sale must last at least a day.
        assertTrue(sale.get("endTime").getAsLong() - sale.get("beginTime").getAsLong() >= 24 * 3600_000L);
    }
}
