/*
 * Checks help from the me tab and the server switch that only a debug channel enables. webView
 * searches an activity's view tree for its WebView so the loaded address can be read from the
 * Robolectric shadow. The switch test first shows that a long press on the home tab does nothing
 * by default, then sets the CHANNEL metadata to debug. It then points the app at a second server
 * and checks that the restarted app loads its data from there. That second server is kept in other
 * so stop can shut it down.
 */
package com.zalletia.hobay.function.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.module.config.UrlBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Help from the me tab (the help centre's page on the kept server, the customer service's
 * number), and the debug builds' server switch.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Set only by the server switch test and null otherwise, which stop checks before stopping it.
     */
    private BackendServer other;

    @After
    public void stop() {
        driver.stop();
        if (other != null) {
            other.stop();
        }
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, otherwise the first
     * WebView among its children in order, otherwise null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMeTabOpensTheHelpCentreOfTheKeptServerAndCallsCustomerService() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        Taps.later();
        // The click is made on the view itself, and the dial intent is read from the application's
        // shadow, so no dialer runs.
        driver.view("tv_call").performClick();
        Intent dial = shadowOf(driver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-888-6868", dial.getDataString());

        Taps.click(driver, "tv_help");
        assertTrue(driver.current() instanceof WebViewActKT);
        WebView page = webView(driver.current().getWindow().getDecorView());
        // The address must start with the driver's server base URL plus help/center, so the help
        // page comes from the server the app keeps. The URL doubles as the failure message.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(driver.server.baseUrl() + "help/center"));
        // The hotline the page gives is the one 联系客服 dials.
        assertTrue(driver.shows("客服电话：400-888-6868"));
    }

    @Test
    public void aDebugBuildSwitchesTheServerThatTheRestartedAppCalls() {
        driver.launchHome();
        // performLongClick returns false when no long-click listener handles it, so without the
        // debug channel there is no switch.
        assertFalse(driver.view("rb_home").performLongClick());

        // Activities are finished before the metadata changes so that the next launch reads
        // CHANNEL as debug.
        driver.finishAll();
        Bundle meta = new Bundle();
        meta.putString("CHANNEL", "debug");
        driver.app().getApplicationInfo().metaData = meta;
        driver.launchHome();
        assertTrue(driver.view("rb_home").performLongClick());
        driver.settle();
        // The host activity's intent must name ChangeIpFragment under KEY_FRAGMENT.
        assertEquals(ChangeIpFragment.class.getName(), driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT));

        other = BackendServer.start(0);
        driver.text("et", other.baseUrl());
        Taps.click(driver, "btn_confirm");
        // The chosen address is stored at once, before any restart.
        assertEquals(other.baseUrl(), UrlBuilder.getServer());

        // the app ends its process (System.exit) and its launcher starts again, on that server
        driver.server.stop();
        driver.pass(1000);
        assertTrue(driver.current() instanceof HomeActivity);
        assertTrue(driver.shows("华南办公用品有限公司 上架了 A4复印纸"));
    }
}
