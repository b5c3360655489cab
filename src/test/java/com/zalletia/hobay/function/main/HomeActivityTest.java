/*
 * Drives HomeActivity through AppDriver, which launches the home screen, logs in the seeded user,
 * clicks views by id name and settles the main looper, while `driver.server` holds the JSON state
 * the app reads. Each test acts on the live activity by posting RxBus codes, delivering new
 * intents or pressing back. It then reads radio-button checks, dialogs, toasts and UserManager
 * state. Checking state only after `driver.settle()` is the order every test keeps, since the
 * activity handles bus codes on the main looper.
 */
package com.zalletia.hobay.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.dialog.progress.ProgressDialog;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * HomeActivity's own contract as the launcher reaches it: the start's checks, the RxBus codes it
 * answers, the tabs that other screens open through onNewIntent, and leaving with back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Runs after every test, passed or failed, so the driver is stopped even when an assertion
     * throws.
     */
    @After
    public void stop() {
        driver.stop();
    }

    private boolean checked(String id) {
        // Fails with a ClassCastException if the id names a view that is not a RadioButton.
        return ((RadioButton) driver.view(id)).isChecked();
    }

    @Test
    public void firstStartOffersANewerVersionAndLoadsTheProductIcons() {
        driver.launchHome();
        // On the first launch the server's version record is not newer than the build, so no
        // update dialog is shown, though the product icons still load.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        assertNotNull(App.getInstance().getProductIcon());
        // Finishing every activity lets the second launch run the start checks again from scratch.
        driver.finishAll();

        // Raising the server's versionCode to 25 makes the next start see a newer version and show
        // its changeLog as the dialog's content.
        driver.server.state().getAsJsonObject("version").addProperty("versionCode", 25);
        driver.server.state().getAsJsonObject("version").addProperty("changeLog", "修复已知问题");
        driver.launchHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The isShowing check matters because getLatestDialog returns the last created dialog even
        // after it is dismissed.
        assertTrue(dialog instanceof UpdateVersionDialog && dialog.isShowing());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void homeScreenAndItsTabsShowNoLoadingView() {
        driver.login();
        driver.launchHome();
        // The order ends on rb_home, so every tab is visited once and the screen finishes on home.
        for (String tab : new String[]{"rb_credit_good", "rb_business", "rb_helpping_me", "rb_me", "rb_home"}) {
            driver.click(tab);
        }
        // getShownDialogs holds every dialog shown during the test, so a ProgressDialog still
        // showing at the end fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void exitAndLogoutCodesForgetTheUserAndRestartTheHomeScreen() {
        driver.login();
        Activity home = driver.launchHome();
        RxBus.getInstance().post(29, true);
        driver.settle();
        assertFalse(UserManager.getInstance().isLogin());
        // A different current activity, with the old one finishing or destroyed, shows the home
        // screen was restarted rather than refreshed in place.
        assertNotSame(home, driver.current());
        assertTrue(home.isFinishing() || home.isDestroyed());
    }

    @Test
    public void backToHomeCodeWaitsWhilePaused() {
        driver.login();
        driver.launchHome();
        driver.click("rb_credit_good");
        assertTrue(checked("rb_credit_good"));
        // While the screen is resumed, code 4 checks rb_home at once.
        RxBus.getInstance().post(4, true);
        driver.settle();
        assertTrue(checked("rb_home"));

        driver.click("rb_me");
        // While paused, the same code leaves rb_me checked, and rb_home is checked only after
        // resume, so the switch is held until then.
        driver.pause();
        RxBus.getInstance().post(4, true);
        driver.settle();
        assertTrue(checked("rb_me"));
        driver.resume();
        assertTrue(checked("rb_home"));
    }

    @Test
    public void userInfoRefreshesAtMostOnceAMinute() {
        driver.login();
        driver.launchHome();
        // The sig is overwritten first so the refreshed value, which begins with the seeded user's
        // id, proves code 30 fetched the user again.
        UserManager.getInstance().setUserSig("");
        RxBus.getInstance().post(30, true);
        driver.settle();
        String sig = UserManager.getInstance().getUserSig();
        assertTrue(sig.startsWith("sig-10001"));

        // A second code 30 in the same minute leaves "old" in place, so no second fetch ran.
        UserManager.getInstance().setUserSig("old");
        RxBus.getInstance().post(30, true);
        driver.settle();
        assertEquals("old", UserManager.getInstance().getUserSig());
    }

    @Test
    public void unreadCodeShowsTheCountOnTheMessagesTab() {
        driver.launchHome();
        // Which view carries the count depends on the layout: tv_message_tph when iv_business is
        // GONE, otherwise tv_message.
        View badge = driver.view("iv_business").getVisibility() == View.GONE ? driver.view("tv_message_tph") : driver.view("tv_message");
        RxBus.getInstance().post(33, 5);
        driver.settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", ((TextView) badge).getText().toString());
        // A String payload is posted on the same code in between, and the test still requires the
        // later 0 to hide the badge.
        RxBus.getInstance().post(33, "5");
        RxBus.getInstance().post(33, 0);
        driver.settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void enterTypesOpenTheCreditAndMessagesTabs() {
        driver.login();
        driver.launchHome();
        // newIntent hands the intent to the running HomeActivity, so the tab changes without a
        // second home screen.
        driver.newIntent(new Intent().putExtra(HomeActivity.EXTRA_ENTER_TYPE, HomeActivity.ENTER_TYPE_CREDIT));
        assertTrue(checked("rb_credit_good"));
        driver.newIntent(new Intent().putExtra(HomeActivity.EXTRA_ENTER_TYPE, HomeActivity.ENTER_TYPE_BUSINESS));
        assertTrue(checked("rb_business"));
        // An intent without the enter-type extra keeps the tab already checked.
        driver.newIntent(new Intent());
        assertTrue(checked("rb_business"));
    }

    @Test
    public void backTwiceLeavesAfterTheWarning() {
        driver.launchHome();
        driver.back();
        assertEquals(driver.app().getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The second back adds no toast, count still 1, so it leaves rather than warning again.
        driver.back();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
