/*
 * Robolectric tests of the friend circle, reached through the messages tab's business network by
 * openCircle. Each test drives the feed, a post's page, the message list or the publish page. It
 * then checks the dynamics, dynamicComments and dynamicMessages collections through record.
 * Deletions on screen pass through a dialog that confirm accepts, after which the record must be
 * absent and its text gone from the screen.
 */
package com.zalletia.hobay.function.huanBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The friend circle as the messages tab opens it, logged in as the seeded user, against the
 * backend stand-in: the feed of my posts and my friends', likes, answers and deletions, a post's
 * page, the likes and comments on my posts, and publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    private void openCircle() {
        driver.login();
        driver.launchHome();
        driver.click("rb_business");
        driver.click("tv_huan_friend_circle");
    }

    /**
     * The same id lookup as BusinessNetworkTest uses, but over driver.server.coll. It returns null
     * when no record has the id, which the deletion checks assert.
     */
    private JsonObject record(String coll, String id) {
        for (JsonElement e : driver.server.coll(coll)) {
            if (e.getAsJsonObject().get("id").getAsLong() == Long.parseLong(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void confirm() {
        // Accepts the latest dialog with its right button. settle lets the resulting deletion
        // finish before the caller checks the records.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        driver.settle();
    }

    @Test
    public void theFeedShowsFriendsPostsAndTakesLikesAnswersAndDeletions() {
        openCircle();
        assertTrue(driver.dump(), driver.shows("\"求购办公椅50把\""));
        assertTrue(driver.shows("\"新到一批A4复印纸，欢迎易货\""));
        assertFalse(driver.shows("企业官网建设"));

        driver.click("like", 2);
        assertEquals(0, record("dynamics", "16000").getAsJsonArray("likes").size());

        // Tapping a comment starts an answer to it. The stored comment gets replyMessageId 16000,
        // and it shows as a reply line naming both companies.
        driver.tapText("华南办公: 我们有货，可以聊聊", 1);
        driver.text("et_commentary", "好的，明天联系");
        driver.click("tv_send");
        JsonObject answer = null;
        for (JsonElement e : driver.server.coll("dynamicComments")) {
            if ("好的，明天联系".equals(e.getAsJsonObject().get("content").getAsString())) {
                answer = e.getAsJsonObject();
            }
        }
        assertEquals(16000, answer.get("replyMessageId").getAsLong());
        assertTrue(driver.dump(), driver.shows("示例贸易 回复 华南办公: 好的，明天联系"));

        // Deletes post 16001 from the feed. After confirming, the record is gone and its text
        // leaves the feed.
        driver.click("delete");
        confirm();
        assertNull(record("dynamics", "16001"));
        assertFalse(driver.dump(), driver.shows("求购办公椅50把"));
    }

    @Test
    public void aPostsPageShowsEveryCommentAndDeletesOnlyMine() {
        openCircle();
        driver.tapText("新到一批A4复印纸，欢迎易货", 1);
        assertTrue(driver.dump(), driver.shows("\"请问起订量多少？\""));

        RecyclerView comments = (RecyclerView) driver.view("rcy_friend_circle_details");
        // Long-presses the comment row at adapter position 1, which offers deletion.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list must already show that row.
        comments.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        confirm();
        assertNull(record("dynamicComments", "16001"));
        assertFalse(driver.dump(), driver.shows("请问起订量多少？"));
    }

    @Test
    public void theLikesAndCommentsOnMyPostsAreCountedReadAndLeadToThePost() {
        openCircle();
        // The count shows one unread message about my posts. Opening the list marks message 16001
        // as read, and tapping it leads to the post.
        assertTrue(driver.dump(), driver.shows("\"消息(1)\""));
        driver.click("tv_dynamic_message");
        assertTrue(driver.dump(), driver.shows("\"我们有货，可以聊聊\""));
        assertEquals(1, record("dynamicMessages", "16001").get("read").getAsInt());

        driver.tapText("我们有货，可以聊聊", 1);
        assertTrue(driver.dump(), driver.shows("\"求购办公椅50把\""));
    }

    @Test
    public void aDeletedPostsPageSaysSo() {
        openCircle();
        driver.click("tv_dynamic_message");
        // Removes the post after the message list has loaded but before its entry is tapped, so
        // the post page finds it missing.
        driver.server.coll("dynamics").remove(record("dynamics", "16001"));
        driver.tapText("我们有货，可以聊聊", 1);
        assertTrue(driver.dump(), driver.shows("该条信息已被删除,无法查看"));
    }

    @Test
    public void publishingNeedsTextOrPicturesAndShowsMyGoodsInTheFeed() {
        openCircle();
        driver.click("tv_publish");
        // Publishing with neither text nor pictures is refused with a toast.
        driver.click("btn_publish");
        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());

        driver.text("et_content", "办公椅现货，可易货");
        // tv_add_goods opens a picker of my goods. The chosen item is stored as the first of the
        // post's productIds, with id 9.
        driver.click("tv_add_goods");
        driver.tapText("人体工学办公椅", 1);
        driver.click("btn_publish");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject post = null;
        for (JsonElement e : driver.server.coll("dynamics")) {
            if ("办公椅现货，可易货".equals(e.getAsJsonObject().get("content").getAsString())) {
                post = e.getAsJsonObject();
            }
        }
        assertEquals(9, post.getAsJsonArray("productIds").get(0).getAsLong());
        assertTrue(driver.dump(), driver.shows("\"办公椅现货，可易货\""));
    }
}
