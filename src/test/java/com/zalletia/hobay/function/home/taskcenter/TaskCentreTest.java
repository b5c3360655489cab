package com.zalletia.hobay.function.home.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The task centre from the home screen's service entry: a task's page, taking it and doing it for
 * its red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void openTaskCentre() {
        driver.login();
        driver.launchHome();
        driver.tapText("任务中心", 1);
        driver.pass(1000);
    }

    @After
    public void stop() {
        driver.stop();
    }

    private JsonObject task(String id) {
        return driver.server.byId("tasks", id);
    }

    @Test
    public void aFollowTaskIsTakenAndDoneForItsRedPacket() {
        // newest first: 鹏城科技's follow task (CBP), then 华南办公's share task
        assertTrue(driver.shows("关注商家领红包"));
        driver.tapText("关注商家领红包", 1);
        assertTrue(driver.shows("鹏城科技"));
        driver.click("tvTake");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        driver.click("tvTake");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("任务完成"));
        assertEquals(4, task("21204").get("availableNum").getAsInt());
        assertEquals(52003.0, driver.server.find("assets", "userId", "10001").get("cbpAvailable").getAsDouble(), 0.001);
        assertTrue(driver.shows("已完成"));
        driver.back();
        // the list marks it done, with the red packets left
        assertTrue(driver.shows("剩余4个红包"));
    }

    @Test
    public void aShareTaskWithoutWeChatStaysTakenAndATaskIsTakenOnce() {
        driver.tapText("分享到“微信朋友圈”可领取红包", 1);
        assertTrue(driver.shows("华南办公"));
        driver.click("tvTake");
        driver.click("tvTake");
        // WeChat is not on this machine: the share fails and the task is not done
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        assertEquals(12, task("21203").get("availableNum").getAsInt());
        assertTrue(driver.shows("去分享"));
    }

    @Test
    public void aShareTaskIsPublishedAndItsPoolPaidInCbp() {
        driver.pass(1000);
        driver.click("tvPublishTask");
        assertTrue(driver.shows("分享任务"));
        // the chosen wallet's balance as amounts show
        assertTrue(driver.shows("易贝账户（可用52,000.00）"));
        driver.pass(1000);
        driver.click("tvPublish");
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        driver.text("etAmount", ".");
        driver.text("etNum", "5");
        driver.text("etDays", "3");
        driver.pass(1000);
        driver.click("tvPublish");
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        driver.text("etAmount", "2");
        driver.pass(1000);
        driver.click("tvPublish");
        assertEquals("请选择分享的商品", ShadowToast.getTextOfLatestToast());
        driver.click("tvProduct");
        driver.pass(1000);
        driver.tapText("人体工学办公椅", 1);
        driver.pass(1000);
        driver.click("btn_confirm");
        assertTrue(driver.shows("人体工学办公椅"));
        driver.pass(1000);
        driver.click("tvPublish");
        // the pool of 10 CBP: its charge, then the pay password
        assertTrue(driver.shows("\"10.00\""));
        driver.text("ppet", "123456");
        assertTrue(driver.shows("任务发布成功"));
        JsonObject task = task("21205");
        assertEquals(2, task.get("taskType").getAsInt());
        assertEquals(9, task.get("productId").getAsInt());
        driver.click("tvLook");
        // paid, so it runs: the task's page
        assertEquals(1, task.get("status").getAsInt());
        assertTrue(driver.shows("剩余5个红包，还有3天"));
    }
}
