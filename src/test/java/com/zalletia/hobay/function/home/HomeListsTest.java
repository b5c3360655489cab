/*
 * Drives the home screen's goods lists through one AppDriver per test. A list is opened in one of
 * three ways: by tapping an entry of the home grid, by the search page's nearby-goods link, or by
 * calling a list's start method directly. Each test then checks which titles are shown and which
 * are absent. Sorting is checked by comparing the adapter positions of two cards found by their
 * text. The driver is stopped after every test, so no test builds on another's screen.
 */
package com.zalletia.hobay.function.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.home.newproduct.NewProductFrag;
import com.zalletia.hobay.function.home.product.jump.ProductJumper;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity;
import com.zalletia.hobay.function.home.search.goodlist.SearchAct;
import com.zalletia.hobay.function.publishproduct.ProductType;
import com.zalletia.hobay.utils.SpHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods lists the home screen opens: search, category directory, new goods, recommended goods
 * and the discount zone, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver and
     * nothing carries over from one test to the next.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * The index is a visible child position in the home grid rv, so it follows the grid's layout
     * order. Each caller confirms by its assertions which page that child opened.
     */
    private void entry(int index) {
        driver.launchHome();
        ((ViewGroup) driver.view("rv")).getChildAt(index).performClick();
        driver.settle();
    }

    /** The search page's nearby goods, in 广州市. */
    private void nearbyGoods() {
        // The location permissions and the saved city are set before the home screen launches, so
        // the search page already has a city when it builds the nearby list.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SpHelper.getInstance().putString("last_gps_city", "广州市");
        driver.launchHome();
        driver.click("tv_search");
        assertTrue(driver.current() instanceof SearchAct);
        driver.tapText("附近的商品", 1);
        assertTrue(driver.current() instanceof GoodListActivity);
    }

    @Test
    public void nearbyGoodsOfTheSearchPageListTheGoodsOfTheCity() {
        nearbyGoods();
        assertTrue(driver.dump(), driver.shows("304不锈钢保温杯 礼盒装"));
        assertFalse(driver.shows("A4复印纸 70g 500张×8包"));
    }

    /** Where the goods card showing that title stands in the grid. */
    private int position(String list, String title) {
        // Climbs from the text view to the grid's direct child, because getChildAdapterPosition
        // only maps direct children of the RecyclerView. A title nested two layouts deep climbs
        // twice. A title that is not inside the grid never meets it, so the loop ends in an
        // exception rather than a position.
        RecyclerView grid = (RecyclerView) driver.view(list);
        View card = driver.viewWithText(title, 1);
        while (card.getParent() != grid) card = (View) card.getParent();
        return grid.getChildAdapterPosition(card);
    }

    @Test
    public void theGoodsListSortsByPriceUpThenDown() {
        nearbyGoods();
        driver.click("tv_sort_price");
        // The first tap on the price sort puts the cheaper cartridge pair above the printer. The
        // second tap must reverse that order.
        assertTrue(driver.dump(), position("rv_good_list", "打印机硒鼓 双支装") < position("rv_good_list", "彩色激光打印机"));
        driver.pass(1000);
        driver.click("tv_sort_price");
        assertTrue(position("rv_good_list", "彩色激光打印机") < position("rv_good_list", "打印机硒鼓 双支装"));
    }

    @Test
    public void categoryDirectoryOpensTheGoodsOfACategory() {
        entry(6);
        // The category directory is the page behind grid child 6, recognised by its three category
        // tabs.
        assertEquals(3, ((TabLayout) driver.view("tab_category")).getTabCount());
        assertTrue(driver.dump(), driver.shows("\"本地生活\""));
        RecyclerView types = (RecyclerView) driver.view("rv_show");
        // Taps the first category type. The goods list that opens must hold the paper and must not
        // hold the hotel voucher, so the category filter is checked from both sides.
        types.getChildAt(0).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof GoodListActivity);
        assertTrue(driver.dump(), driver.shows("A4复印纸 70g 500张×8包"));
        assertFalse(driver.shows("五星酒店豪华双床房券"));
    }

    @Test
    public void discountZoneListsTheDiscountedGoods() {
        // Grid child 3 opens the discount zone. There the cup is listed and the coffee machine is
        // not.
        entry(3);
        assertTrue(driver.dump(), driver.shows("304不锈钢保温杯 礼盒装"));
        assertFalse(driver.shows("商用全自动咖啡机"));
        // the rows only watch the list's touches
        driver.tapText("304不锈钢保温杯 礼盒装", 1);
        assertTrue(driver.current() instanceof ProductDetailAct);
        driver.back();
        driver.pass(1000);
        driver.click("tv_sort_price");
        // After the first price tap the cup sits above the paper, so the sort runs ascending.
        assertTrue(position("rv_sale_list", "304不锈钢保温杯 礼盒装") < position("rv_sale_list", "A4复印纸 70g 500张×8包"));
        driver.pass(1000);
        driver.click("tv_sort_price");
        // the chair is there by its running special-price sale
        assertTrue(position("rv_sale_list", "人体工学办公椅") < position("rv_sale_list", "五星酒店豪华双床房券"));
    }

    @Test
    public void newAndRecommendedGoodsOpenFromTheFeed() {
        driver.launchHome();
        // The current activity is cast to BaseActivity, so launchHome must already have put the
        // home screen on top.
        NewProductFrag.start((BaseActivity) driver.current());
        driver.settle();
        assertTrue(driver.dump(), driver.shows("明前龙井茶礼盒 250g"));
        // Going back returns to the home screen, so the jumper below starts from a BaseActivity
        // again.
        driver.back();

        // The CIRCLE type opens the recommended goods. That list includes the hotel voucher but
        // not the website service.
        ProductJumper.jump(ProductType.CIRCLE, (BaseActivity) driver.current());
        driver.settle();
        assertTrue(driver.dump(), driver.shows("五星酒店豪华双床房券"));
        assertFalse(driver.shows("企业官网设计与建设"));
    }
}
