/*
 * Drives the review screens through the shared AppDriver. One test confirms receipt of a bought
 * order, then submits a review with text, a four-star score and two pictures, and checks the
 * stored evaluation and the Me tab list. The other opens an existing review, posts a reply and
 * likes the first reply. Assertions read the server's JSON state after each submit.
 */
package com.zalletia.hobay.function.me.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reviews: the buyer reviews an order he has received (from its detail) with pictures, reads his
 * reviews from the Me tab and answers under one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    /**
     * Reads the array afresh on each call, so sizes taken before and after a submit can be
     * compared.
     */
    private JsonArray reviews() {
        return driver.server.state().getAsJsonArray("evaluations");
    }

    /**
     * Writes an 8 by 8 PNG to a new temporary file, giving the image picker a real, decodable file
     * to return.
     */
    private static File picture() throws IOException {
        File file = File.createTempFile("review", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void buyerReviewsAReceivedOrderWithPictures() throws IOException {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_buy_order");
        // The order has to be received before it can be reviewed. Confirming receipt takes the pay
        // password, and the list is reopened so its buttons reflect the new state.
        driver.tapText("确认收货", 1);
        driver.text("ppet", "123456");
        driver.back();
        driver.pass(1000);
        driver.click("tv_buy_order");
        driver.tapText("评价", 1);
        // The new review is expected to be appended, so it lands at index before.
        int before = reviews().size();

        // As asserted, validation rejects empty content first and a missing score second, before
        // anything is stored.
        driver.click("btn_submit");
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        driver.text("et_content", "纸张洁白，送货快");
        driver.pass(1000);
        driver.click("btn_submit");
        assertEquals("请给商品评分", ShadowToast.getTextOfLatestToast());
        driver.rate("ratingBar", 4);
        for (int i = 0; i < 2; i++) {
            driver.tapText("上传图片\n(最多3张)", 1);
            driver.pick(picture());
        }
        driver.pass(1000);
        driver.click("btn_submit");

        assertEquals(before + 1, reviews().size());
        JsonObject review = reviews().get(before).getAsJsonObject();
        assertEquals("纸张洁白，送货快", review.get("description").getAsString());
        assertEquals(4, review.get("score").getAsInt());
        // Once reviewed, the first stored order's evaluation field becomes 1.
        assertEquals(1, driver.server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("evaluation").getAsInt());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, review.getAsJsonArray("evaluationImages").size());

        driver.back();
        driver.click("tv_evaluate");
        RecyclerView rows = (RecyclerView) driver.view("rv");
        // The newest review is expected at the top, child 0, with the 4-star rating and a nested
        // picture list of 2.
        View newest = rows.getChildAt(0);
        assertEquals(4, ((RatingBar) newest.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(2, ((RecyclerView) newest.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void myReviewsOpenAndTakeAReply() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_evaluate");
        assertTrue(driver.shows("保温效果很好"));
        driver.tapText("保温效果很好", 1);
        assertTrue(driver.shows("304不锈钢保温杯 礼盒装"));
        driver.scroll("rv", "down");
        assertTrue(driver.shows("感谢支持"));

        driver.click("btn_send");
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        driver.text("et_reply", "会再来买");
        driver.pass(1000);
        driver.click("btn_send");
        // Review 4 already holds one reply, so sending this one makes the count 2.
        JsonArray replies = driver.server.find("evaluations", "id", "4").getAsJsonArray("evaluationDetailParams");
        assertEquals(2, replies.size());
        driver.scroll("rv", "down");
        assertTrue(driver.shows("会再来买"));

        driver.click("tv_good");
        // Tapping the like on the first reply raises its stored likeNum to 1, and the shown
        // counter follows.
        assertEquals(1, replies.get(0).getAsJsonObject().get("likeNum").getAsInt());
        assertEquals("1", ((android.widget.TextView) driver.view("tv_good")).getText().toString());
    }
}
