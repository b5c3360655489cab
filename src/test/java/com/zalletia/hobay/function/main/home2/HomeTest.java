package com.zalletia.hobay.function.main.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity;
import com.zalletia.hobay.function.main.dialog.Act515Dialog;
import com.zalletia.hobay.function.webview.WebViewActKT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        assertTrue(driver.shows("\"4,299\""));

        RecyclerView feed = (RecyclerView) driver.view("recycler");
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        driver.settle();
        assertTrue(driver.shows("企业官网设计与建设"));
    }

    @Test
    public void popUpAndFestivalIconShowWhileTheServerOpensThemForALoggedInUser() {
        driver.launchHome();
        assertFalse(ShadowDialog.getLatestDialog() instanceof Act515Dialog);
        assertNull(festivalIcon());
        driver.finishAll();

        driver.server.state().getAsJsonObject("activeDialog").addProperty("opened", 1);
        driver.login();
        driver.launchHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Act515Dialog && dialog.isShowing());
        dialog.dismiss();

        festivalIcon().performClick();
        driver.settle();
        assertTrue(driver.current() instanceof WebViewActKT);
        assertEquals("https://example.com/618", driver.current().getIntent().getStringExtra("infoId"));
    }

    /**
     * The icon is the feed's only row that is a bare picture.
     */
    private View festivalIcon() {
        ViewGroup feed = (ViewGroup) driver.view("recycler");
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildAt(i) instanceof ImageView) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void serviceEntriesOpenTheirScreensThroughTheRouter() {
        driver.launchHome();
        ViewGroup grid = (ViewGroup) driver.view("rv");
        grid.getChildAt(0).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof GoodListActivity);
        assertEquals("找货源", ((TextView) driver.view("tv_good_list")).getText().toString());
        driver.back();

        grid = (ViewGroup) driver.view("rv");
        grid.getChildAt(9).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof WebViewActKT);
        assertEquals("https://example.com/help", driver.current().getIntent().getStringExtra("infoId"));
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
        assertEquals("2", count.getText().toString());
        driver.click("ib_shopping");
        assertTrue(driver.shows("\"易贝商品\""));
    }
}
