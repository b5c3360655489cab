/*
 * Checks barter groups as reached from the home screen's 交易委托 and the me tab, against the fake
 * server the driver runs. Each test logs in for itself rather than in a setup method, so one test
 * can run without a login and end on the login page. place scans the server's barterDetails for a
 * user's record in a group. That scan lets the apply test check that the application was stored
 * with status 0.
 */
package com.zalletia.hobay.function.handelsdelegation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.flutter.FlutterLoginActKT;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationActivity;
import com.zalletia.hobay.function.handelsdelegation.deallist.DealMainActivity;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Barter groups from the home screen's service entry 交易委托 and the me tab's 易货团: the list and
 * its search, a group's page and the application to join, my created and joined groups.
 */
@RunWith(RobolectricTestRunner.class)
public class BarterGroupTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Opens the group list through the home screen entry and fails at once if another page opens.
     */
    private void openList() {
        driver.launchHome();
        driver.tapText("交易委托", 1);
        assertTrue(driver.current() instanceof DealMainActivity);
    }

    /** The user's place in a group (barterDetails), or null. */
    private JsonObject place(String groupId, String userId) {
        // Linear scan matching barterGroupId and userId as strings, so numeric and string JSON
        // values both match. The first match is returned.
        for (JsonElement e : driver.server.state().getAsJsonArray("barterDetails")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("barterGroupId").getAsString().equals(groupId) && d.get("userId").getAsString().equals(userId)) return d;
        }
        return null;
    }

    @Test
    public void listShowsPassedGroupsAndSearchFindsByTitle() {
        driver.login();
        openList();
        assertTrue(driver.shows("华南办公用品易货团"));
        assertTrue(driver.shows("深圳企业服务易货团"));
        // The test's name holds that only groups that passed review are listed, so this fixture
        // group must stay hidden.
        assertFalse(driver.shows("茶礼易货团"));
        driver.text("et_search", "数码");
        driver.click("tv_search");
        assertTrue(driver.shows("鹏城数码易货团"));
        assertFalse(driver.shows("华南办公用品易货团"));
        // Searching with empty text must bring back the full list, not an empty result.
        driver.text("et_search", "");
        driver.click("tv_search");
        assertTrue(driver.shows("华南办公用品易货团"));
    }

    @Test
    public void groupPageShowsTheGroupAndApplyingAddsAnApplication() {
        driver.login();
        openList();
        driver.tapText("华南办公用品易货团", 1);
        assertTrue(driver.current() instanceof DealDetailActivity);
        assertTrue(driver.shows("办公用品、礼品、广告推广"));
        assertTrue(driver.shows("华南办公"));
        // Lets a second of time run so the page's pending work finishes before the apply button is
        // clicked.
        driver.pass(1000);
        driver.click("btn_apply_to_join");
        assertEquals("申请已提交，请等待团长审核", ShadowToast.getTextOfLatestToast());
        // The new record for user 10001 in group 1 has status 0, the state the toast calls
        // awaiting the colonel. The 申请加入 text must also leave the page.
        assertEquals(0, place("1", "10001").get("status").getAsInt());
        assertFalse(driver.shows("申请加入"));
    }

    @Test
    public void applyingWithoutALoginOpensTheLoginPage() {
        // No login in this test, so applying must lead to the login page instead of reaching the
        // server.
        openList();
        driver.tapText("华南办公用品易货团", 1);
        driver.pass(1000);
        driver.click("btn_apply_to_join");
        assertTrue(driver.current() instanceof FlutterLoginActKT);
    }

    @Test
    public void myBarterListsJoinedAndCreatedGroups() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("易货团", 1);
        assertTrue(driver.shows("我的易货群"));
        assertTrue(driver.shows("鹏城数码易货团"));
        // The joined groups show first; 我创建的 switches to the created ones, each with its review
        // state.
        driver.tapText("我创建的", 1);
        assertTrue(driver.shows("深圳企业服务易货团"));
        assertTrue(driver.shows("已通过"));
        driver.tapText("深圳企业服务易货团", 1);
        assertTrue(driver.current() instanceof BarterCommunicationActivity);
    }
}
