/*
 * Before each test the seeded user logs in, home launches, and the me tab's settings button opens
 * CommonActivity hosting AccountSettingFragment. Tests click through Taps and type through
 * `driver.text`, then read both the screen and the server's record for user 10001 through
 * `user()`. Each change is thus checked where it is stored as well as where it is shown.
 * `fragment()` names the fragment the current CommonActivity hosts, telling which settings page a
 * click reached.
 */
package com.zalletia.hobay.function.me.accountsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.flutter.FlutterLocationBridge;
import com.zalletia.hobay.flutter.FlutterLoginActKT;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.PayPasswordFragment;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.SuccessFragment;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.UserManager;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account settings as the me tab opens them (the settings button): the header, log out,
 * account safety, feedback, about, invoice information, each against the stand-in's state.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void openSettings() {
        // The login must come before the launch, otherwise the me tab opens the login page instead
        // of the settings.
        driver.login();
        driver.launchHome();
        Taps.click(driver, "rb_me");
        Taps.click(driver, "tv_setting");
        // Guards that the settings button reached AccountSettingFragment before any test runs.
        assertEquals(AccountSettingFragment.class.getName(),
                driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT));
    }

    @After
    public void stop() {
        driver.stop();
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private JsonObject user() {
        // Looked up on each call, so reads after a save see the server's current values.
        return driver.server.find("users", "id", "10001");
    }

    private String fragment() {
        return driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT);
    }

    @Test
    public void settingsShowTheUsersNameAndCompany() {
        assertEquals("示例贸易", text("tv_name"));
        assertEquals("示例贸易有限公司", text("tv_company"));
    }

    @Test
    public void theProfileChangesTheNicknameAndRefusesAnEmptyOne() {
        Taps.click(driver, "cl_p");
        assertEquals("示例贸易", text("et_nickname"));
        assertEquals("示例贸易有限公司", text("tv_company"));
        // A nickname of one space gets the same prompt toast, so blank input counts as missing.
        driver.text("et_nickname", " ");
        Taps.click(driver, "btn_save");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        driver.text("et_nickname", "示例采购");
        Taps.click(driver, "btn_save");
        // A valid save updates the server record and returns to the settings fragment.
        assertEquals("示例采购", user().get("nickname").getAsString());
        assertEquals(AccountSettingFragment.class.getName(), fragment());
    }

    @Test
    public void theProfilePictureIsPickedUploadedAndKept() throws Exception {
        Taps.click(driver, "cl_p");
        Activity profile = driver.current();
        Taps.click(driver, "iv_pic");
        Activity picker = driver.current();
        assertTrue(picker instanceof ImageGridActivity);
        // The request the picker would have sent to a gallery app.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Uri picture = Uri.parse("content://media/external/images/1");
        // Gives the content URI a few bytes to read, so the picked picture can be opened and
        // uploaded.
        shadowOf(driver.app().getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        // Delivers the gallery's answer to the picker, which then finishes with its own result
        // code and intent.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        driver.settle();
        // The picker's result is handed to the profile screen by hand, with the picker's own code
        // and intent, to start the upload.
        shadowOf(profile).receiveResult(new Intent(profile, ImageGridActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        driver.settle();
        // The saved portrait is the URL of the file the server stored for upload 1.
        assertTrue(user().get("headPortrait").getAsString().endsWith("/files/1/image.jpg"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheLoginAndTheMeTabAsksForItAgain() {
        // Logging out clears UserManager's login and lands on HomeActivity.
        Taps.click(driver, "btn_exit");
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(driver.current() instanceof HomeActivity);
        Taps.click(driver, "rb_me");
        assertTrue(driver.current() instanceof FlutterLoginActKT);
    }

    @Test
    public void accountSafetyChangesTheUsersPayPasswordAndOpensTheLoginPasswordPage() {
        Taps.click(driver, "tv_account_safety");
        assertEquals("13800000000", text("tv_phone"));
        // The login password page is the Flutter host's, opened on its route.
        Taps.click(driver, "tv_login_password");
        // The page carries its route under the key that FlutterLocationBridge.routeKey() returns.
        assertEquals("/update_login_password", driver.current().getIntent().getStringExtra(FlutterLocationBridge.routeKey()));
        driver.back();
        // The seeded user has a pay password (the login says so): the change page, whose
        // 忘记支付密码 resets it on the SMS code page.
        Taps.click(driver, "tv_pay_password");
        Taps.click(driver, "tv_forget_pay_password");
        // The reset link opens PayPasswordFragment; back returns to the change page.
        assertEquals(PayPasswordFragment.class.getName(), fragment());
        driver.back();
        driver.text("et_old_pas", "111111");
        driver.text("et_new_pas", "246800");
        driver.text("et_confirm_pas", "246801");
        Taps.click(driver, "btn_submit");
        // The mismatch toast comes even with a wrong old password, so matching is checked before
        // the old password is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        driver.text("et_confirm_pas", "246800");
        Taps.click(driver, "btn_submit");
        // With matching new passwords, the server rejects "111111" as the old one.
        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast());
        driver.text("et_old_pas", "123456");
        Taps.click(driver, "btn_submit");
        // The server stores the password as EncryptUtils.encrypt gives it, so the test encrypts
        // the same way to compare.
        assertEquals(EncryptUtils.encrypt("246800"), user().get("payPassword").getAsString());
        assertEquals(SuccessFragment.class.getName(), fragment());
        // opened without a title, the page reads the layout's (its hint: the page's arguments are empty)
        assertEquals("设置成功", ((TextView) driver.view("tv_title")).getHint().toString());
    }

    @Test
    public void theLoginPasswordAndThePhoneAreChangedOnTheirPagesAndTheLoginTakesTheNewOnes() {
        Taps.click(driver, "tv_account_safety");
        Taps.click(driver, "tv_login_password");
        // The page helpers return the error text shown, or null when the change succeeds.
        assertEquals("原密码错误", driver.changePasswordOnPage("111111", "654321"));
        assertNull(driver.changePasswordOnPage(AppDriver.PASSWORD, "654321"));
        Taps.click(driver, "tv_bind_phone");
        // A number already registered to another user is refused.
        assertEquals("该手机号已注册", driver.changePhoneOnPage("13800000002"));
        assertNull(driver.changePhoneOnPage("13911112222"));
        // back on the account page, which shows the new phone
        assertEquals("13911112222", text("tv_phone"));

        driver.back();
        Taps.click(driver, "btn_exit");
        Taps.click(driver, "rb_me");
        // New phone with old password and old phone with new password both fail; only both new
        // ones log in.
        assertEquals("账号或密码错误", driver.loginOnPage("13911112222", AppDriver.PASSWORD));
        assertEquals("账号或密码错误", driver.loginOnPage(AppDriver.PHONE, "654321"));
        assertNull(driver.loginOnPage("13911112222", "654321"));
        assertEquals("13911112222", UserManager.getInstance().getPhone());
    }

    @Test
    public void aUserWithoutAPayPasswordSetsOneWithTheSmsCode() {
        // Removing the pay password, then logging in again, makes the login report none, so the
        // set page opens instead of the change page.
        user().remove("payPassword");
        driver.login();
        Taps.click(driver, "tv_account_safety");
        Taps.click(driver, "tv_pay_password");
        Taps.click(driver, "btn_change_pay_count");
        String code = Taps.smsCode(driver, "13800000000");
        // Enters a code that surely differs from the one sent: "111111" when that is "000000",
        // else "000000".
        driver.text("et_phone_code", "000000".equals(code) ? "111111" : "000000");
        // Five digits fail the length check before the SMS code is checked.
        driver.text("et_pay_pas", "13579");
        Taps.click(driver, "btn_submit");
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());
        driver.text("et_pay_pas", "135790");
        driver.text("et_confirm_pay_pas", "135790");
        Taps.click(driver, "btn_submit");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The wrong code is refused, and no pay password is stored.
        assertNull(user().get("payPassword"));

        // A fresh code is fetched, and the submit reuses the passwords already typed.
        driver.text("et_phone_code", Taps.smsCode(driver, "13800000000"));
        Taps.click(driver, "btn_submit");
        assertEquals(EncryptUtils.encrypt("135790"), user().get("payPassword").getAsString());

        // set now: the change page
        Taps.click(driver, "tv_pay_password");
        assertTrue(driver.view("et_old_pas", 1).isShown());
    }

    @Test
    public void feedbackIsSavedAndAnEmptyOneIsNotSent() {
        Taps.click(driver, "tv_feedback");
        Taps.click(driver, "btn_save_info");
        // Saving with no text sends nothing, so no feedback is stored.
        assertEquals(0, driver.server.coll("feedbacks").size());
        driver.text("et_input_face_back", "希望增加批量发货");
        Taps.click(driver, "btn_save_info");
        // Index 0 is the only feedback, since the empty save added none.
        JsonElement saved = driver.server.coll("feedbacks").get(0);
        assertEquals("希望增加批量发货", saved.getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aboutOffersTheNewerVersionAndCallsCustomerService() {
        Taps.click(driver, "tv_about_we");
        // The about page shows the app's version name.
        assertEquals("2.5.6", text("tv_version_info"));
        Taps.click(driver, "tv_new_version_check");
        assertTrue(Taps.dialogShows("当前已是最新版本!"));
        ShadowDialog.getLatestDialog().dismiss();
        // Raising the server's versionCode to 25 turns the same check into an update offer.
        driver.server.single("version").addProperty("versionCode", 25);
        Taps.click(driver, "tv_new_version_check");
        assertTrue(Taps.dialogShows("检测到新版本，是否更新？"));
        ShadowDialog.getLatestDialog().dismiss();
        Taps.later();
        // The click is made directly, and the dial intent is read from the current activity rather
        // than opened.
        driver.view("tv_contact_we").performClick();
        Intent dial = shadowOf(driver.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-888-6868", dial.getDataString());
    }

    @Test
    public void invoiceInformationIsCheckedThenSaved() {
        Taps.click(driver, "tv_invoice_info");
        // A cleared name gets a prompt toast, and nothing is saved.
        driver.text("et_name", "");
        Taps.click(driver, "tv_save");
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        driver.text("et_name", "王五");
        driver.text("et_phone", "13800000000");
        driver.text("et_email", "wang@example.com");
        Taps.click(driver, "tv_save");
        // The saved invoice record is found on the server by the user's id.
        JsonObject invoice = driver.server.find("invoices", "userId", "10001");
        assertEquals("王五", invoice.get("invoiceName").getAsString());
        assertEquals("wang@example.com", invoice.get("mailBox").getAsString());
    }
}
