/*
 * Checks the page for the company the user belongs to, reached from the me tab by its visible
 * text, against the "employeeRelations" records in the driver's server. Each test first sets
 * "companyStatus" on user 10001 before logging in, so the me tab offers the page for that user.
 * The first test ends the current relation, reopens the page to see it empty, and applies to a
 * company found by a search word. The second test leaves, then rewrites the relation on the server
 * back to in force, and checks that a new application is refused.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.R;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.ReviewingFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.SearchCompanyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The company the user belongs to, from the me tab's menu: the relation in force and the past
 * ones, ending it, and applying to another company found by name.
 */
@RunWith(RobolectricTestRunner.class)
public class BelongCompanyTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Reads a TextView's text by id from the current screen.
     */
    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /**
     * Opens the page by its menu text and checks that CommonActivity was asked to host
     * BelongCompanyFragment.
     */
    private void open() {
        Taps.tap(driver, "所属企业");
        assertEquals(BelongCompanyFragment.class.getName(), driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT));
    }

    @Test
    public void theRelationEndsAndTheUserAppliesToAnotherCompany() {
        // Set before login, so the logged-in user carries this status when the me tab builds its
        // menu.
        driver.server.find("users", "id", "10001").addProperty("companyStatus", 1);
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        open();
        assertEquals("示例贸易有限公司", text("tv_company_name"));
        assertEquals("总经理", text("tv_position"));
        // The history list starts with one past relation besides the one in force.
        assertEquals(1, ((RecyclerView) driver.view("rv_history")).getAdapter().getItemCount());
        assertTrue(driver.shows("示例物流有限公司"));

        Taps.click(driver, "btn_leave");
        // Leaving must stamp a "leaveTime" on relation "2", the one in force.
        assertFalse(driver.server.byId("employeeRelations", "2").get("leaveTime").isJsonNull());
        // The relation just ended joins the history, so the list grows from one to two.
        assertEquals(2, ((RecyclerView) driver.view("rv_history")).getAdapter().getItemCount());
        // Going back and reopening reloads the page, which now shows that there is no company and
        // shows the join button.
        driver.back();
        open();
        assertEquals("暂无所属企业", text("tv_company_name"));
        assertEquals(View.VISIBLE, driver.view("btn_join").getVisibility());

        Taps.click(driver, "btn_join");
        assertTrue(driver.current() instanceof SearchCompanyActivity);
        // Searching with an empty box is refused with a toast.
        Taps.click(driver, "tv_search");
        assertEquals("请输入需要搜索的内容", ShadowToast.getTextOfLatestToast());
        driver.text("et_search", "远方");
        Taps.click(driver, "tv_search");
        RecyclerView found = (RecyclerView) driver.view("rv_search_result");
        assertEquals(1, ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
        // getChildAt(0) is the first laid-out row, which is the single result here.
        Taps.click(driver, found.getChildAt(0).findViewById(R.id.btn_join));
        assertEquals(ReviewingFragment.class.getName(), driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT));
        assertEquals("远方科技有限公司", text("tv_company_name"));
        // The application is stored as a new relation with the chosen company's id and status 1.
        JsonObject applied = driver.server.find("employeeRelations", "companyId", "503");
        assertEquals(1, applied.get("status").getAsInt());
    }

    @Test
    public void anEmployeeInForceCannotApplyAgain() {
        driver.server.find("users", "id", "10001").addProperty("companyStatus", 1);
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        open();
        Taps.click(driver, "btn_leave");
        // After leaving, relation "2" is put back to status 4 with no leave time, so the server
        // again holds a relation in force while the page still offers the join button.
        driver.server.byId("employeeRelations", "2").addProperty("status", 4);
        driver.server.byId("employeeRelations", "2").add("leaveTime", null);
        Taps.click(driver, "btn_join");
        driver.text("et_search", "示例");
        Taps.click(driver, "tv_search");
        RecyclerView found = (RecyclerView) driver.view("rv_search_result");
        // This word matches two companies; the join on the second row must be refused because of
        // the relation in force.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
        Taps.click(driver, found.getChildAt(1).findViewById(R.id.btn_join));
        assertEquals("您已是在职员工，不可重复发送申请", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the user off the review page; the check is that the search screen is
        // no longer in front.
        assertFalse(driver.current() instanceof SearchCompanyActivity);
    }
}
