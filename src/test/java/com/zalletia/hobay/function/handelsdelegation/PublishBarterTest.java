/*
 * Checks publishing a barter group through the form reached from the me tab. Before each test the
 * user logs in on the page as a company user and the form is opened. The full test fills every
 * field and expects one group appended to the server's delegations array, with status -1, a
 * one-day span and six categories, plus a first floor holding the chosen goods. Other tests check
 * the category picker's rule of two per level, the cover check and that the end time needs a start
 * time. pickCategories supplies the picker taps and picture supplies a cover file.
 */
package com.zalletia.hobay.function.handelsdelegation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;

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
 * Publishing a barter group from my groups (me tab, 易货团, 发布) as a company user: the form, its
 * pickers, the checks on it and the group waiting for review.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishBarterTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void openForm() {
        driver.launchHome();
        driver.click("rb_me");
        // A null result means the login on the page succeeded; only then is the me tab opened
        // again to reach 易货团.
        assertNull(driver.loginOnPage("13800000002", "123456"));
        driver.click("rb_me");
        driver.tapText("易货团", 1);
        Taps.click(driver, "btn_publish");
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aFilledFormSendsTheGroupForReview() throws IOException {
        // Counted first so that the end can check exactly one group was added, whatever the
        // fixtures hold.
        int before = driver.server.state().getAsJsonArray("delegations").size();
        Taps.click(driver, "iv_img_bg");
        // The image picker is given a generated PNG file instead of a real photo.
        driver.pick(picture());
        driver.text("et_barter_name", "华南文具易货团");
        driver.text("et_barter_intro", "办公文具换本地生活");
        Taps.click(driver, "et_choose_place");
        Taps.click(driver, "btn_complete_address");
        Taps.click(driver, "et_choose_owned");
        driver.tapText("A4复印纸 70g 500张×8包", 1);
        Taps.click(driver, "btn_confirm");
        Taps.click(driver, "et_choose_want");
        // The texts mix picker tabs and rows with categories. The label after confirming reads 6,
        // the count the picker accepts only with two at each of its three levels, as
        // theCategoriesAreTakenWithTwoOfEachType shows.
        pickCategories("办公", "办公用品", "礼品", "二级分类", "住宿餐饮", "酒店住宿", "餐饮",
                "三级分类", "企业服务", "财税服务", "法律服务");
        Taps.click(driver, "btn_confirm");
        assertEquals("已选择 6 个分类", ((TextView) driver.view("et_choose_want")).getText().toString());
        // Each time picker is accepted with the value it opens on; the resulting span is checked
        // below.
        Taps.click(driver, "et_start_time");
        Taps.click(driver, "tv_finish");
        Taps.click(driver, "et_end_time");
        Taps.click(driver, "tv_finish");
        Taps.click(driver, "btn_submit");

        assertTrue(driver.shows("请等待审核"));
        JsonArray groups = driver.server.state().getAsJsonArray("delegations");
        assertEquals(before + 1, groups.size());
        JsonObject group = groups.get(groups.size() - 1).getAsJsonObject();
        assertEquals("华南文具易货团", group.get("title").getAsString());
        // A new group gets status -1, which goes with the 请等待审核 notice above.
        assertEquals(-1, group.get("status").getAsInt());
        // 24 × 3600 × 1000 = 86,400,000 ms, so the end lies exactly one day after the start.
        assertEquals(24 * 3600 * 1000L, group.get("endTime").getAsLong() - group.get("startTime").getAsLong());
        assertEquals(6, group.getAsJsonArray("categories").size());
        // The group's first floor is found by the new group's id and must hold the goods picked
        // with et_choose_owned, product 1.
        JsonObject floor = driver.server.find("barterDetails", "barterGroupId", group.get("id").getAsString());
        assertEquals(1, floor.getAsJsonArray("productIds").get(0).getAsInt());
    }

    @Test
    public void theCategoriesAreTakenWithTwoOfEachType() {
        Taps.click(driver, "et_choose_want");
        pickCategories("办公", "办公用品", "礼品", "二级分类", "住宿餐饮", "酒店住宿", "餐饮",
                "三级分类", "企业服务", "财税服务");
        assertEquals("已选 2 个一级、2 个二级、1 个三级分类", ((TextView) driver.view("tv_count")).getText().toString());
        // With two, two and one picked, confirm stays disabled until a second third-level category
        // is tapped.
        assertFalse(driver.view("btn_confirm").isEnabled());
        driver.tapText("法律服务", 1);
        assertTrue(driver.view("btn_confirm").isEnabled());
        // a pick taken off the sheet counts no more
        Taps.click(driver, driver.view("iv_delete", 1));
        // Removing the pick at iv_delete index 1 drops a level below two, so confirm is disabled
        // again.
        assertFalse(driver.view("btn_confirm").isEnabled());
    }

    @Test
    public void aFormWithoutACoverIsNotSent() {
        int before = driver.server.state().getAsJsonArray("delegations").size();
        // On an empty form the cover is the check that reports, and the group count must stay
        // unchanged.
        Taps.click(driver, "btn_submit");
        assertEquals("请选择易货团封面图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, driver.server.state().getAsJsonArray("delegations").size());
    }

    @Test
    public void theEndNeedsAStartFirst() {
        // The end picker is refused with a toast while no start has been chosen.
        Taps.click(driver, "et_end_time");
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
    }

    /** In the category picker: past its guide, each text tapped in turn (tabs, rows, categories). */
    private void pickCategories(String... texts) {
        // tv_confirm dismisses the picker's guide before any text is tapped.
        driver.click("tv_confirm");
        for (String text : texts) {
            driver.tapText(text, 1);
        }
    }

    private static File picture() throws IOException {
        File file = File.createTempFile("cover", ".png");
        // An 8×8 ARGB bitmap is written as PNG, which is lossless and so ignores the quality of
        // 100. The stream is closed by try-with-resources, so the file is complete before it is
        // returned.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
