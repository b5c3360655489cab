/*
 * Drives the app through its address screens with an AppDriver and checks both what the screens
 * show and what lands in the driver's server collections: "addresses" for shipping addresses and
 * "returnAddresses" for a shop's return addresses. Each test starts logged out and reaches the
 * list through the me tab's settings page, then taps by view id or visible text with Taps. The
 * helpers read rows of the current screen's "recycler" list, so they only work while an address
 * list is in front. The map-picker test grants the fine-location permission and sets the phone's
 * position before any screen opens, so the picker starts with a location.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.Taps;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.Location.AddressSearchActivity;
import com.zalletia.hobay.function.Location.LocationActivity;
import com.zalletia.hobay.function.me.accountsetting.address.addaddress.AddAddressFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The shipping addresses (settings) and the shop's return addresses (shop management): listed
 * from the stand-in, made the default, deleted, added and edited through the address form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * One driver per test instance; JUnit makes a new instance for each test, so every test gets
     * fresh app and server state.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Logs in before launching home, so the me tab and its settings page open for a signed-in
     * user.
     */
    private void openSettings() {
        driver.login();
        driver.launchHome();
        Taps.click(driver, "rb_me");
        Taps.click(driver, "tv_setting");
    }

    /**
     * findViewByPosition gives null for a position that is not laid out, so callers must only ask
     * for rows already on screen.
     */
    private View row(int position) {
        RecyclerView list = (RecyclerView) driver.view("recycler");
        return list.getLayoutManager().findViewByPosition(position);
    }

    private int rows() {
        return rows("recycler");
    }

    private int rows(String list) {
        return ((RecyclerView) driver.view(list)).getAdapter().getItemCount();
    }

    /**
     * Reads the row's tv_default label, which shows either the default marker or the make-default
     * action; the first test uses it to see which row is the default.
     */
    private String defaultLabel(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_default)).getText().toString();
    }

    private void click(View row, int id) {
        Taps.click(driver, row.findViewById(id));
    }

    /**
     * Finds a record by its "name" field in the given collection; it works only while that name is
     * unique there.
     */
    private JsonObject address(String coll, String name) {
        return driver.server.find(coll, "name", name);
    }

    @Test
    public void shippingAddressesAreListedMadeDefaultDeletedAndAdded() {
        openSettings();
        Taps.click(driver, "tv_shipping_address");
        // The list starts with the two seeded addresses, and only the first is the default.
        assertEquals(2, rows());
        assertTrue(driver.shows("王经理  13800000000"));
        assertEquals("默认地址", defaultLabel(0));
        assertEquals("设为默认", defaultLabel(1));
        // Making the second address the default must clear the first one on the server; the new
        // one is checked through "default" and the old one through "defaultAddress".
        click(row(1), R.id.tv_default);
        assertTrue(address("addresses", "李主管").get("default").getAsBoolean());
        assertEquals(0, address("addresses", "王经理").get("defaultAddress").getAsInt());
        // Deleting the first row must shrink the list and the server collection together, from two
        // to one.
        click(row(0), R.id.tv_delete);
        assertEquals(1, rows());
        assertEquals(1, driver.server.coll("addresses").size());

        Taps.click(driver, "btn_add_address");
        // The add form is a fragment hosted by CommonActivity, named by the KEY_FRAGMENT extra of
        // the intent that opened it.
        assertEquals(AddAddressFragment.class.getName(), driver.current().getIntent().getStringExtra(CommonActivity.KEY_FRAGMENT));
        // An empty form is refused on the receiver's name first, and then, once name and phone are
        // filled, on the missing region.
        Taps.click(driver, "btn_save");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        driver.text("et_address_name", "赵六");
        driver.text("et_phone", "13700000000");
        Taps.click(driver, "btn_save");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        ((TextView) driver.view("tv_address")).setText("广东省深圳市福田区");
        driver.text("et_address_info", "福华路2号");
        ((CheckBox) driver.view("cb_set_default")).setChecked(true);
        Taps.click(driver, "btn_save");
        assertTrue(driver.current() instanceof AddressListAct);
        assertEquals(2, rows());
        JsonObject added = address("addresses", "赵六");
        // The saved record takes the city and the area from that region text: "广东省深圳市福田区" gives
        // "深圳市" and "福田区".
        assertEquals("深圳市", added.get("cityName").getAsString());
        assertEquals("福田区", added.get("areaName").getAsString());
        assertTrue(added.get("default").getAsBoolean());
        assertTrue(driver.shows("广东省深圳市福田区福华路2号"));
        // The new address is listed second and now holds the default label, while the remaining
        // one shows the make-default action again.
        assertEquals("设为默认", defaultLabel(0));
        assertEquals("默认地址", defaultLabel(1));
    }

    /**
     * Typing alone does not search; the search runs on the IME search action, and settle lets its
     * result reach the list.
     */
    private void search(String word) {
        driver.text("et_search", word);
        ((EditText) driver.view("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
    }

    @Test
    public void theMapPickerListsThePlacesAroundThePhoneAndFindsOneByAWord() {
        // Permission and position are set before the screens open, so the picker can list the
        // places around 22.5367, 114.0580 as soon as it starts.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        driver.locate(22.5367, 114.0580);
        openSettings();
        Taps.click(driver, "tv_shipping_address");
        Taps.click(driver, "btn_add_address");
        Taps.click(driver, "iv_select_address");
        assertTrue(driver.current() instanceof LocationActivity);
        assertEquals(5, rows("rv_address"));
        // The screen dump is the failure message, so a failing run shows what the picker listed.
        assertTrue(driver.dump(), driver.shows("福田商务中心"));
        Taps.click(driver, "tv_search");
        assertTrue(driver.current() instanceof AddressSearchActivity);
        // An empty word is refused with a toast before any search is made.
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search("咖啡");
        assertTrue(driver.shows("没有搜索到该地区"));
        // the search stays around the phone: the shopping streets lie further than a kilometre
        search("商业街");
        assertTrue(driver.shows("没有搜索到该地区"));
        // A word that matches a nearby place gives one row, and tapping it goes back to the
        // address form with both the region and the street line filled in.
        search("书城");
        assertEquals(1, rows("rv_address"));
        driver.tapText("中心书城", 1);
        assertTrue(driver.current() instanceof CommonActivity);
        assertEquals("广东省深圳市福田区", ((TextView) driver.view("tv_address")).getText().toString());
        assertEquals("福中一路2014号", ((TextView) driver.view("et_address_info")).getText().toString());
    }

    @Test
    public void returnAddressesAreEditedFromShopManagement() {
        openSettings();
        Taps.click(driver, "tv_shop_manage");
        // The return-address list opens from the shop hub by its visible text and reuses
        // AddressListAct.
        Taps.tap(driver, "退货地址");
        assertTrue(driver.current() instanceof AddressListAct);
        assertTrue(driver.shows("售后部  13800000000"));
        // Tapping a row opens the edit form already filled from that record.
        Taps.click(driver, row(0));
        assertEquals("售后部", ((TextView) driver.view("et_address_name")).getText().toString());
        // A three-digit phone is refused with the wrong-phone toast, and nothing is saved.
        driver.text("et_phone", "123");
        Taps.click(driver, "btn_save");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        driver.text("et_address_name", "退货组");
        driver.text("et_phone", "13600000000");
        Taps.click(driver, "btn_save");
        assertTrue(driver.current() instanceof AddressListAct);
        assertTrue(driver.shows("退货组  13600000000"));
        // The edit updates the server record's "telephone" field, and the record is then found
        // under its new name.
        assertEquals("13600000000", address("returnAddresses", "退货组").get("telephone").getAsString());
        // The add form opened from this list carries the return-address title, so the list passes
        // its kind on to the form.
        Taps.click(driver, "btn_add_address");
        assertEquals("新增退货地址", ((TextView) driver.view("tv_center")).getText().toString());
    }
}
