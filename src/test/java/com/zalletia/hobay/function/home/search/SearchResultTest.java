/*
 * Searches from the home search bar by typing into et_search and sending an Enter key-down, which
 * must open SearchResultAct. Results are read from the adapters behind the goods recycler (index
 * 1) and the shop recycler (index 2) rather than from the screen. This lets tests compare exact
 * contents and order. The filter panel is reopened between narrowing steps, and its choices stay
 * in force until btn_reset clears them.
 */
package com.zalletia.hobay.function.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.data.response.search.RspSearchShop;
import com.zalletia.hobay.data.response.search.RspSearchedProduct;
import com.zalletia.hobay.data.response.search.RspSearchedTipsInfo;
import com.zalletia.hobay.function.home.search.result.SearchResultAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The filtered search (goods and shops tabs) opened from the home search bar, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    private void search(String words) {
        driver.launchHome();
        driver.click("tv_search");
        EditText search = (EditText) driver.view("et_search");
        search.setText(words);
        // Only the key-down of Enter is sent. It alone has to start the search and open the result
        // page.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        driver.settle();
        assertTrue(driver.current() instanceof SearchResultAct);
    }

    /** The goods found (the rows before the recommendations' title), by title. */
    private List<String> goodsFound() {
        List<String> titles = new ArrayList<>();
        // Reading stops at the first RspSearchedTipsInfo row, because the rows after it are
        // recommendations. Rows of any other type before it are skipped.
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) driver.view("recycler", 1)).getAdapter()).getData()) {
            if (item instanceof RspSearchedTipsInfo) break;
            if (item instanceof RspSearchedProduct) titles.add(((RspSearchedProduct) item).title);
        }
        return titles;
    }

    private List<String> shopsFound() {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) driver.view("recycler", 2)).getAdapter()).getData()) {
            // Every row of the shop list is cast to RspSearchShop, so each row must be a shop.
            names.add(((RspSearchShop) item).companyName);
        }
        return names;
    }

    @Test
    public void searchBarListsTheMatchingGoodsAndShops() {
        search("打印");
        assertTrue(driver.dump(), driver.shows("彩色激光打印机"));
        assertEquals(Arrays.asList("彩色激光打印机", "打印机硒鼓 双支装"), goodsFound());
        driver.tapText("店铺", 1);
        assertTrue(driver.dump(), driver.shows("华南办公用品有限公司"));
        assertEquals(Arrays.asList("华南办公用品有限公司"), shopsFound());
    }

    @Test
    public void theGoodsFilterNarrowsByCategoryAndPrice() {
        // the seller's 商务礼品茶具套装 is off sale: no search finds it
        search("礼");
        assertEquals(Arrays.asList("304不锈钢保温杯 礼盒装", "明前龙井茶礼盒 250g", "定制礼品U盘"), goodsFound());
        driver.click("tv_filter", 1);
        driver.tapText("礼盒", 1);
        driver.click("btn_finish");
        // Picking the gift-box category drops the USB drive and keeps the other two.
        assertEquals(Arrays.asList("304不锈钢保温杯 礼盒装", "明前龙井茶礼盒 250g"), goodsFound());

        driver.click("tv_filter", 1);
        // Reset clears the category first. With a maximum of 100 the tea box drops out, so its
        // price lies above 100 while the cup and drive lie at or below it.
        driver.click("btn_reset");
        driver.text("et_max_price", "100");
        driver.click("btn_finish");
        assertEquals(Arrays.asList("304不锈钢保温杯 礼盒装", "定制礼品U盘"), goodsFound());
        driver.click("tv_filter", 1);
        // Without a reset the new maximum of 40 replaces 100, and no remaining good is priced
        // within it.
        driver.text("et_max_price", "40");
        driver.click("btn_finish");
        assertTrue(goodsFound().isEmpty());
    }

    @Test
    public void theShopFilterNarrowsByName() {
        search("办公");
        // the chair at its running special price, as its page has it
        assertTrue(driver.dump(), driver.shows("\"799.00 899.00\""));
        driver.tapText("店铺", 1);
        assertEquals(Arrays.asList("示例贸易有限公司", "华南办公用品有限公司"), shopsFound());
        driver.click("tv_filter", 2);
        // The shop filter option narrows the two shops to one.
        driver.click("tv_shop_filter");
        driver.click("btn_finish");
        assertEquals(Arrays.asList("华南办公用品有限公司"), shopsFound());
    }

    @Test
    public void nothingFoundShowsTheNoSearchStateWithRecommendations() {
        // A term that matches nothing leaves the found goods empty. The recommendation section
        // still shows below the no-result message.
        search("潜水艇");
        assertTrue(driver.dump(), driver.shows("抱歉，没有找到相关结果"));
        assertTrue(goodsFound().isEmpty());
        assertTrue(driver.shows("推荐商品"));
        assertTrue(driver.shows("A4复印纸 70g 500张×8包"));
    }
}
