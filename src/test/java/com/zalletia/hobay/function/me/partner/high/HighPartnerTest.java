/*
 * Drives the high-level partner screens. packageOrder() seeds a refused application and walks to
 * the package order, which the first two tests pay in cash or offline, checking the stored
 * application and the user's cash. The contract tests set confirmStatus on the partner info and
 * sign through sign(), and the last test opens the plan page and its menu. Every lookup helper
 * reads the server's current JSON, so values asserted after an action reflect what the screens
 * sent.
 */
package com.zalletia.hobay.function.me.partner.high;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.me.partner.high.plan.PlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The high-level partner's steps as the partner entry (tv_huanshang) reaches them, against the
 * backend stand-in: a refused application (status 6) re-signs through the level's page, whose join
 * button opens the package order (the high package 29,800.00, 1 year, to the default address),
 * paid by cash or offline with transfer vouchers; a partner whose contract is not confirmed gets
 * the notice, the contract's pages, the signature pad and the confirmation letter; his page's plan
 * shows his shop and products.
 */
@RunWith(RobolectricTestRunner.class)
public class HighPartnerTest {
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

    private JsonObject partnerInfo() {
        return driver.server.find("partnerInfos", "userId", "10001");
    }

    private JsonArray applications() {
        return driver.server.state().getAsJsonArray("partnerApplies");
    }

    /**
     * Takes the last element, which the tests expect to be the application the package order page
     * has just created.
     */
    private JsonObject lastApplication() {
        return applications().get(applications().size() - 1).getAsJsonObject();
    }

    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private void partnerEntry(int harmonyState) {
        user().addProperty("harmonyState", harmonyState);
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_huanshang");
    }

    /** A refused application of a high-level partner; 重新签名 and the level's join button. */
    private void packageOrder() {
        // The application is seeded with status 6 and the entry opened with harmonyState 9, so the
        // entry shows the note. btn_back and then btn_buy lead on to the package order.
        JsonObject a = new JsonObject();
        a.addProperty("userId", 10001);
        a.addProperty("agentType", 3);
        a.addProperty("status", 6);
        a.addProperty("note", "签名不清晰");
        driver.server.insert("partnerApplies", a);
        partnerEntry(9);
        assertTrue(driver.shows("签名不清晰"));
        driver.click("btn_back");
        driver.click("btn_buy");
    }

    /** A finger's stroke across the signature pad. */
    private void sign() {
        // Draws one stroke on the pad first, so confirm has a signature to send.
        driver.draw("sign_view");
        driver.click("btn_confirm");
    }

    /**
     * Writes an 8 by 8 PNG to a temporary file for the image picker to return as a transfer
     * voucher.
     */
    private File voucher() throws IOException {
        File file = File.createTempFile("voucher", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theHighPackageIsOrderedToMyAddressAndPaid() {
        // Cash is set high enough for the package: 50,000.00 less 29,800.00 leaves the 20,200.00
        // asserted after payment.
        driver.server.find("assets", "userId", "10001").addProperty("cash", 50000.0);
        packageOrder();
        assertTrue(driver.shows("29,800.00"));
        assertTrue(driver.shows("1年"));
        assertTrue(driver.shows("王经理"));
        driver.text("et_invoice_title", "示例贸易有限公司");
        driver.click("btn_pay");
        // Submitting creates the application before payment, carrying the level, the 29,800.00
        // deposit and the invoice title typed in.
        JsonObject order = lastApplication();
        assertEquals(3, order.get("agentType").getAsInt());
        assertEquals(29800.0, order.get("deposit").getAsDouble(), 0.001);
        assertEquals("示例贸易有限公司", order.get("invoiceTitle").getAsString());
        driver.click("tv_pay_cash");
        driver.text("et_password", "123456");
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(20200.0, driver.server.find("assets", "userId", "10001").get("cash").getAsDouble(), 0.001);
        assertTrue(driver.shows("现金支付"));
    }

    @Test
    public void anOfflinePaymentNeedsItsTransferVoucher() throws IOException {
        packageOrder();
        driver.click("btn_offline");
        assertTrue(driver.shows("29,800"));
        driver.click("btn_submit");
        assertEquals("请提交您的线下付款凭证", toast());
        // The rejected submit adds no application; the count stays at 2.
        assertEquals(2, applications().size());
        driver.tapText("上传凭证\n(最多3张)", 1);
        driver.pick(voucher());
        driver.click("btn_submit");
        JsonObject order = lastApplication();
        // With one voucher picked, the submit stores payType 8, the one image and status 1.
        assertEquals(8, order.get("payType").getAsInt());
        assertEquals(1, order.getAsJsonArray("images").size());
        assertEquals(1, order.get("status").getAsInt());
        assertTrue(driver.shows("线下支付"));
    }

    @Test
    public void theContractIsReadSignedAndConfirmed() {
        partnerInfo().addProperty("confirmStatus", 0);
        partnerEntry(3);
        assertTrue(driver.shows("资格已经正式开通"));

        driver.click("tv_right");
        // The contract shows two pages. Confirming the pad before anything is drawn is refused
        // with a toast.
        assertEquals(2, ((LinearLayout) driver.view("ll_pages")).getChildCount());
        driver.click("btn_sign");
        driver.click("btn_confirm");
        assertEquals("请先签名", toast());
        sign();
        // The first signature stores a signUrl. Saving then asks for a second signature for the
        // letter, after which confirmStatus is 1 and pv is visible.
        assertTrue(partnerInfo().has("signUrl"));
        driver.click("btn_save");
        sign();
        assertEquals(1, partnerInfo().get("confirmStatus").getAsInt());
        assertEquals(View.VISIBLE, driver.view("pv").getVisibility());
        // the letter signed, the contract and the notice close with it
        driver.back();
        assertFalse(driver.shows("签署合同"));
        assertFalse(driver.shows("资格已经正式开通"));
    }

    @Test
    public void aRefusedSignatureIsSignedAgain() {
        // A refused signature has confirmStatus 2 and an old signUrl. Signing again replaces the
        // url, resets confirmStatus to 0 and leads to signing the letter.
        partnerInfo().addProperty("confirmStatus", 2);
        partnerInfo().addProperty("signUrl", "sign/old.jpg");
        partnerEntry(3);
        driver.click("tv_right");
        driver.click("btn_sign");
        sign();
        assertEquals(0, partnerInfo().get("confirmStatus").getAsInt());
        assertFalse("sign/old.jpg".equals(partnerInfo().get("signUrl").getAsString()));
        assertTrue(driver.shows("签署确认函"));
    }

    @Test
    public void myPlanShowsMyShopAndProducts() {
        partnerEntry(3);
        driver.click("tv_plan");
        assertTrue(driver.current() instanceof PlanActivity);
        assertTrue(driver.shows("示例贸易的店铺"));
        assertTrue(driver.shows("人体工学办公椅"));
        // Storage write permission is granted through the Robolectric application shadow before
        // the menu is opened.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click("tv_right");
        assertTrue(driver.shows("复制链接"));
    }
}
