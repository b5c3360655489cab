/*
 * Drives the staff-management screens through AppDriver and checks their writes to the
 * employeeRelations, shareWallets and staffInvitations records. Each test starts logged in on the
 * staff list, opened from the Me tab, and stops the driver after. The tests cover listing and
 * searching, inviting a user found by phone along with its refusals, approving a join request,
 * and, on one staff member's page, changing the quota, marking him left and deleting him, each
 * traced by the status or limit the server stores.
 */
package com.zalletia.hobay.function.application.staffManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.refresh.RefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The company's staff, from the me tab's 员工管理, against the backend stand-in (company 501 of the
 * logged-in user: 李明 and 张伟 in force, 刘洋 left, 王芳 asking to join; 赵强 no staff).
 */
@RunWith(RobolectricTestRunner.class)
public class StaffManageTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("员工管理", 1);
        assertTrue(driver.current() instanceof StaffManageActivity);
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

    /**
     * Finds a record by numeric id in whichever collection is named; null when none matches.
     */
    private JsonObject record(String coll, int id) {
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void listsTheStaffByInitialAndSearches() {
        assertTrue(driver.shows("李明"));
        // A staff member who left is still listed with a left mark, while the one asking to join
        // is not in the staff list.
        assertTrue(driver.shows("(离职)"));
        assertFalse(driver.shows("王芳"));
        // each load ends the refresh, so a pull loads again
        assertFalse(((RefreshView) driver.view("rv")).isRefreshing());
        // A search narrows the list to matches and ends its refresh as a load does.
        driver.text("et_search", "张");
        press("tv_search");
        assertTrue(driver.shows("张伟"));
        assertFalse(((RefreshView) driver.view("rv")).isRefreshing());
        assertFalse(driver.shows("李明"));
        driver.text("et_search", "钱");
        press("tv_search");
        assertEquals("没有搜索到该员工", ShadowToast.getTextOfLatestToast());
        // A search of one space is refused as empty input, with a toast of its own apart from the
        // no-match one.
        driver.text("et_search", " ");
        press("tv_search");
        assertEquals("请输入需要搜索的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitesAUserFoundByPhone() {
        press("tv_submit");
        driver.text("et_creditor", "13800002003");
        press("btn_next");
        assertTrue(driver.shows("赵强"));
        press("btn_invite");
        JsonArray invitations = driver.server.state().getAsJsonArray("staffInvitations");
        // The invitation appended last carries the found user's id 10203.
        assertEquals(10203, invitations.get(invitations.size() - 1).getAsJsonObject().get("userId").getAsInt());
    }

    @Test
    public void inviteRefusesAWrongPhoneAnUnknownUserAndStaffInForce() {
        press("tv_submit");
        // Five digits do not bring up the found user, so no invite button is shown.
        driver.text("et_creditor", "12345");
        press("btn_next");
        assertFalse(driver.shows("btn_invite"));
        driver.text("et_creditor", "13900000000");
        press("btn_next");
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        // A staff member in force is found, but inviting him is refused, and no staffInvitations
        // collection is created at all.
        driver.text("et_creditor", "13800002000");
        press("btn_next");
        press("btn_invite");
        assertEquals("该用户已是您的员工", ShadowToast.getTextOfLatestToast());
        assertNull(driver.server.state().get("staffInvitations"));
    }

    @Test
    public void approvesAJoinRequest() {
        // tv_select_all brings up the pending join request.
        press("tv_select_all");
        assertTrue(driver.shows("王芳"));
        // Agreeing with none ticked is refused and relation 20103 stays at status 1.
        press("btn_agree");
        assertEquals("请选择职工", ShadowToast.getTextOfLatestToast());
        assertEquals(1, record("employeeRelations", 20103).get("status").getAsInt());
        press("cb_select");
        press("btn_agree");
        // Ticking and agreeing moves relation 20103 from 1 to 4, and no requests are left.
        assertEquals(4, record("employeeRelations", 20103).get("status").getAsInt());
        assertTrue(driver.shows("您还没有收到入职请求!"));
    }

    @Test
    public void editsTheQuotaMarksLeftAndDeletes() {
        driver.tapText("李明", 1);
        // Either number format is accepted for the quota.
        assertTrue(driver.shows("2,000.00") || driver.shows("2000.00"));
        assertTrue(driver.shows("入职日期") && driver.shows("每月额度") && driver.shows("冲抵比例") && driver.shows("抵 50%"));
        assertFalse(driver.shows("离职日期"));
        press("tv_quota");
        driver.text("et_phone", "3000");
        // A wrong pay password leaves wallet 20201 at 2000; the right one below sets 3000.
        press("btn_send");
        driver.text("et_password", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(2000, record("shareWallets", 20201).get("shareLimit").getAsDouble(), 0.001);
        press("tv_quota");
        driver.text("et_phone", "3000");
        press("btn_send");
        driver.text("et_password", "123456");
        assertEquals(3000, record("shareWallets", 20201).get("shareLimit").getAsDouble(), 0.001);

        // Marking left and confirming with btn_right sets relation 20101 to -1 and adds a leave
        // date; deleting and confirming then sets -2 and returns to the staff list.
        press("btn_pre_last");
        press("btn_right");
        assertEquals(-1, record("employeeRelations", 20101).get("status").getAsInt());
        assertTrue(driver.dump(), driver.shows("离职日期"));
        press("btn_delete");
        press("btn_right");
        assertEquals(-2, record("employeeRelations", 20101).get("status").getAsInt());
        assertTrue(driver.current() instanceof StaffManageActivity);
    }
}
