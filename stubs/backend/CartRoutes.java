/*
 * Stand-in for the backend, for runs and tests on this machine only: the shopping cart, the order
 * confirmation and the payments (cart tabs, settlement, placing orders, paying them with CBP,
 * coupons, a shared wallet, cash, Alipay or WeChat, and paying another user face to face),
 * answered from the state of BackendServer (see seed.json).
 *
 * State used here: carts (userId, productId, qty; a line whose product is gone is a down line and
 * keeps its own productName, price, sellerUserId), products (price, userId seller, productType
 * CASH_PRODUCT = cash tab 3, else tab 1, a market's goods too, as the cart shows no tab 2; optional
 * stock, limitBuyQty), addresses (userId, name, phone, provinceName, cityName, areaName,
 * detailAddress, default), coupons (ownerUserId holder, userId the issuing shop, couponUserId, amount,
 * needAmount, scope, productIds), assets (cbpAvailable, commission: the service charge balance, cash),
 * users.payPassword, orders (userId buyer, sellerUserId; orderStatus 1 to pay, 2 paid and to ship;
 * tradeNum; payType). Alipay and WeChat are hosts that cannot be had: the backend makes their orders,
 * and the trades stay unpaid (their SDK stand-ins answer as the test sets them).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class CartRoutes {
    /** The service charge of a CBP payment, from the buyer's service charge balance. */
    private static final double CASH_COMMISSION_RATE = 0.01;
    /** The CBP fee of a CBP payment, on top of the amount. */
    private static final double CBP_COMMISSION_RATE = 0.02;
    /** The states a CBP payment answers when the service charge does not cover it: orders, trades. */
    private static final String ORDER_NOT_ENOUGH = "OR_100303";
    private static final String USER_NOT_ENOUGH = "US_102145";
    private static final int TO_PAY = 1;
    private static final int PAID = 2;

    private final BackendServer s;
    private final Random random = new Random();

    CartRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesCart();
        routesOrder();
        routesPay();
        routesTransfer();
    }

    // ------------------------------------------------------------------ helpers

    private static double num(JsonObject o, String field, double def) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (BackendServer.same(str(o, field), value)) out.add(o);
        }
        return out;
    }

    private String me(BackendServer.Request req) {
        return str(s.currentUser(req), "id");
    }

    private static int cartType(JsonObject product) {
        return "CASH_PRODUCT".equals(str(product, "productType")) ? 3 : 1;
    }

    private String sellerName(String userId) {
        JsonObject u = s.find("users", "id", userId);
        return u == null ? "" : str(u, "nickname");
    }

    /** A product's stock (or a down line's own record) as a CardResponse cart line, at today's price. */
    private JsonObject line(JsonObject cart, JsonObject product, String stockId, int qty) {
        JsonObject src = product == null ? cart : product;
        JsonObject stock = product == null ? null : ProductRoutes.stock(product, stockId);
        JsonObject l = new JsonObject();
        l.add("id", cart == null ? null : cart.get("id"));
        l.addProperty("productId", product == null ? num(cart, "productId", 0) : num(product, "id", 0));
        l.addProperty("productName", product == null ? str(cart, "productName") : str(product, "title"));
        l.addProperty("price", stock == null ? num(cart, "price", 0) : ProductRoutes.price(s, product, stock));
        l.addProperty("qty", qty);
        String seller = str(src, product == null ? "sellerUserId" : "userId");
        l.addProperty("sellerUserId", seller == null ? 0 : Long.parseLong(seller));
        l.addProperty("sellerNickname", sellerName(seller));
        l.addProperty("productStockId", num(stock == null ? cart : stock, stock == null ? "productStockId" : "id", 0));
        l.addProperty("usableQty", (int) num(src, "stock", 99));
        l.addProperty("limitBuyQty", (int) num(src, "limitBuyQty", 0));
        l.addProperty("hasBuyQty", (int) num(src, "hasBuyQty", 0));
        l.addProperty("invalidReason", 1);
        JsonElement images = src.get("productImages");
        if (images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0) {
            l.add("mainImageUrl", images.getAsJsonArray().get(0).getAsJsonObject().get("imageUrl"));
        }
        return l;
    }

    private JsonObject myCart(BackendServer.Request req, String cartId) {
        JsonObject cart = s.byId("carts", cartId);
        if (!BackendServer.same(str(cart, "userId"), me(req))) throw new BackendServer.Failure("记录不存在");
        return cart;
    }

    private JsonObject assets(String userId) {
        JsonObject a = s.find("assets", "userId", userId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", Long.parseLong(userId));
            a.addProperty("cbpAvailable", 0.0);
            a.addProperty("commission", 0.0);
            s.coll("assets").add(a);
        }
        return a;
    }

    private static void add(JsonObject o, String field, double delta) {
        o.addProperty(field, round(num(o, field, 0) + delta));
    }

    /** The pay password the app sends is the MD5 of what the user typed. */
    private void checkPayPassword(JsonObject user, String sent) {
        if (str(user, "payPassword") == null) throw new BackendServer.Failure("请先设置支付密码");
        if (!BackendServer.samePayPassword(user, sent)) throw new BackendServer.Failure("支付密码错误");
    }

    /** The wallet a payment may be made from (MyWallet): CBP, coupons, cash. */
    private JsonObject payWay(String userId) {
        JsonObject a = assets(userId);
        JsonObject w = new JsonObject();
        JsonObject cbp = new JsonObject();
        cbp.addProperty("payMethod", 0);
        cbp.addProperty("payWayName", "易贝账户");
        cbp.addProperty("available", num(a, "cbpAvailable", 0));
        cbp.addProperty("commission", num(a, "commission", 0));
        w.add("myWallet", cbp);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("payMethod", 258);
        coupon.addProperty("payWayName", "卡券账户");
        coupon.addProperty("available", num(a, "couponAvailable", 0));
        w.add("myCoupon", coupon);
        w.add("myKinship", new JsonArray());
        w.add("myStorageUserWallet", SupermarketRoutes.wallet(s, userId));
        JsonObject cash = new JsonObject();
        cash.addProperty("payWayName", "现金余额");
        cash.addProperty("cash", num(assets(userId), "cash", 0));
        w.add("myCashWallet", cash);
        return w;
    }

    private static JsonObject charge(double amount) {
        JsonObject c = new JsonObject();
        c.addProperty("cbpCommission", round(amount * CBP_COMMISSION_RATE));
        c.addProperty("cashCommission", round(amount * CASH_COMMISSION_RATE));
        c.addProperty("returnMoney", 0.0);
        c.addProperty("saveMoney", 0.0);
        return c;
    }

    // ------------------------------------------------------------------ cart

    private void routesCart() {
        // ApiService.getCartDetailsList(type): the user's valid lines of that tab, [[[line]]] by shop
        s.route("POST", "batchCart/getCartDetailsList", req -> {
            int type = req.intParam("type", 1);
            Map<String, JsonArray> byShop = new LinkedHashMap<String, JsonArray>();
            for (JsonObject cart : where("carts", "userId", me(req))) {
                JsonObject product = s.find("products", "id", str(cart, "productId"));
                if (product == null || cartType(product) != type) continue;
                String seller = str(product, "userId");
                if (!byShop.containsKey(seller)) byShop.put(seller, new JsonArray());
                byShop.get(seller).add(line(cart, product, str(cart, "productStockId"), (int) num(cart, "qty", 1)));
            }
            JsonArray out = new JsonArray();
            for (JsonArray shop : byShop.values()) {
                JsonArray groups = new JsonArray();
                groups.add(shop);
                out.add(groups);
            }
            return out;
        });

        // ApiService.getDownCartDetails(type): the lines whose goods are no longer on sale
        s.route("POST", "batchCart/getDownCartDetails", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject cart : where("carts", "userId", me(req))) {
                if (s.find("products", "id", str(cart, "productId")) == null) out.add(line(cart, null, null, (int) num(cart, "qty", 1)));
            }
            return out;
        });

        // ApiService.updateCartQty(qty, cartId): within the stock and the purchase limit
        s.route("POST", "batchCart/updateQty", req -> {
            JsonObject cart = myCart(req, req.param("cartId"));
            int qty = req.intParam("qty", 0);
            JsonObject product = s.find("products", "id", str(cart, "productId"));
            if (product == null) throw new BackendServer.Failure("商品已下架");
            if (qty < 1) throw new BackendServer.Failure("数量不能小于1");
            int limit = (int) num(product, "limitBuyQty", 0);
            if (limit > 0 && qty + num(product, "hasBuyQty", 0) > limit) throw new BackendServer.Failure("超出限购数量");
            if (qty > num(product, "stock", 99)) throw new BackendServer.Failure("库存不足");
            cart.addProperty("qty", qty);
            return null;
        });

        // ApiService.deleteCart(id)
        s.route("DELETE", "batchCart/{id}/delete", req -> {
            myCart(req, req.param("id"));
            s.delete("carts", req.param("id"));
            return null;
        });

        // ApiService.deleteCarts(@Body [ids])
        s.route("POST", "batchCart/deleteCarts", req -> {
            if (!req.body.isJsonArray()) throw new BackendServer.Failure("请选择商品");
            for (JsonElement id : req.body.getAsJsonArray()) {
                myCart(req, id.getAsString());
                s.delete("carts", id.getAsString());
            }
            return null;
        });

        // ApiService.getSettlement(@Body {cartId: qty}): the chosen lines as a settlement (BuyResp)
        s.route("POST", "batchCart/getSettlement", req -> {
            List<JsonObject> lines = new ArrayList<JsonObject>();
            JsonArray cartIds = new JsonArray();
            for (Map.Entry<String, JsonElement> e : req.bodyObject().entrySet()) {
                JsonObject cart = myCart(req, e.getKey());
                JsonObject product = s.find("products", "id", str(cart, "productId"));
                if (product == null) throw new BackendServer.Failure("商品已下架");
                lines.add(line(cart, product, str(cart, "productStockId"), e.getValue().getAsInt()));
                cartIds.add(cart.get("id"));
            }
            if (lines.isEmpty()) throw new BackendServer.Failure("请选择商品");
            JsonObject r = settlement(req, lines);
            r.add("cartIds", cartIds);
            return r;
        });

        // ApiService.immediatelyBuySettlement(@Body ConfirmReq): goods bought at once as a settlement
        s.route("POST", "batchCart/immediatelyBuySettlement", req -> settlement(req, requestLines(req)));

        // HobayApi2.getProductsByIds(@Body {ids}): the goods a coupon covers
        s.route("POST", "product/getProductsByIds", req -> {
            JsonArray out = new JsonArray();
            JsonElement ids = req.bodyObject().get("ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject p = s.find("products", "id", id.getAsString());
                    if (p == null) continue;
                    JsonObject l = line(null, p, null, 1);
                    JsonObject o = new JsonObject();
                    o.add("id", p.get("id"));
                    o.add("productId", p.get("id"));
                    o.add("title", p.get("title"));
                    o.add("price", p.get("price"));
                    o.add("imageUrl", l.get("mainImageUrl"));
                    // where the goods lie (physical goods) or are served, as the list's rows show it
                    o.add("firstCategory", p.get("firstCategory"));
                    o.add("province", p.get("province"));
                    String area = java.util.Objects.toString(str(p, "city"), "") + java.util.Objects.toString(str(p, "area"), "");
                    o.addProperty("fixedAddress", area);
                    o.addProperty("businessArea", area);
                    out.add(o);
                }
            }
            return out;
        });

        // query{ data: currentUser{ receiveAddress(page, pageSize){ ... recordList{ ... } } } }
        s.resolver("currentUser", args -> {
            JsonObject user = s.currentUser(s.currentRequest());
            JsonArray list = new JsonArray();
            for (JsonObject a : where("addresses", "userId", str(user, "id"))) list.add(a);
            JsonObject page = new JsonObject();
            page.addProperty("pageNum", 1);
            page.addProperty("totalCount", list.size());
            page.addProperty("totalPage", 1);
            page.add("recordList", list);
            JsonObject r = BackendServer.publicUser(user);
            r.add("receiveAddress", page);
            return r;
        });
    }

    /** The ConfirmReq's goods as cart lines at today's prices. */
    private List<JsonObject> requestLines(BackendServer.Request req) {
        List<JsonObject> lines = new ArrayList<JsonObject>();
        JsonElement items = req.bodyObject().get("items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = s.find("products", "id", str(item, "productId"));
                if (product == null) throw new BackendServer.Failure("商品已下架");
                lines.add(line(null, product, str(item, "productStockId"), (int) num(item, "qty", 1)));
            }
        }
        if (lines.isEmpty()) throw new BackendServer.Failure("请选择商品");
        return lines;
    }

    /** BuyResp: the default address, the lines by shop with each shop's coupons, the total. */
    private JsonObject settlement(BackendServer.Request req, List<JsonObject> lines) {
        String me = me(req);
        JsonObject r = new JsonObject();
        JsonObject address = null;
        for (JsonObject a : where("addresses", "userId", me)) {
            if (address == null || "true".equals(str(a, "default")) && !"true".equals(str(address, "default"))) address = a;
        }
        if (address != null) {
            address = address.deepCopy();
            address.add("telephone", address.get("phone"));
            address.add("addressDetails", address.get("detailAddress"));
        }
        r.add("address", address);
        Map<String, JsonObject> stores = new LinkedHashMap<String, JsonObject>();
        double total = 0;
        for (JsonObject l : lines) {
            String seller = str(l, "sellerUserId");
            JsonObject store = stores.get(seller);
            if (store == null) {
                store = new JsonObject();
                store.addProperty("sellerUserId", Long.parseLong(seller));
                store.addProperty("sellerName", sellerName(seller));
                store.add("items", new JsonArray());
                stores.put(seller, store);
            }
            store.getAsJsonArray("items").add(l);
            add(store, "amount", num(l, "price", 0) * num(l, "qty", 1));
            total += num(l, "price", 0) * num(l, "qty", 1);
        }
        JsonArray out = new JsonArray();
        for (JsonObject store : stores.values()) {
            JsonArray usable = new JsonArray();
            JsonArray unusable = new JsonArray();
            for (JsonObject c : where("coupons", "ownerUserId", me)) {
                if (!BackendServer.same(str(c, "userId"), str(store, "sellerUserId"))) continue;
                if (c.has("useTime") || num(c, "overTime", Long.MAX_VALUE) < System.currentTimeMillis()) continue;
                JsonObject coupon = c.deepCopy();
                double missing = num(c, "needAmount", 0) - couponBase(store, c);
                if (missing > 0) {
                    coupon.addProperty("unAvailableType", 3);
                    coupon.addProperty("unEnoughNeedAmount", round(missing));
                    unusable.add(coupon);
                } else {
                    usable.add(coupon);
                }
            }
            store.add("availableCoupons", usable);
            store.add("unAvailableCoupons", unusable);
            out.add(store);
        }
        r.add("stores", out);
        r.addProperty("totalAmount", round(total));
        return r;
    }

    /** What a shop's order counts toward a coupon: all its goods, or those the coupon names (scope 2). */
    private static double couponBase(JsonObject store, JsonObject coupon) {
        JsonElement ids = coupon.get("productIds");
        double base = 0;
        for (JsonElement e : store.getAsJsonArray("items")) {
            JsonObject l = e.getAsJsonObject();
            boolean covered = num(coupon, "scope", 1) != 2 || ids == null || ids.toString().matches(".*\\b" + (long) num(l, "productId", 0) + "\\b.*");
            if (covered) base += num(l, "price", 0) * num(l, "qty", 1);
        }
        return base;
    }

    // ------------------------------------------------------------------ order

    private void routesOrder() {
        // ApiService.immediatelySaveBatchOrder(@Body ConfirmReq): one order per shop, to pay under one
        // trade number (ConfirmOrderResp); state OR_100308 when a price changed since the settlement
        s.route("POST", "batchOrders/immediatelySaveOrder", req -> {
            JsonObject user = s.currentUser(req);
            String me = str(user, "id");
            JsonObject body = req.bodyObject();
            JsonElement addressId = body.get("addressId");
            if (addressId == null || addressId.isJsonNull()) throw new BackendServer.Failure("请选择收货地址");
            JsonObject address = s.find("addresses", "id", addressId.getAsString());
            if (address == null || !BackendServer.same(str(address, "userId"), me)) throw new BackendServer.Failure("收货地址不存在");
            List<JsonObject> lines = requestLines(req);
            JsonArray items = body.getAsJsonArray("items");
            for (int i = 0; i < lines.size(); i++) {
                if (num(lines.get(i), "price", 0) != num(items.get(i).getAsJsonObject(), "price", 0)) {
                    JsonObject changed = new JsonObject();
                    changed.addProperty("state", "OR_100308");
                    changed.addProperty("message", "商品信息有变动，请重新确认");
                    return new BackendServer.Raw(changed);
                }
            }
            JsonObject settled = settlement(req, lines);
            List<String> coupons = new ArrayList<String>();
            JsonElement chosen = body.get("couponUserIds");
            if (chosen != null && chosen.isJsonArray()) for (JsonElement c : chosen.getAsJsonArray()) coupons.add(c.getAsString());
            String tradeNum = "T" + System.currentTimeMillis() + s.coll("orders").size();
            JsonObject params = new JsonObject();
            JsonArray orderIds = new JsonArray();
            JsonArray orderNums = new JsonArray();
            double total = 0;
            long now = System.currentTimeMillis();
            for (JsonElement e : settled.getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                double amount = num(store, "amount", 0);
                for (JsonElement c : store.getAsJsonArray("availableCoupons")) {
                    if (!coupons.contains(str(c.getAsJsonObject(), "couponUserId"))) continue;
                    amount -= num(c.getAsJsonObject(), "amount", 0);
                    s.find("coupons", "couponUserId", str(c.getAsJsonObject(), "couponUserId")).addProperty("useTime", now);
                }
                JsonObject order = new JsonObject();
                order.addProperty("orderNum", tradeNum + "-" + (orderNums.size() + 1));
                order.addProperty("tradeNum", tradeNum);
                // as the goods: 1 goods, 2 card, 3 service; a card or service order is used with its consume code
                JsonObject first = s.find("products", "id", str(store.getAsJsonArray("items").get(0).getAsJsonObject(), "productId"));
                int type = (int) num(first, "firstCategory", 1);
                order.addProperty("type", type);
                if (type > 1) order.addProperty("consumeCode", String.format("%06d", random.nextInt(1000000)));
                // 包邮 (freight 1) when each of its goods is, else 到付 (2)
                order.addProperty("freight", 1);
                order.addProperty("orderStatus", TO_PAY);
                order.addProperty("orderQty", 0);
                order.addProperty("ordersAmount", round(amount));
                order.addProperty("userId", Long.parseLong(me));
                order.add("sellerUserId", store.get("sellerUserId"));
                order.addProperty("createTime", now);
                order.addProperty("updateTime", now);
                order.add("receiveAddressId", address.get("id"));
                for (String f : new String[]{"name", "telephone", "provinceName", "cityName", "areaName", "addressDetails"}) order.add(f, address.get(f));
                order.add("remark", body.get("remark"));
                order.add("invoice", body.get("invoice"));
                JsonArray details = new JsonArray();
                int qty = 0;
                for (JsonElement l : store.getAsJsonArray("items")) {
                    JsonObject line = l.getAsJsonObject();
                    if (num(s.find("products", "id", str(line, "productId")), "freight", 0) != 1) order.addProperty("freight", 2);
                    JsonObject d = new JsonObject();
                    d.add("productId", line.get("productId"));
                    d.add("productName", line.get("productName"));
                    d.add("qty", line.get("qty"));
                    d.add("price", line.get("price"));
                    // the stock chosen, with its specification values (颜色: 黑色)
                    d.add("productStockId", line.get("productStockId"));
                    d.add("ordersDetailsSkuForShows", ProductRoutes.stock(s.find("products", "id", str(line, "productId")),
                            str(line, "productStockId")).get("productStockSkuWithSpecifications"));
                    details.add(d);
                    qty += line.get("qty").getAsInt();
                }
                order.addProperty("orderQty", qty);
                order.add("ordersDetailsForShows", details);
                s.insert("orders", order);
                order.add("orderId", order.get("id"));
                orderIds.add(order.get("id"));
                orderNums.add(order.get("orderNum"));
                total += amount;
            }
            JsonElement cartIds = body.get("cartIds");
            if (cartIds != null && cartIds.isJsonArray()) {
                for (JsonElement id : cartIds.getAsJsonArray()) {
                    if (s.find("carts", "id", id.getAsString()) != null) s.delete("carts", id.getAsString());
                }
            }
            params.add("orderIds", orderIds);
            params.add("orderNums", orderNums);
            params.addProperty("tradeNum", tradeNum);
            params.addProperty("totalPayAmount", round(total));
            JsonObject r = new JsonObject();
            r.add("orderParams", params);
            r.addProperty("remainingTime", 30 * 60 * 1000L);
            return r;
        });
    }

    // ------------------------------------------------------------------ pay

    /** The orders of a trade (or the one order with that number) of a user. */
    static List<JsonObject> ofTrade(BackendServer s, String userId, String tradeNum) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean ofTrade = tradeNum != null && (tradeNum.equals(str(o, "tradeNum")) || tradeNum.equals(str(o, "orderNum")));
            if (ofTrade && BackendServer.same(str(o, "userId"), userId)) out.add(o);
        }
        return out;
    }

    /** The unpaid orders of a trade (or the one order with that number) of the request's user. */
    private List<JsonObject> unpaid(BackendServer.Request req, String tradeNum) {
        List<JsonObject> out = ofTrade(s, me(req), tradeNum);
        for (JsonObject o : out) if (num(o, "orderStatus", 0) != TO_PAY) throw new BackendServer.Failure("订单已支付");
        if (out.isEmpty()) throw new BackendServer.Pass("订单不存在");
        return out;
    }

    private static double amount(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject o : orders) total += num(o, "ordersAmount", 0);
        return round(total);
    }

    /** Moves the money of a trade from the buyer to the sellers and marks the orders paid (PayCBPResponse). */
    private JsonObject settle(BackendServer.Request req, String tradeNum, String password, int payType) {
        JsonObject user = s.currentUser(req);
        checkPayPassword(user, password);
        List<JsonObject> orders = unpaid(req, tradeNum);
        double total = amount(orders);
        JsonObject r = pay(user, total, payType);
        if (payType == 5) SupermarketRoutes.purchases(s, SupermarketRoutes.membership(s, str(user, "id")), orders);
        for (JsonObject o : orders) {
            String seller = str(o, "sellerUserId");
            // (none where the platform sells, as an activity's booths; a chat transfer's receiver is paid as he accepts it)
            if (seller != null && num(o, "type", 0) != 10) add(assets(seller), payType == 1 ? "cash" : "cbpAvailable", num(o, "ordersAmount", 0));
            o.addProperty("orderStatus", PAID);
            if (num(o, "type", 0) != 10) o.addProperty("payType", payType);
            o.addProperty("updateTime", System.currentTimeMillis());
        }
        return r;
    }

    /**
     * Takes an amount from the payer's wallet of that pay type (PayMethod: 1 cash, 8 coupons, 5 the market
     * CBP of his membership, else CBP); a payment in CBP or market CBP takes its CBP fee with it and its
     * service charge from the service charge balance.
     */
    private JsonObject pay(JsonObject user, double total, int payType) {
        String me = str(user, "id");
        JsonObject r = new JsonObject();
        r.addProperty("totalPayAmount", total);
        r.addProperty("totalCommissionFee", 0.0);
        if (payType == 1) {
            JsonObject wallet = assets(me);
            if (num(wallet, "cash", 0) < total) throw new BackendServer.Failure("现金余额不足");
            add(wallet, "cash", -total);
        } else if (payType == 8) {
            JsonObject a = assets(me);
            if (num(a, "couponAvailable", 0) < total) throw new BackendServer.Failure("卡券余额不足");
            add(a, "couponAvailable", -total);
        } else {
            JsonObject a = assets(me);
            JsonObject wallet = payType == 5 ? SupermarketRoutes.membership(s, me) : a;
            String balance = payType == 5 ? "cbpIncomeBalance" : "cbpAvailable";
            JsonObject charge = charge(total);
            double fee = num(charge, "cbpCommission", 0);
            if (num(wallet, balance, 0) < total + fee) throw new BackendServer.Failure(payType == 5 ? "余额不足" : "易贝余额不足");
            double service = num(charge, "cashCommission", 0);
            if (num(a, "commission", 0) < service) throw new NotEnough();
            add(wallet, balance, -(total + fee));
            add(a, "commission", -service);
            r.addProperty("totalPayAmount", round(total + fee));
            r.addProperty("totalCommissionFee", service);
        }
        return r;
    }

    /** The service charge does not cover a CBP payment. */
    private static final class NotEnough extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    private interface Payment {
        Object pay() throws Exception;
    }

    /** A payment's answer; a service charge too low for it is the state the endpoint answers it with. */
    private static Object answer(String notEnoughState, Payment p) throws Exception {
        try {
            return p.pay();
        } catch (NotEnough e) {
            JsonObject refused = new JsonObject();
            refused.addProperty("state", notEnoughState);
            refused.addProperty("message", "服务费余额不足");
            return new BackendServer.Raw(refused);
        }
    }

    private void routesPay() {
        // ApiService.getMyPayWay(): the wallet the user can pay from, as {"myPayWay": MyWallet}
        s.route("GET", "userWallet/myPayWay", req -> {
            JsonObject r = new JsonObject();
            r.add("myPayWay", payWay(me(req)));
            return r;
        });

        // ApiService.queryCommissionByOrderNum(orderNum or tradeNum): the wallet and the trade's charge
        s.route("GET", "charge/{orderNum}/queryCommissionByOrdernum", req -> {
            JsonObject r = new JsonObject();
            r.add("myPayWay", payWay(me(req)));
            r.add("chargeForOrders", charge(amount(unpaid(req, req.param("orderNum")))));
            return r;
        });

        // ApiService.queryCommissionByPayAmount(payAmount): the charge of a payment of that amount
        s.route("POST", "charge/queryCommissionByPayAmount", req -> {
            JsonObject r = new JsonObject();
            r.add("chargeForOrders", charge(Double.parseDouble(req.param("payAmount", "0"))));
            return r;
        });

        // HobayApi2.getPromotionRatio(): no promotion is running
        s.route("GET", "coopen/no_getPromotionRatio", req -> null);

        // ApiService.getUserFreeze(), getPayGradeInfo(): the CBP pay screen's notices and rates
        s.route("GET", "user/getUserFreeze", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("isFreeze", num(assets(me(req)), "frozen", 0) > 0);
            return r;
        });
        s.route("GET", "userWallet/queryPayGradeInfo", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject r = new JsonObject();
            r.addProperty("gradeId", 1);
            r.addProperty("currentGradeName", "普通会员");
            r.addProperty("basicsGradeName", "普通会员");
            for (String f : new String[]{"basicsCbpRatio", "myCbpRatio", "currentCbpRatio"}) r.addProperty(f, CBP_COMMISSION_RATE);
            for (String f : new String[]{"basicsCommissionRatio", "myCommissionRatio", "currentCommissionRatio"}) r.addProperty(f, CASH_COMMISSION_RATE);
            r.add("userId", user.get("id"));
            return r;
        });

        // ApiService.payCBP(ordersIds, orderNums, tradeNum, header payPassword)
        s.route("POST", "orders/payCBP", req -> answer(ORDER_NOT_ENOUGH, () -> settle(req, req.param("tradeNum"), req.header("payPassword"), 4)));
        // ApiService.payOrders(..., path payShareCBP / payShareWagesCBP): from a wallet shared with the user
        s.route("POST", "orders/{path}", req -> {
            String path = req.param("path");
            if (!"payShareCBP".equals(path) && !"payShareWagesCBP".equals(path)) {
                throw new BackendServer.Failure(404, "no such endpoint: POST " + req.path, false);
            }
            return answer(ORDER_NOT_ENOUGH, () -> settle(req, req.param("tradeNum"), req.header("payPassword"), "payShareCBP".equals(path) ? 7 : 6));
        });
        // ApiService.payVoucher(ordersIds, orderNums, tradeNum, tokenId = the pay password)
        s.route("POST", "orders/payVoucher", req -> answer(ORDER_NOT_ENOUGH, () -> settle(req, req.param("tradeNum"), req.param("tokenId"), 8)));
        // ApiService.payAllCBP(@Body PayCBPReq{tradeNUm, payType}, header payPassword)
        s.route("POST", "batchOrders/payAllCBP", req -> answer(USER_NOT_ENOUGH, () -> settle(req, req.param("tradeNUm"), req.header("payPassword"),
                req.intParam("payType", 4))));
        // ApiService.payCash(tradeNum, header payPassword)
        s.route("POST", "pay/payCash", req -> answer(USER_NOT_ENOUGH, () -> settle(req, req.param("tradeNum"), req.header("payPassword"), 1)));

        // ApiService.getAlipayPayment / getWeixinPayment(tradeNum): the order the payment app pays
        s.route("GET", "pay/{tradeNum}/alipay", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("orderInfo", "trade_no=" + req.param("tradeNum") + "&total_amount=" + amount(unpaid(req, req.param("tradeNum"))));
            return r;
        });
        s.route("GET", "pay/{tradeNum}/weixin", req -> {
            unpaid(req, req.param("tradeNum"));
            JsonObject r = new JsonObject();
            r.addProperty("appid", "wx-standin");
            r.addProperty("partnerid", "standin");
            r.addProperty("prepayid", "prepay-" + req.param("tradeNum"));
            r.addProperty("package", "Sign=WXPay");
            r.addProperty("noncestr", "n" + req.param("tradeNum"));
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("sign", "standin");
            return r;
        });
    }

    // ------------------------------------------------------------------ pay another user

    /** The user a pay code names: his id, before the "_" and signature of the Me tab's receipt code. */
    private JsonObject payee(BackendServer.Request req) {
        JsonObject u = s.find("users", "id", req.param("sellerUserIdEncrypt").split("_")[0]);
        if (u == null) throw new BackendServer.Failure("收款码无效");
        if (BackendServer.same(str(u, "id"), me(req))) throw new BackendServer.Failure("不能向自己付款");
        return u;
    }

    private static double paymentAmount(BackendServer.Request req) {
        double amount = Double.parseDouble(req.param("paymentAmount", "0"));
        if (amount <= 0) throw new BackendServer.Failure("请输入正确的金额");
        return amount;
    }

    /** A paid transfer order (no goods: the order lists leave it out). */
    private JsonObject transferOrder(BackendServer.Request req, JsonObject payee, double amount, int status, int payType) {
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        String tradeNum = "Z" + now + s.coll("orders").size();
        o.addProperty("orderNum", tradeNum);
        o.addProperty("tradeNum", tradeNum);
        o.addProperty("type", 5);
        o.addProperty("orderStatus", status);
        o.addProperty("payType", payType);
        o.addProperty("orderQty", 1);
        o.addProperty("ordersAmount", round(amount));
        o.addProperty("userId", Long.parseLong(me(req)));
        o.add("sellerUserId", payee.get("id"));
        o.addProperty("createTime", now);
        o.addProperty("updateTime", now);
        o.add("remark", req.form.containsKey("note") ? new com.google.gson.JsonPrimitive(req.param("note")) : null);
        s.insert("orders", o);
        o.add("orderId", o.get("id"));
        return o;
    }

    private void routesTransfer() {
        // ApiService.getSeller(sellerUserIdEncrypt): the payee of a pay code, as {"seller": ...}
        s.route("POST", "user/getSeller", req -> {
            JsonObject u = payee(req);
            JsonObject seller = new JsonObject();
            seller.add("userId", u.get("id"));
            seller.add("nickname", u.get("nickname"));
            seller.add("headPortrait", u.get("headPortrait"));
            JsonObject r = new JsonObject();
            r.add("seller", seller);
            return r;
        });

        // ApiService.makeOrders(sellerUserIdEncrypt, paymentAmount, note): a transfer order to pay
        s.route("POST", "transfer/makeOders", req -> {
            JsonObject o = transferOrder(req, payee(req), paymentAmount(req), TO_PAY, 0);
            JsonObject params = new JsonObject();
            params.add("orderId", o.get("id"));
            params.add("orderNum", o.get("orderNum"));
            params.add("tradeNum", o.get("tradeNum"));
            params.add("ordersAmount", o.get("ordersAmount"));
            JsonObject r = new JsonObject();
            r.add("result", params);
            return r;
        });

        // ApiService.transferCBP / transferShare / transferShareWages: pays the payee in CBP at once
        BackendServer.Handler transfer = req -> answer(USER_NOT_ENOUGH, () -> {
            JsonObject user = s.currentUser(req);
            checkPayPassword(user, req.header("payPassword"));
            JsonObject payee = payee(req);
            double amount = paymentAmount(req);
            JsonObject r = pay(user, amount, 4);
            add(assets(str(payee, "id")), "cbpAvailable", amount);
            transferOrder(req, payee, amount, PAID, 4);
            return r;
        });
        s.route("POST", "transfer/transferCBP", transfer);
        s.route("POST", "transfer/transferShare", transfer);
        s.route("POST", "transfer/transferShareWages", transfer);
    }
}
