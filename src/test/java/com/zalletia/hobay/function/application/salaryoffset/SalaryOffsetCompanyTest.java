package com.zalletia.hobay.function.application.salaryoffset;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Staff wages in CBP from the home screen's service entry (工资冲抵), against the backend stand-in
 * (company 501 of the logged-in user: 李明 with a quota of 2000 at half of a payment, 张伟 none).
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
}
