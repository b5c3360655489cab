package com.zalletia.hobay.function.application.associationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's association from the me tab's 商会, against the backend stand-in (the logged-in user
 * runs association 20001: 华南办公 asks to join it, 鹏城科技 is in; he is in 鹏城科技服务商会).
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationMeTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
        // 华南办公 asked a day ago: six days are left to answer
        record("associationMembers", 20031).addProperty("createTime", System.currentTimeMillis() - 24 * 3600 * 1000L);
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("商会", 1);
        assertTrue(driver.current() instanceof AssociationMeAct);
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

    private JsonObject record(String coll, int id) {
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void listsMembersAndApprovesOneWithinTheCountdown() {
        assertTrue(driver.shows("示例贸易有限公司 已认证"));
        assertTrue(driver.shows("鹏城科技"));
        driver.tapText("华南办公", 1);
        assertTrue(driver.shows("理事单位"));
        assertTrue(driver.shows("剩余"));
        press("tv_aggress");
        press("btn_right");
        assertEquals(2, record("associationMembers", 20031).get("status").getAsInt());
        assertTrue(driver.shows("已通过") || driver.shows("审核通过"));
        driver.back();
        press("tv_tab_join");
        assertTrue(driver.shows("鹏城科技服务商会"));
        driver.tapText("鹏城科技服务商会", 1);
        assertTrue(driver.shows("会员单位"));
    }

    @Test
    public void filtersRefusesAndShowsTheAssociationStatus() {
        press("tv_filter");
        driver.tapText("审核中", 1);
        assertFalse(driver.shows("鹏城科技"));
        assertTrue(driver.shows("华南办公"));
        driver.tapText("华南办公", 1);
        press("tv_refuse");
        press("btn_right");
        assertEquals(-1, record("associationMembers", 20031).get("status").getAsInt());
        // a request answered is answered: no buttons any more
        assertTrue(driver.shows("审核拒绝"));
        assertFalse(driver.shows("#tv_aggress"));
        driver.back();

        // the user's association is his: its status is passed
        press("tv_association_status");
        assertTrue(driver.shows("商协会认证：已通过"));
    }
}
