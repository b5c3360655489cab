/*
 * Logs in on the Me tab as a given user, opens the wage notice as the push service delivers it,
 * and checks the employee's page: remaining quota, monthly total, ratio, company and welfares for
 * a staff member, and a prompt to join a company for a user who has none. The driver is stopped
 * after each test.
 */
package com.zalletia.hobay.function.application.salaryoffset;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.SearchCompanyActivity;
import com.zalletia.hobay.receiver.PushReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The employee's wage offsets, opened by the wage notice (push types 5 and 7) against the backend
 * stand-in: 李明 (13800002000) has a quota of 2000 at half of a payment from 示例贸易, 450 spent this
 * month, and two welfares from it.
 */
@RunWith(RobolectricTestRunner.class)
public class SalaryOffsetPersonalTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    private void logInAndOpenTheNotice(String phone, int type) {
        driver.launchHome();
        driver.click("rb_me");
        // loginOnPage returns null on success, so any other result fails here.
        assertNull(driver.loginOnPage(phone, "123456"));
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        JsonObject extra = new JsonObject();
        // messageJson holds the message as a JSON string inside the extra and carries only the
        // notice type.
        extra.addProperty("messageJson", message.toString());
        Intent intent = new Intent(PushReceiver.ACTION_NOTIFICATION_OPENED).setPackage(driver.app().getPackageName());
        intent.putExtra(PushReceiver.EXTRA, extra.toString());
        driver.app().sendBroadcast(intent);
        driver.settle();
    }

    @Test
    public void anEmployeeSeesHisWagesAndWelfare() {
        logInAndOpenTheNotice("13800002000", 5);
        // 1550 is what is left of the 2000 quota after 450 spent this month.
        assertTrue(driver.shows("1550"));
        assertTrue(driver.shows("本月总额2000"));
        assertTrue(driver.shows("冲抵比例 50%"));
        assertTrue(driver.shows("示例贸易有限公司"));
        // Swiping the pager brings up the welfare page.
        driver.scroll("view_pager", "left");
        assertTrue(driver.shows("中秋福利"));
    }

    @Test
    public void oneWithoutACompanyIsSentToJoinOne() {
        logInAndOpenTheNotice("13800000004", 7);
        assertTrue(driver.shows("当前未加入企业"));
        // With no company the tab layout and pager stay hidden, and the join button leads to
        // company search.
        assertFalse(driver.view("tab_layout").isShown());
        assertFalse(driver.view("view_pager").isShown());
        Taps.click(driver, "btn_join_company");
        assertTrue(driver.current() instanceof SearchCompanyActivity);
    }
}
