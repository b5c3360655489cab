/*
 * Runs under Robolectric: before each test the driver logs in and opens the home screen, and
 * afterwards it closes every screen and stops. Each case sends a notification-opened broadcast to
 * the app's own package, lets the app settle, then checks which activity is on top and the extras
 * it received. The typed overload of deliver builds the message and wraps it as text inside
 * messageJson. The raw overload sends any extra, including malformed ones. Tests press back
 * between deliveries so current() returns the newly opened screen.
 */
package com.zalletia.hobay.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.supermarket.member.MarketMemberInfoActKT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Notifications the push service delivers and the user opens: the push receiver hands each message to
 * NotificationRouter, which opens the message type's screen on the message's id.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void home() {
        driver.login();
        driver.launchHome();
    }

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    /** The broadcast the push service sends when a notification is opened: the message as JSON in its extra. */
    private Activity deliver(String extra) {
        // setPackage restricts the broadcast to this app's package, where PushReceiver listens for
        // it.
        Intent intent = new Intent(PushReceiver.ACTION_NOTIFICATION_OPENED).setPackage(driver.app().getPackageName());
        intent.putExtra(PushReceiver.EXTRA, extra);
        driver.app().sendBroadcast(intent);
        // Lets the receiver run and the routed activity start before current() reads the top
        // screen.
        driver.settle();
        return driver.current();
    }

    private Activity deliver(int type, long searchId, String text, int firstCategory) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("searchId", searchId);
        message.addProperty("text", text);
        message.addProperty("firstCategory", firstCategory);
        JsonObject extra = new JsonObject();
        // The message is nested as a JSON string, not as an object, so the receiver must parse
        // twice.
        extra.addProperty("messageJson", message.toString());
        return deliver(extra.toString());
    }

    @Test
    public void eachTypeOpensItsScreenOnTheMessagesId() {
        // Type 15 with searchId 1 opens the buy order screen, passing the id as order_id and
        // loading order SF1000000001.
        Activity screen = deliver(15, 1, null, 1);
        assertTrue(screen instanceof BuyEntityOrderDetailActivity);
        assertEquals(1, screen.getIntent().getLongExtra("order_id", -1));
        assertTrue(driver.shows("SF1000000001"));
        // Returns to home so the next delivery's screen becomes current.
        driver.back();

        screen = deliver(14, 7, null, 1);
        assertTrue(screen instanceof SalesEntityOrderDetailActivity);
        assertEquals(7, screen.getIntent().getLongExtra("order_id", -1));
        assertTrue(driver.shows("商用全自动咖啡机"));
        driver.back();

        // Type 69 opens the same sales order screen as type 14, here with firstCategory 0.
        screen = deliver(69, 7, null, 0);
        assertTrue(screen instanceof SalesEntityOrderDetailActivity);
        assertEquals(7, screen.getIntent().getLongExtra("order_id", -1));
        driver.back();

        screen = deliver(57, 1, null, 0);
        assertTrue(screen instanceof ProductDetailAct);
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
        driver.back();

        // For type 21 the id travels as args_barter_id rather than order_id.
        screen = deliver(21, 22001, null, 0);
        assertTrue(screen instanceof DealDetailActivity);
        assertEquals(22001, screen.getIntent().getLongExtra("args_barter_id", -1));
        assertTrue(driver.shows("深圳企业服务易货团"));
    }

    @Test
    public void wrongPayloads() {
        // a member's page whose info id (the text) is no number: the page opens on info 0
        Activity screen = deliver(60, 3, "abc", 0);
        assertTrue(screen instanceof MarketMemberInfoActKT);
        assertEquals(0, screen.getIntent().getLongExtra("infoId", -1));
        // For this type searchId goes to infoType, not to an id extra.
        assertEquals(3, screen.getIntent().getLongExtra("infoType", -1));
        driver.back();
        // a payload that is no message opens nothing
        assertTrue(deliver("{\"messageJson\":\"not a message\"}") instanceof HomeActivity);
        assertTrue(deliver("no json") instanceof HomeActivity);
    }
}
