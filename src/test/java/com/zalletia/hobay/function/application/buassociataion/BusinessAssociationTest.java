package com.zalletia.hobay.function.application.buassociataion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.pay.PayOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding a business association from the home screen's service entry (商协会), reading it and
 * joining it by paying the fee, against the backend stand-in (associations 20001 run by the
 * logged-in user, 20002 by 华南办公; tier 20012 has its one place taken).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessAssociationTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** A tap a while after the last: the screen drops taps that come too fast. */
    private void press(String id) {
        driver.pass(1000);
        driver.click(id);
    }

    private void search(String keyword) {
        driver.launchHome();
        driver.tapText("商协会", 1);
        assertTrue(driver.current() instanceof BusinessAssociationActivity);
        driver.text("et_search", keyword);
        press("tv_search");
    }

    private JsonObject last(String coll) {
        JsonArray all = driver.server.state().getAsJsonArray(coll);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void findReadAndJoinPayingTheFee() {
        search("广州");
        assertTrue(driver.shows("广州商贸促进会"));
        assertFalse(driver.shows("深圳市办公用品行业协会"));
        driver.tapText("广州商贸促进会", 1);
        assertTrue(driver.current() instanceof BusinessAssociationDetailActivity);
        assertTrue(driver.shows("天河区天河路2号"));
        assertTrue(driver.shows("副会长单位"));

        driver.click("button_apply", 1);
        assertTrue(driver.current() instanceof PayOrderActivity);
        JsonObject order = last("orders");
        assertEquals(800, order.get("ordersAmount").getAsDouble(), 0.001);
        press("btn_pay");
        driver.text("et_password", "123456");
        assertEquals(2, order.get("orderStatus").getAsInt());
        JsonObject member = last("associationMembers");
        assertEquals(10001, member.get("userId").getAsInt());
        assertEquals(20021, member.get("recruitMemberId").getAsInt());
        assertTrue(driver.shows("查看订单"));
    }

    @Test
    public void emptySearchOwnAssociationAndFullTier() {
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        driver.text("et_search", "不存在的协会");
        press("tv_search");
        assertTrue(driver.shows("暂无相关协会"));

        driver.text("et_search", "深圳");
        press("tv_search");
        driver.tapText("深圳市办公用品行业协会", 1);
        // 会员单位's one place is taken: no apply button on its row
        assertTrue(driver.shows("名额已满"));
        int orders = driver.server.state().getAsJsonArray("orders").size();
        driver.click("button_apply", 1);
        assertEquals("不能加入自己的协会", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, driver.server.state().getAsJsonArray("orders").size());
    }
}
