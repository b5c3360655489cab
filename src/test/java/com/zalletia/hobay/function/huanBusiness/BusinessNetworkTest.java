/*
 * Robolectric tests of the messages tab's business network, each reaching it through openTab
 * (login, home, business button). Some tests first change server records through record or
 * server.coll, and only then call openTab, so the app loads the changed data. Each test drives
 * pages by view ids and visible text. It checks results on screen with driver.shows, passing
 * driver.dump as the failure message, or back in the server's collections. The search helper types
 * a keyword and presses Enter, which is what starts a search on these pages.
 */
package com.zalletia.hobay.function.huanBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.huanBusiness.search.FriendsSearchAct;
import com.zalletia.hobay.function.huanBusiness.search.PreciseSearchActivity;
import com.zalletia.hobay.function.huanBusiness.search.UserSearchActivity;
import com.zalletia.hobay.function.webview.WebViewActKT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The messages tab's business network as the home screen opens it, logged in as the seeded user,
 * against the backend stand-in: notices of shipping and dishonesty, companies matching the purchase
 * wants, precise search, the phone book, account search and friend requests, a friend's profile,
 * and the chat quota that guards contacting a company.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessNetworkTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Login must come first so the home screen starts as the seeded user 10001.
     */
    private void openTab() {
        driver.login();
        driver.launchHome();
        driver.click("rb_business");
    }

    private void search(String keyword) {
        // Sets the text directly and sends only an Enter key-down, which the search pages react
        // to. settle then lets the request and the list update finish before the caller asserts.
        EditText search = (EditText) driver.view("et_search");
        search.setText(keyword);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        driver.settle();
    }

    /**
     * Scans one collection for the record whose numeric id equals id and returns that object; the
     * tests change seeded data through it. Returns null when no record matches, which the
     * friend-deletion test asserts. Every element must carry an id, or getAsLong on the missing
     * field throws.
     */
    private JsonObject record(String coll, String id) {
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("id").getAsLong() == Long.parseLong(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void shippedOrdersAndDishonestPartiesOpenFromTheHeader() {
        openTab();
        // rl2 opens the shipped-orders list. Tapping an order there opens its tracking page in a
        // web view.
        driver.click("rl2");
        assertTrue(driver.dump(), driver.shows("运单号码 : SF1000000001"));
        driver.tapText("A4复印纸 70g 500张×8包", 1);
        assertTrue(driver.current() instanceof WebViewActKT);
        // the tracking page the web view shows
        assertTrue(driver.dump(), driver.shows("物流公司：顺丰速运 物流单号：SF1000000001 物流状态：运输中"));
        // The first back leaves the web view and the second leaves the shipping list, returning to
        // the tab before the next header entry is opened.
        driver.back();
        driver.back();

        driver.click("rl3");
        assertTrue(driver.dump(), driver.shows("某某商贸有限公司"));
        assertTrue(driver.shows("李某  4401**********5678"));
        assertTrue(driver.shows("远航物流有限公司"));
        driver.tapText("远航物流有限公司", 1);
        assertTrue(driver.dump(), driver.shows("收货后拒不付款，经律师函催告仍未履行"));
    }

    @Test
    public void noticesOpenFromTheHeaderAndEachLeadsToWhatItIsAbout() {
        openTab();
        // The unread badge reads 2 before anything is opened. After the notices and one of them
        // have been viewed, returning to the tab hides it.
        assertEquals("2", ((TextView) driver.view("msg_num")).getText().toString());
        driver.click("rl1");
        assertTrue(driver.dump(), driver.shows("\"您发布的办公椅已上架\""));
        assertTrue(driver.shows("\"您购买的A4复印纸已发货\""));
        assertTrue(driver.shows("\"物流信息\""));

        // A comment notice leads to the post the comment was made on.
        driver.tapText("华南办公评论了您的动态", 1);
        assertTrue(driver.dump(), driver.shows("\"我们有货，可以聊聊\""));
        driver.back();
        driver.back();
        assertFalse(driver.dump(), driver.view("msg_num").isShown());
    }

    private boolean unreadDot(String notice) {
        // Finds the first view with the notice's text, steps up to its parent as the row, and
        // reports whether that row's v_read dot is visible. This assumes the text view sits
        // directly in the row.
        View row = (View) driver.viewWithText(notice, 1).getParent();
        return row.findViewById(R.id.v_read).isShown();
    }

    @Test
    public void noticesAfterTheFirstReadOneCountAsReadAndATapReadsItsNotice() {
        // These edits happen before openTab so the list is built from them. With them in place,
        // the two notices above the welcome notice show the dot, while the welcome notice and the
        // friend notice further down do not.
        record("messages", "16002").addProperty("state", 0);
        record("messages", "3").addProperty("type", 9);
        openTab();
        driver.click("rl1");
        assertTrue(unreadDot("您发布的办公椅已上架"));
        assertTrue(unreadDot("您的企业认证已通过审核"));
        assertFalse(unreadDot("欢迎加入易货平台"));

        // Tapping a notice opens what it is about and also marks it read. After returning, its dot
        // is gone while the other unread one keeps its dot.
        driver.tapText("您发布的办公椅已上架", 1);
        assertTrue(driver.dump(), driver.shows("运单号码 : SF1000000001"));
        driver.back();
        assertFalse(unreadDot("您发布的办公椅已上架"));
        assertTrue(unreadDot("您的企业认证已通过审核"));
        // Scrolls to reach a notice lower in the list that is not yet on screen.
        driver.scroll("recycler", "down");
        assertFalse(driver.dump(), unreadDot("鹏城科技已通过您的好友申请"));
    }

    @Test
    public void purchaseMatchingFiltersByWantAndOpensTheCompanyOnceTheQuotaAllows() {
        openTab();
        // The header count is the number of matching companies. It is 3 over all wants, and 1 once
        // the hotel-stay want is chosen.
        driver.click("tv_huan_purchase");
        assertTrue(driver.dump(), driver.shows("\"匹配企业(3)\""));
        assertTrue(driver.shows("\"华南办公\""));
        assertTrue(driver.shows("\"鹏城科技\""));

        driver.tapText("酒店住宿", 1);
        assertTrue(driver.dump(), driver.shows("\"匹配企业(1)\""));
        assertFalse(driver.shows("\"华南办公\""));

        // With no quota edits the company page opens and shows the phone masked.
        driver.tapText("鹏城科技", 1);
        assertTrue(driver.dump(), driver.shows("鹏城科技服务有限公司"));
        assertTrue(driver.shows("138****0003"));
    }

    @Test
    public void aSpentChatQuotaKeepsTheCompanyClosedButNotAFriend() {
        // gradeType 0, together with a chatQuotas entry for user 10001 listing two users already
        // contacted, makes the free quota spent before the app starts.
        record("users", "10001").addProperty("gradeType", 0);
        JsonObject quota = new JsonObject();
        quota.addProperty("userId", 10001);
        JsonArray used = new JsonArray();
        used.add(10004);
        used.add(10160);
        quota.add("otherUserIds", used);
        driver.server.coll("chatQuotas").add(quota);
        openTab();
        driver.click("tv_huan_precise_search");
        assertTrue(driver.current() instanceof PreciseSearchActivity);

        search("有限公司");
        assertTrue(driver.dump(), driver.shows("\"鹏城科技\""));
        driver.tapText("鹏城科技", 1);
        // The refusal leaves the user on the search page instead of opening the company.
        assertEquals("免费沟通次数已用完，开通会员可无限沟通", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof PreciseSearchActivity);

        // The seeded friend's page still opens despite the spent quota, and shows the full phone.
        driver.tapText("华南办公", 1);
        assertTrue(driver.dump(), driver.shows("13800000002"));
    }

    @Test
    public void preciseSearchFindsCompaniesByGoodsAndAsksForAKeyword() {
        openTab();
        driver.click("tv_huan_precise_search");
        // An empty keyword is refused with a toast, and no search runs.
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // The search matches by goods, so only the company offering the item is listed.
        search("咖啡机");
        assertTrue(driver.dump(), driver.shows("\"鹏城科技\""));
        assertFalse(driver.shows("\"华南办公\""));
        assertTrue(driver.shows("办公用品"));
    }

    @Test
    public void phoneBookSearchInvitesOutsidersAndAsksUsersForFriendship() {
        openTab();
        driver.click("tv_huan_contacts");
        assertTrue(driver.current() instanceof FriendsSearchAct);
        // A single digit matches many phone-book entries. The results include an existing friend
        // marked as added, a registered user, and outside contacts.
        search("1");
        assertTrue(driver.dump(), driver.shows("\"已添加\""));
        assertTrue(driver.shows("\"新创商贸\""));
        assertTrue(driver.shows("\"张三\""));
        assertTrue(driver.shows("\"李四\""));

        // Tapping an outside contact opens a dialog, and btn_right accepts the invite. The
        // phone-book entry gets invited 1, and its row then shows as awaiting verification.
        driver.tapText("张三", 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        driver.settle();
        assertEquals(1, record("phoneBooks", "16002").get("invited").getAsInt());
        assertTrue(driver.dump(), driver.shows("\"等待验证\""));

        // Tapping a registered user opens a request page, and btn_send stores a relation from
        // 10001 to 10004 with status 1. The loop keeps the last relation with that otherUserId.
        driver.tapText("新创商贸", 1);
        driver.click("btn_send");
        JsonObject asked = null;
        for (JsonElement e : driver.server.state().getAsJsonArray("relations")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("otherUserId").getAsLong() == 10004) {
                asked = r;
            }
        }
        assertEquals(1, asked.get("status").getAsInt());
        assertEquals(10001, asked.get("userId").getAsLong());
    }

    @Test
    public void thePhonesContactsJoinMyPhoneBookBeforeItIsSearched() {
        // The number is given with spaces but must be stored as 13900000099, so the upload strips
        // them.
        driver.contacts(new String[]{"周八", "139 0000 0099"});
        openTab();
        driver.answerPermissions(false); // the home screen asked for the location; then the contacts are allowed
        driver.click("tv_huan_contacts");
        // Allowing contacts access here is what adds the phone's contacts to phoneBooks before the
        // page is searched.
        driver.answerPermissions(true);
        assertTrue(driver.current() instanceof FriendsSearchAct);
        JsonObject entry = null;
        for (JsonElement e : driver.server.state().getAsJsonArray("phoneBooks")) {
            if ("13900000099".equals(e.getAsJsonObject().get("phone").getAsString())) entry = e.getAsJsonObject();
        }
        assertEquals("周八", entry.get("name").getAsString());
        search("周八");
        assertTrue(driver.dump(), driver.shows("\"周八\""));
    }

    @Test
    public void accountSearchAcceptsAWaitingRequestAndRefusesMyself() {
        openTab();
        driver.click("tv_huan_add_friend");
        assertTrue(driver.current() instanceof UserSearchActivity);
        // Searching the logged-in user's own number and tapping add is refused with a toast.
        search("13800000000");
        driver.tapText("添加", 1);
        assertEquals("不能添加自己为好友!", ShadowToast.getTextOfLatestToast());

        // This user's request to the seeded user is waiting, so the row offers accept. Passing it
        // sets relation 16001 to status 2 and opens that company's page.
        search("13800000003");
        assertTrue(driver.dump(), driver.shows("\"接受\""));
        driver.tapText("接受", 1);
        assertTrue(driver.dump(), driver.shows("我是鹏城科技，想和您交换办公设备"));
        driver.click("btn_pass");
        assertEquals(2, record("relations", "16001").get("status").getAsInt());
        assertTrue(driver.dump(), driver.shows("鹏城科技服务有限公司"));
    }

    @Test
    public void aFriendsProfileShowsHisPhoneAndItsMorePageSetsMineAndDeletesHim() {
        openTab();
        driver.click("tv_huan_contacts");
        search("华南");
        driver.tapText("华南办公", 1);
        assertTrue(driver.dump(), driver.shows("\"13800000002\""));
        assertTrue(driver.shows("办公用品"));

        // tv_right opens the friend's more page. tb_butten sets otherLookPhone to 1 on relation
        // 16000, and delete removes that relation record altogether.
        driver.click("tv_right");
        driver.click("tb_butten");
        assertEquals(1, record("relations", "16000").get("otherLookPhone").getAsInt());
        driver.click("delete");
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertNull(record("relations", "16000"));
    }
}
