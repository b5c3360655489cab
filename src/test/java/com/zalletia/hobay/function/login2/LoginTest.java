/*
 * Robolectric tests of login, registration, password reset and the newcomer task list. Without a
 * login, the me tab opens FlutterLoginActKT. The driver's loginOnPage, registerOnPage and
 * resetPasswordOnPage return null on success, or otherwise the error text the page showed. The
 * UserManager singleton then holds the user's phone, type and pay-password flag. The newcomer test
 * reads the task list's child rows and checks greenhandTasks and users on the server after each
 * tap.
 */
package com.zalletia.hobay.function.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareAPI;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.flutter.FlutterLoginActKT;
import com.zalletia.hobay.function.login2.register.scs.task.NoviceTaskAct;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.UserManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in on the login page the me tab opens, registering as that page does, and the
 * newcomer's tasks the me tab's gift banner opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void theMeTabOpensTheLoginPageAndShowsTheUserOnceLoggedIn() {
        // The app starts without a login, so the me tab leads to the login page.
        driver.launchHome();
        driver.click("rb_me");
        assertTrue(driver.current() instanceof FlutterLoginActKT);
        // After logging in there and going back, the me tab stays on HomeActivity and shows the
        // seeded company's name.
        driver.login();
        driver.back();
        assertTrue(driver.current() instanceof HomeActivity);
        Taps.click(driver, "rb_me");
        assertTrue(driver.current() instanceof HomeActivity);
        assertEquals("示例贸易有限公司", ((TextView) driver.view("tv_company_name")).getText().toString());
    }

    @Test
    public void aLoginOnThePageLoadsWhetherTheUserIsACompany() {
        driver.launchHome();
        driver.click("rb_me");
        // null means no error was shown. The loaded account is of user type 1.
        assertEquals(null, driver.loginOnPage("13800000002", "123456"));
        assertEquals(1, UserManager.getInstance().getUserType());
    }

    @Test
    public void aNewPhoneRegistersOnTheLoginPageAndIsLoggedIn() {
        driver.launchHome();
        driver.click("rb_me");
        // Registering a phone that already has an account fails and leaves no one logged in. A new
        // phone registers, is logged in, lands on home, and has no pay password yet.
        assertEquals("该手机号已注册", driver.registerOnPage(AppDriver.PHONE, "654321"));
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(null, driver.registerOnPage("13911112222", "654321"));
        assertTrue(driver.current() instanceof HomeActivity);
        assertEquals("13911112222", UserManager.getInstance().getPhone());
        assertFalse(UserManager.getInstance().hasPayPassword());
    }

    @Test
    public void aForgottenPasswordIsResetOnTheLoginPage() {
        driver.launchHome();
        driver.click("rb_me");
        // A reset for an unknown phone fails. After resetting the seeded account, the old password
        // is refused, the new one works, and the pay password is untouched.
        assertEquals("该手机号未注册", driver.resetPasswordOnPage("13911112222", "112233"));
        assertEquals(null, driver.resetPasswordOnPage(AppDriver.PHONE, "112233"));
        assertEquals("账号或密码错误", driver.loginOnPage(AppDriver.PHONE, AppDriver.PASSWORD));
        assertEquals(null, driver.loginOnPage(AppDriver.PHONE, "112233"));
        assertTrue(UserManager.getInstance().hasPayPassword());
    }

    @Test
    public void newcomerTasksGiveTheirRewardAndBindWeChat() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        Taps.click(driver, "cl_gift");
        assertTrue(driver.current() instanceof NoviceTaskAct);
        RecyclerView list = (RecyclerView) driver.view("recycler");
        // There are three tasks. Taking the first reward sets task 1's finishStatus to 2 and
        // changes its button to done.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView take = list.getChildAt(0).findViewById(R.id.tv_finish);
        assertEquals("领取奖励", take.getText().toString());
        Taps.click(driver, take);
        assertEquals(2, driver.server.byId("greenhandTasks", "1").get("finishStatus").getAsInt());
        assertEquals("已完成", ((TextView) list.getChildAt(0).findViewById(R.id.tv_finish)).getText().toString());
        // At this point the third task's button is disabled.
        assertFalse(list.getChildAt(2).findViewById(R.id.tv_finish).isEnabled());

        // With no authorised account set, the binding task reports that WeChat is missing and task
        // 2 stays at finishStatus 0.
        Taps.click(driver, list.getChildAt(1).findViewById(R.id.tv_finish));
        assertEquals("您还未安装微信，请使用其他方式登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, driver.server.byId("greenhandTasks", "2").get("finishStatus").getAsInt());
        // authorisedAccount is a static field on UMShareAPI that the authorization here reads its
        // unionid from. The finally block clears it even if the tap throws, so later tests start
        // without an authorised account.
        UMShareAPI.authorisedAccount = Collections.singletonMap("unionid", "wx-union-1");
        try {
            Taps.click(driver, list.getChildAt(1).findViewById(R.id.tv_finish));
        } finally {
            UMShareAPI.authorisedAccount = null;
        }
        // The unionid is saved on user 10001, and the binding row now offers its reward.
        assertEquals("wx-union-1", driver.server.find("users", "id", "10001").get("wechatUnionId").getAsString());
        assertEquals("领取奖励", ((TextView) list.getChildAt(1).findViewById(R.id.tv_finish)).getText().toString());

        // The banner opens the newcomer help page, passed to the web view in the infoId extra.
        Taps.click(driver, "iv_ad");
        assertTrue(driver.current() instanceof WebViewActKT);
        assertEquals(driver.server.baseUrl() + "help/newcomer", driver.current().getIntent().getStringExtra("infoId"));
    }
}
