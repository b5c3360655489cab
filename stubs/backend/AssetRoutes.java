/*
 * Stand-in for the backend, for runs and tests on this machine only: the endpoints of the user's
 * assets (function/me/assets) — cash balance and withdrawals, cash and service-charge recharges,
 * bills of the wallet and of the supermarket credit, recharge tiers and gifts, member grades and
 * interests, invoices — answered from the state of BackendServer (see seed.json).
 *
 * State used here: per user (by userId) "assets" {cbpAvailable, cbpIncome, totalCredit, commission
 * (service charge), coupon (CBP card), cash, withdrawCash (being withdrawn),
 * storageCbpIncome, storageAssestsVo, totalRecharge (service charge recharged so far)}; "bills"
 * {userId, category (1 CBP, 2 cash, 10 CBP card, 12 service charge), type (a key of walletTypes),
 * changes, result, createTime, note, orderNum, payType}; "storageBills" {userId, bizType (a key of
 * storageTypes), changes, result, createTime, note}; "recharges" (the recharge orders: userId,
 * kind cash / serviceFee, tradeNum, ordersNum, payAmount, give, paid); "ordersInvoices"; the
 * single objects "walletTypes", "storageTypes" {key: title} and "serviceCharge" {ratios [{min,
 * max, give}], amounts, grades [{id, name, min}], equities [[{name, value}] a grade]}; on the user
 * record: payPassword, invoice.
 *
 * A service-charge recharge is paid here from the cash balance (pay/payCash with the pay
 * password); for a cash recharge Alipay and WeChat hand out their order and the payment stays
 * unpaid, as their SDK stand-ins answer unless a test sets a result.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AssetRoutes {
    private static final int CASH = 2;
    private static final int SERVICE_CHARGE = 12;

    private final BackendServer s;

    AssetRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesCash();
        routesBills();
        routesServiceCharge();
        routesRechargePayment();
    }

    // ------------------------------------------------------------------ helpers

    private static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double amount(BackendServer.Request req, String name) {
        try {
            return Double.parseDouble(req.param(name, ""));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure("请输入正确的金额");
        }
    }

    /** The user's assets record, created with zeros if the seed has none. */
    private JsonObject assets(JsonObject user) {
        JsonObject a = s.find("assets", "userId", str(user, "id"));
        if (a == null) {
            a = new JsonObject();
            a.add("userId", user.get("id"));
            s.coll("assets").add(a);
        }
        return a;
    }

    /** Adds to a balance of the user's assets. */
    private double change(JsonObject assets, String field, double by) {
        double v = round(num(assets, field) + by);
        assets.addProperty(field, v);
        return v;
    }

    private void bill(JsonObject user, int category, int type, double changes, double result, String note, String orderNum) {
        JsonObject b = new JsonObject();
        b.add("userId", user.get("id"));
        b.addProperty("category", category);
        b.addProperty("type", type);
        b.addProperty("changes", changes);
        b.addProperty("result", result);
        b.addProperty("createTime", System.currentTimeMillis());
        b.addProperty("note", note);
        b.addProperty("orderNum", orderNum);
        b.addProperty("payType", 1);
        s.insert("bills", b);
    }

    /** The pay password comes in the header "payPassword" as the MD5 of the digits. */
    private void checkPayPassword(BackendServer.Request req, JsonObject user) {
        String sent = req.header("payPassword");
        if (str(user, "payPassword") == null) throw new BackendServer.Failure("请先设置支付密码");
        if (!BackendServer.samePayPassword(user, sent)) throw new BackendServer.Failure("支付密码错误");
    }

    private List<JsonObject> mine(String coll, JsonObject user) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (BackendServer.same(str(o, "userId"), str(user, "id"))) out.add(o);
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "createTime")).reversed());
        return out;
    }

    private JsonObject serviceCharge() {
        return s.single("serviceCharge");
    }

    /** The gift of a service-charge recharge: the amount times the ratio of its tier. */
    private double give(double money) {
        for (JsonElement e : serviceCharge().getAsJsonArray("ratios")) {
            JsonObject r = e.getAsJsonObject();
            JsonElement max = r.get("max");
            if (num(r, "min") <= money && (max == null || max.isJsonNull() || max.getAsDouble() > money)) {
                return round(money * num(r, "give"));
            }
        }
        return 0;
    }

    /** The highest grade whose minimum the recharged total reaches. */
    private JsonObject grade(double totalRecharge) {
        JsonObject best = null;
        for (JsonElement e : serviceCharge().getAsJsonArray("grades")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "min") <= totalRecharge) best = g;
        }
        return best;
    }

    private JsonObject newOrder(JsonObject user, String kind, double money) {
        if (money <= 0) throw new BackendServer.Failure("请输入正确的金额");
        JsonObject o = new JsonObject();
        o.add("userId", user.get("id"));
        o.addProperty("kind", kind);
        o.addProperty("payAmount", round(money));
        o.addProperty("give", "serviceFee".equals(kind) ? give(money) : 0);
        o.addProperty("paid", false);
        o.addProperty("createTime", System.currentTimeMillis());
        s.insert("recharges", o);
        o.addProperty("tradeNum", "T" + (100000 + o.get("id").getAsLong()));
        o.addProperty("ordersNum", "R" + (100000 + o.get("id").getAsLong()));
        return o;
    }

    private JsonObject order(String tradeOrOrdersNum) {
        JsonObject o = s.find("recharges", "tradeNum", tradeOrOrdersNum);
        if (o == null) o = s.find("recharges", "ordersNum", tradeOrOrdersNum);
        if (o == null) throw new BackendServer.Pass("订单不存在");
        return o;
    }

    // ------------------------------------------------------------------ routes: cash

    private void routesCash() {
        // ApiService.queryWithdrawBalance(): ResultResponse {balance: WithdrawCashResp {cash, withdrawCash}}
        s.route("GET", "withdraw/queryBalance", req -> {
            JsonObject a = assets(s.currentUser(req));
            JsonObject balance = new JsonObject();
            balance.addProperty("cash", num(a, "cash"));
            balance.addProperty("withdrawCash", num(a, "withdrawCash"));
            JsonObject r = new JsonObject();
            r.add("balance", balance);
            return r;
        });

        // ApiService.saveWithdraw(money, realName, alipayNum; header payPassword): the cash goes to
        // "being withdrawn"
        s.route("POST", "withdraw/save", req -> {
            JsonObject user = s.currentUser(req);
            double money = amount(req, "money");
            if (req.param("realName", "").isEmpty() || req.param("alipayNum", "").isEmpty()) {
                throw new BackendServer.Failure("请填写完整信息");
            }
            checkPayPassword(req, user);
            JsonObject a = assets(user);
            if (money <= 0 || money > num(a, "cash")) throw new BackendServer.Failure("现金余额不足");
            double left = change(a, "cash", -money);
            change(a, "withdrawCash", money);
            bill(user, CASH, 4, -money, left, "提现到 " + req.param("alipayNum"), null);
            return null;
        });

        // ApiService.rechargeCash(payAmount): BuyOrderParamsBean {orderId, orderNum, tradeNum, ordersAmount}
        s.route("POST", "rechargecash/rechargeCash", req -> {
            JsonObject o = newOrder(s.currentUser(req), "cash", amount(req, "payAmount"));
            JsonObject r = new JsonObject();
            r.add("orderId", o.get("id"));
            r.add("orderNum", o.get("ordersNum"));
            r.add("tradeNum", o.get("tradeNum"));
            r.add("ordersAmount", o.get("payAmount"));
            return r;
        });
    }

    // ------------------------------------------------------------------ routes: bills

    private void routesBills() {
        // ApiService.getWalletTypeTitles() / getStorageWalletTypeTitles(): {type key: title}
        s.route("GET", "walletDetail/getWalletTypeTitle", req -> s.single("walletTypes"));
        s.route("GET", "storage/getStorageWalletTypeTitle", req -> s.single("storageTypes"));

        // ApiService.queryWalletDetailPage(queryType all/in/out, category, currentPage, pageSize):
        // {page: RspSearchInfo<PayDetailResp>}, newest first; category -1 is every wallet
        s.route("GET", "walletDetail/queryPage", req -> {
            JsonObject r = new JsonObject();
            r.add("page", s.page(filtered("bills", req), req));
            return r;
        });

        // ApiService.queryStoragePage(queryType, category, currentPage, pageSize): RspSearchInfo<PayDetailResp>
        s.route("GET", "storage/queryPage", req -> s.page(filtered("storageBills", req), req));

        // ApiService.getWalletDetail(id): PayDetailInfo {walletDetail}
        s.route("GET", "walletDetail/{id}/getWalletDetail", req -> {
            JsonObject r = new JsonObject();
            r.add("walletDetail", detail("bills", req));
            return r;
        });

        // ApiService.getStorageWalletDetail(id): PayDetailInfo.WallDetail
        s.route("GET", "storage/{id}/getStorageWalletDetail", req -> detail("storageBills", req));
    }

    private List<JsonObject> filtered(String coll, BackendServer.Request req) {
        String queryType = req.param("queryType", "all");
        String category = req.param("category", "-1");
        boolean storage = coll.equals("storageBills");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : mine(coll, s.currentUser(req))) {
            double changes = num(b, "changes");
            if ("in".equals(queryType) && changes < 0 || "out".equals(queryType) && changes > 0) continue;
            if (!storage && !"-1".equals(category) && !BackendServer.same(str(b, "category"), category)) continue;
            JsonObject row = new JsonObject();
            row.add("id", b.get("id"));
            row.addProperty(storage ? "infoType" : "type", str(b, storage ? "bizType" : "type"));
            row.add("changes", b.get("changes"));
            row.add("result", b.get("result"));
            row.add("createTime", b.get("createTime"));
            out.add(row);
        }
        return out;
    }

    private JsonObject detail(String coll, BackendServer.Request req) {
        JsonObject b = s.byId(coll, req.param("id"));
        if (!BackendServer.same(str(b, "userId"), str(s.currentUser(req), "id"))) throw new BackendServer.Failure("记录不存在");
        JsonObject d = new JsonObject();
        for (String f : new String[]{"changes", "result", "createTime", "type", "bizType", "note"}) {
            if (b.has(f)) d.add(f, b.get(f));
        }
        if (b.has("orderNum") && !b.get("orderNum").isJsonNull()) {
            JsonObject order = new JsonObject();
            order.add("orderNum", b.get("orderNum"));
            order.add("payType", b.get("payType"));
            d.add("order", order);
        }
        return d;
    }

    // ------------------------------------------------------------------ routes: service charge

    private void routesServiceCharge() {
        // ApiService.queryChargeGiveAndTotalRechargeList(): RechargeResp2 {currentGradeId,
        // currentGradeName, totalRecharge, chargeAndGiveResult [{payAmount, give}]}
        s.route("GET", "charge/queryChargeGiveAndTotalRechargeList", req -> {
            double total = num(assets(s.currentUser(req)), "totalRecharge");
            JsonObject grade = grade(total);
            JsonArray tiers = new JsonArray();
            for (JsonElement e : serviceCharge().getAsJsonArray("amounts")) {
                JsonObject t = new JsonObject();
                t.addProperty("payAmount", e.getAsDouble());
                t.addProperty("give", give(e.getAsDouble()));
                tiers.add(t);
            }
            JsonObject r = new JsonObject();
            r.add("currentGradeId", grade == null ? null : grade.get("id"));
            r.add("currentGradeName", grade == null ? null : grade.get("name"));
            r.addProperty("totalRecharge", total);
            r.add("chargeAndGiveResult", tiers);
            return r;
        });

        // ApiService.queryGiveMoney(inputMoney): ResultResponse {chargeGive}
        s.route("POST", "charge/queryGiveMoney", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("chargeGive", give(amount(req, "inputMoney")));
            return r;
        });

        // ApiService.queryGiveRatio(): ResultResponse {chargeList [{min, max, give}]}
        s.route("GET", "charge/queryGiveRatio", req -> {
            JsonObject r = new JsonObject();
            r.add("chargeList", serviceCharge().get("ratios"));
            return r;
        });

        // ApiService.saveServiceFeeOrders(payAmount): OrderAssociationOrderInfo {ordersId, ordersNum, tradeNum, payAmount}
        s.route("POST", "charge/saveServiceFeeOrders", req -> {
            JsonObject o = newOrder(s.currentUser(req), "serviceFee", amount(req, "payAmount"));
            JsonObject r = new JsonObject();
            r.add("ordersId", o.get("id"));
            r.add("ordersNum", o.get("ordersNum"));
            r.add("tradeNum", o.get("tradeNum"));
            r.add("payAmount", o.get("payAmount"));
            return r;
        });

        // ApiService.queryVipEquity(): the interests of each grade, the lowest first
        s.route("GET", "vipEquity/no_queryEquity", req -> serviceCharge().get("equities"));

        // HobayApi2.saveOrdersInvoice: ReqInvoiceInfo (the user's own invoice: AccountRoutes)
        s.route("POST", "ordersInvoice/saveOrdersInvoice", req -> {
            JsonObject invoice = req.bodyObject();
            invoice.add("userId", s.currentUser(req).get("id"));
            s.insert("ordersInvoices", invoice);
            return null;
        });
    }

    // ------------------------------------------------------------------ routes: paying a recharge

    private void routesRechargePayment() {
        // ApiService.queryCommissionByOrderNum(orderNum): ResultResponse {myPayWay: MyWallet,
        // chargeForOrders: ChargePay}; a recharge carries no service charge
        s.route("GET", "charge/{orderNum}/queryCommissionByOrdernum", req -> {
            order(req.param("orderNum"));
            JsonObject r = new JsonObject();
            r.add("myPayWay", payWays(s.currentUser(req)));
            JsonObject charge = new JsonObject();
            charge.addProperty("cbpCommission", 0);
            charge.addProperty("cashCommission", 0);
            charge.addProperty("returnMoney", 0);
            charge.addProperty("saveMoney", 0);
            r.add("chargeForOrders", charge);
            return r;
        });

        // ApiService.payCash(tradeNum; header payPassword): the cash balance pays the recharge
        s.route("POST", "pay/payCash", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject o = order(req.param("tradeNum"));
            if (o.get("paid").getAsBoolean()) throw new BackendServer.Failure("订单已支付");
            if (!"serviceFee".equals(str(o, "kind"))) throw new BackendServer.Failure("现金充值请用支付宝或微信支付");
            checkPayPassword(req, user);
            JsonObject a = assets(user);
            double money = num(o, "payAmount");
            if (money > num(a, "cash")) throw new BackendServer.Failure("现金余额不足");
            double left = change(a, "cash", -money);
            bill(user, CASH, 5, -money, left, "充值服务费", str(o, "ordersNum"));
            paid(user, o);
            JsonObject r = new JsonObject();
            r.addProperty("totalPayAmount", money);
            r.addProperty("totalCommissionFee", 0);
            return r;
        });

        // ApiService.getAlipayPayment / getWeixinPayment(tradeNum): the order the SDK is handed;
        // the payment itself stays with the SDK stand-ins
        s.route("GET", "pay/{tradeNum}/alipay", req -> {
            JsonObject o = order(req.param("tradeNum"));
            JsonObject r = new JsonObject();
            r.addProperty("orderInfo", "out_trade_no=" + str(o, "tradeNum") + "&total_amount=" + str(o, "payAmount"));
            return r;
        });
        s.route("GET", "pay/{tradeNum}/weixin", req -> {
            JsonObject o = order(req.param("tradeNum"));
            JsonObject r = new JsonObject();
            r.addProperty("appid", "wx-stand-in");
            r.addProperty("partnerid", "stand-in");
            r.addProperty("prepayid", "prepay-" + str(o, "tradeNum"));
            r.addProperty("packageValue", "Sign=WXPay");
            r.addProperty("noncestr", str(o, "id"));
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("sign", "stand-in");
            return r;
        });
    }

    /** The accounts the user pays from: the own CBP wallet and the cash balance. */
    private JsonObject payWays(JsonObject user) {
        JsonObject a = assets(user);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("payWayName", "我的易贝");
        wallet.addProperty("available", num(a, "cbpAvailable"));
        wallet.addProperty("commission", num(a, "commission"));
        JsonObject cash = new JsonObject();
        cash.addProperty("payWayName", "现金余额");
        cash.addProperty("cash", num(a, "cash"));
        JsonObject r = new JsonObject();
        r.add("myWallet", wallet);
        r.add("myCashWallet", cash);
        return r;
    }

    /** A paid service-charge recharge: the amount and its gift come into the service charge. */
    private void paid(JsonObject user, JsonObject o) {
        o.addProperty("paid", true);
        JsonObject a = assets(user);
        double money = num(o, "payAmount");
        double added = money + num(o, "give");
        change(a, "totalRecharge", money);
        bill(user, SERVICE_CHARGE, 5, added, change(a, "commission", added), "充值服务费", str(o, "ordersNum"));
    }
}
