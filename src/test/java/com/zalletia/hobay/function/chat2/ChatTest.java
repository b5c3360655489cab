/*
 * Drives the chat screen through AppDriver under Robolectric as user 10001 and checks both what
 * the screen shows and the JSON state that driver.server keeps. The other party's messages come
 * from say(), which posts to the server's im/send endpoint with that user's imUser and userSig
 * headers, so they travel the same relay as the app's own messages. text() and custom() build the
 * elems arrays it sends. After each action the tests read the newest imMessages entry through
 * lastMessage() or lastCustom(), and look up red packets, orders and wallets with find() and
 * wallet(). The IM session is logged out around every test so none carries into the next.
 */
package com.zalletia.hobay.function.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMManager;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/**
 * The IM chat as the messages tab opens it (seeded conversation with 华南办公, user 10002), against
 * the backend stand-in, which relays the messages between the users: what the other side says is
 * sent to the server as that user's IM client would send it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppDriver.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * TIMManager is reached through a process-wide getInstance(), so logging it out before
     * driver.login stops a session left by an earlier test from being reused. The 1500 ms that
     * pass afterwards let the login and the home screen's loading run before any test acts.
     */
    @Before
    public void logIn() {
        TIMManager.getInstance().logout(null);
        driver.login();
        driver.launchHome();
        driver.pass(1500);
    }

    /**
     * The IM logout comes before driver.stop so the next test's logIn starts with no IM user; one
     * test asserts the login user is 10001 right after logIn.
     */
    @After
    public void stop() {
        TIMManager.getInstance().logout(null);
        driver.stop();
    }

    /** The chat with 华南办公, from the messages tab's conversation. */
    private void openChat() {
        driver.click("rb_business");
        // the conversations come below the notices and the network's entries
        driver.scroll("recycler", "down");
        // Opens the conversation by tapping the seeded last message's text, so this works only
        // while that text is what the conversation row shows.
        driver.tapText("有的，今天下单明天发货", 1);
    }

    /** What another user's IM client sends: im/send as that user. */
    private void say(String from, String to, JsonArray elems) {
        JsonObject user = find("users", from);
        JsonObject body = new JsonObject();
        // System.nanoTime gives each call its own id, so several messages said in one test carry
        // distinct ids.
        body.addProperty("id", "test-" + System.nanoTime());
        body.addProperty("to", to);
        body.add("elems", elems);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(driver.server.baseUrl() + "im/send").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("imUser", from);
            c.setRequestProperty("userSig", BackendServer.userSig(user));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response waits for the server to handle the request; an HTTP error
            // status surfaces from getInputStream as an IOException.
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals("success", answer.get("state").getAsString());
            }
        } catch (java.io.IOException e) {
            // Rewrapped unchecked so the tests and helpers need not declare IOException; the test
            // fails with it.
            throw new IllegalStateException(e);
        }
        // Lets 1500 ms pass so the app can receive and render the message before the caller
        // asserts on the screen.
        driver.pass(1500);
    }

    /**
     * One Text element, [{"type":"Text","text":text}], the same form the first test reads back
     * from the app's own send through elems[0].text.
     */
    private static JsonArray text(String text) {
        JsonObject e = new JsonObject();
        e.addProperty("type", "Text");
        e.addProperty("text", text);
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /**
     * The type and data bean is serialized into a string field of a Custom element. For example,
     * custom(3, {identifier:17100,...}) gives
     * [{"type":"Custom","data":"{\"type\":3,\"data\":{...}}"}], which lastCustom() parses back.
     */
    private static JsonArray custom(int type, JsonObject data) {
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.add("data", data);
        JsonObject e = new JsonObject();
        e.addProperty("type", "Custom");
        e.addProperty("data", bean.toString());
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /**
     * Compares ids as strings, so the numeric and string forms both match: find("redPackets",
     * 17000) finds a record stored with the integer id 17000. Returns the first match, or null
     * when there is none; the red packet test relies on that null to show nothing was created.
     */
    private JsonObject find(String coll, Object id) {
        for (JsonElement e : driver.server.coll(coll)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(String.valueOf(id))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The first entry of the state's array coll whose numeric userId equals userId, or null. A
     * missing wallet makes the callers' chained get calls throw, except where the transfer-back
     * test first reads the receiver and checks for null.
     */
    private JsonObject wallet(String coll, long userId) {
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The last message the IM service keeps. */
    private JsonObject lastMessage() {
        // Reads the array's final entry; an empty imMessages array makes get(size - 1) throw
        // IndexOutOfBoundsException.
        JsonArray all = driver.server.state().getAsJsonArray("imMessages");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The custom message's type and data, as the chat sent it. */
    private JsonObject lastCustom() {
        // Only the first element is read, and it must be Custom. The types the tests expect are 1
        // for a goods card, 2 for a transfer, 3 for a red packet, 4 after a red packet is opened,
        // 5 after a transfer is accepted and 6 after one is sent back.
        JsonObject elem = lastMessage().getAsJsonArray("elems").get(0).getAsJsonObject();
        assertEquals("Custom", elem.get("type").getAsString());
        return JsonParser.parseString(elem.get("data").getAsString()).getAsJsonObject();
    }

    // ------------------------------------------------------------------ CHAT-1, CHAT-6

    @Test
    public void chatShowsTheHistorySendsATextAndReceivesTheReply() {
        openChat();
        assertTrue(driver.shows("华南办公"));
        assertTrue(driver.shows("有的，今天下单明天发货"));

        driver.text("et_input", "今天能发货吗");
        driver.click("btn_send");
        // The send has reached the server by the time the click returns, so the newest stored
        // message is this one: from 10001 to 10002, with the typed text as its first element.
        JsonObject sent = lastMessage();
        assertEquals("10001", sent.get("from").getAsString());
        assertEquals("10002", sent.get("to").getAsString());
        assertEquals("今天能发货吗", sent.getAsJsonArray("elems").get(0).getAsJsonObject().get("text").getAsString());
        assertTrue(driver.shows("今天能发货吗"));

        // The reply goes through the server as 10002's, and the open chat must show it with no
        // user action.
        say("10002", "10001", text("可以，下午四点前发出"));
        assertTrue(driver.shows("可以，下午四点前发出"));
    }

    @Test
    public void imLoginDeliversMessagesToTheMessagesTabWithTheirUnreadCount() {
        // logIn has already signed the IM SDK in as 10001, before the messages tab is ever opened.
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        say("10002", "10001", text("新到一批复印纸"));
        driver.click("rb_business");
        // the conversations come below the notices and the network's entries
        driver.scroll("recycler", "down");
        assertTrue(driver.shows("新到一批复印纸"));
        assertTrue(driver.shows("\"2\""));
        // The second tv_message_tph reads 4 here and 2 once the chat has been read, so reading
        // this conversation takes its 2 unread off the total.
        assertEquals("4", ((TextView) driver.view("tv_message_tph", 1)).getText().toString());
        // the row is named as the chat names the partner; back from the chat it shows what was said
        assertEquals("华南办公", ((TextView) driver.view("tv_name", 1)).getText().toString());
        // Replying from inside the chat and going back makes the row's preview the reply and hides
        // its unread badge tv_num.
        driver.tapText("新到一批复印纸", 1);
        driver.text("et_input", "收到");
        driver.click("btn_send");
        driver.back();
        assertTrue(driver.shows("\"收到\""));
        assertFalse(driver.view("tv_num").isShown());
        assertEquals("2", ((TextView) driver.view("tv_message_tph", 1)).getText().toString());
        // a message that arrives while the tab shows updates its row
        say("10002", "10001", text("明天送到"));
        assertTrue(driver.shows("明天送到"));
        // The message that arrives while the list shows raises the row's unread count to 1 again.
        assertTrue(driver.shows("\"1\""));
    }

    @Test
    public void aSentMessageIsTakenBackOnBothSidesAndAnOldOneIsNot() {
        openChat();
        driver.text("et_input", "发错了");
        driver.click("btn_send");
        // Tapping the just-sent bubble offers 撤回; taking it back marks the server's stored message
        // revoked and removes it from the screen.
        driver.tapText("发错了", 1);
        driver.tapText("撤回", 1);
        assertTrue(lastMessage().get("revoked").getAsBoolean());
        assertFalse(driver.shows("发错了"));

        // The seeded message is older than two minutes, so the same action is refused with the
        // toast and the message stays.
        driver.tapText("有的，今天下单明天发货", 1);
        driver.tapText("撤回", 1);
        assertEquals("发送时间超过2分钟的消息, 不能被撤回", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.shows("有的，今天下单明天发货"));
    }

    @Test
    public void aDraftStaysWithTheConversation() {
        openChat();
        // The typed text is never sent; leaving and reopening the conversation must bring it back
        // into the input.
        driver.text("et_input", "报价单稍后发您");
        driver.back();
        driver.tapText("有的，今天下单明天发货", 1);
        assertTrue(driver.shows("报价单稍后发您"));
    }

    // ------------------------------------------------------------------ CHAT-2

    @Test
    public void goodsPickedFromMyGoodsAreSentAsProductCards() {
        openChat();
        // The more panel's goods entry opens the picker, which lists the user's goods.
        driver.click("iv_more");
        driver.click("tv_shop");
        assertTrue(driver.shows("人体工学办公椅"));
        driver.tapText("人体工学办公椅", 1);
        driver.click("bt_confirm");
        JsonObject card = lastCustom();
        // Type 1 is the goods card, and its data names the goods in cName.
        assertEquals(1, card.get("type").getAsInt());
        assertEquals("人体工学办公椅", card.getAsJsonObject("data").get("cName").getAsString());
        // Tapping the card in the chat opens the product's detail page.
        driver.tapText("人体工学办公椅", 1);
        assertTrue(driver.current() instanceof ProductDetailAct);
        // Two backs leave the detail and then the chat, returning to the conversation list.
        driver.back();
        driver.back();
        // the conversation's row sums the card up as the chat's messages do
        assertTrue(driver.dump(), driver.shows("\"[商品]\""));
    }

    @Test
    public void noMoreThanFiveGoodsArePicked() {
        openChat();
        driver.click("iv_more");
        driver.click("tv_shop");
        // Three picks from the first list and two from the list under 购物车 make five. The sixth
        // pick, from the list under 我的收藏, is refused while the counter stays at 5/5.
        for (String goods : new String[]{"人体工学办公椅", "商务礼品茶具套装", "会议室投影仪"}) {
            driver.tapText(goods, 1);
        }
        driver.tapText("购物车", 1);
        driver.tapText("A4复印纸 70g 500张×8包", 1);
        driver.tapText("五星酒店豪华双床房券", 1);
        driver.tapText("我的收藏", 1);
        driver.tapText("304不锈钢保温杯 礼盒装", 1);
        assertEquals("最多只能选择5个商品", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.shows("已选 5/5"));
    }

    // ------------------------------------------------------------------ CHAT-3

    @Test
    public void aRedPacketIsSentFromTheCashWallet() {
        // The cash balance is read before anything is sent; the later checks compare against it.
        double cash = wallet("assets", 10001).get("cash").getAsDouble();
        openChat();
        driver.click("iv_more");
        driver.click("tv_hong_bao");
        driver.click("btn_submit");
        // Submitting with no amount is refused before any password is asked for.
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        driver.text("et_amount", "8.8");
        // cl_cash chooses the cash wallet as the source.
        driver.click("cl_cash");
        driver.click("btn_submit");
        driver.text("ppet", "654321");
        // A wrong pay password creates no red packet (17000 is the id the next one is expected to
        // get) and leaves the cash untouched.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(find("redPackets", 17000));
        assertEquals(cash, wallet("assets", 10001).get("cash").getAsDouble(), 0.001);
        driver.pass(1000);
        driver.click("btn_submit");
        driver.text("ppet", "123456");
        JsonObject packet = find("redPackets", 17000);
        assertNotNull(packet);
        assertEquals(10002, packet.get("toUserId").getAsLong());
        // The right password takes exactly 8.8 from cash and stores a packet addressed to 10002.
        assertEquals(cash - 8.8, wallet("assets", 10001).get("cash").getAsDouble(), 0.001);
        JsonObject card = lastCustom();
        assertEquals(3, card.get("type").getAsInt());
        // The card's identifier ties the chat message to the stored packet.
        assertEquals(17000, card.getAsJsonObject("data").get("identifier").getAsLong());
        assertTrue(driver.shows("恭喜发财，大吉大利"));
    }

    /** A red packet of 10002's for the user, and the message that carries it. */
    private void redPacketArrives() {
        // Writes the packet straight into the server's redPackets collection, then says the card
        // for it, so the card's identifier 17100 matches a record the app can open. endTime is one
        // hour ahead (3,600,000 ms). status starts at 1, and the opening test sees it become 2.
        JsonObject p = new JsonObject();
        p.addProperty("id", 17100);
        p.addProperty("userId", 10002);
        p.addProperty("toUserId", 10001);
        p.addProperty("amount", 66.0);
        p.addProperty("note", "合作愉快");
        p.addProperty("payType", 7);
        p.addProperty("status", 1);
        p.addProperty("endTime", System.currentTimeMillis() + 3600_000L);
        driver.server.coll("redPackets").add(p);
        JsonObject data = new JsonObject();
        data.addProperty("identifier", 17100);
        data.addProperty("amount", 66.0);
        data.addProperty("note", "合作愉快");
        data.addProperty("payType", 7);
        data.addProperty("status", 1);
        say("10002", "10001", custom(3, data));
    }

    @Test
    public void aRedPacketReceivedIsOpenedOnce() {
        // A received red packet is credited to cbpAvailable, not to cash: the 66 goes onto the
        // balance read here.
        double cbp = wallet("assets", 10001).get("cbpAvailable").getAsDouble();
        openChat();
        redPacketArrives();
        driver.tapText("合作愉快", 1);
        driver.tapText("開", 1);
        assertEquals(2, find("redPackets", 17100).get("status").getAsInt());
        assertEquals(cbp + 66, wallet("assets", 10001).get("cbpAvailable").getAsDouble(), 0.001);
        // Opening the packet also sends a type 4 message back.
        assertEquals(4, lastCustom().get("type").getAsInt());

        // A second tap shows the packet as already received instead of offering 開.
        driver.tapText("合作愉快", 1);
        assertTrue(driver.shows("已领取红包 66.00"));
    }

    /** A red packet or a transfer from the more panel's entry: the amount, then the pay password. */
    private void send(String entry, String amountField, String amount) {
        driver.click("iv_more");
        driver.click(entry);
        driver.text(amountField, amount);
        driver.click("btn_submit");
        driver.text("ppet", "123456");
    }

    /** CHAT-3 and CHAT-5 between two users of one run: the sender logs out, the receiver in. */
    @Test
    public void theReceiverLoggedInAfterTheSenderOpensHisRedPacketAndAcceptsHisTransfer() {
        openChat();
        send("tv_hong_bao", "et_amount", "8.8");
        send("tv_transfer", "et_input", "100");
        // The transfer card's identifier is the id of its order in the orders collection.
        long transfer = lastCustom().getAsJsonObject("data").get("identifier").getAsLong();
        // Two backs leave the chat and the conversation list for the home tabs, and the Me tab's
        // settings then log the sender out.
        driver.back();
        driver.back();
        driver.click("rb_me");
        driver.click("tv_setting");
        driver.click("btn_exit");
        driver.pass(1000);
        driver.click("rb_business");
        // The receiver logs in with phone and password on the login page that comes up.
        driver.loginOnPage("13800000002", "123456");
        driver.pass(1500);
        driver.click("rb_business");
        driver.scroll("recycler", "down");
        // The receiver finds the conversation under the sender's name.
        driver.tapText("示例贸易", 1);
        // the receiver's own history with the sender
        assertTrue(driver.shows("有的，今天下单明天发货"));
        driver.tapText("恭喜发财，大吉大利", 1);
        driver.tapText("開", 1);
        // Opening packet 17000 sets its status to 2, and accepting the transfer sets its order to
        // 3, the same states the single-user tests see.
        assertEquals(2, find("redPackets", 17000).get("status").getAsInt());
        driver.tapText("煜呷-易贝转账", 1);
        driver.click("btn_confirm");
        assertEquals(3, find("orders", transfer).get("orderStatus").getAsInt());
    }

    // ------------------------------------------------------------------ CHAT-4

    @Test
    public void aCbpTransferNeedsThePayPasswordAndMovesTheMoney() {
        double mine = wallet("assets", 10001).get("cbpAvailable").getAsDouble();
        openChat();
        driver.click("iv_more");
        driver.click("tv_transfer");
        driver.text("et_input", "100");
        driver.click("btn_submit");
        // A wrong password moves no money.
        driver.text("ppet", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(mine, wallet("assets", 10001).get("cbpAvailable").getAsDouble(), 0.001);

        driver.pass(1000);
        driver.click("btn_submit");
        driver.text("ppet", "123456");
        // The right password takes 100 from cbpAvailable and creates an order in state 2 that
        // waits for the receiver 10002, its sellerUserId.
        assertEquals(mine - 100, wallet("assets", 10001).get("cbpAvailable").getAsDouble(), 0.001);
        JsonObject card = lastCustom();
        assertEquals(2, card.get("type").getAsInt());
        JsonObject order = find("orders", card.getAsJsonObject("data").get("identifier").getAsLong());
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals(10002, order.get("sellerUserId").getAsLong());
        assertTrue(driver.shows("待华南办公确认收钱"));
        // once 华南办公 has taken it, its detail says so
        order.addProperty("orderStatus", 3);
        driver.back();
        driver.tapText("煜呷-易贝转账", 1);
        assertTrue(driver.shows("华南办公已收款"));
        // one in cash too, paid through the cash payment
        driver.back();
        driver.click("iv_more");
        driver.click("tv_transfer");
        // cl_cash switches this transfer to cash before the amount is typed.
        driver.click("cl_cash");
        driver.text("et_input", "25");
        driver.pass(1000);
        driver.click("btn_submit");
        driver.text("ppet", "123456");
        assertTrue(driver.shows("待华南办公确认收钱"));
        assertEquals("the receiver's money waits for his 确认收款", 0.0, wallet("assets", 10002).get("cbpAvailable").getAsDouble(), 0.001);
        assertFalse(wallet("assets", 10002).has("cash"));
        // its detail keeps its own pay type: 现金转账
        driver.click("btn_finish");
        driver.tapText("煜呷-现金转账", 1);
        assertTrue(driver.shows("#tv_type \"现金转账\""));
    }

    // ------------------------------------------------------------------ CHAT-5

    /** A CBP transfer of 10002's to the user, paid, and the message that carries it. */
    private void transferArrives(double amount) {
        // Puts a paid order (orderStatus 2) from 10002 to 10001 into the orders array, with id and
        // orderId both 17200 and amount as both ordersAmount and payAmount. It then says a type 2
        // card whose identifier is that id. As in the transfers the app sends, the receiver is
        // sellerUserId.
        JsonObject o = new JsonObject();
        o.addProperty("id", 17200);
        o.addProperty("orderId", 17200);
        o.addProperty("type", 10);
        o.addProperty("orderStatus", 2);
        o.addProperty("payType", 3);
        o.addProperty("ordersAmount", amount);
        o.addProperty("payAmount", amount);
        o.addProperty("userId", 10002);
        o.addProperty("sellerUserId", 10001);
        o.addProperty("sellerNickname", "示例贸易");
        o.addProperty("createTime", System.currentTimeMillis());
        o.add("orderFlows", new JsonArray());
        driver.server.state().getAsJsonArray("orders").add(o);
        JsonObject data = new JsonObject();
        data.addProperty("identifier", 17200);
        data.addProperty("amount", amount);
        data.addProperty("note", "定金");
        data.addProperty("payWay", "煜呷-易贝转账");
        say("10002", "10001", custom(2, data));
    }

    @Test
    public void aTransferReceivedIsAccepted() {
        double mine = wallet("assets", 10001).get("cbpAvailable").getAsDouble();
        openChat();
        transferArrives(200);
        // The card is found by its note.
        driver.tapText("定金", 1);
        assertTrue(driver.shows("易贝转账"));
        driver.click("btn_confirm");
        // Accepting sets the order to 3, credits the amount to cbpAvailable (here plus 200) and
        // sends a type 5 message.
        assertEquals(3, find("orders", 17200).get("orderStatus").getAsInt());
        assertEquals(mine + 200, wallet("assets", 10001).get("cbpAvailable").getAsDouble(), 0.001);
        assertEquals(5, lastCustom().get("type").getAsInt());

        driver.tapText("定金", 1);
        assertTrue(driver.shows("已收款"));
    }

    @Test
    public void aTransferSentBackReturnsTheMoneyAndCannotBeAcceptedAfter() {
        // Setting 10001, the receiver here, to a fixed 500 shows that sending the transfer back
        // leaves that balance alone.
        wallet("assets", 10001).addProperty("cbpAvailable", 500.0);
        JsonObject their = wallet("assets", 10002);
        // 10002 may have no wallet or no cbpAvailable yet; either case counts as 0.
        double theirs = their == null || !their.has("cbpAvailable") ? 0 : their.get("cbpAvailable").getAsDouble();
        openChat();
        transferArrives(200);
        driver.tapText("定金", 1);
        // tv_return sends the transfer back: the order goes to state 4, 200 returns to 10002 and a
        // type 6 message is sent.
        driver.click("tv_return");
        assertEquals(4, find("orders", 17200).get("orderStatus").getAsInt());
        assertEquals(500.0, wallet("assets", 10001).get("cbpAvailable").getAsDouble(), 0.001);
        assertEquals(theirs + 200, wallet("assets", 10002).get("cbpAvailable").getAsDouble(), 0.001);
        assertEquals(6, lastCustom().get("type").getAsInt());

        driver.tapText("定金", 1);
        // Afterwards the card offers no acceptance and shows the transfer as returned.
        assertFalse(driver.shows("确认收款"));
        assertTrue(driver.shows("已退还"));
    }
}
