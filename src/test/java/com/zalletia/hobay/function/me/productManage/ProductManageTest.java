package com.zalletia.hobay.function.me.productManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.function.publishproduct.Steps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * My goods from the me tab's "publish management": on sale, in the warehouse and under review, and
 * what each tab's buttons do to them on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductManageTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    private JsonObject product(int id) {
        return driver.server.find("products", "id", String.valueOf(id));
    }

    private void tap(String text) {
        driver.pass(1000);
        driver.tapText(text, 1);
    }

    @Test
    public void goodsAreEditedGoOffAndOnSaleAreDeletedAndWithdrawnFromReview() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_publish_manage");
        assertTrue(driver.shows("\"出售中(2)\""));
        assertTrue(driver.shows("\"人体工学办公椅\""));

        driver.pass(1000);
        driver.tapText("编辑", 2);
        assertEquals("企业年度审计服务", ((TextView) driver.view("et_product_title")).getText().toString());
        // its total as the box takes it, without the shown separators
        assertEquals("12000.00", ((TextView) driver.view("et_product_all_price")).getText().toString());
        driver.text("et_product_desc", "含年报审计与税务咨询");
        driver.text("et_product_price", "2000");
        driver.text("et_product_all_price", "11000");
        driver.pass(1000);
        driver.click("btn_immediately_publish");
        assertEquals(11000.0, product(12).get("price").getAsDouble(), 0);
        assertEquals("含年报审计与税务咨询", product(12).get("description").getAsString());
        driver.back();

        tap("下架");
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, product(9).get("putaway").getAsInt());
        assertTrue(driver.shows("\"出售中(1)\""));

        tap("仓库中");
        assertTrue(driver.shows("\"仓库中(2)\""));
        tap("上架");
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, product(9).get("putaway").getAsInt());

        tap("删除");
        assertTrue(driver.shows("\"确定删除该商品吗？\""));
        tap("删除");
        assertNull(product(10));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        tap("待审核");
        assertTrue(driver.shows("\"会议室投影仪\""));
        tap("撤销审核");
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, product(11).get("putaway").getAsInt());
    }

    @Test
    public void aGoodInNoSupermarketIsEditedOnTheGoodsForm() {
        driver.login();
        driver.launchHome();
        driver.click("rb_me");
        driver.click("tv_publish_manage");
        tap("编辑");
        driver.text("et_product_title", "人体工学办公椅 Pro");
        // the good's own freight is on the form
        assertTrue(driver.shows("#tv_freight \"包邮\""));
        // a new price on its specification: the good's price follows (the form sends the old one beside it)
        Activity form = driver.current();
        driver.click("tv_specification");
        Activity spec = driver.current();
        driver.text("et_spec_name_1", "颜色");
        driver.text("et_spec_values_1", "黑色");
        driver.text("et_price", "398");
        driver.click("btn_confirm");
        Steps.done(driver, form, spec);
        driver.pass(1000);
        driver.click("btn_immediately_publish");
        assertTrue(driver.shows("发布成功"));
        assertEquals("人体工学办公椅 Pro", product(9).get("title").getAsString());
        assertFalse(product(9).has("mainStorageId"));
        assertEquals(398.0, product(9).get("price").getAsDouble(), 0);
    }

    @Test
    public void aSellersGoodsWithTheirOwnDiscountAreListedAndEdited() {
        driver.launchHome();
        driver.click("rb_me");
        driver.loginOnPage("13800000002", "123456");
        driver.click("rb_me");
        driver.click("tv_publish_manage");
        // the paper's own 9折 comes as the discount object the list reads
        assertTrue(driver.dump(), driver.shows("\"A4复印纸 70g 500张×8包\""));
        tap("编辑");
        assertEquals("A4复印纸 70g 500张×8包", ((TextView) driver.view("et_product_title")).getText().toString());
        // its category lies deeper in the tree (纸张 under 办公用品) and comes with it
        assertEquals("纸张", ((TextView) driver.view("tv_select_type")).getText().toString());
    }
}
