/*
 * Robolectric tests of the in-app update offered at launch. @Before raises the server's version
 * record so the home screen shows UpdateVersionDialog, and btn_update starts the download. With
 * storage permission, the package is saved under a name built from the version name, and
 * ApkInstallActivity gets its path and starts the install intent. Broadcasting a finished mission
 * to InstallReceiver must reach the same screen with the same path. Without permission, or when
 * the version changes between offer and tap, no install screen opens.
 */
package com.zalletia.hobay.function.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.main.UpdateVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.core.Succeed;

/**
 * The update the home screen offers (UpdateVersionDialog): ApkInstaller fetches the version's
 * package from the stand-in through the RxDownload3 stand-in and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void newerVersion() {
        // Runs before any test launches the app, so the startup version check sees code 25, name
        // 2.5.7.
        JsonObject version = driver.server.single("version");
        version.addProperty("versionCode", 25);
        version.addProperty("versionName", "2.5.7");
    }

    @After
    public void stop() {
        // Closes the activities the update flow left open before the driver stops.
        driver.finishAll();
        driver.stop();
    }

    @Test
    public void theNewerVersionIsFetchedAndHandedToTheInstallerAlsoFromItsNotification() {
        // Granting the permission up front means no permission prompt interrupts the download.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.launchHome();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        driver.click("btn_update");

        Activity installer = driver.current();
        assertTrue(installer instanceof ApkInstallActivity);
        File apk = new File(installer.getIntent().getStringExtra("argsInPath"));
        assertEquals("hobay_2.5.7.apk", apk.getName());
        // The saved file must have the same length as target/resources.ap_, so the whole download
        // was written.
        assertEquals(new File("target/resources.ap_").length(), apk.length());
        // ApkInstallActivity starts the installer for a result, with an ACTION_VIEW intent typed
        // as an Android package archive.
        Intent install = shadowOf(installer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Finishing this screen lets the later check see a newly started ApkInstallActivity.
        installer.finish();
        driver.settle();

        // the download's notification, tapped: InstallReceiver hands the finished file over again
        String url = driver.server.baseUrl() + "appversion/no_download?version=2.5.7&channel=official";
        // Rebuilds the mission with the same URL and save name, marked succeeded with the file's
        // length given twice, as the download's notification would carry it.
        Mission mission = new Mission(url);
        mission.setSaveName("hobay_2.5.7.apk");
        Intent tapped = new Intent(driver.app(), InstallReceiver.class)
                .putExtra("infoType", new InstallBean(new RealMission(mission), new Succeed(apk.length(), apk.length())));
        driver.app().sendBroadcast(tapped);
        driver.settle();
        assertTrue(driver.current() instanceof ApkInstallActivity);
        assertEquals(apk.getPath(), driver.current().getIntent().getStringExtra("argsInPath"));
    }

    @Test
    public void withoutTheStoragePermissionOrWithTheVersionGoneNothingIsInstalled() {
        driver.launchHome();
        // The first refusal answers the prompt raised at launch. The second refuses storage after
        // btn_update, which brings the permission-denied toast and no install.
        driver.answerPermissions(false);
        driver.click("btn_update");
        driver.answerPermissions(false);
        assertEquals(driver.app().getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(driver.current() instanceof ApkInstallActivity);
        driver.finishAll();

        shadowOf(driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 2.5.8 is offered at launch, but the record reads 2.5.9 by the time of the tap. So no
        // install screen opens and no file named for 2.5.8 is saved.
        driver.server.single("version").addProperty("versionName", "2.5.8");
        driver.launchHome();
        driver.server.single("version").addProperty("versionName", "2.5.9");
        driver.click("btn_update");
        assertFalse(driver.current() instanceof ApkInstallActivity);
        assertFalse(new File(DownloadConfig.defaultPath(), "hobay_2.5.8.apk").exists());
    }
}
