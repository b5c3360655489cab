/*
 * Drives the company side of wage offsets through AppDriver: the company page with its wallet and
 * staff list, a staff member's page where quota and ratio are set, and the bills paid on the staff
 * wallets. Each test logs in first, opens the screens itself and stops the driver after. Quota
 * changes are read back from the shareWallets record with id 20201, the wallet holding the 2000
 * quota, and a quota or password that is refused leaves it at 2000.
 */
package com.zalletia.hobay.function.application.salaryoffset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill.StaffBillAct;
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.StaffInfoAct;
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill.PersonalBillAct;

import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Staff wages in CBP from the home screen's service entry (工资冲抵), against the backend stand-in
 * (company 501 of the logged-in user: 李明 with a quota of 2000 at half of a payment, 张伟 none; 李明
 * spent 450 of it this month, a refund of 120 aside, and 800 in an earlier month).
 */
@RunWith(RobolectricTestRunner.class)
public class SalaryOffsetCompanyTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void showsTheWalletAndTheStaffWithTheirQuota() {
        driver.launchHome();
        driver.tapText("工资冲抵", 1);
        assertTrue(driver.current() instanceof SalaryOffsetCompanyAct);
        assertTrue(driver.shows("可用易贝：52,000.00"));
        assertTrue(driver.shows("李明"));
        assertTrue(driver.shows("2,000.00"));
        assertTrue(driver.shows("冲抵比例 50"));
        assertTrue(driver.shows("张伟"));
        // the ones who left and the company's own user are not paid wages
        assertFalse(driver.shows("刘洋"));
        assertFalse(driver.shows("示例贸易"));
    }

    /**
     * Opens the staff member with the quota by tapping the first match of the name on the company
     * page.
     */
    private void openStaffPage() {
        driver.launchHome();
        driver.tapText("工资冲抵", 1);
        driver.tapText("李明", 1);
        assertTrue(driver.current() instanceof StaffInfoAct);
    }

    private double quota() {
        // Throws when wallet 20201 is absent, so a missing record fails with its id rather than a
        // null.
        for (JsonElement e : driver.server.state().getAsJsonArray("shareWallets")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("id").getAsInt() == 20201) return w.get("shareLimit").getAsDouble();
        }
        throw new AssertionError("no wallet 20201");
    }

    @Test
    public void aStaffMembersQuotaIsSetWithThePayPassword() {
        openStaffPage();
        assertTrue(driver.shows("每月额度 2,000.00"));
        // The staff page shows the ratio with two decimals, 50.00%, where the company list shows
        // 50.
        assertTrue(driver.shows("冲抵比例 50.00%"));
        assertTrue(driver.shows("本月已用 450.00"));
        assertTrue(driver.shows("设置额度2,000.00"));
        Taps.click(driver, "tv_quota");
        // The new quota goes into the dialog's et_phone field and is sent with btn_send; the pay
        // password then confirms it.
        driver.text("et_phone", "3000");
        Taps.click(driver, "btn_send");
        driver.text("et_password", "123456");
        assertEquals(3000, quota(), 0.001);
        assertTrue(driver.shows("每月额度 3,000.00"));
        Taps.click(driver, "tv_ratio");
        WheelView wheel = (WheelView) driver.view("wheel");
        assertEquals(1, wheel.getCurrentItem()); // 50 of 25, 50, 75, 100
        wheel.setCurrentItem(2); // the user turns the wheel to 75
        Taps.click(driver, "tv_confirm");
        // The ratio change is also confirmed with the pay password, after which the page shows
        // 75.00%.
        driver.text("et_password", "123456");
        assertTrue(driver.shows("冲抵比例 75.00%"));
    }

    @Test
    public void aQuotaBelowThisMonthsSpendingOrAWrongPayPasswordIsRefused() {
        openStaffPage();
        Taps.click(driver, "tv_quota");
        // This month 450 is spent, so a quota of 400 is refused even with the right password; 3000
        // with a wrong password is refused as well, and the quota stays 2000.
        driver.text("et_phone", "400");
        Taps.click(driver, "btn_send");
        driver.text("et_password", "123456");
        assertEquals("额度不能小于本月已消费的额度", ShadowToast.getTextOfLatestToast());
        Taps.click(driver, "tv_quota");
        driver.text("et_phone", "3000");
        Taps.click(driver, "btn_send");
        driver.text("et_password", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(2000, quota(), 0.001);
        assertTrue(driver.shows("每月额度 2,000.00"));
    }

    @Test
    public void theStaffsPaymentsOnTheWalletByMonth() {
        driver.launchHome();
        driver.tapText("工资冲抵", 1);
        Taps.click(driver, "tv_bill");
        assertTrue(driver.current() instanceof StaffBillAct);
        // This month's total is 450 over three payments, while the 800 of an earlier month is left
        // out.
        assertTrue(driver.shows("合计 450.00（3笔）"));
        assertTrue(driver.shows("300.00"));
        assertFalse(driver.shows("800.00"));
        // Opening the month picker and finishing without turning it keeps the current month, so
        // the total is unchanged.
        Taps.click(driver, "tv_month");
        Taps.click(driver, "tv_finish");
        assertTrue(driver.shows("合计 450.00（3笔）"));
    }

    @Test
    public void aStaffMembersBillsOfTheMonth() {
        openStaffPage();
        Taps.click(driver, "tv_bill");
        assertTrue(driver.current() instanceof PersonalBillAct);
        assertTrue(driver.shows("当月额度 2,000.00　已用 450.00"));
        assertTrue(driver.shows("商品交易"));
        assertTrue(driver.shows("转账"));
        // The refund of 120 is listed as -120.00 beside the trade and transfer entries.
        assertTrue(driver.shows("-120.00"));
        assertFalse(driver.shows("入会费"));
    }
}
