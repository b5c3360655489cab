/*
 * Stand-in for the backend, for runs and tests on this machine only: the endpoints of the
 * "applications" activities, zero-price haggling, family pay and gifts (function/application/act,
 * zero, familyBuy, gift), answered from the state of BackendServer (see seed.json).
 *
 * State used here: promotions (with their options, conditions and pay ways), promotionParticipants
 * (a user's sign-up: promId, promOptionId, orderId, orderStatus 1 unpaid / 4 signed up / 20 cancel
 * asked, cancelNote); a paid sign-up's order in orders (type 6), which the cart area's payments pay.
 * familyShares (a family pay: userId the payer, shareUserId, shareUserAppellation, shareLimit a
 * month, validity 1 in force / 0 stopped) and familyPayments (shareId, note, changes, createTime);
 * gifts (userId the sender, toUserId, amount, remark, createTime), paid from the sender's assets.
 * bargainProducts (zero-price goods: userId the seller, title, imgUrl, price, stock, beginTime,
 * endTime, status 1 under review / 2 running / 3 refused: checkRemark) and bargainReceives (a user's haggle of one: productId,
 * secretId, createTime, cuts [{userId, amount}], addressId); a haggle runs a day at most and is won
 * when the cuts reach the price.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ActivityRoutes {
    private final BackendServer s;

    ActivityRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesAct();
        routesFamily();
        routesGift();
        routesZero();
    }

    // ------------------------------------------------------------------ helpers

    private static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (BackendServer.same(str(o, field), value)) out.add(o);
        }
        return out;
    }

    private static JsonObject item(JsonObject o, String arrayField, String id) {
        JsonElement a = o.get(arrayField);
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                if (BackendServer.same(str(e.getAsJsonObject(), "id"), id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ activities

    /** ActInfoResponse: the promotion with isOver worked out from its end time. */
    private static JsonObject promotion(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("isOver", num(p, "endTime") <= System.currentTimeMillis() ? 1 : 0);
        return o;
    }

    /** The user's sign-up of a promotion, its state taken from its order where it has one to pay. */
    private JsonObject participant(JsonObject user, String promId) {
        for (JsonObject p : where("promotionParticipants", "promId", promId)) {
            if (!BackendServer.same(str(p, "userId"), str(user, "id"))) continue;
            JsonObject order = s.find("orders", "id", str(p, "orderId"));
            if (order != null && num(p, "orderStatus") == 1 && num(order, "orderStatus") >= 2) p.addProperty("orderStatus", 4);
            return p;
        }
        return null;
    }

    private JsonObject participantOf(BackendServer.Request req) {
        JsonObject p = participant(s.currentUser(req), req.param("promId"));
        if (p == null || !BackendServer.same(str(p, "orderId"), req.param("orderId"))) throw new BackendServer.Failure("报名记录不存在");
        return p;
    }

    /** Takes a sign-up off its promotion's counts and the participants. */
    private void remove(JsonObject participant) {
        JsonObject promotion = s.byId("promotions", str(participant, "promId"));
        promotion.addProperty("count", Math.max(0, (int) num(promotion, "count") - 1));
        JsonObject option = item(promotion, "promotionOptions", str(participant, "promOptionId"));
        if (option != null) option.addProperty("usedNum", Math.max(0, (int) num(option, "usedNum") - 1));
        s.delete("promotionParticipants", str(participant, "id"));
    }

    private void routesAct() {
        // HobayApi2.getPromotionDetail(promId): ActInfoResponse
        s.route("GET", "promotion/no_queryPromotionDetail", req -> promotion(s.byId("promotions", req.param("promId"))));

        // HobayApi2.isPromotionParticipant(promId): ActApplyResponse (orderStatus 0 when not signed up)
        s.route("GET", "promotion/isParticipant", req -> {
            JsonObject p = participant(s.currentUser(req), req.param("promId"));
            JsonObject r = new JsonObject();
            r.addProperty("orderId", p == null ? 0 : (long) num(p, "orderId"));
            r.addProperty("orderStatus", p == null ? 0 : (int) num(p, "orderStatus"));
            r.addProperty("ordersAmount", p == null ? 0 : num(p, "ordersAmount"));
            return r;
        });

        // HobayApi2.joinPromotion(JoinActRequest): BuyOrderParamsBean; a priced option makes an order to pay
        s.route("POST", "promotion/participant", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            JsonObject promotion = s.byId("promotions", str(body, "promId"));
            if (num(promotion, "endTime") <= System.currentTimeMillis()) throw new BackendServer.Failure("报名已结束");
            if (participant(user, str(promotion, "id")) != null) throw new BackendServer.Failure("您已报名该活动");
            JsonObject option = item(promotion, "promotionOptions", str(body, "promOptionId"));
            if (option == null) throw new BackendServer.Failure("请选择报名类型");
            if (num(option, "num") > 0 && num(option, "usedNum") >= num(option, "num")) throw new BackendServer.Failure("名额已满");
            for (JsonElement e : body.getAsJsonArray("participantDetails")) {
                if (str(e.getAsJsonObject(), "value") == null || str(e.getAsJsonObject(), "value").isEmpty()) {
                    throw new BackendServer.Failure("请填写基本信息: " + str(e.getAsJsonObject(), "name"));
                }
            }
            double price = num(option, "price");
            long now = System.currentTimeMillis();
            JsonObject p = new JsonObject();
            p.add("userId", user.get("id"));
            p.add("promId", promotion.get("id"));
            p.add("promOptionId", option.get("id"));
            p.addProperty("ordersAmount", price);
            p.addProperty("orderStatus", price > 0 ? 1 : 4);
            p.add("participantDetails", body.get("participantDetails").deepCopy());
            p.addProperty("createTime", now);
            s.insert("promotionParticipants", p);
            JsonObject r = new JsonObject();
            r.addProperty("ordersAmount", price);
            if (price > 0) {
                JsonObject o = new JsonObject();
                String tradeNum = "A" + now + s.coll("orders").size();
                o.addProperty("orderNum", tradeNum);
                o.addProperty("tradeNum", tradeNum);
                o.addProperty("type", 6);
                o.addProperty("orderStatus", 1);
                o.addProperty("orderQty", 1);
                o.addProperty("ordersAmount", price);
                o.add("userId", user.get("id"));
                o.add("sellerUserId", promotion.has("userId") ? promotion.get("userId") : null);
                o.addProperty("createTime", now);
                o.addProperty("updateTime", now);
                s.insert("orders", o);
                o.add("orderId", o.get("id"));
                p.add("orderId", o.get("id"));
                r.add("orderId", o.get("id"));
                r.addProperty("orderNum", tradeNum);
                r.addProperty("tradeNum", tradeNum);
            } else {
                p.add("orderId", p.get("id"));
                r.add("orderId", p.get("id"));
            }
            promotion.addProperty("count", (int) num(promotion, "count") + 1);
            option.addProperty("usedNum", (int) num(option, "usedNum") + 1);
            return r;
        });

        // HobayApi2.deleteParticipant(promId, orderId): drops a sign-up that was never paid
        s.route("GET", "promotion/deleteParticipant", req -> {
            JsonObject p = participantOf(req);
            if (num(p, "orderStatus") != 1) throw new BackendServer.Failure("报名不可撤销");
            JsonObject order = s.find("orders", "id", str(p, "orderId"));
            if (order != null) order.addProperty("orderStatus", 5);
            remove(p);
            return null;
        });

        // HobayApi2.cancelParticipant(promId, orderId, cancelNote): asks to cancel a sign-up (status 20)
        s.route("GET", "promotion/cancelParticipant", req -> {
            JsonObject p = participantOf(req);
            if (num(p, "orderStatus") == 20) throw new BackendServer.Failure("不能重复取消报名");
            if (num(p, "orderStatus") != 4) throw new BackendServer.Failure("报名不可取消");
            if (num(s.byId("promotions", req.param("promId")), "beginTime") <= System.currentTimeMillis()) {
                throw new BackendServer.Failure("活动已开始不可取消报名");
            }
            p.addProperty("orderStatus", 20);
            p.addProperty("cancelNote", req.param("cancelNote"));
            return null;
        });

        // HobayApi2.queryMyPromotions(currentPage, pageSize): RspSearchInfo<MeActListResponse>, newest first
        s.route("GET", "promotion/queryPageMyPromotion", req -> {
            JsonObject user = s.currentUser(req);
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject p : where("promotionParticipants", "userId", str(user, "id"))) {
                JsonObject promotion = s.find("promotions", "id", str(p, "promId"));
                if (promotion == null) continue;
                JsonObject r = new JsonObject();
                r.add("id", p.get("id"));
                r.add("createTime", p.get("createTime"));
                r.add("promotionWithImage", promotion(promotion));
                JsonObject option = item(promotion, "promotionOptions", str(p, "promOptionId"));
                r.add("promotionOption", option == null ? null : option.deepCopy());
                items.add(0, r);
            }
            return s.page(items, req);
        });
    }

    // ------------------------------------------------------------------ family pay

    /** A refusal in the state the app tells apart (BaseBean.state), with its message. */
    private static BackendServer.Raw refuse(String state, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("state", state);
        r.addProperty("message", message);
        return new BackendServer.Raw(r);
    }

    private static void checkPayPassword(JsonObject user, String sent) {
        if (!BackendServer.samePayPassword(user, sent)) throw new BackendServer.Failure("支付密码错误");
    }

    /** The user's family pay of that id, one he opened. */
    private JsonObject myShare(BackendServer.Request req, String id) {
        JsonObject share = s.byId("familyShares", id);
        if (!BackendServer.same(str(share, "userId"), str(s.currentUser(req), "id")) || num(share, "validity") != 1) {
            throw new BackendServer.Failure("亲情付不存在");
        }
        return share;
    }

    /** What the family member has paid with the share this month. */
    private double consumed(JsonObject share) {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        month.set(java.util.Calendar.HOUR_OF_DAY, 0);
        month.set(java.util.Calendar.MINUTE, 0);
        double total = 0;
        for (JsonObject p : where("familyPayments", "shareId", str(share, "id"))) {
            if (num(p, "createTime") >= month.getTimeInMillis()) total += Double.parseDouble(str(p, "changes"));
        }
        return total;
    }

    private void routesFamily() {
        // ApiService.checkShareWalletUserPhone(phone): {user} of the phone; OR_102102 no such user,
        // OR_100027 a family pay for him is in force already
        s.route("GET", "shareWallet/checkUserPhone", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject user = s.find("users", "phone", req.param("phone"));
            if (user == null) return refuse("OR_102102", "用户不存在");
            if (BackendServer.same(str(user, "id"), str(me, "id"))) throw new BackendServer.Failure("不能为自己开通亲情付");
            for (JsonObject share : where("familyShares", "shareUserId", str(user, "id"))) {
                if (BackendServer.same(str(share, "userId"), str(me, "id")) && num(share, "validity") == 1) {
                    return refuse("OR_100027", "你们已经是家人购关系");
                }
            }
            JsonObject r = new JsonObject();
            r.add("user", BackendServer.publicUser(user));
            return r;
        });

        // ApiService.saveMoreShareKinship(ReqFamilyBuyInfo, header payPassword): opens the family pay for each user
        s.route("POST", "shareWallet/saveMoreShareKinship", req -> {
            JsonObject me = s.currentUser(req);
            checkPayPassword(me, req.header("payPassword"));
            JsonObject body = req.bodyObject();
            if (num(body, "shareLimit") <= 0) throw new BackendServer.Failure("金额必须大于0");
            for (JsonElement id : body.getAsJsonArray("shareUserIds")) {
                s.byId("users", id.getAsString());
                JsonObject share = new JsonObject();
                share.add("userId", me.get("id"));
                share.add("shareUserId", id);
                share.add("shareUserAppellation", body.get("shareUserAppellation"));
                share.add("shareLimit", body.get("shareLimit"));
                share.addProperty("validity", 1);
                share.addProperty("createTime", System.currentTimeMillis());
                s.insert("familyShares", share);
            }
            return null;
        });

        // ApiService.getMyKinship() / getMyKinshipByValidity(validity): the family pay the user opened
        s.route("GET", "shareWallet/getMyKinship", req -> {
            JsonObject me = s.currentUser(req);
            JsonArray result = new JsonArray();
            for (JsonObject share : where("familyShares", "userId", str(me, "id"))) {
                if (num(share, "validity") != req.intParam("validity", 1)) continue;
                JsonObject user = s.byId("users", str(share, "shareUserId"));
                JsonObject k = new JsonObject();
                k.add("id", share.get("id"));
                k.add("nickname", user.get("nickname"));
                k.add("phone", user.get("phone"));
                k.add("quota", share.get("shareLimit"));
                k.addProperty("usedAmount", consumed(share));
                k.add("shareUserAppellation", share.get("shareUserAppellation"));
                result.add(k);
            }
            JsonObject r = new JsonObject();
            r.add("result", result);
            return r;
        });

        // ApiService.getMyKinshipDetail(id): RspFamilyShareDetail, with the payments made with it, newest first
        s.route("GET", "shareWallet/getMyKinshipDetail", req -> {
            JsonObject share = myShare(req, req.param("id"));
            JsonObject user = s.byId("users", str(share, "shareUserId"));
            JsonObject r = new JsonObject();
            r.add("id", share.get("id"));
            r.add("nickname", user.get("nickname"));
            r.add("phone", user.get("phone"));
            r.add("headPortrait", user.get("headPortrait"));
            r.add("shareUserAppellation", share.get("shareUserAppellation"));
            r.add("shareLimit", share.get("shareLimit"));
            r.addProperty("consumed", consumed(share));
            JsonArray details = new JsonArray();
            for (JsonObject p : where("familyPayments", "shareId", str(share, "id"))) details.add(p.deepCopy());
            List<JsonElement> sorted = new ArrayList<JsonElement>();
            details.forEach(sorted::add);
            sorted.sort((a, b) -> Double.compare(num(b.getAsJsonObject(), "createTime"), num(a.getAsJsonObject(), "createTime")));
            JsonArray useDetails = new JsonArray();
            sorted.forEach(useDetails::add);
            r.add("useDetails", useDetails);
            return r;
        });

        // ApiService.updateShareWallet(ReqFamilyBuyInfo): the relation and the monthly quota
        s.route("POST", "shareWallet/update", req -> {
            JsonObject body = req.bodyObject();
            JsonObject share = myShare(req, str(body, "id"));
            double limit = num(body, "shareLimit");
            if (limit <= 0) throw new BackendServer.Failure("金额必须大于0");
            if (limit < consumed(share)) throw new BackendServer.Failure("额度不能小于本月已消费的额度");
            share.addProperty("shareLimit", limit);
            share.add("shareUserAppellation", body.get("shareUserAppellation"));
            return null;
        });

        // ApiService.updateRelationship(id, shareUserAppellation): the relation only
        s.route("POST", "shareWallet/updateAppellation", req -> {
            String appellation = req.param("shareUserAppellation", "").trim();
            if (appellation.isEmpty()) throw new BackendServer.Failure("请输入与TA的称呼");
            myShare(req, req.param("id")).addProperty("shareUserAppellation", appellation);
            return null;
        });

        // ApiService.updateValidityById(id): stops the family pay
        s.route("POST", "shareWallet/updateValidityById", req -> {
            myShare(req, req.param("id")).addProperty("validity", 0);
            return null;
        });
    }

    // ------------------------------------------------------------------ gifts

    /** The keys the app's callers sign a phone number with before they send it (HMAC-SHA256). */
    private static final String[] PHONE_KEYS = {"ENCRYPTION_KEY_PLACEHOLDER", "YOUR_ENCRYPTION_KEY"};

    private static String sign(String text, String key) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user whose phone is sent, plain or signed. */
    private JsonObject userByPhone(String sent) {
        for (JsonElement e : s.coll("users")) {
            JsonObject u = e.getAsJsonObject();
            String phone = str(u, "phone");
            if (phone == null) continue;
            if (phone.equals(sent)) return u;
            for (String key : PHONE_KEYS) if (sign(phone, key).equals(sent)) return u;
        }
        return null;
    }

    private JsonObject gift(JsonObject g) {
        JsonObject r = g.deepCopy();
        JsonObject from = s.find("users", "id", str(g, "userId"));
        JsonObject to = s.find("users", "id", str(g, "toUserId"));
        r.add("senderName", from == null ? null : from.get("nickname"));
        r.add("receiverName", to == null ? null : to.get("nickname"));
        return r;
    }

    private JsonObject gifts(String field, String userId) {
        JsonArray result = new JsonArray();
        List<JsonObject> list = where("gifts", field, userId);
        for (int i = list.size() - 1; i >= 0; i--) result.add(gift(list.get(i)));
        JsonObject r = new JsonObject();
        r.add("result", result);
        return r;
    }

    private void routesGift() {
        // ApiService.getUserByPhone(phone, signed by the caller): {user}
        s.route("GET", "user/queryPhonegetUserEncrypt", req -> {
            s.currentUser(req);
            JsonObject user = userByPhone(req.param("phone", ""));
            if (user == null) throw new BackendServer.Failure("该用户不存在");
            JsonObject r = new JsonObject();
            r.add("user", BackendServer.publicUser(user));
            return r;
        });

        // ApiService.sendGift(ReqSendDebtInfo, header payPassword): the CBP and its charge leave the
        // sender's assets, the CBP comes to each receiver's; OR_100002 when the service charge is short
        s.route("POST", "giveWallet/sendGift", req -> {
            JsonObject me = s.currentUser(req);
            checkPayPassword(me, req.header("payPassword"));
            JsonObject body = req.bodyObject();
            double amount = num(body, "cbp");
            if (amount <= 0) throw new BackendServer.Failure("金额必须大于0");
            JsonArray to = body.getAsJsonArray("toUserIds");
            double total = amount * to.size();
            double fee = Math.round(total * 0.02 * 100) / 100.0;
            double service = Math.round(total * 0.01 * 100) / 100.0;
            JsonObject assets = s.find("assets", "userId", str(me, "id"));
            if (assets == null || num(assets, "cbpAvailable") < total + fee) throw new BackendServer.Failure("易贝余额不足");
            if (num(assets, "commission") < service) return refuse("OR_100002", "服务费余额不足");
            for (JsonElement id : to) {
                JsonObject receiver = s.byId("users", id.getAsString());
                if (BackendServer.same(str(receiver, "id"), str(me, "id"))) throw new BackendServer.Failure("不能送礼给自己");
            }
            assets.addProperty("cbpAvailable", num(assets, "cbpAvailable") - total - fee);
            assets.addProperty("commission", num(assets, "commission") - service);
            for (JsonElement id : to) {
                JsonObject theirs = s.find("assets", "userId", id.getAsString());
                if (theirs == null) {
                    theirs = new JsonObject();
                    theirs.add("userId", id);
                    s.coll("assets").add(theirs);
                }
                theirs.addProperty("cbpAvailable", num(theirs, "cbpAvailable") + amount);
                JsonObject g = new JsonObject();
                g.add("userId", me.get("id"));
                g.add("toUserId", id);
                g.addProperty("amount", amount);
                g.add("remark", body.get("note"));
                g.addProperty("createTime", System.currentTimeMillis());
                s.insert("gifts", g);
            }
            return null;
        });

        // ApiService.queryMyGift() / queryMySendGift(): MyGiftList of the gifts received / sent, newest first
        s.route("GET", "giveWallet/queryMyGift", req -> gifts("toUserId", str(s.currentUser(req), "id")));
        s.route("GET", "giveWallet/queryMySendGift", req -> gifts("userId", str(s.currentUser(req), "id")));
    }

    // ------------------------------------------------------------------ zero-price haggling

    private static final long HAGGLE_MILLIS = 24 * 60 * 60 * 1000L;

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double cut(JsonObject receive) {
        double total = 0;
        JsonElement cuts = receive.get("cuts");
        if (cuts != null && cuts.isJsonArray()) {
            for (JsonElement c : cuts.getAsJsonArray()) total += num(c.getAsJsonObject(), "amount");
        }
        return round(total);
    }

    private JsonObject receive(String secretId) {
        JsonObject r = s.find("bargainReceives", "secretId", secretId);
        if (r == null) throw new BackendServer.Failure("砍价不存在");
        if (!r.has("createTime")) r.addProperty("createTime", System.currentTimeMillis());
        return r;
    }

    /** Until when a haggle runs: a day from its start, and no longer than its product. */
    private static long expiry(JsonObject receive, JsonObject product) {
        long end = (long) num(receive, "createTime") + HAGGLE_MILLIS;
        return product.has("endTime") ? Math.min(end, (long) num(product, "endTime")) : end;
    }

    /** 0 not started, 1 running, 3 cut down to zero, 4 run out. */
    static int status(JsonObject receive, JsonObject product) {
        long now = System.currentTimeMillis();
        if (cut(receive) >= num(product, "price")) return 3;
        if (expiry(receive, product) <= now) return 4;
        if (num(product, "beginTime") > now) return 0;
        return 1;
    }

    /** RspBargainUserProductDetail / RspMyHaggleListItem of a haggle. */
    private JsonObject haggle(JsonObject receive) {
        JsonObject product = s.byId("bargainProducts", str(receive, "productId"));
        JsonObject o = new JsonObject();
        o.add("secretId", receive.get("secretId"));
        o.add("productId", product.get("id"));
        o.add("title", product.get("title"));
        o.add("mainImage", product.get("imgUrl"));
        o.add("price", product.get("price"));
        double cut = Math.min(cut(receive), num(product, "price"));
        o.addProperty("cutPrice", cut);
        o.addProperty("remainPrice", round(num(product, "price") - cut));
        int status = status(receive, product);
        o.addProperty("status", status);
        o.addProperty("remainderTime", status == 1 ? expiry(receive, product) - System.currentTimeMillis() : 0);
        o.add("addressId", receive.get("addressId"));
        return o;
    }

    /** A cut of the haggle by the user; each user cuts a haggle once. */
    private double cutBy(JsonObject user, JsonObject receive, double wanted) {
        JsonObject product = s.byId("bargainProducts", str(receive, "productId"));
        int status = status(receive, product);
        if (status == 3) throw new BackendServer.Failure("已经砍到0元了");
        if (status != 1) throw new BackendServer.Failure("砍价已结束");
        if (!receive.has("cuts")) receive.add("cuts", new JsonArray());
        for (JsonElement c : receive.getAsJsonArray("cuts")) {
            if (BackendServer.same(str(c.getAsJsonObject(), "userId"), str(user, "id"))) throw new BackendServer.Failure("您已经砍过了");
        }
        double amount = round(Math.min(wanted, num(product, "price") - cut(receive)));
        JsonObject c = new JsonObject();
        c.add("userId", user.get("id"));
        c.addProperty("amount", amount);
        receive.getAsJsonArray("cuts").add(c);
        return amount;
    }

    private JsonObject myBargainProduct(BackendServer.Request req, String id) {
        JsonObject b = s.byId("bargainProducts", id);
        if (!BackendServer.same(str(b, "userId"), str(s.currentUser(req), "id"))) throw new BackendServer.Failure("商品不存在");
        return b;
    }

    /** The fields of a PublishZeroBean the form sends, checked. */
    private static JsonObject zeroForm(JsonObject body) {
        if (str(body, "title") == null || str(body, "title").trim().isEmpty()) throw new BackendServer.Failure("请输入商品标题");
        if (num(body, "price") <= 0) throw new BackendServer.Failure("请输入商品价格");
        if (num(body, "stock") <= 0) throw new BackendServer.Failure("请输入商品数量");
        if (num(body, "endTime") <= num(body, "beginTime")) throw new BackendServer.Failure("结束时间须晚于开始时间");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"title", "price", "stock", "imgUrl", "beginTime", "endTime"}) {
            if (body.has(f)) o.add(f, body.get(f));
        }
        return o;
    }

    private void routesZero() {
        // HobayApi2.queryBargainProducts(currentPage, pageSize): the running zero-price goods, with the
        // user's haggle of each (secretId) where he has one
        s.route("GET", "bargainProduct/no_queryPageBargainProducts", req -> {
            JsonObject user = s.userOrNull(req);
            long now = System.currentTimeMillis();
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonElement e : s.coll("bargainProducts")) {
                JsonObject b = e.getAsJsonObject();
                if (b.has("status") && num(b, "status") != 2 || b.has("endTime") && num(b, "endTime") <= now) continue;
                JsonObject o = b.deepCopy();
                if (user != null) {
                    for (JsonObject r : where("bargainReceives", "userId", str(user, "id"))) {
                        if (BackendServer.same(str(r, "productId"), str(b, "id"))) o.add("secretId", r.get("secretId"));
                    }
                }
                out.add(o);
            }
            return s.page(out, req);
        });

        // HobayApi2.queryMyCutProducts(currentPage, pageSize): the user's haggles, newest first
        s.route("GET", "bargainUserProduct/myCutProduct", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject r : where("bargainReceives", "userId", str(s.currentUser(req), "id"))) out.add(0, haggle(receive(str(r, "secretId"))));
            return s.page(out, req);
        });

        // HobayApi2.getCutProductDetail(secretId) and getBargainUserProductDetail(secretId): one haggle
        s.route("GET", "bargainUserProduct/getCutProductDetail", req -> haggle(receive(req.param("secretId"))));
        s.route("GET", "bargainUserProduct/no_getBargainUserProductDetailBySecretId", req -> haggle(receive(req.param("secretId"))));

        // HobayApi2.cutByMyself(secretId): the owner's own cut, a third of what is left
        s.route("GET", "bargainUserProduct/cutByMyself", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject r = receive(req.param("secretId"));
            if (!BackendServer.same(str(r, "userId"), str(user, "id"))) throw new BackendServer.Failure("只能砍自己的砍价");
            JsonObject product = s.byId("bargainProducts", str(r, "productId"));
            return cutBy(user, r, Math.max(0.01, round((num(product, "price") - cut(r)) / 3)));
        });

        // HobayApi2.getHobayCut(secretId, amount): a friend's cut of the amount
        s.route("GET", "bargainUserProduct/hobayCut", req -> {
            double amount = Double.parseDouble(req.param("amount", "0"));
            if (amount <= 0) throw new BackendServer.Failure("砍价金额有误");
            return cutBy(s.currentUser(req), receive(req.param("secretId")), amount);
        });

        // HobayApi2.updateProductAddressId(secretId, addressId): where a won haggle is sent (answers the address id)
        s.route("GET", "bargainUserProduct/updateBarginUserProductAddressId", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject r = receive(req.param("secretId"));
            if (!BackendServer.same(str(r, "userId"), str(user, "id"))) throw new BackendServer.Failure("砍价不存在");
            JsonObject address = s.byId("addresses", req.param("addressId"));
            if (!BackendServer.same(str(address, "userId"), str(user, "id"))) throw new BackendServer.Failure("地址不存在");
            r.add("addressId", address.get("id"));
            return address.get("id");
        });

        // ApiService.getAddress(addressid): one of the user's shipping addresses (DefaultAddressResponse)
        s.route("GET", "receivingAddress/get", req -> {
            JsonObject address = s.byId("addresses", req.param("addressid"));
            if (!BackendServer.same(str(address, "userId"), str(s.currentUser(req), "id"))) throw new BackendServer.Failure("地址不存在");
            return address;
        });

        // HobayApi2.getHobayShare(secretId): what a shared haggle shows (RspHobayShare)
        s.route("GET", "bargainProduct/hobayShareBySecretId", req -> haggle(receive(req.param("secretId"))));

        // HobayApi2.getForwardNote(title): the texts a haggle is shared with
        s.route("GET", "bargainUserProduct/getForwardNote", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("fordwardTitle", "帮我砍一刀，" + req.param("title", "") + "就能免费拿");
            r.addProperty("note", "砍到0元就能免费拿，快来帮我砍一下");
            return r;
        });

        // HobayApi2.queryMyBargainProducts(currentPage, pageSize, status): the seller's zero-price goods
        // running (2), or not passed (1: under review or refused), as PageResponse {page}
        s.route("GET", "bargainProduct/queryPageMyBargainProducts", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject b : where("bargainProducts", "userId", str(s.currentUser(req), "id"))) {
                String status = req.param("status");
                if (status == null || status.isEmpty() || "2".equals(status) == (num(b, "status") == 2)) out.add(0, b);
            }
            JsonObject r = new JsonObject();
            r.add("page", s.page(out, req));
            return r;
        });

        // HobayApi2.getBargainProduct(id), deleteBargainProduct(id)
        s.route("GET", "bargainProduct/{id}/getBargainProduct", req -> myBargainProduct(req, req.param("id")));
        s.route("DELETE", "bargainProduct/{id}/deleteBargainProduct", req -> {
            myBargainProduct(req, req.param("id"));
            s.delete("bargainProducts", req.param("id"));
            return null;
        });

        // HobayApi2.saveBargainProduct(PublishZeroBean): a new zero-price good goes under review (status 1)
        s.route("POST", "bargainProduct/saveBargainProduct", req -> {
            JsonObject b = zeroForm(req.bodyObject());
            b.add("userId", s.currentUser(req).get("id"));
            b.addProperty("status", 1);
            b.addProperty("createTime", System.currentTimeMillis());
            s.insert("bargainProducts", b);
            return null;
        });

        // HobayApi2.updateBargainProduct(PublishZeroBean): an edited good goes under review again
        s.route("POST", "bargainProduct/updateBargainProduct", req -> {
            JsonObject body = req.bodyObject();
            JsonObject b = myBargainProduct(req, str(body, "id"));
            JsonObject form = zeroForm(body);
            for (String f : form.keySet()) b.add(f, form.get(f));
            b.addProperty("status", 1);
            return null;
        });
    }
}
