/*
 * Opens the client list from the Me tab before each test, then checks its tabs, the create, edit
 * and invite screens and the contacts import against the customers array in driver.server. rows()
 * turns one tab fragment's view tree into its TextView texts, each followed by '|', so a row reads
 * as name|phone|state and a client with no phone gives '||'. client() finds a saved record by
 * name, and press() lets a second pass before each tap. act is taken in open() and has to be read
 * again whenever the screen is left and reopened.
 */
package com.zalletia.hobay.function.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * My clients (the client CRM) against the backend stand-in: the logged-in user has 陈刚 (activated:
 * a registered phone), 刘洋 (not activated), 王磊 (incomplete: no phone) and 周杰 (not activated, and
 * another user invited his phone first), reached from the Me tab's 我的客户.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    private final AppDriver driver = new AppDriver();
    /**
     * The list screen; its fragments list holds the tabs in order, and rows() reads them by index.
     */
    private MyClientAct act;

    @Before
    public void open() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.tapText("我的客户", 1);
        act = (MyClientAct) driver.current();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** The texts of the rows of one tab's list. */
    private String rows(int tab) {
        StringBuilder text = new StringBuilder();
        // Every TextView under the fragment's root is read, shown or not, so hidden texts count
        // too.
        texts(act.fragments.get(tab).getView(), text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Pre-order: a view's own text comes before its children's, and the children follow their
        // layout order, so each row's fields stay in sequence.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private JsonObject client(String name) {
        for (JsonElement e : driver.server.state().getAsJsonArray("customers")) {
            // The first client with that name, or null; tests assert null to show that nothing was
            // saved.
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private void press(String id) {
        driver.pass(1000);
        driver.click(id);
    }

    /** The add menu's entry. */
    private void add(String entry) {
        // Opens the add menu and taps the entry with this label.
        press("add");
        driver.tapText(entry, 1);
    }

    @Test
    public void listsMyClientsByState() {
        // Tab 0 lists all clients, and each swipe left moves one tab on. The assertions show tab 1
        // holds the not-activated clients, tab 2 the incomplete ones and tab 3 the activated ones.
        assertTrue(rows(0).contains("陈刚|13800000002|已激活"));
        assertTrue(rows(0).contains("刘洋|13912345678|未激活"));
        assertTrue(rows(0).contains("王磊||未完善"));
        driver.scroll("viewpager_deal", "left");
        assertTrue(rows(1).contains("刘洋") && rows(1).contains("周杰"));
        assertFalse(rows(1).contains("陈刚") || rows(1).contains("王磊"));
        driver.scroll("viewpager_deal", "left");
        assertTrue(rows(2).contains("王磊||未完善"));
        assertFalse(rows(2).contains("刘洋") || rows(2).contains("陈刚"));
        driver.scroll("viewpager_deal", "left");
        assertTrue(rows(3).contains("陈刚|13800000002|已激活"));
        assertFalse(rows(3).contains("刘洋") || rows(3).contains("王磊"));
    }

    @Test
    public void pagesTenClientsAtATime() {
        // Nine more clients for 10001 with increasing createTime; with the 4 seeded ones that
        // makes 13, more than one page.
        for (int i = 0; i < 9; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 25100 + i);
            c.addProperty("userId", 10001);
            c.addProperty("name", "客户" + i);
            c.addProperty("phone", "1370000000" + i);
            c.addProperty("createTime", 1717300000000L + i);
            driver.server.state().getAsJsonArray("customers").add(c);
        }
        // The list loads when the screen opens, so the screen is left and reopened and act is read
        // again.
        driver.back();
        driver.tapText("我的客户", 1);
        act = (MyClientAct) driver.current();
        ClientAdapter list = (ClientAdapter) ((RecyclerView) driver.view("rcy_all_client")).getAdapter();
        // The first page holds 10 clients, newest createTime first: new client 8 at index 0, the
        // other new ones down to client 0 at index 8, and the seeded client the test expects at
        // index 9.
        assertEquals(10, list.getData().size());
        assertEquals("客户8", list.getData().get(0).name);
        assertEquals("周杰", list.getData().get(9).name);

    }

    @Test
    public void addsANewClient() throws IOException {
        add("新建客户");
        // The avatar is picked before the fields are filled; saving uploads it, which is why
        // headImage points under /files/.
        press("add_image");
        driver.pick(picture());
        driver.text("edit_name", "孙丽");
        driver.text("edit_phone", "13711112222");
        driver.text("edit_company", "丽华文具");
        driver.text("position", "经理");
        driver.text("edit_address", "文具街5号");
        press("save");
        assertEquals("资料保存成功!", ShadowToast.getTextOfLatestToast());
        JsonObject saved = client("孙丽");
        assertEquals("13711112222", saved.get("phone").getAsString());
        assertEquals("丽华文具", saved.get("company").getAsString());
        // The record belongs to the logged-in user 10001.
        assertEquals(10001, saved.get("userId").getAsInt());
        assertTrue(saved.get("headImage").getAsString().contains("/files/"));
        assertTrue(driver.current() instanceof MyClientAct);
        assertTrue(rows(0).contains("孙丽|13711112222|未激活"));
    }

    @Test
    public void checksTheFieldsAndAPhoneTakenByAnotherUser() {
        add("新建客户");
        driver.text("edit_phone", "13711112222");
        driver.text("edit_company", "丽华文具");
        press("save");
        // A missing name is shown as an error on edit_name itself, not as a toast.
        assertTrue(driver.shows("#edit_name \"\" error \"请输入姓名\""));
        driver.text("edit_name", "孙丽");
        // A 7-digit phone is refused with a toast, and nothing is stored.
        driver.text("edit_phone", "1371111");
        press("save");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, client("孙丽"));

        // A valid phone that the seeded data has as invited by another user brings up a notice.
        // Confirming it only shows a toast, and still nothing is saved.
        driver.text("edit_phone", "13987654321");
        press("save");
        assertTrue(driver.shows("该客户已被其他用户邀请"));
        driver.tapText("确定", 1);
        assertEquals("该手机号的客户已录入", ShadowToast.getTextOfLatestToast());
        assertEquals(null, client("孙丽"));
    }

    @Test
    public void fillsANewClientFromABusinessCard() throws IOException {
        JsonObject card = new JsonObject();
        card.addProperty("name", "钱进");
        card.addProperty("phone", "13622223333");
        card.addProperty("company", "进取五金");
        com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
        cards.add(card);
        // The server's visitingCards array supplies what scanning the picked picture fills into
        // the form.
        driver.server.state().add("visitingCards", cards);
        add("扫描名片");
        driver.pick(picture());
        assertEquals("钱进", ((TextView) driver.view("edit_name")).getText().toString());
        assertEquals("进取五金", ((TextView) driver.view("edit_company")).getText().toString());
        press("save");
        assertEquals("13622223333", client("钱进").get("phone").getAsString());
    }

    /**
     * An 8×8 PNG written to a temp file; a readable image is all that is needed, whatever its
     * pixels.
     */
    private File picture() throws IOException {
        File file = File.createTempFile("card", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void showsEditsAndInvitesAClient() {
        driver.tapText("刘洋", 1);
        // The detail shows the company, and editor opens the edit form with the stored phone
        // filled in.
        assertTrue(driver.shows("鹏飞贸易"));
        press("editor");
        assertEquals("13912345678", ((TextView) driver.view("edit_phone")).getText().toString());
        driver.text("edit_company", "鹏飞国际");
        press("save");
        assertEquals("鹏飞国际", client("刘洋").get("company").getAsString());
        assertTrue(driver.shows("鹏飞国际"));
        // On the detail, tv_cancel sends the invite: the record gets invited true and the app
        // returns to the list.
        press("tv_cancel");
        assertTrue(client("刘洋").get("invited").getAsBoolean());
        assertTrue(driver.current() instanceof MyClientAct);
    }

    @Test
    public void refusesInvitesOfTakenIncompleteClientsAndShowsActivatedOnes() {
        driver.tapText("周杰", 1);
        // A client whose phone another user invited first shows the late notice and refuses the
        // invite.
        assertTrue(driver.shows("对不起！您来晚了"));
        press("tv_cancel");
        assertEquals("该客户已被其他用户邀请", ShadowToast.getTextOfLatestToast());
        driver.back();
        driver.tapText("王磊", 1);
        // An incomplete client with no phone refuses the invite too.
        press("tv_cancel");
        assertEquals("请先完善客户的手机号", ShadowToast.getTextOfLatestToast());
        driver.back();
        driver.tapText("陈刚", 1);
        // An activated client's detail shows editor2 instead of the rl_editor bar.
        assertEquals(View.VISIBLE, driver.view("editor2").getVisibility());
        assertEquals(View.GONE, driver.view("rl_editor").getVisibility());
    }

    @Test
    public void importsClientsFromThePhonesContacts() {
        // Four contacts: one with dashes and spaces, saved as 13900001111; one whose phone an
        // existing client already has; one too short; and one valid. The import reports 2 saved
        // and 2 failed.
        driver.contacts(new String[]{"Alice", "139-0000 1111"}, new String[]{"刘洋", "13912345678"},
                new String[]{"Bob", "12345"}, new String[]{"张三", "13900002222"});
        add("通讯录导入");
        // Grants the contacts permission the import asks for.
        driver.answerPermissions(true);
        driver.pass(500);
        assertTrue(driver.shows("13900001111"));
        press("lead");
        // Importing with nothing selected is refused.
        assertEquals("每次最少导入一条数据", ShadowToast.getTextOfLatestToast());
        press("ck_select_all");
        press("lead");
        assertEquals("成功录入联系人2条,失败2条", ShadowToast.getTextOfLatestToast());
        assertEquals("13900001111", client("Alice").get("phone").getAsString());
        assertEquals("13900002222", client("张三").get("phone").getAsString());
        assertTrue(driver.current() instanceof MyClientAct);
    }
}
