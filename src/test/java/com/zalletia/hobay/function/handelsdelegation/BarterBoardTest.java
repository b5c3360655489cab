/*
 * Drives the app under Robolectric through an AppDriver to check the floor board of a barter group
 * reached from the me tab, logging in before each test and stopping the driver after it. Each test
 * opens the board through openBoard and acts on views by their id names or shown text. It then
 * checks what is shown and the fake server's JSON state, mostly its barterComments and
 * barterDetails arrays. lastComment takes the final entry of barterComments, so the comment tests
 * rely on the server appending each new comment at the end.
 */
package com.zalletia.hobay.function.handelsdelegation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationActivity;
import com.zalletia.hobay.function.handelsdelegation.displayarea.DisplayAreaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The floor board of a barter group as my groups open it (me tab, 易货团): floors with goods,
 * wanted categories and comments, commenting, all replies and goods of a floor, the colonel
 * deleting a member's floor, a chat with a floor's poster.
 */
@RunWith(RobolectricTestRunner.class)
public class BarterBoardTest {
    /**
     * JUnit 4 builds a new instance of the class for each test method, so each test gets its own
     * driver and nothing carries over between tests.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void login() {
        driver.login();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Follows the path a user takes: home, the me tab, 易货团, one of its tabs, then the group titled
     * title. The final check fails the test at once if the taps did not land on the board
     * activity.
     */
    private void openBoard(String tab, String title) {
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("易货团", 1);
        driver.tapText(tab, 1);
        driver.tapText(title, 1);
        assertTrue(driver.current() instanceof BarterCommunicationActivity);
    }

    private JsonObject lastComment() {
        JsonElement last = null;
        // Walks the whole array to keep its final element. On an empty array last stays null and
        // the next line throws, so callers use it only after a comment has been sent.
        for (JsonElement e : driver.server.state().getAsJsonArray("barterComments")) last = e;
        return last.getAsJsonObject();
    }

    @Test
    public void boardShowsFloorsAndACommentOnAFloorReachesTheServer() {
        openBoard("我参与的", "鹏城数码易货团");
        assertTrue(driver.shows("商用全自动咖啡机"));
        assertTrue(driver.shows("财税服务"));
        // The all-replies link of a floor lies below the first screen, so the list is scrolled
        // down to check it and back up so the floor's text can be tapped.
        driver.scroll("recycler", "down");
        assertTrue(driver.shows("查看全部3条回复"));
        driver.scroll("recycler", "up");
        Taps.tap(driver, "说 : 数码设备优先");
        driver.text("et_commentary", "咖啡机怎么换");
        driver.click("tv_send");
        // The comment was made on the floor itself, not as a reply to a user, so it must carry the
        // floor's detailsId and no replyUserId.
        JsonObject comment = lastComment();
        assertEquals("咖啡机怎么换", comment.get("content").getAsString());
        assertEquals(22107, comment.get("detailsId").getAsLong());
        assertFalse(comment.has("replyUserId"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        openBoard("我参与的", "鹏城数码易货团");
        // Counting before the send lets the last check prove that nothing was added, whatever the
        // fixtures hold.
        int before = driver.server.state().getAsJsonArray("barterComments").size();
        Taps.tap(driver, "说 : 数码设备优先");
        driver.click("tv_send");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, driver.server.state().getAsJsonArray("barterComments").size());
    }

    @Test
    public void allRepliesOfAFloorOpenAndTakeAReply() {
        openBoard("我参与的", "鹏城数码易货团");
        driver.scroll("recycler", "down");
        Taps.click(driver, "tv_comment_3");
        // Checking an earlier reply first shows the page loaded this floor's replies before a new
        // one is added.
        assertTrue(driver.shows("第1楼的回复"));
        assertTrue(driver.shows("先要两台"));
        driver.text("et_commentary", "明天联系");
        driver.click("tv_send");
        assertEquals("明天联系", lastComment().get("content").getAsString());
        // The reply must appear on the page as well as on the server.
        assertTrue(driver.shows("明天联系"));
    }

    @Test
    public void allGoodsOfAFloorOpenInTheirDialog() {
        openBoard("我参与的", "鹏城数码易货团");
        // The goods name is absent from the board itself and shows only once the 全部商品 dialog is
        // open, which tells the dialog's content apart from the floor's.
        assertFalse(driver.shows("明前龙井茶礼盒 250g"));
        Taps.tap(driver, "全部商品");
        assertTrue(driver.shows("明前龙井茶礼盒 250g"));
    }

    @Test
    public void theColonelDeletesAMembersFloor() {
        // Floor 22105 is given status 1, the status that agreeing to an application sets in
        // GroupMembersTest, and a floor number, so it shows as a member's floor. The board is
        // opened from 我创建的, where the logged-in user is the creator.
        JsonObject place = driver.server.find("barterDetails", "id", "22105");
        place.addProperty("status", 1);
        place.addProperty("floorNum", 2);
        openBoard("我创建的", "深圳企业服务易货团");
        assertTrue(driver.shows("华南办公"));
        Taps.click(driver, "tv_delete");
        // btn_right confirms the delete; the floor must then be gone from the server's
        // barterDetails and from the board.
        Taps.click(driver, "btn_right");
        assertNull(driver.server.find("barterDetails", "id", "22105"));
        assertFalse(driver.shows("华南办公"));
    }

    @Test
    public void aFloorsWantedCategoryOpensTheWantsOfThatFloor() {
        openBoard("我参与的", "鹏城数码易货团");
        driver.tapText("财税服务", 1);
        assertTrue(driver.current() instanceof DisplayAreaActivity);
        // Because the tap was on a wanted category, the display area must open on its ITEM_DESIRED
        // page.
        assertEquals(DisplayAreaActivity.ITEM_DESIRED, ((ViewPager) driver.view("viewpager_show_goods")).getCurrentItem());
    }

    @Test
    public void aFloorsPosterOpensAChat() {
        openBoard("我参与的", "鹏城数码易货团");
        Taps.click(driver, "iv_header");
        assertTrue(driver.current() instanceof ChatAct);
    }
}
