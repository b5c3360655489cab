/*
 * With the application's CHANNEL metadata set to "debug" and storage permission granted before
 * each test, launching home makes the app ask the driver's server for debug builds over OkHttp.
 * `offered()` waits until no OkHttp call thread is busy, then settles the main looper and reports
 * whether a SelectDialog is showing. One test accepts the offer and checks the file and install
 * intent handed to ApkInstallActivity. Another declines it and relaunches to see that a seen build
 * is remembered while a newer one is offered. A third changes every build's token so the request
 * is refused.
 */
package com.zalletia.hobay.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.install.ApkInstallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/**
 * A debug build's start asks the CI distribution service (the stand-in, through HttpModule's
 * client settings) for the latest debug build and offers to install one it has not seen yet.
 */
@RunWith(RobolectricTestRunner.class)
public class JenkinsUpdateTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void debugBuild() {
        // The bundle replaces the metadata wholesale, so CHANNEL is its only key, and it must be
        // set before `launchHome` reads it.
        Bundle meta = new Bundle();
        meta.putString("CHANNEL", "debug");
        driver.app().getApplicationInfo().metaData = meta;
        shadowOf(driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    /**
     * The service's answer comes on OkHttp's own thread: once that thread has handled it (a minute
     * at most, for a loaded machine), the offer is shown or not.
     */
    private boolean offered() throws InterruptedException {
        // Polls every 20 ms and stops as soon as no OkHttp thread is working or 60 seconds pass; a
        // timeout does not fail here, the dialog check decides.
        for (long end = System.currentTimeMillis() + 60_000; okHttpAtWork() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Settling after the wait runs whatever the response handler posted to the main looper,
        // such as showing the dialog.
        driver.settle();
        return ShadowDialog.getLatestDialog() instanceof SelectDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Whether a thread of OkHttp's calls is at one: started, and not yet waiting for its next. */
    private static boolean okHttpAtWork() {
        // A thread counts as working when its name starts with "OkHttp " (space included), it is
        // not the pool's cleanup thread, and none of its frames is getTask, where an idle
        // ThreadPoolExecutor worker waits for its next task.
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey().getName().startsWith("OkHttp ")
                && !thread.getKey().getName().equals("OkHttp ConnectionPool")
                && Arrays.stream(thread.getValue()).noneMatch(frame -> frame.getMethodName().equals("getTask")));
    }

    @Test
    public void theStartOffersTheLatestDebugBuildAndHandsItsFileToTheInstaller() throws Exception {
        driver.launchHome();
        assertTrue(offered());
        // btn_right on this dialog accepts the offer and opens the installer.
        assertTrue(Taps.dialogShows("有新的debug安装包,是否安装"));
        Taps.click(driver, "btn_right");

        Activity installer = driver.current();
        assertTrue(installer instanceof ApkInstallActivity);
        // The installer receives the downloaded file's path as argsInPath; the name joins version
        // and build number, 2.5.6 and 45.
        File apk = new File(installer.getIntent().getStringExtra("argsInPath"));
        assertEquals("2.5.6_45.apk", apk.getName());
        // Equal length with target/resources.ap_, the file the server returns as the build, shows
        // the whole download was written.
        assertEquals(new File("target/resources.ap_").length(), apk.length());
        // The installer starts the system view for result with the APK MIME type and a content URI
        // under the named provider authority.
        Intent install = shadowOf(installer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cn.tanpinhui.rxdownload.provider", install.getData().getAuthority());
    }

    @Test
    public void aBuildOnceOfferedIsNotOfferedAgainButANewerOneIs() throws Exception {
        driver.launchHome();
        assertTrue(offered());
        // btn_left declines, yet the offered build is still recorded as seen.
        Taps.click(driver, "btn_left");
        driver.finishAll();

        driver.launchHome();
        // The same build on the next start is not offered.
        assertFalse(offered());
        driver.finishAll();

        // A deep copy of build 26002 with a new id, build "46" and a later updated_at reads as a
        // newer build.
        JsonObject newer = driver.server.byId("debugBuilds", "26002").deepCopy();
        newer.addProperty("id", 26003);
        newer.addProperty("build", "46");
        newer.addProperty("updated_at", 1765900000L);
        driver.server.coll("debugBuilds").add(newer);
        driver.launchHome();
        assertTrue(offered());
    }

    @Test
    public void aRefusedRequestOffersNothing() throws Exception {
        // Giving every build a different apiToken makes the server refuse the app's request, and
        // the start must then show no offer.
        for (com.google.gson.JsonElement build : driver.server.coll("debugBuilds")) {
            build.getAsJsonObject().addProperty("apiToken", "another-token");
        }
        driver.launchHome();
        assertFalse(offered());
    }
}
