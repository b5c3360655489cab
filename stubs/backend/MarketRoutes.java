/*
 * Stand-in for the backend, for runs and tests on this machine only: the coupon centre (shops'
 * coupons to claim free or to buy, the user's coupons, a shop publishing and managing its coupons),
 * answered from the state of BackendServer (see seed.json).
 *
 * State used here: publishedCoupons (userId the issuing shop, storeName, type 1 free / 2 paid,
 * scope 1 whole shop / 2 the goods in productIds, amount, needAmount, price, num, eachNum,
 * useNum claimed so far, startTime-endTime the claim window, overTime the expiry), coupons (the
 * held ones, as the cart reads them: ownerUserId, couponUserId, couponId, useTime once used),
 * orders (a paid coupon is an order with couponId; once paid, the coupon is handed to the buyer);
 * tasks (userId the shop that pays the red packets, storeName, taskType 1 follow the shop / 2 share a
 * product (productId) to WeChat Moments, category 1 cash / 2 CBP, amount a red packet, num red
 * packets, availableNum left, status 1 running / 2 finished, endTime), taskTakes (taskId, userId,
 * status 1 taken / 2 done: the red packet paid into the user's cash wallet or CBP assets),
 * attentions (a follow task done follows the shop); invites (userId the inviter, invitedUserId,
 * nickName, phone, createTime, cbp earned), inviteReward {cbp a company invited earns},
 * inviteRecommends (productId: the goods the invitation page shows).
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
        routesTasks();
        routesInvites();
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
                if (!o.has("createTime")) o.add("createTime", c.get("startTime"));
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

    // ------------------------------------------------------------------ tasks

    /** A task as the lists show it: the days it has left. */
    private static JsonObject task(JsonObject t) {
        JsonObject o = t.deepCopy();
        long left = num(t, "endTime") - System.currentTimeMillis();
        o.addProperty("remainderDays", Math.max(0, (int) Math.ceil(left / 86400000.0)));
        return o;
    }

    /** The user's take of a task, or null. */
    private JsonObject take(JsonObject task, JsonObject user) {
        if (user == null) return null;
        for (JsonObject t : where("taskTakes", "taskId", str(task, "id"))) if (BackendServer.same(str(t, "userId"), str(user, "id"))) return t;
        return null;
    }

    private static boolean running(JsonObject t) {
        return num(t, "status") == 1 && num(t, "availableNum") > 0 && num(t, "endTime") > System.currentTimeMillis();
    }

    /** A task in the centre's list, as the user sees it: 1 done, -2 taken, -1 to take, 0 over. */
    private JsonObject listed(JsonObject t, JsonObject user) {
        JsonObject o = task(t);
        JsonObject take = take(t, user);
        o.addProperty("status", take != null && num(take, "status") == 2 ? 1 : !running(t) ? 0 : take != null ? -2 : -1);
        return o;
    }

    /** The tasks whose red-packet pool was paid start running. */
    private void startPaid() {
        for (JsonObject o : where("orders", null, null)) {
            if (o.has("taskId") && num(o, "orderStatus") >= 2 && !o.has("delivered")) {
                o.addProperty("delivered", true);
                s.byId("tasks", str(o, "taskId")).addProperty("status", 1);
            }
        }
    }

    private void routesTasks() {
        // HobayApi2.sendTask(@Body PublishTaskReq): a task of the user's shop, to run once its
        // red-packet pool (amount x num) is paid: PublishTaskResp {tradeNum, sourceId, payAmount}
        s.route("POST", "taskCenter/sendTask", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            if (dbl(body, "amount") < 0.1) throw new BackendServer.Failure("红包金额不能少于0.1");
            if (num(body, "num") <= 0 || num(body, "days") <= 0) throw new BackendServer.Failure("请填写红包个数和任务天数");
            if (num(body, "taskType") == 2 && s.find("products", "id", str(body, "productId")) == null) throw new BackendServer.Failure("请选择分享的商品");
            long now = System.currentTimeMillis();
            JsonObject store = s.find("stores", "userId", str(user, "id"));
            JsonObject t = new JsonObject();
            t.add("userId", user.get("id"));
            t.addProperty("storeName", store == null ? str(user, "nickname") : str(store, "shopName"));
            for (String f : new String[]{"taskType", "category", "amount", "num", "productId"}) if (body.has(f)) t.add(f, body.get(f));
            t.add("availableNum", body.get("num"));
            t.addProperty("status", 0);
            t.addProperty("startTime", now);
            t.addProperty("endTime", now + num(body, "days") * 86400000L);
            s.insert("tasks", t);
            double pay = Math.round(dbl(body, "amount") * num(body, "num") * 100) / 100.0;
            String tradeNum = "K" + now + s.coll("orders").size();
            JsonObject order = new JsonObject();
            order.addProperty("orderNum", tradeNum);
            order.addProperty("tradeNum", tradeNum);
            order.addProperty("orderStatus", 1);
            order.addProperty("ordersAmount", pay);
            order.add("userId", user.get("id"));
            order.addProperty("sellerUserId", 0);
            order.add("taskId", t.get("id"));
            order.addProperty("createTime", now);
            order.addProperty("updateTime", now);
            s.insert("orders", order);
            JsonObject r = new JsonObject();
            r.addProperty("tradeNum", tradeNum);
            r.add("sourceId", t.get("id"));
            r.addProperty("payAmount", pay);
            return r;
        });

        // HobayApi2.queryAllTasks(currentPage, pageSize): the running tasks of every shop, newest first
        s.route("GET", "taskCenter/no_queryAllTask", req -> {
            startPaid();
            JsonObject user = s.userOrNull(req);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject t : where("tasks", null, null)) if (running(t)) out.add(0, listed(t, user));
            return s.page(out, req);
        });

        // HobayApi2.queryMySentTasks(userId, ...): a shop's running tasks
        s.route("GET", "taskCenter/no_queryPageMySendTaskByUserId", req -> {
            JsonObject user = s.userOrNull(req);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject t : where("tasks", "userId", req.param("userId"))) if (running(t)) out.add(0, listed(t, user));
            return s.page(out, req);
        });

        // HobayApi2.queryTaskDetail(taskId): TaskDetailResp, with takeStatus 0 / 1 taken / 2 done
        s.route("GET", "taskCenter/no_queryTaskDetail", req -> {
            startPaid();
            JsonObject t = s.byId("tasks", req.param("taskId"));
            JsonObject o = task(t);
            JsonObject take = take(t, s.userOrNull(req));
            o.addProperty("takeStatus", take == null ? 0 : num(take, "status"));
            return o;
        });

        // HobayApi2.takeTask(taskId): the user takes a running task of another shop, once
        s.route("POST", "taskCenter/takeTask", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject t = s.byId("tasks", req.param("taskId"));
            if (BackendServer.same(str(t, "userId"), str(user, "id"))) throw new BackendServer.Failure("不能领取自己发布的任务");
            if (take(t, user) != null) throw new BackendServer.Failure("您已领取过该任务");
            if (!running(t)) throw new BackendServer.Failure("任务已结束");
            JsonObject take = new JsonObject();
            take.add("taskId", t.get("id"));
            take.add("userId", user.get("id"));
            take.addProperty("status", 1);
            take.addProperty("createTime", System.currentTimeMillis());
            s.coll("taskTakes").add(take);
            JsonObject r = new JsonObject();
            r.add("taskId", t.get("id"));
            return r;
        });

        // HobayApi2.finishTask(taskId): a taken task is done; its red packet is paid to the user
        s.route("PUT", "taskCenter/finishTask", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject t = s.byId("tasks", req.param("taskId"));
            JsonObject take = take(t, user);
            if (take == null) throw new BackendServer.Failure("请先领取任务");
            if (num(take, "status") == 2) throw new BackendServer.Failure("任务已完成");
            if (!running(t)) throw new BackendServer.Failure("红包已领完");
            take.addProperty("status", 2);
            t.addProperty("availableNum", num(t, "availableNum") - 1);
            if (num(t, "availableNum") == 0) t.addProperty("status", 2);
            String me = str(user, "id");
            boolean followed = false;
            for (JsonObject a : where("attentions", "userId", me)) followed |= BackendServer.same(str(a, "storeId"), str(t, "userId"));
            if (num(t, "taskType") == 1 && !followed) {
                JsonObject a = new JsonObject();
                a.add("userId", user.get("id"));
                a.add("storeId", t.get("userId"));
                s.insert("attentions", a);
            }
            boolean cash = num(t, "category") == 1;
            JsonObject wallet = s.find("assets", "userId", me);
            if (wallet == null) {
                wallet = new JsonObject();
                wallet.add("userId", user.get("id"));
                s.coll("assets").add(wallet);
            }
            String field = cash ? "cash" : "cbpAvailable";
            wallet.addProperty(field, Math.round((dbl(wallet, field) + dbl(t, "amount")) * 100) / 100.0);
            JsonObject r = new JsonObject();
            r.add("amount", t.get("amount"));
            r.add("availableNum", t.get("availableNum"));
            return r;
        });

        // HobayApi2.getMinProductById(id): the product a share task shares
        s.route("GET", "product/no_getMinProductById", req -> {
            JsonObject p = s.byId("products", req.param("id"));
            JsonObject r = new JsonObject();
            r.add("id", p.get("id"));
            r.add("title", p.get("title"));
            r.add("description", p.get("description"));
            JsonElement imgs = p.get("productImages");
            if (imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0) {
                r.add("imgUrl", imgs.getAsJsonArray().get(0).getAsJsonObject().get("imageUrl"));
            }
            return r;
        });

        // HobayApi2.queryMyTasks(currentPage, pageSize): the tasks the user's shop handed out, newest first
        s.route("GET", "taskCenter/queryMyTask", req -> {
            startPaid();
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject t : where("tasks", "userId", str(s.currentUser(req), "id"))) out.add(0, task(t));
            return s.page(out, req);
        });

    }

    // ------------------------------------------------------------------ company invitation

    private void routesInvites() {
        // HobayApi2.getInviteRanking(): InviteRankingResp, the reward and the inviters by CBP earned
        s.route("GET", "inviteRecord/getInviteRanking", req -> {
            java.util.Map<String, JsonObject> byInviter = new java.util.LinkedHashMap<String, JsonObject>();
            for (JsonObject i : where("invites", null, null)) {
                JsonObject r = byInviter.get(str(i, "userId"));
                if (r == null) {
                    JsonObject u = s.find("users", "id", str(i, "userId"));
                    r = new JsonObject();
                    r.addProperty("nickName", u == null ? "" : str(u, "nickname"));
                    r.addProperty("headPortrait", u == null ? null : str(u, "headImage"));
                    r.addProperty("totalCbp", 0.0);
                    byInviter.put(str(i, "userId"), r);
                }
                r.addProperty("totalCbp", dbl(r, "totalCbp") + dbl(i, "cbp"));
            }
            List<JsonObject> ranking = new ArrayList<JsonObject>(byInviter.values());
            ranking.sort((a, b) -> Double.compare(dbl(b, "totalCbp"), dbl(a, "totalCbp")));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject r : ranking) list.add(r);
            JsonObject out = new JsonObject();
            out.add("cbp", s.single("inviteReward").get("cbp"));
            out.add("inviteRankings", list);
            return out;
        });

        // HobayApi2.getInviteRecommendProducts(): the goods the invitation page recommends
        s.route("GET", "inviteRecord/getInviteRecommendProduct", req -> {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject r : where("inviteRecommends", null, null)) {
                JsonObject p = s.find("products", "id", str(r, "productId"));
                if (p == null) continue;
                JsonObject o = new JsonObject();
                o.add("productId", p.get("id"));
                o.add("title", p.get("title"));
                o.add("price", p.get("price"));
                JsonElement imgs = p.get("productImages");
                if (imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0) {
                    o.add("imageUrl", imgs.getAsJsonArray().get(0).getAsJsonObject().get("imageUrl"));
                }
                out.add(o);
            }
            return out;
        });

        // HobayApi2.getMyInvite(): MyInviteResp, the companies the user invited
        s.route("GET", "inviteRecord/getMyInvite", req -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            double total = 0;
            for (JsonObject i : where("invites", "userId", str(s.currentUser(req), "id"))) {
                list.add(i);
                total += dbl(i, "cbp");
            }
            JsonObject out = new JsonObject();
            out.addProperty("inviteNum", list.size());
            out.addProperty("totalCbp", total);
            out.add("invites", list);
            return out;
        });
    }
}
