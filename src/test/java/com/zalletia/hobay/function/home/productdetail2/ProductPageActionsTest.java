/*
 * Follows the product page's side routes: the comment panel and its bad-score filter, the bubble's
 * complaint, share and QR items, the picture pager and the address. Most tests open product 1
 * while logged in. The seller test instead seeds a complaint into the server state before
 * launching. State is read and changed in place through driver.server.state(), which lets the
 * complaint test make one submission fail by taking the product out and then putting it back.
 */
package com.zalletia.hobay.function.home.productdetail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.home.complaints.ComplaintsListFragment;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * What the product page leads to: reviews, the map, complaints, the pictures and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageActionsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    private void open(long productId) {
        driver.launchHome();
        driver.login();
        ProductDetailAct.start(driver.current(), productId);
        driver.settle();
    }

    /**
     * Each call taps iv_more again and searches the latest popup's content view, so a test can
     * reach several bubble items one after another.
     */
    private View bubbleItem(int id) {
        driver.click("iv_more");
        PopupWindow popup = shadowOf(driver.app()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void reviewsFilterByScore() {
        open(1);
        driver.click("ll_comment");
        assertTrue(driver.shows("纸张厚实，打印不卡纸"));
        assertTrue(driver.dump(), driver.shows("5.0/5 stars"));
        driver.click("tv_comment_bad");
        assertTrue(driver.shows("有两包受潮"));
        assertFalse(driver.shows("纸张厚实，打印不卡纸"));
        // Back closes the comment panel but stays on the product page, which the hidden
        // ll_comments confirms.
        driver.back();
        assertFalse(driver.view("ll_comments").isShown());
    }

    @Test
    public void complaintIsFiledFromTheBubbleAndNeedsAText() {
        open(1);
        bubbleItem(R.id.tv_complaints).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof CommonActivity);
        assertTrue(driver.shows("\"A4复印纸 70g 500张×8包\""));

        driver.click("btn_submit");
        // An empty text is refused before anything is stored, so the complaints array stays empty.
        assertEquals("请填写投诉内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, driver.server.state().getAsJsonArray("complaints").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        driver.text("et_complaints_content", "实际为60g");
        // a submission the server refuses keeps the chosen reason for the next one
        JsonArray products = driver.server.state().getAsJsonArray("products");
        // Removing the first product makes the server refuse the complaint. The product is then
        // appended at the end of the array, not at its old place.
        JsonElement product = products.remove(0);
        driver.click("btn_submit");
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        products.add(product);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        driver.click("btn_submit");
        JsonObject complaint = driver.server.state().getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("实际为60g", complaint.get("description").getAsString());
        // The stored reason is still 1 after the refused try. The receiver is the product's seller
        // account.
        assertEquals(10002, complaint.get("receiveId").getAsLong());
        assertEquals(1, complaint.get("reasonId").getAsInt());
    }

    @Test
    public void sellerFollowsUpTheComplaintsAboutHisGoods() {
        // The complaint is seeded before launch with receiveId 10001, the account login uses, so
        // the complaint list fetched later contains it.
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", 7);
        complaint.addProperty("receiveId", 10001);
        complaint.addProperty("productId", 2);
        complaint.addProperty("productTitle", "商用全自动咖啡机");
        complaint.addProperty("reasonId", 2);
        complaint.addProperty("description", "实物与图片不符");
        complaint.addProperty("complainUserName", "华南办公");
        driver.server.state().getAsJsonArray("complaints").add(complaint);
        driver.launchHome();
        driver.login();
        CommonActivity.start(driver.current(), "投诉管理", ComplaintsListFragment.class);
        driver.settle();
        assertTrue(driver.dump(), driver.shows("商用全自动咖啡机"));
        ((RecyclerView) driver.view("recycler")).getChildAt(0).performClick();
        driver.settle();
        assertTrue(driver.dump(), driver.shows("\"实物与图片不符\""));
        // Reason id 2 is shown as its reason text.
        assertTrue(driver.shows("\"商品信息有误\""));
        // The complainant's four-character name is shown as three stars followed by its last
        // character.
        assertTrue(driver.shows("\"***公\""));
    }

    @Test
    public void picturesOpenFullScreenAndThePageShares() {
        open(1);
        ViewPager pager = (ViewPager) driver.view("img_pager");
        pager.getChildAt(0).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof LookPhotoActivity);
        driver.back();

        // The write permission is granted before the share and QR bubble items are used.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bubbleItem(R.id.tv_share).performClick();
        driver.settle();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        ((RecyclerView) share.findViewById(R.id.recycler)).getChildAt(1).performClick();
        driver.settle();
        assertFalse(share.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("WEIXIN app not installed"));

        // Counts the files in AppConfig.cachePath before saving, so the check after the save is
        // relative. A missing directory counts as 0 because list returns null.
        int saved = savedPictures();
        bubbleItem(R.id.tv_qr).performClick();
        driver.pass(1000);
        driver.click("tv_save_pic");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(saved + 1, savedPictures());
    }

    private static int savedPictures() {
        String[] files = new java.io.File(AppConfig.cachePath).list();
        return files == null ? 0 : files.length;
    }

    @Test
    public void addressOpensTheMap() {
        open(1);
        driver.click("tv_address");
        assertTrue(driver.current() instanceof NavigationActivity);
    }
}
