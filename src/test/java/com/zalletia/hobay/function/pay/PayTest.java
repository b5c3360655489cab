package com.zalletia.hobay.function.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalletia.hobay.AppDriver;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.base.view.pay.PaySuccessBean;
import com.zalletia.hobay.function.me.order2.OrderListAct;
import com.zalletia.hobay.function.pay.cash.PayBean;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;
import com.zalletia.hobay.function.pay.qrPay.payToOther.PayToOtherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Paying: the orders placed at checkout (A4 paper x2 from 华南办公 at 9折, 302.40), a bill on the generic CBP
 * pay page, and another user face to face, against the backend stand-in (pay password 123456, CBP
 * 52000, service charge 860.5, cash 3200).
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        driver.login();
    }

    @After
    public void stop() {
        PayTask.nextResultStatus = "6001";
        driver.stop();
    }

    /** A tap a while after the last: the pay screens drop taps that come too fast. */
    private void press(String id) {
        driver.pass(1000);
        driver.click(id);
    }

    /** Cart, tick the paper, settle, submit: the pay screen of the order. */
    private JsonObject placeOrder() {
        driver.launchHome();
        driver.click("ib_shopping");
        driver.tapText("易贝商品", 1);
        driver.click("cb", 1);
        // the cash tab's bar comes first
        driver.click("tv_settle", 2);
        driver.click("btn_submit");
        assertTrue(driver.current() instanceof PayOrderActivity);
        JsonArray orders = driver.server.state().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private JsonObject assets(int userId) {
        for (JsonElement e : driver.server.state().getAsJsonArray("assets")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void orderPaidWithCbpShowsCommissionThenTheSuccessPage() {
        JsonObject order = placeOrder();
        // the own CBP wallet covers 302.40 and is chosen; the commission of the order shows
        assertTrue(driver.shows("6.05"));
        assertTrue(driver.shows("3.02"));

        press("btn_pay");
        driver.text("et_password", "123456");
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals(52000 - 302.4 - 6.05, assets(10001).get("cbpAvailable").getAsDouble(), 0.001);
        assertEquals(860.5 - 3.02, assets(10001).get("commission").getAsDouble(), 0.001);
        assertEquals(302.4, assets(10002).get("cbpAvailable").getAsDouble(), 0.001);
        // the success page
        assertTrue(driver.shows("易贝支付"));
        assertTrue(driver.shows("302.4"));
        press("btn_look_order");
        assertTrue(driver.current() instanceof OrderListAct);
    }

    @Test
    public void wrongPasswordLowServiceChargeAndCashRules() {
        JsonObject order = placeOrder();
        press("btn_pay");
        driver.text("et_password", "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("orderStatus").getAsInt());

        assets(10001).addProperty("commission", 1.0);
        press("btn_pay");
        driver.text("et_password", "123456");
        assertTrue(driver.shows("服务费余额不足"));
        assertEquals(1, order.get("orderStatus").getAsInt());
        driver.back();

        // cash pays the trade from the cash balance
        press("tv_cash_title");
        press("btn_pay");
        driver.text("et_password", "123456");
        assertEquals(2, order.get("orderStatus").getAsInt());
        // the cash the assets page shows
        assertEquals(3200 - 302.4, assets(10001).get("cash").getAsDouble(), 0.001);
        assertTrue(driver.shows("现金支付"));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidUnlessTheAppPays() {
        JsonObject order = placeOrder();
        press("tv_alibaba");
        press("btn_pay");
        driver.pass(500);
        assertEquals("取消付款", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof PayOrderActivity);

        press("tv_wechat");
        press("btn_pay");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("orderStatus").getAsInt());

        PayTask.nextResultStatus = "9000";
        press("tv_alibaba");
        press("btn_pay");
        driver.pass(500);
        assertTrue(driver.shows("支付宝支付"));
    }

    private JsonObject record(String coll, int id) {
        for (JsonElement e : driver.server.state().getAsJsonArray(coll)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The generic CBP pay page of the order, as the order detail starts it: what it reports paid. */
    private List<PaySuccessBean> cbpPayPage(JsonObject order) {
        BaseActivity activity = (BaseActivity) driver.current();
        PayBean bean = new PayBean();
        bean.tradeNum = order.get("tradeNum").getAsString();
        bean.price = order.get("ordersAmount").getAsDouble();
        bean.setOrderName("A4复印纸");
        bean.hasService = true;
        List<PaySuccessBean> paid = new ArrayList<>();
        CBPPayActKT.start(activity, bean, p -> {
            paid.add(p);
            return kotlin.Unit.INSTANCE;
        });
        driver.settle();
        assertTrue(driver.current() instanceof CBPPayActKT);
        return paid;
    }

    @Test
    public void billOnTheCbpPayPageIsPaidAndReported() {
        JsonObject order = placeOrder();
        // a user in no market is offered no market CBP
        record("storageUsers", 23004).addProperty("status", 2);
        List<PaySuccessBean> paid = cbpPayPage(order);
        assertTrue(driver.shows("\"确认支付\""));
        press("tv_replace_pay");
        assertFalse(driver.shows("超市易贝"));
        driver.back();

        press("btn_pay");
        driver.text("et_password", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        press("btn_pay");
        driver.text("et_password", "123456");
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals(1, paid.size());
        assertEquals(PayMethod.CBP, paid.get(0).payMethod);
    }

    @Test
    public void aMarketMemberIsOfferedHisMarketCbpUpToItsBalance() {
        JsonObject order = placeOrder();
        // a member of 华南办公用品超市 (23004) with more than the order's 302.40, less than it with its CBP fee 6.05
        record("storageUsers", 23004).addProperty("cbpIncomeBalance", 305.0);
        cbpPayPage(order);
        press("tv_replace_pay");
        assertTrue(driver.shows("超市易贝  可用：305.00"));
        press("tv_pay_super");
        assertTrue(driver.shows("#have_money \"超市易贝\""));
        press("btn_pay");
        driver.text("et_password", "123456");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("orderStatus").getAsInt());
        // the orders' stocks hold: the own CBP can be chosen again
        press("tv_replace_pay");
        driver.tapText("易贝账户", 1);
        assertTrue(driver.shows("#have_money \"易贝账户\""));
    }

    @Test
    public void ordersOfGoodsNoLongerOnSaleCannotBeSwitchedToCbp() {
        JsonObject order = placeOrder();
        record("products", 1).addProperty("putaway", 0);
        cbpPayPage(order);
        press("tv_replace_pay");
        press("tv_pay_super");
        press("tv_replace_pay");
        driver.tapText("易贝账户", 1);
        assertTrue(driver.shows("#have_money \"超市易贝\""));
    }

    @Test
    public void payAnotherUserFaceToFace() {
        driver.launchHome();
        Intent intent = new Intent(driver.app(), PayToOtherActivity.class).putExtra(PayToOtherActivity.argsPay, "10002Q7X9K2");
        driver.start(intent);
        assertTrue(driver.shows("付款给华南办公"));

        driver.text("et_input_quota", "100");
        press("btn_pay");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        press("tv_pay_cbp");
        press("btn_pay");
        // the charge of the payment, then the password
        driver.text("ppet", "123456");
        assertTrue(driver.shows("付款给华南办公"));
        assertNotNull(assets(10002));
        assertEquals(100, assets(10002).get("cbpAvailable").getAsDouble(), 0.001);
        assertEquals(52000 - 102, assets(10001).get("cbpAvailable").getAsDouble(), 0.001);
        // the payment's order has no goods: the order lists and their counts leave it out
        driver.launchHome();
        driver.click("rb_me");
        assertTrue(((TextView) driver.view("tv_buy_order")).getText().toString().startsWith("7\n"));
        driver.click("tv_buy_order");
        assertFalse(driver.shows("订单错误"));
    }

    @Test
    public void unknownPayCodeIsRefused() {
        driver.launchHome();
        driver.start(new Intent(driver.app(), PayToOtherActivity.class).putExtra(PayToOtherActivity.argsPay, "99999Q7X9K2"));
        assertEquals("收款码无效", ShadowToast.getTextOfLatestToast());
    }
}
