/*
 * Launches home and checks the home tab's RecyclerView feed against the driver's server: its
 * sections, and recommended goods that page in at the end. It also covers the pop-up dialog and
 * festival icon shown only to a logged-in user, the service entries that open their screens, and
 * the cart badge. Feed content is read from `driver.dump()`, a text rendering of the views on
 * screen, collected while each position is scrolled into view, because a RecyclerView lays out
 * only rows near the screen.
 */
package com.zalletia.hobay.function.main.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.dialog.Act515Dialog;
import com.zalletia.hobay.function.main.home2.adapter.RecommendAdapter;
import com.zalletia.hobay.function.webview.WebViewActKT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The home tab as the launcher reaches it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void feedShowsTheServersEntriesNoticesOffersAndGoods() {
        driver.launchHome();
        assertTrue(driver.shows("\"找货源\""));
        assertTrue(driver.shows("\"帮助中心\""));
        assertTrue(driver.shows("华南办公用品有限公司 上架了 A4复印纸"));
        // The price is shown with a thousands separator.
        assertTrue(driver.shows("\"4,299\""));
        // a pull loads the feed again and ends the refresh
        driver.pull("refresh");
        assertFalse(((RefreshView) driver.view("refresh")).isRefreshing());

        StringBuilder sections = new StringBuilder();
        RecyclerView feed = (RecyclerView) driver.view("recycler");
        boolean newProductCards = false;
        // Each position is scrolled to and settled before dumping, so the joined dumps cover every
        // row of the feed, some more than once.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            driver.settle();
            sections.append(driver.dump());
            for (int j = 0; j < feed.getChildCount(); j++) {
                // A row may lack tv_title, so a null title just means another kind of section.
                TextView title = feed.getChildAt(j).findViewById(cn.tanpinhui.R.id.tv_title);
                if (title != null && "新品上架".equals(title.getText().toString())) {
                    // The new products are a row of cards, not one product a screen wide.
                    ViewGroup row = feed.getChildAt(j).findViewById(cn.tanpinhui.R.id.rv);
                    assertTrue(row.getChildCount() > 1);
                    // A first card narrower than half the row means at least two cards fit side by
                    // side.
                    assertTrue(row.getChildAt(0).getWidth() < row.getWidth() / 2);
                    newProductCards = true;
                }
            }
        }
        assertTrue(newProductCards);
        for (String row : new String[]{"\"¥298.00\"", "南山办公设备现货超市", "\"新品上架\"", "华南办公用品易货团",
                "\"85%\"", "春季易货交流会", "A4复印纸 70g 500张×8包", "五星酒店豪华双床房券", "企业官网设计与建设"}) {
            assertTrue(row, sections.toString().contains(row));
        }
        // the recommended chair at the price of its running special-price sale (discounts 1), as on its page
        assertTrue(sections.toString().matches("(?s).*人体工学办公椅\"\\s+LinearLayout\\s+\\S+ #tv_price \"799.00\".*"));
    }

    @Test
    public void recommendedGoodsComeWithTheFeedAndPageByPageAtItsEnd() {
        JsonArray products = driver.server.state().getAsJsonArray("products");
        // 25 copies of the first product, ids 900 to 924, make more goods than fit on one page.
        for (int i = 0; i < 25; i++) {
            JsonObject copy = products.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 900 + i);
            products.add(copy);
        }
        driver.launchHome();
        RecyclerView feed = (RecyclerView) driver.view("recycler");
        DelegateAdapter sections = (DelegateAdapter) feed.getAdapter();
        RecommendAdapter recommend = null;
        for (int i = 0; i < sections.getAdaptersCount(); i++) {
            if (sections.findAdapterByIndex(i) instanceof RecommendAdapter) {
                recommend = (RecommendAdapter) sections.findAdapterByIndex(i);
            }
        }
        // Only the first page, 20 goods, arrives with the feed.
        assertEquals(20, recommend.getItemCount());
        // Scrolling to the feed's last item makes the next page load.
        feed.scrollToPosition(sections.getItemCount() - 1);
        driver.settle();
        // all but the seeded good taken off sale and the one under review
        assertEquals(products.size() - 2, recommend.getItemCount());
    }

    @Test
    public void popUpAndFestivalIconShowWhileTheServerOpensThemForALoggedInUser() {
        driver.launchHome();
        // Logged out: no Act515Dialog and no festival icon.
        assertFalse(ShadowDialog.getLatestDialog() instanceof Act515Dialog);
        assertNull(festivalIcon());
        driver.finishAll();

        driver.login();
        driver.launchHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Act515Dialog && dialog.isShowing());
        dialog.dismiss();

        // The icon opens WebViewActKT, which carries its URL in the infoId extra.
        festivalIcon().performClick();
        driver.settle();
        assertTrue(driver.current() instanceof WebViewActKT);
        assertEquals("https://example.com/618", driver.current().getIntent().getStringExtra("infoId"));
        // once for each user: not again on coming back
        driver.back();
        assertFalse(dialog.isShowing());
    }

    /**
     * The icon is the feed's only row that is a bare picture.
     */
    private View festivalIcon() {
        // Only rows attached now are searched, so null means no bare picture is on screen.
        ViewGroup feed = (ViewGroup) driver.view("recycler");
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildAt(i) instanceof ImageView) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void everyServiceEntryOpensItsScreenThroughTheRouter() {
        driver.login();
        driver.launchHome();
        for (int i = 0; i < 10; i++) {
            ((ViewGroup) driver.view("rv")).getChildAt(i).performClick();
            driver.settle();
            // The entry index is the message, so a failure names the entry.
            assertFalse("entry " + i, driver.current() instanceof HomeActivity);
            if (i == 0) {
                assertTrue(driver.current() instanceof GoodListActivity);
                assertEquals("找货源", ((TextView) driver.view("tv_good_list")).getText().toString());
            } else if (i == 9) {
                assertTrue(driver.current() instanceof WebViewActKT);
                assertEquals("https://example.com/help", driver.current().getIntent().getStringExtra("infoId"));
            }
            // Goes back until home is current again, as an entry may leave more than one screen
            // open.
            while (!(driver.current() instanceof HomeActivity)) {
                driver.back();
            }
            // The router lets one screen open per half second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void cartBadgeCountsTheUsersCartLinesAndOpensTheCart() {
        driver.launchHome();
        assertEquals(View.GONE, driver.view("tv_count").getVisibility());
        driver.finishAll();

        driver.login();
        driver.launchHome();
        TextView count = (TextView) driver.view("tv_count");
        assertEquals(View.VISIBLE, count.getVisibility());
        // The seeded user's cart holds 2 lines, and the badge shows that number.
        assertEquals("2", count.getText().toString());
        driver.click("ib_shopping");
        // The cart button opens the cart page.
        assertTrue(driver.shows("\"易贝商品\""));
    }
}
