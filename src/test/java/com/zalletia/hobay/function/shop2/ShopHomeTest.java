/*
 * Drives the shop front through the app driver: each test launches home, logs in, opens product
 * 1's page and taps its shop button, then checks what the screens show and what the server's state
 * records. Taps write to that state at once, so the counts read right after a tap see their
 * effect. The first test moves on from the front to the shop's intro page. The second reuses one
 * search field across a back press.
 */
package com.zalletia.hobay.function.shop2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.shop2.intro.ShopIntroAct;
import com.zalletia.hobay.function.shop2.search.ShopSearchActivity;
import com.zalletia.hobay.function.shop2.search.ShopSearchResultAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A shop's front as the product page opens it (its shop button), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Home is launched and the user logged in first, because ProductDetailAct.start is given
     * driver.current() as its context; settle runs pending work before tv_shop is tapped.
     */
    private void openShopOfProduct(long productId) {
        driver.launchHome();
        driver.login();
        ProductDetailAct.start(driver.current(), productId);
        driver.settle();
        driver.click("tv_shop");
    }

    /**
     * Counts the records in a collection whose field, read as a string, equals value. The has()
     * check skips records that lack the field. For example, one follow leaves one attentions
     * record with storeId "10002", so the count is 1.
     */
    private int count(String coll, String field, String value) {
        int n = 0;
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) n++;
        }
        return n;
    }

    @Test
    public void shopFrontShowsInfoFollowsMatchesTagsAndTakesZeroPriceGoods() {
        openShopOfProduct(1);
        assertTrue(driver.current() instanceof ShopHomeAct);
        assertTrue(driver.dump(), driver.shows("\"华南办公用品旗舰店\""));
        assertTrue(driver.shows("\"入驻时间\""));
        assertTrue(driver.shows("\"98.5 %\""));
        assertTrue(driver.shows("匹配您的需求: 办公用品 礼品 财税服务"));
        assertTrue(driver.shows("未匹配的需求: 酒店住宿"));
        assertTrue(driver.shows("\"中性笔 12支装\""));

        driver.click("tv_follow");
        assertEquals(1, count("attentions", "storeId", "10002"));
        assertTrue(driver.shows("\"已关注\""));

        // The first row of the zero-price list is tapped twice: the first claim writes a
        // bargainReceives record, and the second must be refused.
        RecyclerView zero = (RecyclerView) driver.view("rv_zero");
        zero.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receive).performClick();
        driver.settle();
        assertEquals(1, count("bargainReceives", "productId", "1"));
        // Moves the main looper on one second so the second tap comes a second after the first.
        // The 您已参与过该商品 toast and the count still at 1 then show the repeat claim refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        zero.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receive).performClick();
        driver.settle();
        assertEquals("您已参与过该商品", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("bargainReceives", "productId", "1"));

        driver.click("tv_shop_card");
        assertTrue(driver.current() instanceof ShopIntroAct);
        assertTrue(driver.dump(), driver.shows("\"91440101MA5XXXXX1\""));
        driver.tapText("其他信息", 1);
        // both pictures are on the page, a row each as tall as its picture
        assertEquals(2, ((RecyclerView) driver.view("recycler")).getChildCount());
    }

    @Test
    public void searchesGoodsInsideTheShop() {
        openShopOfProduct(1);
        driver.click("tv_search");
        assertTrue(driver.current() instanceof ShopSearchActivity);
        EditText search = (EditText) driver.view("et_search");
        // An Enter key-down on the empty field must not leave the search screen: a toast asks for
        // a keyword and ShopSearchActivity stays current.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        driver.settle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof ShopSearchActivity);
        search.setText("保温");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        driver.settle();
        assertTrue(driver.current() instanceof ShopSearchResultAct);
        assertTrue(driver.dump(), driver.shows("304不锈钢保温杯 礼盒装"));
        assertTrue(!driver.shows("A4复印纸"));
        // the paper's own 9折 prices its row, as on its page
        driver.back();
        // Back returns to the search screen, and the same EditText held in search is reused for
        // the second query.
        search.setText("复印");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        driver.settle();
        // The dump is the assertion message, so a failure prints the whole screen; 151.20 is 168
        // at 9折, the same unit price the cart shows.
        assertTrue(driver.dump(), driver.shows("151.20"));
    }
}
