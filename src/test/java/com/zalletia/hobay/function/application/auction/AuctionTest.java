/*
 * Exercises the auction flows through AppDriver: the public list and lot page, paying a deposit
 * from the balance to enrol, bidding in the hall and paying for a won lot. It also covers the
 * seller's management screens: starting, editing, deleting and publishing lots. Each test starts
 * from the home screen, reaches its screen by taps, and checks both the shown text and records in
 * driver.server's JSON state. The app's requests change that state, and tests also edit it
 * directly to stand for another bidder or a reviewer. record() finds rows by id, and stop()
 * finishes every activity before stopping the driver.
 */
package com.zalletia.hobay.function.application.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.flutter.FlutterLoginActKT;
import com.zalletia.hobay.function.application.auction.submitbail.AuctionPayBailAct;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Auctions as the app reaches them: the home tab's 拍卖 entry (list, lot, deposit, hall), the Me
 * tab's 我的竞拍 and the shop management's 拍卖 (the seeded user 10001 sells lots 18005-18010, is
 * enrolled in 18002-18004, has won 18003 and not yet enrolled in 18001; pay password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        // Activities are finished before the driver stops, so none outlives the test.
        driver.finishAll();
        driver.stop();
    }

    /**
     * Linear scan of one collection for the row with this id; it returns null when the row is
     * absent, and the deletion test relies on that.
     */
    private JsonObject record(String coll, long id) {
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Reads a TextView's current text by view id; the cast throws ClassCastException if the view
     * is not a TextView.
     */
    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /** The home tab's 拍卖 entry, logged in: the auction list. */
    private void auctions() {
        driver.login();
        driver.launchHome();
        driver.tapText("拍卖", 1);
    }

    /** A lot of the list. */
    private void lot(String name) {
        // Goes through auctions(), so each call logs in and relaunches home before tapping the
        // lot's name.
        auctions();
        driver.tapText(name, 1);
        assertTrue(driver.shows(name));
    }

    /** The Me tab's entry (view id). */
    private void me(String entry) {
        // Takes a view id on the Me tab, not a label.
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click(entry);
    }

    @Test
    public void browseAuctionsWithTheirTotals() {
        auctions();
        assertTrue(driver.shows("红木办公桌"));
        assertTrue(driver.shows("商务笔记本电脑"));
        assertTrue(driver.shows("累计拍品数"));
        // ended lots are not on offer
        assertFalse(driver.shows("会议室投影仪"));
        // the load has ended the refresh: a pull loads again
        assertFalse(((RefreshView) driver.view("refresh_layout")).isRefreshing());
    }

    @Test
    public void lotShowsItsBidsAndShopAndAsksForTheDeposit() {
        lot("红木办公桌");
        // Prices are shown with thousands separators and two decimals, for example 1,000.00.
        assertEquals("1,000.00", text("tv_beginbid_price"));
        assertEquals("100.00", text("tv_price_range_num"));
        assertTrue(driver.shows("起拍价") && driver.shows("加价幅度") && driver.shows("保证金"));
        assertTrue(driver.shows("华南办公用品旗舰店"));
        assertTrue(driver.shows("新创商贸"));
        driver.tapText("报名参拍", 1);
        assertTrue(driver.shows("提交并支付保证金"));
        assertTrue(driver.shows("王经理"));
    }

    @Test
    public void depositIsPaidFromTheBalanceAndEnrols() {
        lot("红木办公桌");
        driver.tapText("报名参拍", 1);
        // The first commit, without the agreement checkbox, only raises the toast; the second one,
        // after checking it, opens the deposit pay screen.
        driver.click("tv_commit");
        assertEquals("请确认同意 《竞拍服务协议》", ShadowToast.getTextOfLatestToast());
        driver.click("cb_read_and_accept");
        driver.click("tv_commit");
        assertTrue(driver.current() instanceof AuctionPayBailAct);
        driver.click("tv_pay");
        driver.text("et_password", "123456");
        assertTrue(driver.shows("保证金缴纳成功，您已报名参拍"));
        JsonObject enrolment = null;
        // Finds this user's enrolment for lot 18001, then follows its orderId to the deposit
        // order, which must have status 2 after payment.
        for (JsonElement e : driver.server.state().getAsJsonArray("auctionEnrolments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("auctionOlProductId").getAsLong() == 18001 && o.get("userId").getAsLong() == 10001) enrolment = o;
        }
        assertEquals(2, record("orders", enrolment.get("orderId").getAsLong()).get("orderStatus").getAsInt());
        // the success page's button: the hall of the lot
        driver.click("tvGotoHall");
        assertTrue(driver.shows("立即出价"));
    }

    @Test
    public void bidInTheHallLeads() {
        me("tv_auction");
        // The pause before btn_bid keeps the hall from dropping the tap as coming too fast.
        driver.tapText("出价", 1);
        driver.pass(1000);
        driver.click("btn_bid");
        assertTrue(driver.shows("正在领先中"));
        // The bid raised lot 18002's current price to 3600 in the server state; the 0.001
        // tolerance absorbs floating-point error.
        assertEquals(3600.0, record("auctions", 18002).get("currentPrice").getAsDouble(), 0.001);
        assertTrue(driver.shows("示例贸易"));
        // back in 我的竞拍 a pull shows the bid, and a second one another bidder's
        driver.back();
        // pull(null) refreshes the current list. Setting the price to 3800 directly in the server
        // state stands for another bidder, and the second pull must show it.
        driver.pull(null);
        assertTrue(driver.shows("3,600.00"));
        record("auctions", 18002).addProperty("currentPrice", 3800.0);
        driver.pull(null);
        assertTrue(driver.shows("3,800.00"));
    }

    @Test
    public void bidBelowAnotherBiddersNewPriceIsRefused() {
        lot("商务笔记本电脑");
        driver.tapText("进入拍卖大厅", 1);
        // another bidder has raised the price since the hall opened
        record("auctions", 18002).addProperty("currentPrice", 5000.0);
        // The bid is sent while the server price is already 5000; it is refused with the message,
        // and the stored price stays 5000.
        driver.click("btn_bid");
        assertTrue(driver.shows("出价过低,请重新出价"));
        assertEquals(5000.0, record("auctions", 18002).get("currentPrice").getAsDouble(), 0.001);
    }

    @Test
    public void wonLotIsPaidThroughThePayScreen() {
        me("tv_auction");
        // The first page of the view pager must have finished its first load, or its refresh
        // indicator would still be showing.
        assertFalse(((RefreshView) ((ViewGroup) driver.view("vp")).getChildAt(0)).isRefreshing());
        driver.tapText("已得拍", 1);
        assertTrue(driver.shows("会议室投影仪"));
        driver.tapText("付款", 1);
        assertTrue(driver.current() instanceof CBPPayActKT);
        // The won lot's order id is read from the auction record so that the same order can be
        // checked after payment: status 2 and amount 2300.
        long orderId = record("auctions", 18003).get("orderId").getAsLong();
        driver.pass(1000);
        driver.click("btn_pay");
        driver.text("et_password", "123456");
        assertEquals(2, record("orders", orderId).get("orderStatus").getAsInt());
        assertEquals(2300.0, record("orders", orderId).get("ordersAmount").getAsDouble(), 0.001);
    }

    @Test
    public void sellerStartsALotAndOpensTheSaleOrder() {
        me("tv_shop_manage");
        driver.click("tv_auction");
        assertFalse(((RefreshView) ((ViewGroup) driver.view("vp")).getChildAt(0)).isRefreshing());
        driver.tapText("待开拍", 1);
        assertTrue(driver.shows("碎纸机"));
        driver.tapText("开拍", 1);
        // both wheels begin on the expected start: the end must be later
        driver.click("btn_complete_address");
        // Completing with the end not later than the start only raises the toast, and beginTime in
        // the record stays 0.
        assertEquals("结束时间不能晚于开始时间5分钟", ShadowToast.getTextOfLatestToast());
        assertEquals(0, record("auctions", 18007).get("beginTime").getAsLong());
        // One scroll down on the end-hour wheel moves the end later, and the second complete
        // accepts it.
        driver.scroll("end_hour", "down");
        driver.click("btn_complete_address");
        JsonObject started = record("auctions", 18007);
        // The stored begin time must equal the fixed value expected for the wheel's starting
        // position, and the end must come after it.
        assertEquals(1893456000000L, started.get("beginTime").getAsLong());
        assertTrue(started.get("endTime").getAsLong() > started.get("beginTime").getAsLong());
        driver.tapText("拍卖中", 1);
        assertTrue(driver.shows("茶水间冰箱"));

        driver.tapText("已结束", 1);
        driver.tapText("订单", 1);
        assertTrue(driver.current() instanceof HaggleSalesEntityOrderDetailActivity);
        // The ended lot 18009's sale order belongs to user 10002, not to the seller 10001.
        JsonObject order = record("orders", record("auctions", 18009).get("orderId").getAsLong());
        assertEquals(10002, order.get("userId").getAsLong());
    }

    @Test
    public void enrolmentAsksForALoginFirst() {
        // No login here: tapping 报名参拍 leads to the login page instead of the deposit form.
        driver.launchHome();
        driver.tapText("拍卖", 1);
        driver.tapText("红木办公桌", 1);
        driver.tapText("报名参拍", 1);
        assertTrue(driver.current() instanceof FlutterLoginActKT);
    }

    @Test
    public void sellerEditsARefusedLotAndDeletesOneUnderReview() {
        me("tv_shop_manage");
        driver.click("tv_auction");
        // The refused lot shows its check note. Republishing with a start price of 350 stores that
        // price and sets checkStatus to 1.
        assertTrue(driver.shows("未通过原因 图片不清晰"));
        driver.tapText("编辑", 1);
        driver.text("et_start_price", "350");
        driver.click("btn_publish");
        JsonObject edited = record("auctions", 18006);
        assertEquals(350.0, edited.get("price").getAsDouble(), 0.001);
        assertEquals(1, edited.get("checkStatus").getAsInt());

        // Confirming 删除 with 确定 removes lot 18005 from the server state, so record() returns null.
        driver.tapText("删除", 1);
        driver.tapText("确定", 1);
        assertEquals(null, record("auctions", 18005));
    }

    @Test
    public void sellerPutsGoodsUpForAuction() {
        me("tv_shop_manage");
        driver.click("tv_auction");
        driver.click("btn_publish");
        driver.tapText("人体工学办公椅", 1);
        assertEquals("人体工学办公椅", text("tv_name"));
        driver.text("et_start_price", "500");
        driver.text("et_increase_price", "50");
        driver.text("et_bail", "100");
        driver.click("btn_publish");
        // Publishing without times is refused with a toast that gives the expected time format;
        // the times typed next follow that format.
        assertEquals("请按“2020-01-31 08:00”填写开始和结束时间，结束须晚于开始", ShadowToast.getTextOfLatestToast());
        driver.text("et_begin_time", "2030-01-01 08:00");
        driver.text("et_end_time", "2030-01-02 08:00");
        driver.click("btn_publish");
        assertTrue(driver.shows("查看拍品"));
        JsonObject lot = null;
        // The new lot is found by productId 9. Rows without a productId are skipped by has(),
        // because get() would return null for them.
        for (JsonElement e : driver.server.state().getAsJsonArray("auctions")) {
            if (e.getAsJsonObject().has("productId") && e.getAsJsonObject().get("productId").getAsLong() == 9) lot = e.getAsJsonObject();
        }
        assertEquals(1, lot.get("checkStatus").getAsInt());
        assertEquals(500.0, lot.get("price").getAsDouble(), 0.001);
        // 查看拍品: the lot's window and its start price, before any bid
        driver.click("btn_look");
        // The lot page shows the begin and end times as they were typed, and the start price
        // because no bid exists yet.
        assertEquals("2030-01-01 08:00", text("tv_duration"));
        assertEquals("2030-01-02 08:00", text("tv_endtime"));
        assertEquals("500.00", text("tv_price"));
        // back in 拍卖管理's 待审核 a pull brings the new lot (its row below two tall ones),
        // labelled by its creation
        driver.back();
        driver.back();
        driver.pull(null);
        // Two scrolls down bring the new row into view below the two tall rows; its tv_time is
        // then found inside the same row as its name.
        driver.scroll(null, "down");
        driver.scroll(null, "down");
        TextView time = ((ViewGroup) driver.viewWithText("人体工学办公椅", 1).getParent()).findViewById(com.zalletia.hobay.R.id.tv_time);
        assertTrue(time.getText().toString().endsWith(" 创建"));
        // refused in review: a second pull shows the reason
        lot.addProperty("checkStatus", 2);
        lot.addProperty("checkNote", "缺少实拍图");
        // The list is scrolled back to its top before pulling, as it was for the first pull, and
        // then down again to reach the row.
        driver.scroll(null, "up");
        driver.scroll(null, "up");
        driver.pull(null);
        driver.scroll(null, "down");
        driver.scroll(null, "down");
        assertTrue(driver.shows("未通过原因 缺少实拍图"));
    }
}
