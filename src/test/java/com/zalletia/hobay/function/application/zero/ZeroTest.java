/*
 * Drives the zero-price haggling screens through AppDriver and checks the bargainReceives and
 * bargainProducts records they write. Buyer tests open the haggle list from the Me tab through
 * openHaggles; the seller test logs in, marks the user as having a shop and goes through shop
 * management. After each test every activity is finished and the driver stopped. The tests cover
 * the running list and a self-cut, the states of the user's own haggles with claiming and sharing
 * a won one, and a seller's listing, review, editing, deleting and publishing.
 */
package com.zalletia.hobay.function.application.zero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct;
import com.zalletia.hobay.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Zero-price haggling as the Me tab's 0元换 and the shop management reach it, against the stand-in
 * server (goods of 华南办公 running; the seeded user has won 桌面收纳盒, let 文件收纳架 run out,
 * and sells 商务笔记本 A5, running, and 会议签字笔, under review).
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    private void openHaggles() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("0元换", 1);
    }

    private JsonObject receive(String secretId) {
        // Haggles are matched by their string secretId, such as S10001-1 for the one opened in the
        // first test; null when none matches.
        for (JsonElement e : driver.server.state().getAsJsonArray("bargainReceives")) {
            if (secretId.equals(e.getAsJsonObject().get("secretId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject bargainProduct(String title) {
        // Goods are matched by title, and a null result is how a deleted one is seen to be gone.
        for (JsonElement e : driver.server.state().getAsJsonArray("bargainProducts")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void runningGoodsAreListedAndAHaggleIsCutOnceByItsOwner() {
        openHaggles();
        assertTrue(driver.dump(), driver.shows("中性笔 12支装"));
        // Goods that ran out or are still under review are left off the running list.
        assertFalse(driver.shows("文件收纳架"));
        assertFalse(driver.shows("会议签字笔"));
        // a pull's load ends the refresh
        driver.pull("refresh_layout");
        assertFalse(((RefreshView) driver.view("refresh_layout")).isRefreshing());
        driver.pass(1000);
        // Receiving a running good opens its detail with nothing cut of the 18 price.
        driver.click("tv_receive", 1);
        assertTrue(driver.current() instanceof ZeroDetailAct);
        assertTrue(driver.dump(), driver.shows("已砍 0.00，还差 18.00"));

        // The owner's own cut of 6 is stored as the first cut of S10001-1, leaving 18 - 6 = 12; a
        // second cut by the same user is refused by toast.
        driver.click("btn_cut");
        assertEquals(6.0, receive("S10001-1").getAsJsonArray("cuts").get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
        assertTrue(driver.dump(), driver.shows("帮自己砍掉了 6.00 元，分享给好友帮砍"));
        assertTrue(driver.dump(), driver.shows("已砍 6.00，还差 12.00"));
        driver.pass(1000);
        driver.click("btn_cut");
        assertEquals("您已经砍过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myHagglesShowTheirStateAndAWonOneIsClaimed() {
        openHaggles();
        driver.tapText("我的砍价", 1);
        assertTrue(driver.dump(), driver.shows("炫耀一下"));
        assertTrue(driver.shows("砍价已过期"));
        // The second again-button belongs to an ended haggle, so tapping it toasts that the haggle
        // is over instead of starting a new one.
        driver.tapText("再砍一次", 2);
        assertEquals("an ended bargain is haggled no more", "砍价已结束", ShadowToast.getTextOfLatestToast());
        driver.tapText("桌面收纳盒", 1);
        assertTrue(driver.dump(), driver.shows("已砍到0元"));
        // On a won haggle the cut button claims it; picking an address stores its id 1 on S10001-2
        // and shows the address on the page.
        driver.click("btn_cut");
        driver.tapText("王经理", 1);
        assertEquals(1, receive("S10001-2").get("addressId").getAsInt());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.dump(), driver.shows("收货地址：王经理 广东省深圳市南山区科技园一路1号"));
    }

    @Test
    public void aWonHaggleIsSharedAndHaggledAnew() {
        openHaggles();
        driver.tapText("我的砍价", 1);
        shadowOf(driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.tapText("炫耀一下", 1);
        driver.tapText("微博", 1);
        // Sharing to the chosen target ends in a toast that is checked by its opening text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        // Haggling the won good anew creates receive S10001-2-2 for product 2, starting with
        // nothing cut of 35.
        driver.tapText("再砍一次", 1);
        assertTrue(driver.current() instanceof ZeroDetailAct);
        assertTrue(driver.dump(), driver.shows("已砍 0.00，还差 35.00"));
        assertEquals(2, receive("S10001-2-2").get("productId").getAsInt());
    }

    @Test
    public void sellerListsPublishesAndDeletesZeroPriceGoods() {
        driver.login();
        // Set before the home screen launches, ahead of opening shop management from the Me tab.
        UserManager.getInstance().putInt("haveShop", 1);
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_shop_manage");
        driver.click("tv_zero_buy");
        assertTrue(driver.dump(), driver.shows("商务笔记本 A5"));
        // The first pager page holds the running goods, and its refresh has ended once they are
        // loaded.
        assertFalse(((RefreshView) ((ViewGroup) driver.view("vp")).getChildAt(0)).isRefreshing());
        driver.tapText("商品审核", 1);
        assertTrue(driver.dump(), driver.shows("会议签字笔"));
        // a refused one is edited or deleted
        assertTrue(driver.shows("审核未通过，原因：商品图片与标题不符"));
        // Editing the refused good opens its form with its title; back returns to the list, and
        // deleting removes it from bargainProducts.
        driver.click("btn_edit");
        assertTrue(driver.dump(), driver.shows("便携订书机"));
        driver.back();
        driver.click("btn_delete");
        assertNull(bargainProduct("便携订书机"));

        driver.click("btn_publish");
        driver.click("btn_right");
        driver.text("et_title", "办公文件夹");
        driver.text("et_price", "15");
        driver.text("et_stock", "0");
        driver.text("et_begin_time", "2030-01-01 09:00");
        driver.text("et_end_time", "2030-01-02 09:00");
        driver.click("btn_publish");
        // A stock of 0 is refused like a missing quantity; with 30 the good is stored with status
        // 1 and awaits review.
        assertEquals("请输入商品数量", ShadowToast.getTextOfLatestToast());
        driver.text("et_stock", "30");
        driver.click("btn_publish");
        assertEquals(1, bargainProduct("办公文件夹").get("status").getAsInt());
        assertTrue(driver.dump(), driver.shows("提交成功，等待审核"));
        // back in 砍价商品's 商品审核 a pull brings it, and a second one its refusal
        driver.back();
        driver.pull(null);
        assertTrue(driver.dump(), driver.shows("办公文件夹"));
        // Setting status 3 and a remark on the stored good, then pulling, shows the refusal with
        // that remark.
        bargainProduct("办公文件夹").addProperty("status", 3);
        bargainProduct("办公文件夹").addProperty("checkRemark", "库存数量有误");
        driver.pull(null);
        assertTrue(driver.dump(), driver.shows("审核未通过，原因：库存数量有误"));
    }
}
