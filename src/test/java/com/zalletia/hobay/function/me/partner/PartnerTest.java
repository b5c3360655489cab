/*
 * Covers the partner entry and the application flow. @Before logs in; each test then sets fields
 * on user 10001 or inserts rows on the server, goes through partnerEntry() or the my-partners
 * entry, and checks what is shown and what the server stores. One test picks an area, confirms the
 * package, creates an application and pays it in cash with the pay password. The others check the
 * area-choice rules, a refused application, the partner page, certificate search and the downline
 * partners.
 */
package com.zalletia.hobay.function.me.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.function.chat2.ChatAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The partner programme as the me tab's partner entry (tv_huanshang) and "my partners" (tv_huoban)
 * open it, against the backend stand-in: the user's harmonyState routes him (0 the introduction,
 * 3..8 his partner page, 9 his application); the areas of 广东省 (深圳市 with 福田区 free and 南山区
 * signed, 广州市 with 天河区) and 浙江省 (杭州市) may be represented; 10002 and 10004 are his
 * downline partners.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
    }

    @After
    public void stop() {
        driver.stop();
    }

    private JsonObject user() {
        return driver.server.find("users", "id", "10001");
    }

    /**
     * Sets harmonyState on the server before the home screen launches, so the entry routes by it
     * on the tap.
     */
    private void partnerEntry(int harmonyState) {
        user().addProperty("harmonyState", harmonyState);
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_huanshang");
    }

    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Seeds a refused application (status 3) for the user, with a note the test expects to see
     * shown as the reason.
     */
    private void refusedApplication() {
        JsonObject a = new JsonObject();
        a.addProperty("userId", 10001);
        a.addProperty("agentType", 5);
        a.addProperty("deposit", 2000.0);
        a.addProperty("payType", 7);
        a.addProperty("status", 3);
        a.addProperty("note", "资料不全");
        driver.server.insert("partnerApplies", a);
    }

    @Test
    public void theEntryRoutesByMyPartnerState() {
        partnerEntry(0);
        assertTrue(driver.shows("城市合伙人"));
        driver.back();
        // The state changes without a relaunch, and the second tap lands on the partner page, so
        // the route follows the server's value at the time of the tap.
        user().addProperty("harmonyState", 3);
        driver.click("tv_huanshang");
        assertTrue(driver.shows("城市焕商"));
    }

    @Test
    public void choosingToBecomeAPartnerAsksForTheRealNameFirst() {
        // With personalStatus 0 the chooser stops at a real-name notice. Set to 2, the same button
        // goes on to the province list.
        user().addProperty("personalStatus", 0);
        partnerEntry(0);
        driver.click("city");
        driver.click("btn_right");
        assertTrue(driver.shows("您还没有实名认证"));
        driver.click("btn_left");

        user().addProperty("personalStatus", 2);
        driver.click("btn_right");
        assertTrue(driver.shows("广东省"));
        assertTrue(driver.shows("浙江省"));
    }

    @Test
    public void aCityPartnerPicksAreasConfirmsThePackageAndPays() {
        partnerEntry(0);
        driver.click("city");
        driver.click("btn_right");
        driver.tapText("广东省", 1);
        driver.tapText("深圳市", 1);
        // Checking the second box, an area of the city, brings the deposit total to 2,000.00, the
        // amount stored later.
        driver.click("cb", 2);
        assertTrue(driver.shows("定金合计: 2,000.00"));
        driver.click("btn_next");
        assertTrue(driver.shows("福田区"));
        assertTrue(driver.shows("3年"));
        driver.click("btn_pay");
        JsonObject applied = driver.server.find("partnerApplies", "userId", "10001");
        // Before payment, the application already holds the chosen area's id and the deposit.
        assertEquals("23102", applied.get("areaIds").getAsString());
        assertEquals(2000.0, applied.get("deposit").getAsDouble(), 0.001);
        driver.click("tv_pay_cash");
        driver.text("et_password", "123456");
        // Paying moves the application to status 1 and the user to harmonyState 9, and leaves
        // 1200.00 in cash.
        assertEquals(1, applied.get("status").getAsInt());
        assertEquals(9, user().get("harmonyState").getAsInt());
        assertEquals(1200.0, driver.server.find("assets", "userId", "10001").get("cash").getAsDouble(), 0.001);
        // the application under review follows the payment
        assertTrue(driver.shows("现金支付"));
    }

    @Test
    public void areasOfOneCityOnlyAndNoneToGoOn() {
        partnerEntry(0);
        driver.click("city");
        driver.click("btn_right");
        driver.tapText("广东省", 1);
        // Going on with nothing chosen is refused with a toast.
        driver.click("btn_next");
        assertEquals("请选择代理区域", toast());
        driver.tapText("深圳市", 1);
        // 深圳市 as a whole, then an area of it
        driver.click("cb", 1);
        driver.click("cb", 2);
        assertEquals("选择城市代理不能选择区域代理", toast());
        // an area of another city
        driver.tapText("深圳市", 1);
        driver.tapText("广州市", 1);
        driver.click("cb", 2);
        assertEquals("只能选择同一城市的区域", toast());
        assertTrue(driver.shows("定金合计: 20,000.00"));
    }

    @Test
    public void aRefusedApplicationShowsTheReasonAndIsAppliedForAgain() {
        refusedApplication();
        partnerEntry(9);
        assertTrue(driver.shows("审核未通过"));
        assertTrue(driver.shows("资料不全"));
        driver.click("btn_first");
        // Applying again deletes the refused application and resets harmonyState to 0, which
        // brings back level selection.
        assertNull(driver.server.find("partnerApplies", "userId", "10001"));
        assertEquals(0, user().get("harmonyState").getAsInt());
        assertTrue(driver.shows("选择级别"));
    }

    @Test
    public void myPartnerPageShowsIncomesContributionsAndArea() {
        partnerEntry(3);
        assertTrue(driver.shows("城市焕商"));
        assertTrue(driver.shows("5,200.00"));
        assertTrue(driver.shows("华南办公用品有限公司"));
        assertTrue(driver.shows("新创商贸有限公司"));
    }

    @Test
    public void certificatesAreFoundByCompanyAndTheWordsAreAskedFor() {
        partnerEntry(0);
        driver.click("tv_right");
        // Opening search hides the title. An empty search is refused, and a keyword filters the
        // certificates down to the matching companies.
        assertFalse(driver.view("tv_title").isShown());
        driver.enter("et_search");
        assertEquals("请输入搜索内容", toast());
        driver.text("et_search", "华南");
        driver.enter("et_search");
        assertTrue(driver.shows("华南办公用品有限公司"));
        assertTrue(driver.shows("法人代表：李华"));
        assertFalse(driver.shows("新创商贸有限公司"));
    }

    @Test
    public void myDownlinePartnersAreListedSearchedChattedWithAndRemoved() {
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_huoban");
        assertTrue(driver.shows("华南办公"));
        assertTrue(driver.shows("新创商贸"));
        driver.click("tv_right");
        driver.text("et_search", "新创");
        driver.enter("et_search");
        assertTrue(driver.shows("新创商贸"));
        assertFalse(driver.shows("华南办公"));
        driver.back();
        // The second delete button belongs to partner 10004. After confirming, that partner is
        // gone from the server and the list, and tapping the remaining partner opens chat.
        driver.click("tv_delete", 2);
        driver.click("btn_right");
        assertNull(driver.server.find("partners", "id", "10004"));
        assertFalse(driver.shows("新创商贸"));
        driver.tapText("华南办公", 1);
        assertTrue(driver.current() instanceof ChatAct);
    }
}
