/*
 * Drives the supermarket screens through the app driver, logging in before each test. It checks
 * what the screens show and what the server's state records for markets (storages), memberships
 * and applications (storageUsers), transfers and assets. home() opens the supermarket home from
 * the me tab, and market() and memberPage() start from there. Several tests edit the state before
 * home() so the screens load a different role. The purchase test logs out and back in as the
 * market's owner to see the same purchase from the other side.
 */
package com.zalletia.hobay.function.supermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct;
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT;
import com.zalletia.hobay.function.supermarket.member.MarketMemberInfoActKT;
import com.zalletia.hobay.receiver.NotificationRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The supermarket network as the me tab's "超市" entry opens it, against the backend stand-in:
 * the user (10001) owns 示例贸易福田易货超市 (23001: member 10002, 10004 under review, 10003
 * refused), is a member of 华南办公用品超市 (23002) and is invited to 新创商贸礼品超市 (23003);
 * 南山办公设备现货超市 (1) is a stranger's.
 */
@RunWith(RobolectricTestRunner.class)
public class SupermarketTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Every test passes through here; the assertion fails early if the 超市 entry opens a different
     * screen.
     */
    private void home() {
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("超市", 1);
        assertTrue(driver.current() instanceof SupermarketHomeActKT);
    }

    /**
     * Finds a record by long id and returns null if none matches. It is used both to read results
     * and to edit the state before a screen loads it.
     */
    private JsonObject record(String coll, long id) {
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Returns the last element of a collection, taken as the record the action under test just
     * added.
     */
    private JsonObject lastOf(String coll) {
        com.google.gson.JsonArray a = driver.server.state().getAsJsonArray(coll);
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so toast() never returns null.
     */
    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The market's page from my markets (the owner's first list). */
    private void market(String title) {
        home();
        driver.tapText(title, 1);
        assertTrue(driver.shows("商超详情"));
    }

    @Test
    public void homeShowsMyMarketsWithMyRoleAndTheRecommendedOnes() {
        home();
        // an owner lands on his own markets: his own with its pending count, the one he is in
        assertTrue(driver.shows("示例贸易福田易货超市"));
        assertTrue(driver.shows("商超商品管理"));
        assertTrue(driver.shows("华南办公用品超市"));
        // a pull's loads end the refresh
        driver.pull("refresh");
        assertFalse(((RefreshView) driver.view("refresh")).isRefreshing());
        // The invitation row lies below the first screen, so the right list is scrolled before 受邀中
        // is looked for. rb_left then switches to the recommended list, where the stranger's
        // market appears.
        driver.scroll("rv_right", "down");
        assertTrue(driver.shows("受邀中"));
        driver.click("rb_left");
        assertTrue(driver.shows("南山办公设备现货超市"));
    }

    @Test
    public void theWishToOpenAMarketIsSentOnceAndTheButtonGoes() {
        // a user who owns and belongs to no market
        record("storages", 23001).addProperty("userId", 10003);
        // Gives market 23001 to 10003 and sets membership 23004's status to 2, leaving 10001 with
        // neither an owned nor a joined market. In that case iv_add must be visible.
        record("storageUsers", 23004).addProperty("status", 2);
        home();
        assertEquals(View.VISIBLE, driver.view("iv_add").getVisibility());
        driver.click("iv_add");
        driver.click("btn_right");
        assertEquals(10001, lastOf("storageApplies").get("userId").getAsInt());
        assertTrue(driver.shows("意向申请已提交"));
        // A second passes before the dialog's confirm is tapped; iv_add is then already gone on
        // the same screen.
        driver.pass(1000);
        driver.click("btn_confirm");
        assertEquals(View.GONE, driver.view("iv_add").getVisibility());

        // once sent, the next visit shows no button
        driver.back();
        // Back and the 超市 entry reopen the home, which must read the sent wish from the state and
        // keep the button hidden.
        driver.tapText("超市", 1);
        assertEquals(View.GONE, driver.view("iv_add").getVisibility());
    }

    @Test
    public void searchFindsTheGoodsOfMyMarketsAndAsksForWords() {
        home();
        driver.click("iv_search");
        driver.click("tv_search");
        assertEquals("请输入搜索内容", toast());
        // The query 打印 must match two goods from the user's markets and not the coffee machine.
        driver.text("et_content", "打印");
        driver.click("tv_search");
        assertTrue(driver.shows("彩色激光打印机"));
        assertTrue(driver.shows("打印机硒鼓 双支装"));
        assertFalse(driver.shows("商用全自动咖啡机"));
    }

    @Test
    public void marketPageShowsDetailsMembersAndGoodsAndShares() {
        market("华南办公用品超市");
        assertTrue(driver.shows("华南办公用品超市"));
        driver.click("rb_member");
        assertTrue(driver.shows("商超成员"));
        // the owner heads the members as 负责人; a member is not one
        String members = driver.dump();
        assertTrue(members.matches("(?s).*\"华南办公\".*\"负责人\".*\"示例贸易\".*"));
        assertEquals(members.indexOf("\"负责人\""), members.lastIndexOf("\"负责人\""));
        driver.click("rb_product");
        assertTrue(driver.shows("打印机硒鼓 双支装"));
        // Storage permission is granted before share is tapped; the latest dialog must then be a
        // showing ShareDialog.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click("iv_share");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void applyingToSupplyAMarketSendsTheChosenGoodsForReview() {
        home();
        driver.click("rb_left");
        driver.tapText("南山办公设备现货超市", 1);
        // its page tells where and until when it trades
        assertTrue(driver.shows("地点：广东省深圳市南山区科技园一路1号") && driver.shows("结束交易"));
        // iv_add on the stranger's market page opens the supply form, where two goods are chosen
        // and confirmed.
        driver.click("iv_add");
        driver.click("ll_select");
        driver.tapText("人体工学办公椅", 1);
        driver.tapText("会议室投影仪", 1);
        driver.click("btn_confirm");
        assertTrue(driver.shows("种商品"));
        driver.text("et_product", "约3万元办公家具");
        driver.click("ll_address");
        driver.pass(1000);
        driver.click("btn_complete_address");
        driver.click("tv_submit");

        // The application is the last storageUsers record: market 1, status −1, productIds the
        // JSON array [9,11] of the two chosen goods, and the value note as typed.
        JsonObject applied = lastOf("storageUsers");
        assertEquals(1, applied.get("storageId").getAsInt());
        assertEquals(-1, applied.get("status").getAsInt());
        assertEquals("[9,11]", applied.get("productIds").toString());
        assertEquals("约3万元办公家具", applied.get("productAmountNote").getAsString());
        // the check page follows the application under review
        assertTrue(driver.view("cancel").isShown());
    }

    @Test
    public void theApplicationFormChecksGoodsValueAndPlaceInTurnAndCanBeWithdrawn() {
        home();
        driver.click("rb_left");
        driver.tapText("南山办公设备现货超市", 1);
        driver.click("iv_add");
        // Each missing input is refused in turn with its own toast, first goods, then value, then
        // region. Only after all three are given does submit write a record.
        driver.click("tv_submit");
        assertEquals("请选择提供的货品", toast());
        driver.click("ll_select");
        driver.tapText("人体工学办公椅", 1);
        driver.click("btn_confirm");
        driver.click("tv_submit");
        assertEquals("请输入货品的价值", toast());
        driver.text("et_product", "一批办公椅");
        driver.click("tv_submit");
        assertEquals("请选择所在地区", toast());
        driver.click("ll_address");
        driver.pass(1000);
        driver.click("btn_complete_address");
        driver.click("tv_submit");
        // The size is taken after the submit, so the withdrawal must remove exactly the record
        // just added.
        int count = driver.server.state().getAsJsonArray("storageUsers").size();

        // withdrawn from the check page
        driver.click("cancel");
        driver.pass(1000);
        driver.click("btn_right");
        assertEquals("取消报名成功", toast());
        assertEquals(count - 1, driver.server.state().getAsJsonArray("storageUsers").size());
    }

    @Test
    public void ownerOpensANewApplicationFromItsNoticeAndChatsWithTheApplicant() {
        home();
        // the notice of a new application (type 61): the applicant's id as its text, the market's as its id
        MessageBean notice = new MessageBean();
        notice.type = 61;
        notice.searchId = 23001L;
        notice.text = "10004";
        // The notice is routed from the current screen, and settle lets the opened page load
        // before 审核中 and the applicant's region are checked.
        NotificationRouter.routeMessage(driver.current(), notice, false);
        driver.settle();
        assertTrue(driver.dump(), driver.shows("审核中"));
        // the region the applicant gave
        assertTrue(driver.shows("广东省深圳市罗湖区"));
        driver.click("tv_chat");
        assertTrue(driver.current() instanceof ChatAct);
    }

    @Test
    public void ownerManagesMembersByStateAndTime() {
        home();
        // The member list must have finished refreshing and show rows in three states: one to
        // review, one with 详情 and one refused.
        driver.click("btn_left", 1);
        assertTrue(driver.shows("去审核"));
        assertFalse(((RefreshView) driver.view("refresh")).isRefreshing());
        assertTrue(driver.shows("详情"));
        assertTrue(driver.shows("未通过"));
        // the review itself is the PC back office's
        driver.tapText("去审核", 1);
        assertTrue(driver.shows("请前往PC端商家后台审核"));
        driver.click("btn_confirm");
        // Tapping the refused row shows its refusal reason.
        driver.tapText("未通过", 1);
        assertTrue(driver.shows("货品与商超定位不符"));
    }

    /**
     * By default the page is for member 10002 in market 23001, the user's own market.
     */
    private void memberPage() {
        memberPage(10002L, 23001L);
    }

    /**
     * Starts MarketMemberInfoActKT directly, with the member's user id as infoId and the market's
     * id as infoType. home() runs first so there is a current screen to build the intent from.
     */
    private void memberPage(long userId, long storageId) {
        home();
        // as the notice of a member's purchase (type 60) opens it
        Intent intent = new Intent(driver.current(), MarketMemberInfoActKT.class);
        intent.putExtra("infoId", userId);
        intent.putExtra("infoType", storageId);
        driver.start(intent);
    }

    @Test
    public void aMembersPurchaseWithTheMarketsCbpShowsOnTheOwnersPageOfHim() {
        market("华南办公用品超市");
        driver.click("rb_product");
        driver.tapText("打印机硒鼓 双支装", 1);
        // the market's good is listed in the cart's 易贝商品 beside the paper, and settled from there
        driver.click("tv_add");
        driver.back();
        driver.click("iv_shop_cart2");
        driver.tapText("易贝商品", 1);
        // Ticks the newly added cartridge row; the confirmation lists it at 260.00 × 1.
        driver.click("cb", 2);
        driver.click("tv_settle", 2);
        assertTrue(driver.shows("打印机硒鼓 双支装  260.00 x1"));
        driver.click("btn_submit");
        // paid from the order's page with 超市易贝
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_buy_order");
        driver.tapText("打印机硒鼓 双支装", 1);
        driver.tapText("去付款", 1);
        // The pay method is switched to 超市易贝 before paying, and typing the password completes the
        // payment.
        driver.click("tv_replace_pay");
        driver.click("tv_pay_super");
        driver.pass(1000);
        driver.click("btn_pay");
        driver.text("et_password", "123456");
        // the order with its CBP fee from the market CBP, its service charge from his own, as the success page says
        assertTrue(driver.shows("#tv_pay_money \"265.20\""));
        assertTrue(driver.shows("#tv_pay_service \"2.60\""));
        // Worked numbers: the member's market balance 1500 falls by 265.20 (260.00 plus a 5.20 CBP
        // fee), the payer's commission 860.5 falls by the 2.60 service charge, and seller 10002
        // gains the 260.00 price.
        assertEquals(1500 - 265.2, record("storageUsers", 23004).get("cbpIncomeBalance").getAsDouble(), 0.001);
        assertEquals(860.5 - 2.6, driver.server.find("assets", "userId", "10001").get("commission").getAsDouble(), 0.001);
        assertEquals(260.0, driver.server.find("assets", "userId", "10002").get("cbpAvailable").getAsDouble(), 0.001);

        // the owner 华南办公 (10002) sees the purchase in the member's rows and purchases
        driver.launchHome();
        // Logging out through settings and in again on the me tab switches the session to 10002,
        // the owner of 23002.
        driver.click("rb_me");
        driver.click("tv_setting");
        driver.click("btn_exit");
        driver.pass(1000);
        driver.click("rb_me");
        driver.loginOnPage("13800000002", "123456");
        // 10001 is now seen as a member of 23002: balance 1500 − 265.20 = 1234.80, and purchases
        // 260.00.
        memberPage(10001L, 23002L);
        assertTrue(driver.shows("#tv_balance \"1234.80\""));
        assertTrue(driver.shows("#tv_buy \"260.00\""));
        // his total is what the market sent him, his seeded 1500.00, as 转账记录 lists it
        assertTrue(driver.shows("#tv_transfer_money \"1500.00\""));
        assertTrue(driver.shows("采购-打印机硒鼓 双支装"));
        assertTrue(driver.shows("#tv_price \"1500.00\""));
    }

    @Test
    public void ownerSeesAMemberAndTransfersMarketCbpToHim() {
        memberPage();
        // The member's market balance is 3900.00 and his purchases 1100.00, which is why his total
        // shows 5000.00.
        assertTrue(driver.shows("华南办公用品有限公司"));
        assertTrue(driver.shows("3900.00"));
        // his purchases are the sum of his purchase rows, his total the balance and those
        assertTrue(driver.dump(), driver.shows("#tv_buy \"1100.00\""));
        assertTrue(driver.shows("#tv_transfer_money \"5000.00\""));
        assertTrue(driver.shows("采购-A4复印纸 70g 500张×8包"));
        driver.click("transfer");
        driver.text("et_money", "500");
        driver.click("btn_right");
        driver.text("et_password", "123456");
        // The 500 leaves the owner's storageCbpIncome (12000 → 11500) and joins the member's
        // market balance (3900 → 4400). It is logged as a storageTransfers record of 500, and his
        // total grows to 5500.
        assertEquals(11500.0, driver.server.find("assets", "userId", "10001").get("storageCbpIncome").getAsDouble(), 0.001);
        assertEquals(4400.0, record("storageUsers", 23001).get("cbpIncomeBalance").getAsDouble(), 0.001);
        assertEquals(500.0, lastOf("storageTransfers").get("changes").getAsDouble(), 0.001);
        assertEquals("转商超易贝成功", toast());
        assertTrue(driver.shows("4400.00"));
        assertTrue(driver.shows("#tv_transfer_money \"5500.00\""));
        // a card he bought of the owner opens as the owner's sale
        driver.tapText("采购-川味火锅100元代金券", 1);
        assertTrue(driver.current() instanceof VirtualOrderDetailAct);
    }

    @Test
    public void aTransferIsRefusedAboveTheBalanceAndWithAWrongPassword() {
        memberPage();
        driver.click("transfer");
        // 12000.01 is one cent above the owner's 12000 and is refused before any password is
        // asked. A 100 transfer with a wrong password is refused too, leaving storageCbpIncome at
        // 12000.
        driver.text("et_money", "12000.01");
        driver.click("btn_right");
        assertEquals("输入的金额不能大于余额", toast());
        driver.text("et_money", "100");
        driver.click("btn_right");
        driver.text("et_password", "654321");
        assertEquals("支付密码错误", toast());
        assertEquals(12000.0, driver.server.find("assets", "userId", "10001").get("storageCbpIncome").getAsDouble(), 0.001);
    }

    @Test
    public void anInvitationIsAcceptedFromMyMarkets() {
        home();
        driver.scroll("rv_right", "down");
        driver.tapText("查询详情", 1);
        assertTrue(driver.shows("新创商贸礼品超市"));
        assertTrue(driver.shows("定制礼品U盘"));
        driver.click("tv_join");
        // Joining sets invitation 23005's status to 1.
        assertEquals(1, record("storageUsers", 23005).get("status").getAsInt());
    }

    @Test
    public void aRefusedInvitationIsGoneAndCannotBeAnsweredAgain() {
        home();
        driver.scroll("rv_right", "down");
        driver.tapText("查询详情", 1);
        // Refusing deletes invitation record 23005 and returns to the supermarket home.
        driver.click("tv_refuse");
        assertNull(record("storageUsers", 23005));
        assertTrue(driver.current() instanceof SupermarketHomeActKT);
    }

    @Test
    public void aMemberPlacesHisGoodsInTheMarket() {
        market("华南办公用品超市");
        driver.click("rb_product");
        driver.click("tv_upload");
        driver.click("tv_first");
        driver.tapText("会议室投影仪", 1);
        driver.click("btn_confirm");
        assertEquals("商品已提交", toast());
        // Submitting the projector, product 11, sets its mainStorageId to the market 23002.
        assertEquals(23002, record("products", 11).get("mainStorageId").getAsInt());
    }
}
