/*
 * Tests the publish hub on the home screen. Each test starts logged in on the hub, fills one
 * product form, checks the toasts for missing or bad input, then reads back the product the server
 * stored. A picker screen is opened from the form and closed through Steps.done, which is handed
 * both the form and the picker activity. Some tests edit the server state first, removing the
 * user's store or adding a market, to reach other branches of the forms.
 */
package com.zalletia.hobay.function.publishproduct;

import static com.zalletia.hobay.function.publishproduct.Steps.done;
import static com.zalletia.hobay.function.publishproduct.Steps.lastProduct;
import static com.zalletia.hobay.function.publishproduct.Steps.pickPicture;
import static com.zalletia.hobay.function.publishproduct.Steps.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.main.publishproduct.pclink.PCLinkFragment;
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing goods from the home screen's publish tab: the hub's shop check, the physical, card and
 * service forms as far as the stand-in keeps the product, and the PC publishing tool.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void openHub() {
        driver.login();
        driver.launchHome();
        driver.click("rb_helpping_me");
    }

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Reads the current text of the view with this id; it throws ClassCastException if that view
     * is not a TextView.
     */
    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /** Opens a picker screen from the form, taps these texts in it, and brings its choice back. */
    private void choose(String id, String... taps) {
        // The form has to be taken before the tap and the picker after it, because the tap makes
        // the picker the current activity; done needs both.
        Activity form = driver.current();
        click(id);
        Activity picker = driver.current();
        for (String tap : taps) {
            driver.tapText(tap, 1);
        }
        done(driver, form, picker);
    }

    /** A tap a second after the one before: the forms ignore faster taps. */
    private void click(String id) {
        driver.pass(1000);
        driver.click(id);
    }

    /**
     * Name of the fragment hosted by the current CommonActivity, from its KEY_FRAGMENT extra; it
     * is null when the extra is absent.
     */
    private String fragment() {
        return driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT);
    }

    @Test
    public void withoutAShopTheHubAsksForOneAndThenOpensTheForm() {
        // Removing user 10001's store record makes the hub ask for a shop before it opens the card
        // form.
        driver.server.state().getAsJsonArray("stores").remove(driver.server.find("stores", "userId", "10001"));
        click("iv_publish_card");
        assertTrue(driver.shows("\"完善店铺信息\""));
        driver.tapText("完善", 1);
        driver.text("et_shop_name", "示例贸易新店");
        click("btn_save");
        assertEquals("示例贸易新店", str(driver.server.find("stores", "userId", "10001"), "shopName"));
        click("iv_publish_card");
        assertTrue(fragment(), fragment().endsWith("PublishProductCardFragment"));
    }

    @Test
    public void aPhysicalProductIsPublishedAndListedAsMine() {
        click("iv_publish_product");
        click("btn_immediately_publish");
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        driver.text("et_product_title", "实木会议桌");
        pickPicture(driver, "iv_add_pic");
        choose("tv_select_type", "礼品");
        assertEquals("礼品", text("tv_select_type"));
        click("tv_product_phase");
        driver.tapText("全新", 1);
        click("tv_freight");
        driver.tapText("包邮", 1);
        // The detail editor is its own screen: its text is set through Steps.field on rv_add_pic,
        // and done returns to the form taken before.
        Activity form = driver.current();
        click("tv_product_detail");
        Activity detail = driver.current();
        Steps.field(driver.view("rv_add_pic")).setText("两米长，可坐八人");
        click("btn_complete");
        done(driver, form, detail);
        // After done the form is taken again as the current activity before the spec screen opens
        // from it.
        form = driver.current();
        click("tv_specification");
        Activity spec = driver.current();
        driver.text("et_spec_name_1", "颜色");
        driver.text("et_spec_values_1", "胡桃色，原木色");
        driver.text("et_price", "1200");
        driver.text("et_stock", "5");
        click("btn_confirm");
        done(driver, form, spec);
        click("tv_product_type");
        driver.tapText("易贝商品", 1);
        click("btn_immediately_publish");

        // lastProduct gives the product just stored. The 礼品 pick is stored as categoryId 12, and
        // the two colour values, split at the full-width comma, give two stock entries.
        JsonObject product = lastProduct(driver);
        assertEquals("实木会议桌", str(product, "title"));
        assertEquals("10001", str(product, "userId"));
        assertEquals("12", str(product, "categoryId"));
        assertEquals("两米长，可坐八人", str(product, "description"));
        assertEquals(1200.0, product.get("price").getAsDouble(), 0);
        assertEquals(2, product.getAsJsonArray("productStockWithStockImages").size());
        // Opens the detail page of the new product id to check that the spec line joins the values
        // with a semicolon, then goes back.
        ProductDetailAct.start(driver.current(), product.get("id").getAsLong());
        driver.settle();
        assertTrue(driver.dump(), driver.shows("颜色:   胡桃色; 原木色"));
        driver.back();
        assertTrue(str(product.getAsJsonArray("productImages").get(0).getAsJsonObject(), "imageUrl").contains("/files/"));
        assertTrue(driver.shows("\"发布成功\""));

        ProductManageFragKT.start(driver.current());
        driver.settle();
        assertTrue(driver.shows("\"实木会议桌\""));
    }

    @Test
    public void aSupermarketsGoodsTakeAPurchasePrice() {
        // Adding a storage record for user 10001 makes the type picker offer that market. Picking
        // it hides btn_into_warehouse, and the spec screen then also requires a purchase price.
        JsonObject market = new JsonObject();
        market.addProperty("id", 2);
        market.addProperty("userId", 10001);
        market.addProperty("title", "示例贸易便利店");
        driver.server.state().getAsJsonArray("storages").add(market);
        click("iv_publish_product");
        click("tv_product_type");
        driver.tapText("示例贸易便利店", 1);
        assertEquals(android.view.View.GONE, driver.view("btn_into_warehouse").getVisibility());
        Activity form = driver.current();
        click("tv_specification");
        Activity spec = driver.current();
        driver.text("et_spec_name_1", "规格");
        driver.text("et_spec_values_1", "500ml");
        driver.text("et_price", "12");
        driver.text("et_stock", "100");
        click("btn_confirm");
        assertEquals("请填写价格、进货价和库存", ShadowToast.getTextOfLatestToast());
        driver.text("et_buying_price", "8");
        click("btn_confirm");
        done(driver, form, spec);
        assertEquals("已添加", text("tv_specification"));
    }

    @Test
    public void aCardProductNeedsAVolumeTypeAndALimitOfOneOrMore() {
        click("iv_publish_card");
        driver.text("et_product_title", "海鲜自助餐双人券");
        driver.text("et_product_desc", "周一至周五晚市可用");
        driver.text("et_product_price", "398");
        driver.text("et_product_number", "20");
        // With the limit at 0, publishing is refused with the 1-999 toast even though the type and
        // picture are still missing; the limit is then set to 2.
        driver.text("et_buy_num", "0");
        click("btn_immediately_publish");
        assertEquals("限购数量为1-999", ShadowToast.getTextOfLatestToast());
        driver.text("et_buy_num", "2");
        choose("tv_select_type", "餐饮");
        pickPicture(driver, "iv_add_pic");
        click("btn_immediately_publish");
        assertEquals("请选择卡券类型", ShadowToast.getTextOfLatestToast());
        choose("tv_select_volume", "团购券");
        assertEquals("团购券", text("tv_select_volume"));
        click("btn_immediately_publish");

        JsonObject product = lastProduct(driver);
        assertEquals("海鲜自助餐双人券", str(product, "title"));
        // The 团购券 pick is stored as cardType 2 and the 餐饮 pick as categoryId 22.
        assertEquals("2", str(product, "cardType"));
        assertEquals("2", str(product, "limitBuyQty"));
        assertEquals("22", str(product, "categoryId"));
        assertEquals(398.0, product.get("price").getAsDouble(), 0);
    }

    @Test
    public void aServiceProductKeepsItsTotalAndPrepaymentInTheWarehouse() {
        click("iv_publish_service");
        driver.text("et_product_title", "商标注册代理");
        driver.text("et_product_desc", "含查询与申报");
        driver.text("et_product_price", "500");
        // A total of 400 against a prepayment of 500 is refused, and the total is then raised to
        // 3000.
        driver.text("et_product_all_price", "400");
        driver.text("et_product_number", "10");
        click("btn_into_warehouse");
        assertEquals("总价不能小于预付款", ShadowToast.getTextOfLatestToast());
        driver.text("et_product_all_price", "3000");
        choose("tv_select_type", "财税服务");
        pickPicture(driver, "iv_add_pic");
        click("btn_into_warehouse");

        JsonObject product = lastProduct(driver);
        assertEquals("商标注册代理", str(product, "title"));
        // The total is stored as price and the prepayment as minPrice. Saving to the warehouse
        // stores putaway as 0.
        assertEquals(3000.0, product.get("price").getAsDouble(), 0);
        assertEquals(500.0, product.get("minPrice").getAsDouble(), 0);
        assertEquals("0", str(product, "putaway"));
        assertTrue(driver.shows("\"保存成功\""));
    }

    @Test
    public void thePcToolShowsItsLinkAndANewPasswordOnRefresh() {
        click("tv_pc_link");
        assertTrue(fragment(), fragment().equals(PCLinkFragment.class.getName()));
        // The shown password must follow the code of the first pcTools record, both before and
        // after the refresh.
        String code = str(driver.server.state().getAsJsonArray("pcTools").get(0).getAsJsonObject(), "code");
        assertEquals("密码 " + code, text("tv_pas"));
        assertTrue(text("tv_link"), text("tv_link").contains("pc/publish?userId=10001"));
        click("cl_refresh");
        String fresh = str(driver.server.state().getAsJsonArray("pcTools").get(0).getAsJsonObject(), "code");
        assertEquals("密码 " + fresh, text("tv_pas"));
        click("btn_copy");
        ClipboardManager clipboard = (ClipboardManager) driver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the link and the password line, joined by a newline, on the clipboard, and
        // the refresh must not have added a second pcTools record.
        assertEquals(text("tv_link") + "\n" + text("tv_pas"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(driver.server.state().getAsJsonArray("pcTools").size() > 1);
    }
}
