/*
 * Launches HomeActivity, logged in or out, clicks its radio tabs and compares text views, looked
 * up by id name, with the seeded user's data on the driver's server. Logged out, each tab but home
 * opens FlutterLoginActKT and home stays checked. Logged in, the credit, messages, publish and me
 * tabs are read in turn. The me tests also delete a collection and pull to refresh, then decode
 * with ZXing the QR pictures that the header's dialogs draw.
 */
package com.zalletia.hobay.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.flutter.FlutterLoginActKT;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * The home screen's tabs as the launcher reaches them: each tab but home asks for a login; logged
 * in, the credit, messages, publish and me tabs show what the stand-in keeps for the seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    private Activity home(boolean loggedIn) {
        // Logging in before the launch is what makes the tabs open their pages instead of the
        // login page.
        if (loggedIn) {
            driver.login();
        }
        Activity home = driver.launchHome();
        // Guards that the launcher really lands on HomeActivity before any tab is clicked.
        assertTrue(home instanceof HomeActivity);
        return home;
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /**
     * The code a dialog's QR picture holds, once the picture has come (it is drawn off the main
     * thread: a minute at most, for a loaded machine).
     */
    private String qr(Dialog dialog) throws Exception {
        // Retries until a code decodes or 60 seconds pass, and past the deadline rethrows the last
        // exception so the failure shows its cause.
        for (long end = System.currentTimeMillis() + 60_000; ; ) {
            try {
                // Before the picture arrives the drawable may be null or another type, which
                // throws NullPointerException or ClassCastException, both caught below as not
                // ready yet.
                Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
                // Copies the ARGB pixels row by row, with the width as stride, into the array
                // RGBLuminanceSource expects.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
                // HybridBinarizer turns luminance into black and white, and TRY_HARDER makes the
                // reader spend longer searching the picture.
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                        Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            } catch (NotFoundException | ClassCastException | NullPointerException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                // The sleep gives the drawing thread time, and settle runs whatever it posted to
                // the main thread.
                Thread.sleep(50);
                driver.settle();
            }
        }
    }

    @Test
    public void loggedOutEveryTabButHomeOpensTheLoginPage() {
        Activity home = home(false);
        for (String tab : new String[]{"rb_credit_good", "rb_business", "rb_helpping_me", "rb_me"}) {
            driver.click(tab);
            // The tab id is the assertion message, so a failure names the tab.
            assertTrue(tab, driver.current() instanceof FlutterLoginActKT);
            // rb_home stays checked, so the logged-out click did not switch tabs.
            assertTrue(tab, ((RadioButton) home.findViewById(R.id.rb_home)).isChecked());
            driver.back();
            assertTrue(tab, driver.current() instanceof HomeActivity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void creditTabShowsTheUsersQuotaScoreAndRating() {
        home(true);
        driver.click("rb_credit_good");
        // Quota must match exactly with two decimals; score and rating are checked only by their
        // start.
        assertEquals("8.00", text("tv_credit_quota"));
        assertTrue(text("tv_credit"), text("tv_credit").startsWith("720.0"));
        assertTrue(text("tv_rating"), text("tv_rating").startsWith("B级"));
    }

    @Test
    public void messagesTabShowsTheLatestNoticeShippedOrderAndDishonesty() {
        home(true);
        driver.click("rb_business");
        assertEquals("您发布的办公椅已上架", text("tv_desc"));
        assertEquals("2", text("msg_num"));
        assertEquals("订单已发货!您购买的[A4复印纸 70g 500张×8包]", text("tv_desc2"));
        assertEquals("某某商贸有限公司", text("tv_desc3"));
        // Quoting the text makes `shows` match a whole view text, since the driver's dump writes
        // texts in quotes.
        assertTrue(driver.shows("\"失信公示\""));
    }

    @Test
    public void publishTabRowsOpenTheFormOnceTheServerKnowsTheShop() {
        home(true);
        driver.click("rb_helpping_me");
        String[] labels = {"实物商品", "卡券商品", "服务商品", "PC端商家后台介绍"};
        String[] rows = {"iv_publish_product", "iv_publish_card", "iv_publish_service", "tv_pc"};
        // labels and rows are parallel arrays, so row i must be shown with label i.
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], driver.view(rows[i]).isShown());
            assertEquals(labels[i], text(rows[i]));
        }
        assertEquals("发布商品", text("tv_name"));
        driver.click("iv_publish_product");
        // The publish form opens in CommonActivity, which names its hosted fragment in the
        // KEY_FRAGMENT extra.
        assertTrue(driver.current() instanceof CommonActivity);
        assertEquals(PublishProductFragment.class.getName(),
                driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT));
        // Every field label of the form has to be on screen.
        for (String label : new String[]{"商品标题", "商品描述", "商品成色", "商品分类", "商品规格", "运费", "商品类型", "添加图片",
                "放入仓库", "立即发布"}) {
            assertTrue(label, driver.shows("\"" + label + "\""));
        }
    }

    @Test
    public void meTabShowsTheDashboard() {
        home(true);
        driver.click("rb_me");
        assertTrue(driver.shows("\"示例贸易(总经理)\""));
        assertEquals("示例贸易有限公司", text("tv_company_name"));
        assertTrue(text("tv_quota"), text("tv_quota").startsWith("52000.00"));
        // counted from the lists: 7 orders each way, 2 unused coupons, 1 review, 1 collection and 1 follow
        assertTrue(text("tv_buy_order"), text("tv_buy_order").startsWith("7\n"));
        assertTrue(text("tv_sale_order"), text("tv_sale_order").startsWith("7\n"));
        assertTrue(text("tv_coupon"), text("tv_coupon").startsWith("2\n"));
        assertTrue(text("tv_evaluate"), text("tv_evaluate").startsWith("1\n"));
        assertTrue(text("tv_collection"), text("tv_collection").startsWith("2\n"));

        // a collection deleted: the pull on the Me tab counts again
        driver.click("tv_collection");
        driver.click("tv_delete");
        driver.click("btn_right");
        driver.back();
        driver.pull(null);
        assertTrue(text("tv_collection"), text("tv_collection").startsWith("1\n"));
        // the pull has ended: the next one counts again
        assertFalse(((RefreshView) driver.view("fv")).isRefreshing());
    }

    @Test
    public void meHeaderShowsTheCardAndReceiptQrCodes() throws Exception {
        home(true);
        driver.click("rb_me");
        driver.click("iv_qr");
        // The card code ends with the seeded user's id in its query.
        assertTrue(qr(ShadowDialog.getLatestDialog()).endsWith("share/card?userId=10001"));
        // Dismissed first so the card dialog does not cover the me tab when tv_qr is clicked.
        ShadowDialog.getLatestDialog().dismiss();
        driver.click("tv_qr");
        // The receipt code starts with the user's id and an underscore.
        assertTrue(qr(ShadowDialog.getLatestDialog()).startsWith("10001_"));
    }
}
