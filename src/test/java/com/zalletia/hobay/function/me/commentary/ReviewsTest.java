package com.zalletia.hobay.function.me.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reviews: the buyer reviews an order he has received (from its detail), reads his reviews from
 * the Me tab and answers under one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.finishAll();
        driver.stop();
    }

    private JsonArray reviews() {
        return driver.server.state().getAsJsonArray("evaluations");
    }

    @Test
    public void buyerReviewsAReceivedOrder() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_buy_order");
        driver.tapText("确认收货", 1);
        driver.text("ppet", "123456");
        driver.back();
        driver.pass(1000);
        driver.click("tv_buy_order");
        driver.tapText("评价", 1);
        int before = reviews().size();

        driver.click("btn_submit");
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        driver.text("et_content", "纸张洁白，送货快");
        driver.pass(1000);
        driver.click("btn_submit");
        assertEquals("请给商品评分", ShadowToast.getTextOfLatestToast());
        driver.rate("ratingBar", 4);
        driver.pass(1000);
        driver.click("btn_submit");

        assertEquals(before + 1, reviews().size());
        JsonObject review = reviews().get(before).getAsJsonObject();
        assertEquals("纸张洁白，送货快", review.get("description").getAsString());
        assertEquals(4, review.get("score").getAsInt());
        assertEquals(1, driver.server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("evaluation").getAsInt());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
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
        JsonArray replies = driver.server.find("evaluations", "id", "4").getAsJsonArray("evaluationDetailParams");
        assertEquals(2, replies.size());
        driver.scroll("rv", "down");
        assertTrue(driver.shows("会再来买"));

        driver.click("tv_good");
        assertEquals(1, replies.get(0).getAsJsonObject().get("likeNum").getAsInt());
        assertEquals("1", ((android.widget.TextView) driver.view("tv_good")).getText().toString());
    }
}
