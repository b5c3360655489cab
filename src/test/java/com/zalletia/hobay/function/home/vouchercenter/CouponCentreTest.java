package com.zalletia.hobay.function.home.vouchercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The coupon centre from the home screen's service entry (claim free coupons, buy paid ones), and
 * the user's coupons from the me tab (to use / used / expired).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCentreTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void start() {
        driver.login();
        driver.launchHome();
    }

    @After
    public void stop() {
        driver.stop();
    }

    private int held(String couponId) {
        int n = 0;
        for (JsonElement e : driver.server.state().getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("couponId") && c.get("couponId").getAsString().equals(couponId) && c.get("ownerUserId").getAsInt() == 10001) n++;
        }
        return n;
    }

    private void openCentre() {
        driver.tapText("领券中心", 1);
        driver.pass(1000);
    }

    @Test
    public void aFreeCouponIsClaimedAndShowsInMyCoupons() {
        openCentre();
        assertTrue(driver.shows("限购[华南办公]店铺商品"));
        assertFalse(((RefreshView) driver.view("rf")).isRefreshing());
        // its ring: 3 of 50 claimed
        StringBuilder ring = new StringBuilder();
        driver.view("cpReceive").draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                ring.append(text);
            }
        });
        assertEquals("6%", ring.toString());
        driver.tapText("立即领取", 1);
        assertEquals("领券成功", ShadowToast.getTextOfLatestToast());
        // the seeded used one and the one just claimed (two a user)
        assertEquals(2, held("21001"));
        assertEquals(4, driver.server.byId("publishedCoupons", "21001").get("useNum").getAsInt());

        driver.back();
        driver.click("rb_me");
        driver.click("tv_coupon");
        assertTrue(driver.shows("我的优惠券"));
        // the seeded 20 off 300 and the one just claimed (10 off 100) are to use
        assertTrue(driver.shows("满100.0可用") || driver.shows("10.00"));
        assertTrue(driver.shows("20.00"));
    }

    @Test
    public void aCouponTakenMeanwhileIsRefusedAndNotHeld() {
        openCentre();
        // another buyer takes the last of the chosen-goods coupon before this user taps
        driver.server.byId("publishedCoupons", "21002").addProperty("useNum", 20);
        driver.tapText("立即领取", 2);
        assertEquals("优惠券已抢完", ShadowToast.getTextOfLatestToast());
        assertEquals(0, held("21002"));
    }

    @Test
    public void aPaidCouponIsAnOrderToPayAndIsHeldOncePaid() {
        openCentre();
        driver.scroll("vp", "left");
        driver.tapText("立即购买", 1);
        assertTrue(driver.current() instanceof CBPPayActKT);
        JsonObject order = null;
        for (JsonElement e : driver.server.state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().has("couponId")) order = e.getAsJsonObject();
        }
        assertEquals(5.0, order.get("ordersAmount").getAsDouble(), 0.001);
        assertEquals(0, held("21004"));
        // the back key asks whether to leave unpaid; a second one closes the question, as on a device
        driver.back();
        driver.back();
        assertFalse(driver.shows("未支付完成是否退出?"));
        assertTrue(driver.current() instanceof CBPPayActKT);
        driver.pass(1000);
        driver.click("btn_pay");
        driver.text("et_password", "123456");
        assertEquals(2, order.get("orderStatus").getAsInt());
        // the coupons are counted again: the paid one is handed over
        driver.back();
        driver.back();
        driver.click("rb_me");
        driver.click("tv_coupon");
        assertEquals(1, held("21004"));
    }

    @Test
    public void myCouponsAreSplitIntoToUseUsedAndExpired() {
        driver.click("rb_me");
        driver.click("tv_coupon");
        assertTrue(driver.shows("20.00"));
        assertFalse(driver.shows("30.00"));
        assertTrue(driver.shows("剩余"));
        driver.tapText("已使用", 1);
        assertTrue(driver.shows("10.00"));
        assertFalse(driver.shows("20.00"));
        driver.tapText("已过期", 1);
        assertTrue(driver.shows("30.00"));
        assertFalse(driver.shows("10.00"));
        assertFalse(driver.shows("剩余"));
    }

    @Test
    public void aCouponForChosenGoodsShowsThoseGoods() {
        driver.click("rb_me");
        driver.click("tv_coupon");
        // the seeded 100 off 1000 is for the paper and the cup only
        driver.tapText("立即使用", 2);
        driver.pass(1000);
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
        assertTrue(driver.shows("304不锈钢保温杯 礼盒装"));
        assertFalse(driver.shows("川味火锅100元代金券"));
        // each where it lies, no "null"
        assertTrue(driver.shows("\"深圳市福田区\"") && !driver.shows("\"null\""));
        // a whole-shop coupon opens its shop
        driver.back();
        driver.tapText("立即使用", 1);
        assertTrue(driver.shows("华南办公"));
        assertFalse(driver.shows("我的优惠券"));
    }
}
