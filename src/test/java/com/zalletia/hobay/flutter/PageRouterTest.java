/*
 * Opens the flutter page by broadcasting a notification-opened intent, then sends openPage calls
 * over the bridge's method channel and checks which activity ends up on top. A known route with a
 * valid parameter opens the matching native screen, and the order id is passed through as an
 * extra. The three other urls tried leave the flutter page on top.
 */
package com.zalletia.hobay.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.receiver.PushReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * A flutter page asks the native side to open a page by its url (the bridge's openPage call), and
 * PageRouter opens it. The flutter page is the list that a notification of type 73 opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void flutterPage() {
        driver.login();
        driver.launchHome();
        Intent push = new Intent(PushReceiver.ACTION_NOTIFICATION_OPENED).setPackage(driver.app().getPackageName());
        // The extra is JSON whose messageJson field is itself a JSON string, hence the doubly
        // escaped quotes; its type 73 is what leads to the flutter page.
        push.putExtra(PushReceiver.EXTRA, "{\"messageJson\":\"{\\\"type\\\":73}\"}");
        driver.app().sendBroadcast(push);
        driver.settle();
        assertTrue(driver.current() instanceof FlutterBoostActKT);
    }

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    private Activity openPage(String url) {
        // Delivers the call as if it came from the flutter side; the result callback does nothing
        // because only the resulting screen is checked.
        MethodChannel.forName(FlutterLocationBridge.channelName)
                .deliver(new MethodCall(FlutterLocationBridge.openPageMethod, url), result -> { });
        // settle() lets any started activity come up before current() is read.
        driver.settle();
        return driver.current();
    }

    @Test
    public void flutterPageOpensNativePagesByUrl() {
        Activity screen = openPage("purchaseOrderDetails?id=1");
        assertTrue(screen instanceof BuyEntityOrderDetailActivity);
        // The url's id query parameter arrives as the long extra order_id; -1 would be returned
        // only if the extra were absent.
        assertEquals(1, screen.getIntent().getLongExtra("order_id", -1));
        assertTrue(driver.shows("SF1000000001"));
        // Going back returns to the flutter page, so the second openPage starts from it again.
        driver.back();
        screen = openPage("productDetail?productId=1");
        assertTrue(screen instanceof ProductDetailAct);
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
    }

    @Test
    public void urlWithoutItsParameterOpensNothing() {
        // A non-numeric id is treated like a missing one, so no order page opens.
        assertTrue(openPage("purchaseOrderDetails?id=abc") instanceof FlutterBoostActKT);
        assertTrue(openPage("salesOrderDetails") instanceof FlutterBoostActKT);
        assertTrue(openPage("webView") instanceof FlutterBoostActKT);
    }
}
