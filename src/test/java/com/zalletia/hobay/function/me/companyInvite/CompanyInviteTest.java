package com.zalletia.hobay.function.me.companyInvite;

import static org.junit.Assert.assertTrue;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.receiver.NotificationRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's company invitation records, as the notice of an invitation's reward (type 29) opens
 * them. (The invitation page itself, CompanyInviteFragKT, is opened by nothing in the tree.)
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInviteTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void theNoticeOfAnInvitationOpensMyRecords() {
        driver.login();
        driver.launchHome();
        MessageBean notice = new MessageBean();
        notice.type = 29;
        NotificationRouter.routeMessage(driver.current(), notice, false);
        driver.settle();
        assertTrue(driver.dump(), driver.shows("已邀请2家企业"));
        assertTrue(driver.shows("累计获得100.00易贝券"));
        assertTrue(driver.shows("鹏城科技"));
        assertTrue(driver.shows("新创商贸"));
    }
}
