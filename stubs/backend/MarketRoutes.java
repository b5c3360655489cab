/*
 * Stand-in for the backend, for runs and tests on this machine only: the coupon centre (shops'
 * coupons to claim free or to buy, the user's coupons, a shop publishing and managing its coupons),
 * answered from the state of BackendServer (see seed.json).
 *
 * State used here: publishedCoupons (userId the issuing shop, storeName, type 1 free / 2 paid,
 * scope 1 whole shop / 2 the goods in productIds, amount, needAmount, price, num, eachNum,
 * useNum claimed so far, startTime-endTime the claim window, overTime the expiry), coupons (the
 * held ones, as the cart reads them: ownerUserId, couponUserId, couponId, useTime once used),
 * orders (a paid coupon is an order with couponId; once paid, the coupon is handed to the buyer).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MarketRoutes {
    /** The states a refused claim answers (the app shows the message and marks the coupon gone). */
    private static final String COUPON_GONE = "CP_100101";
    private static final String COUPON_LIMIT = "CP_100102";
    private static final String COUPON_NOT_STARTED = "CP_100103";

    private final BackendServer s;

    MarketRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesCoupons();
    }

    // ------------------------------------------------------------------ helpers

    private static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static double dbl(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || BackendServer.same(str(o, field), value)) out.add(o);
        }
        return out;
    }

    private static BackendServer.Raw refuse(String state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        return new BackendServer.Raw(o);
    }

    // ------------------------------------------------------------------ coupons

    /** The coupons the user holds of one published coupon. */
    private int held(String userId, JsonObject coupon) {
        int n = 0;
        for (JsonObject c : where("coupons", "ownerUserId", userId)) if (BackendServer.same(str(c, "couponId"), str(coupon, "id"))) n++;
        return n;
    }

    /** A published coupon as the centre shows it, with how many of it the user holds. */
    private JsonObject shown(JsonObject coupon, JsonObject user) {
        JsonObject o = coupon.deepCopy();
        o.addProperty("ownNum", user == null ? 0 : held(str(user, "id"), coupon));
        return o;
    }

    /** Hands one of a published coupon to a user: a held coupon the cart can use. */
    private void give(JsonObject coupon, String userId) {
        long next = 0;
        for (JsonElement e : s.coll("coupons")) next = Math.max(next, num(e.getAsJsonObject(), "couponUserId"));
        JsonObject c = new JsonObject();
        c.addProperty("couponUserId", next + 1);
        c.addProperty("ownerUserId", Long.parseLong(userId));
        c.add("couponId", coupon.get("id"));
        for (String f : new String[]{"userId", "storeName", "type", "scope", "amount", "needAmount", "price", "productIds", "overTime"}) {
            if (coupon.has(f)) c.add(f, coupon.get(f).deepCopy());
        }
        long now = System.currentTimeMillis();
        c.addProperty("startTime", now);
        c.addProperty("createTime", now);
        c.add("endTime", coupon.get("overTime"));
        s.insert("coupons", c);
        coupon.addProperty("useNum", num(coupon, "useNum") + 1);
    }

    /** The coupons the user bought and paid for are handed over. */
    private void deliverPaid(String userId) {
        for (JsonObject o : where("orders", "userId", userId)) {
            if (o.has("couponId") && num(o, "orderStatus") >= 2 && !o.has("delivered")) {
                o.addProperty("delivered", true);
                give(s.byId("publishedCoupons", str(o, "couponId")), userId);
            }
        }
    }

    /** Why the user may not take this coupon now, or null. */
    private BackendServer.Raw refusal(JsonObject coupon, JsonObject user) {
        long now = System.currentTimeMillis();
        if (num(coupon, "startTime") > now) return refuse(COUPON_NOT_STARTED, "活动还未开始");
        if (num(coupon, "useNum") >= num(coupon, "num") || num(coupon, "endTime") < now) return refuse(COUPON_GONE, "优惠券已抢完");
        if (held(str(user, "id"), coupon) >= num(coupon, "eachNum")) return refuse(COUPON_LIMIT, "已达到领取上限");
        return null;
    }

    private void routesCoupons() {
        // HobayApi2.getSystemTime(): the server's clock (the countdowns)
        s.route("POST", "batchOrders/no_getSystemTime", req -> System.currentTimeMillis());

        // HobayApi2.queryCouponDetails(type, ...) / queryStoreCouponDetails(storeUserId, ...): the coupons
        // being handed out (claim window not over), of a type or of one shop; no_ is the same without a login
        BackendServer.Handler centre = req -> {
            JsonObject user = s.userOrNull(req);
            if (user != null) deliverPaid(str(user, "id"));
            String type = req.param("type");
            String shop = req.param("storeUserId");
            long now = System.currentTimeMillis();
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : where("publishedCoupons", null, null)) {
                if (num(c, "endTime") < now) continue;
                if (type != null && !BackendServer.same(str(c, "type"), type)) continue;
                if (shop != null && !"-1".equals(shop) && !BackendServer.same(str(c, "userId"), shop)) continue;
                out.add(shown(c, user));
            }
            return s.page(out, req);
        };
        s.route("POST", "coupon/queryPageCouponDetail", centre);
        s.route("POST", "coupon/no_queryPageCouponDetail", centre);

        // HobayApi2.queryCouponDetail(id): one published coupon, with the counts of now
        s.route("GET", "coupon/queryCouponDetail", req -> shown(s.byId("publishedCoupons", req.param("id")), s.userOrNull(req)));

        // HobayApi2.ownCoupon(couponId): takes a free coupon
        s.route("POST", "coupon/ownCoupon", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject coupon = s.byId("publishedCoupons", req.param("couponId"));
            if (num(coupon, "type") != 1) throw new BackendServer.Failure("该优惠券需付费领取");
            BackendServer.Raw refused = refusal(coupon, user);
            if (refused != null) return refused;
            give(coupon, str(user, "id"));
            return null;
        });

        // HobayApi2.ownCouponWithFee(couponId): a paid coupon becomes an order to pay; CouponFeeResp
        s.route("POST", "coupon/ownCouponWithFee", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject coupon = s.byId("publishedCoupons", req.param("couponId"));
            BackendServer.Raw refused = refusal(coupon, user);
            if (refused != null) return refused;
            long now = System.currentTimeMillis();
            String tradeNum = "C" + now + s.coll("orders").size();
            JsonObject order = new JsonObject();
            order.addProperty("orderNum", tradeNum);
            order.addProperty("tradeNum", tradeNum);
            order.addProperty("orderStatus", 1);
            order.addProperty("ordersAmount", dbl(coupon, "price"));
            order.add("userId", user.get("id"));
            order.add("sellerUserId", coupon.get("userId"));
            order.add("couponId", coupon.get("id"));
            order.addProperty("createTime", now);
            order.addProperty("updateTime", now);
            s.insert("orders", order);
            JsonObject r = new JsonObject();
            r.addProperty("tradeNum", tradeNum);
            r.addProperty("totalPayAmount", dbl(coupon, "price"));
            return r;
        });

        // HobayApi2.queryMyCouponDetails(status 0 to use / 1 used / 2 expired, ...): the user's coupons
        s.route("POST", "coupon/queryPageMyCouponDetail", req -> {
            String me = str(s.currentUser(req), "id");
            deliverPaid(me);
            int status = req.intParam("status", 0);
            long now = System.currentTimeMillis();
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : where("coupons", "ownerUserId", me)) {
                int st = c.has("useTime") ? 1 : num(c, "overTime") < now ? 2 : 0;
                if (st != status) continue;
                JsonObject o = c.deepCopy();
                o.add("id", c.has("couponId") ? c.get("couponId") : c.get("id"));
                if (!o.has("endTime")) o.add("endTime", c.get("overTime"));
                out.add(o);
            }
            return s.page(out, req);
        });

        // HobayApi2.queryMyPublishedCoupons(...): the coupons the user's shop published, newest first
        s.route("POST", "coupon/queryPageMyPublishCouponDetail", req -> {
            List<JsonObject> out = where("publishedCoupons", "userId", str(s.currentUser(req), "id"));
            java.util.Collections.reverse(out);
            return s.page(out, req);
        });

        // HobayApi2.saveCoupon(@Body VoucherCenterPublishReq): the user's shop publishes a coupon
        s.route("POST", "coupon/save", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            if (dbl(body, "amount") <= 0 || num(body, "num") <= 0) throw new BackendServer.Failure("请填写优惠券面额和数量");
            if (dbl(body, "amount") >= dbl(body, "needAmount") && dbl(body, "needAmount") > 0) throw new BackendServer.Failure("面额须小于使用门槛");
            JsonObject store = s.find("stores", "userId", str(user, "id"));
            JsonObject c = body.deepCopy();
            c.add("userId", user.get("id"));
            c.addProperty("storeName", store == null ? str(user, "nickname") : str(store, "shopName"));
            c.addProperty("useNum", 0);
            c.addProperty("createTime", System.currentTimeMillis());
            c.remove("id");
            s.insert("publishedCoupons", c);
            return null;
        });
    }
}
