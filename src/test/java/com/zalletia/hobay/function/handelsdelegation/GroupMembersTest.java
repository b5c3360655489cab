/*
 * Checks the pages that a barter group's page leads to. Each test logs in first and opens the
 * group through openGroup from the home list. The logged-in user is a stranger to one fixture
 * group and the colonel of another. The tests therefore cover both the limits on a non-member,
 * shown by the toast 加入易货团后才能查看, and the colonel's decisions on applications. status reads a
 * barterDetails record from the server, and the tests expect 1 after agreeing and 2 after
 * refusing.
 */
package com.zalletia.hobay.function.handelsdelegation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.displayarea.DisplayAreaActivity;
import com.zalletia.hobay.function.handelsdelegation.info.GroupMemberActivity;
import com.zalletia.hobay.function.handelsdelegation.info.applyDetail.BarterApplyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * What a barter group's page opens: the display area of the members' goods and wants, the members
 * and, for the colonel, the applications to join.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void login() {
        driver.login();
    }

    @After
    public void stop() {
        driver.stop();
    }

    private void openGroup(String title) {
        driver.launchHome();
        driver.tapText("交易委托", 1);
        driver.tapText(title, 1);
        // Lets a second of time run so the group page has loaded before a test clicks on it.
        driver.pass(1000);
    }

    private int status(String detailsId) {
        // find returns null when no record has that id, as BarterBoardTest's delete check relies
        // on, so here a missing record makes the next line throw and fails the test.
        JsonObject d = driver.server.find("barterDetails", "id", detailsId);
        return d.get("status").getAsInt();
    }

    @Test
    public void displayAreaShowsMembersGoodsAndWantsWithFilters() {
        openGroup("华南办公用品易货团");
        driver.click("num");
        assertTrue(driver.current() instanceof DisplayAreaActivity);
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
        // Only part of the goods show at first; 全部商品 widens the list to all of them.
        assertFalse(driver.shows("川味火锅100元代金券"));
        driver.tapText("全部商品", 1);
        assertTrue(driver.shows("川味火锅100元代金券"));
        // Filtering by 纸张 must hide goods of other categories.
        driver.tapText("纸张", 1);
        assertFalse(driver.shows("304不锈钢保温杯 礼盒装"));
        driver.pass(1000);
        driver.tapText("A4复印纸 70g 500张×8包", 1);
        // A stranger's tap on a goods item is refused with a toast instead of opening it.
        assertEquals("加入易货团后才能查看", ShadowToast.getTextOfLatestToast());
        // The 求购需求 tab lists the wanted categories instead of goods.
        driver.tapText("求购需求", 1);
        assertTrue(driver.shows("广告推广"));
        assertTrue(driver.shows("电脑整机"));
    }

    @Test
    public void membersListTheGroupAndOnlyTheColonelTakesAChatFromAStranger() {
        openGroup("华南办公用品易货团");
        driver.click("tv_check_merchant");
        assertTrue(driver.current() instanceof GroupMemberActivity);
        assertTrue(driver.shows("鹏城科技服务有限公司"));
        assertFalse(driver.shows("新创商贸有限公司"));
        // A stranger's tap on an ordinary member is refused, while the tap on the colonel's entry
        // that follows opens a chat.
        driver.tapText("鹏城科技", 1);
        assertEquals("加入易货团后才能查看", ShadowToast.getTextOfLatestToast());
        driver.tapText("华南办公", 1);
        assertTrue(driver.current() instanceof ChatAct);
    }

    @Test
    public void colonelAgreesToOneApplicationAndRefusesAnother() {
        openGroup("深圳企业服务易货团");
        // tv_right opens the list of applications, which the colonel of this group can see.
        driver.click("tv_right");
        assertTrue(driver.shows("华南办公用品有限公司"));
        driver.tapText("华南办公用品有限公司", 1);
        assertTrue(driver.current() instanceof BarterApplyDetailActivity);
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
        // The applicant's wants lie below its goods, so the list is scrolled before they are
        // checked.
        driver.scroll("rv_list", "down");
        assertTrue(driver.shows("广告推广"));
        Taps.click(driver, "tv_agree");
        Taps.click(driver, "btn_right");
        // Agreeing sets the record's status to 1 and takes the application off the list.
        assertEquals(1, status("22105"));
        assertFalse(driver.shows("华南办公用品有限公司"));
        driver.tapText("鹏城科技服务有限公司", 1);
        Taps.click(driver, "tv_refuse");
        Taps.click(driver, "btn_right");
        // Refusing sets status 2, and the app leaves the detail page for a CommonActivity host.
        assertEquals(2, status("22106"));
        assertTrue(driver.current() instanceof com.zalletia.hobay.base.CommonActivity);
    }

    @Test
    public void anApplicationDecidedElsewhereIsRefusedByTheServer() {
        openGroup("深圳企业服务易货团");
        driver.click("tv_right");
        driver.tapText("华南办公用品有限公司", 1);
        // The record is marked refused on the server after the detail page has loaded. The agree
        // must then fail with the server's toast and leave the user on the detail page.
        driver.server.find("barterDetails", "id", "22105").addProperty("status", 2);
        Taps.click(driver, "tv_agree");
        Taps.click(driver, "btn_right");
        assertEquals("该申请已处理", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof BarterApplyDetailActivity);
    }
}
