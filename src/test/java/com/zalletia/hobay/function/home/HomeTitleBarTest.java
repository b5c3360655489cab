/*
 * Covers the home title bar's two actions. The city picker stores the typed or located city in
 * SpHelper under last_gps_city and shows it on the home screen. The QR button opens a scanner
 * whose picture picker is answered with a PNG the test writes itself. Robolectric shadows grant
 * permissions, read toasts and hand activity results back to their callers. The last test lets the
 * driver answer the permission dialogs and the picker instead.
 */
package com.zalletia.hobay.function.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.home.qr.QRActivity;
import com.zalletia.hobay.function.pay.qrPay.payToOther.PayToOtherActivity;
import com.zalletia.hobay.utils.QrCodeUtils;
import com.zalletia.hobay.utils.SpHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The home title bar's city button and scanner, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTitleBarTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aCityTypedInTheCityPickerBecomesTheHomeCity() {
        Activity home = driver.launchHome();
        driver.click("tv_city");
        Activity picker = driver.current();
        assertTrue(picker instanceof CommonActivity);
        driver.text("et_city", "广州市");
        driver.click("tv_confirm");
        // Robolectric does not pass a finished activity's result to its caller by itself, so the
        // picker's code and intent are delivered to the home activity here.
        shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        driver.settle();
        // The chosen city has to land in both places: the saved preference and the visible text.
        assertEquals("广州市", SpHelper.getInstance().getString("last_gps_city", null));
        assertTrue(driver.shows("\"广州市\""));
    }

    @Test
    public void theLocatedCityIsTheHomeCityAndTheCityPickerOffersItWithThePopularCities() {
        shadowOf(driver.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Location is granted and a position set before the home screen launches. The home screen
        // must resolve that position to the city stored under last_gps_city before the picker is
        // ever opened.
        driver.locate(22.5367, 114.0580);
        driver.launchHome();
        assertEquals("深圳市", SpHelper.getInstance().getString("last_gps_city", null));
        driver.click("tv_city");
        // The picker lists the nationwide option, the located city and popular cities side by
        // side.
        assertTrue(driver.dump(), driver.shows("\"全国\"") && driver.shows("\"深圳市\""));
        assertTrue(driver.shows("\"北京市\"") && driver.shows("\"杭州市\""));
    }

    @Test
    public void scanningAPictureWithoutACodeSaysSo() throws IOException {
        shadowOf(driver.app()).grantPermissions(Manifest.permission.CAMERA);
        driver.launchHome();
        driver.click("ib_qr");
        Activity scanner = driver.current();
        assertTrue(scanner instanceof QRActivity);
        driver.click("tv_pick");
        // Captures the picker request that tv_pick started, so that request can be answered
        // directly.
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        File picture = File.createTempFile("plain", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40 by 40 bitmap saved as PNG holds no code, so the scanner must answer with
            // its not-recognised toast.
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        driver.settle();
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPayCodeScannedOnceTheCameraIsAllowedOpensThePayToUserPage() throws IOException {
        driver.login();
        driver.launchHome();
        // the home screen's own request comes first: its location
        driver.answerPermissions(false);
        driver.click("ib_qr");
        // After the location request is refused, tapping the scanner asks for the camera alone.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, driver.permissionsAsked());
        driver.answerPermissions(true);
        driver.click("tv_pick");
        File picture = File.createTempFile("pay", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The pay text is encoded at 300 pixels. Decoding it must lead to the pay-to-user page
            // for the account the text carries.
            QrCodeUtils.encode("10002_3f9a1ctype=1", 300).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // This time the driver answers the picker, unlike the earlier scan test, which delivers
        // the result by hand.
        driver.pick(picture);
        assertTrue(driver.current() instanceof PayToOtherActivity);
        assertTrue(driver.shows("付款给华南办公"));
    }
}
