/*
 * Walks the activity screens through AppDriver: listing and searching them, and the detail page
 * with its sign-up QR. It also signs up for a priced option, which goes through the pay screen,
 * signs up for a free option and cancels it with a reason, and opens the Me tab's list. Assertions
 * read both the visible text and the JSON state held by driver.server, which the app's requests
 * change and which one test edits before loading.
 */
package com.zalletia.hobay.function.application.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.function.pay.PayOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Activities as the home screen's service entry 活动 and the Me tab's 活动 reach them, against the
 * stand-in server (promotion 1 open with a free, a full and a priced option; promotion 2 over, the
 * seeded user signed up for it).
 */
@RunWith(RobolectricTestRunner.class)
public class ActTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    /**
     * Logs in, opens the home screen's 活动 entry and then promotion 1 by its title; the detail and
     * sign-up tests start from here.
     */
    private void openSpringFair() {
        driver.login();
        driver.launchHome();
        driver.tapText("活动", 1);
        driver.tapText("春季易货交流会", 1);
    }

    /**
     * Returns the first participant record whose promId is 1, or null when there is none, so it is
     * only read after a sign-up has created one.
     */
    private JsonObject participant() {
        for (JsonElement e : driver.server.state().getAsJsonArray("promotionParticipants")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("promId").getAsInt() == 1) return p;
        }
        return null;
    }

    @Test
    public void activitiesAreListedAndSearched() {
        // No login here: the list and its search are reached while logged out.
        driver.launchHome();
        driver.tapText("活动", 1);
        assertTrue(driver.dump(), driver.shows("春季易货交流会"));
        assertTrue(driver.shows("年终答谢会"));
        // a pull's load ends the refresh
        driver.pull("refresh_layout");
        assertFalse(((RefreshView) driver.view("refresh_layout")).isRefreshing());

        // tv_right opens the search field and enter submits the keyword; after that only the
        // matching title remains.
        driver.click("tv_right");
        driver.text("et_search", "答谢");
        driver.enter("et_search");
        assertTrue(driver.dump(), driver.shows("年终答谢会"));
        assertFalse(driver.shows("春季易货交流会"));
    }

    @Test
    public void activityShowsItsDetailAndSignUpQr() {
        openSpringFair();
        assertTrue(driver.dump(), driver.shows("广东省深圳市福田区会展中心5号馆"));
        assertTrue(driver.shows("已报名 10/10"));
        assertTrue(driver.shows("0755-88880000"));

        // Grants storage write permission before the QR menu is used, so the flow does not stop at
        // a permission request.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click("tv_right");
        driver.tapText("报名二维码", 1);
        assertTrue(driver.dump(), driver.view("iv_qr", 1).isShown());
    }

    @Test
    public void aDetailWithAnUnclosedMarkerAndNoProvinceStillShows() {
        // Edits the first promotion in the server state before the page loads: its content gets a
        // ## marker with no closing one, and its province is removed.
        JsonObject fair = driver.server.state().getAsJsonArray("promotions").get(0).getAsJsonObject();
        fair.addProperty("content", "三百家企业现场易货##凭报名二维码入场");
        fair.remove("provinceName");
        openSpringFair();
        assertTrue(driver.dump(), driver.shows("\"深圳市福田区会展中心5号馆\""));
        assertTrue(driver.shows("0755-88880000"));
        assertTrue(driver.shows("立即报名"));
    }

    @Test
    public void aPricedBoothIsSignedUpAndPaid() {
        openSpringFair();
        driver.tapText("立即报名", 1);
        driver.tapText("标准展位", 1);
        // Tapping the full option only raises the toast, so the VIP option is picked next.
        assertEquals("名额已满", ShadowToast.getTextOfLatestToast());
        driver.tapText("VIP展位", 1);
        driver.click("btn_confirm");

        driver.text("et_content", "王明");
        driver.tapText("提交", 1);
        // With only the first field filled, submit is refused and the toast names the missing
        // phone field.
        assertEquals("请填写基本信息: 手机", ShadowToast.getTextOfLatestToast());
        driver.text("et_content", "王明");
        driver.text("et_content", 2, "13800000000");
        driver.text("et_content", 3, "示例贸易有限公司");
        driver.tapText("提交", 1);

        assertTrue(driver.current() instanceof PayOrderActivity);
        JsonArray orders = driver.server.state().getAsJsonArray("orders");
        // The newest order is the one this sign-up created; its type and amount are checked
        // against the priced option.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(6, order.get("type").getAsInt());
        assertEquals(500.0, order.get("ordersAmount").getAsDouble(), 0);
        // the detail under the pay page stays stopped: it does not take the unpaid sign-up back
        driver.pass(1000);
        driver.click("btn_pay");
        driver.text("et_password", "123456");
        // Typing the six-digit pay password completes the payment; the same order object now reads
        // status 2 because it is part of the server's live state.
        assertEquals(2, order.get("orderStatus").getAsInt());
        driver.back();
        assertTrue(driver.dump(), driver.shows("取消申请"));
    }

    @Test
    public void freeSignUpIsCancelledWithAReason() {
        openSpringFair();
        driver.click("tv_click");
        driver.tapText("参观票", 1);
        driver.click("btn_confirm");
        driver.text("et_content", "王明");
        driver.text("et_content", 2, "13800000000");
        driver.text("et_content", 3, "示例贸易有限公司");
        driver.tapText("提交", 1);
        // The free option needs no payment, so submitting alone gives the participant record
        // status 4.
        assertEquals(4, participant().get("orderStatus").getAsInt());
        assertTrue(driver.dump(), driver.shows("取消申请"));

        driver.click("tv_click");
        driver.click("tv_three");
        // Confirming with an empty reason is refused with a toast; the reason typed next is then
        // stored as cancelNote.
        driver.click("btn_right");
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        driver.text("et_reason", "行程冲突");
        driver.click("btn_right");
        assertEquals("行程冲突", participant().get("cancelNote").getAsString());
        // A cancelled sign-up has status 20, and the button text changes to the pending-review
        // label.
        assertEquals(20, participant().get("orderStatus").getAsInt());
        assertTrue(driver.dump(), driver.shows("取消报名审核中"));
    }

    @Test
    public void myActivitiesListTheSignUps() {
        driver.login();
        driver.launchHome();
        // rb_me switches to the Me tab, whose 活动 entry lists the user's sign-ups, including those
        // for the ended promotion 2.
        driver.click("rb_me");
        driver.tapText("活动", 1);
        assertTrue(driver.dump(), driver.shows("年终答谢会"));
        assertTrue(driver.shows("晚宴席位"));
        assertTrue(driver.shows("免费活动"));
    }
}
