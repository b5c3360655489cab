/*
 * Stand-in backend, the chat's part: the IM service that the IM SDK stand-in talks to (im/*: log in
 * with the user's signature, send, fetch, take back; messages kept in "imMessages" and relayed
 * between users), the partner's name and head portrait, the wallet, red packets ("redPackets") and
 * transfers (orders of type 10 in "orders", kept out of the order lists), the goods one may send
 * into a chat, and the transfer's flow.
 */
package backend;

import backend.BackendServer.Failure;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.str;

class ChatRoutes {
    /** How long a red packet can be opened, and how long a message can be taken back. */
    private static final long RED_PACKET_MS = 24 * 3600 * 1000L;
    private static final long REVOKE_MS = 2 * 60 * 1000L;
    /** Red packets: 3 cash, 7 CBP; transfers: 3 CBP, 7 cash (1 once the cash payment settled it). */
    private static final int RED_CASH = 3;
    private static final int TRANSFER_CBP = 3;
    private static final int TRANSFER = 10;

    private final BackendServer s;
    /** This run of the IM service: a client that saw another run fetches the history afresh. */
    private final String run = Long.toHexString(System.nanoTime());

    ChatRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesIm();
        routesWallet();
        routesRedPackets();
        routesTransfers();
        routesGoods();
    }

    // ------------------------------------------------------------------ helpers

    private static double num(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private JsonObject wallet(String coll, String userId) {
        JsonObject w = s.find(coll, "userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", Long.parseLong(userId));
            s.coll(coll).add(w);
        }
        return w;
    }

    /** Moves an amount into (or, negative, out of) the user's cash or CBP; out of it only what is there. */
    private void move(String userId, boolean cash, double amount) {
        JsonObject w = wallet("assets", userId);
        String field = cash ? "cash" : "cbpAvailable";
        if (amount < 0 && num(w, field) < -amount) throw new Failure(cash ? "现金余额不足" : "易贝余额不足");
        w.addProperty(field, round(num(w, field) + amount));
    }

    private JsonObject user(String id) {
        JsonObject u = s.find("users", "id", id);
        if (u == null) throw new Failure("用户不存在");
        return u;
    }

    private long nextId(String coll, long from) {
        long max = from - 1;
        for (JsonElement e : s.coll(coll)) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        return max + 1;
    }

    // ------------------------------------------------------------------ IM service

    /** The IM user of the request: the headers imUser and userSig, the signature the login handed out. */
    private String imUser(Request req) {
        String id = req.header("imUser");
        JsonObject u = id == null ? null : s.find("users", "id", id);
        if (u == null || !BackendServer.userSig(u).equals(req.header("userSig"))) throw new Failure("userSig 无效, 请重新登录");
        return str(u, "id");
    }

    private long seq() {
        long max = 0;
        for (JsonElement e : s.coll("imMessages")) max = Math.max(max, e.getAsJsonObject().get("seq").getAsLong());
        return max + 1;
    }

    private void routesIm() {
        // TIMManager.login(identifier, userSig)
        s.route("POST", "im/login", req -> {
            imUser(req);
            return new JsonObject();
        });

        // TIMConversation.sendMessage: {id, to, elems}
        s.route("POST", "im/send", req -> {
            String me = imUser(req);
            JsonObject b = req.bodyObject();
            String to = str(b, "to");
            user(to);
            JsonArray elems = b.getAsJsonArray("elems");
            if (elems == null || elems.size() == 0) throw new Failure("消息为空");
            JsonObject m = new JsonObject();
            m.addProperty("seq", seq());
            m.addProperty("id", str(b, "id"));
            m.addProperty("from", me);
            m.addProperty("to", to);
            m.addProperty("time", System.currentTimeMillis());
            m.addProperty("revoked", false);
            m.add("elems", elems);
            s.coll("imMessages").add(m);
            JsonObject r = new JsonObject();
            r.add("seq", m.get("seq"));
            return r;
        });

        // TIMManager's fetch: {after, run} -> {run, messages: the user's messages after that seq}
        s.route("POST", "im/pull", req -> {
            String me = imUser(req);
            long after = run.equals(req.param("run")) ? (long) Double.parseDouble(req.param("after", "0")) : 0;
            JsonArray out = new JsonArray();
            for (JsonElement e : s.coll("imMessages")) {
                JsonObject m = e.getAsJsonObject();
                boolean mine = me.equals(str(m, "from")) || me.equals(str(m, "to"));
                if (mine && m.get("seq").getAsLong() > after) out.add(m);
            }
            JsonObject r = new JsonObject();
            r.addProperty("run", run);
            r.add("messages", out);
            return r;
        });

        // TIMConversationExt.revokeMessage: {id}; one's own message, within two minutes
        s.route("POST", "im/revoke", req -> {
            String me = imUser(req);
            JsonObject m = s.find("imMessages", "id", req.param("id"));
            if (m == null || !me.equals(str(m, "from"))) throw new Failure("消息不存在");
            if (System.currentTimeMillis() - m.get("time").getAsLong() > REVOKE_MS) throw new Failure("发送时间超过2分钟的消息, 不能被撤回");
            m.addProperty("revoked", true);
            m.addProperty("seq", seq());
            return new JsonObject();
        });

        // ApiService.getNicknameAndHeadPortrait(@Body String[] ids): the first user's name and head
        s.route("POST", "user/getNicknameAndHeadportrait", req -> {
            s.currentUser(req);
            String id = req.body.isJsonArray() && req.body.getAsJsonArray().size() > 0 ? req.body.getAsJsonArray().get(0).getAsString() : null;
            JsonObject u = user(id);
            JsonObject r = new JsonObject();
            r.add("userId", u.get("id"));
            r.addProperty("nickname", str(u, "nickname"));
            r.addProperty("headPortrait", str(u, "headPortrait"));
            return r;
        });
    }

    // ------------------------------------------------------------------ wallet

    private void routesWallet() {
        // ApiService.getWallet(): {userwallet: {cash, cbpAvailable}}
        s.route("GET", "user/getWallet", req -> {
            String me = str(s.currentUser(req), "id");
            JsonObject w = new JsonObject();
            w.addProperty("cash", num(wallet("assets", me), "cash"));
            w.addProperty("cbpAvailable", num(wallet("assets", me), "cbpAvailable"));
            JsonObject r = new JsonObject();
            r.add("userwallet", w);
            return r;
        });
    }

    // ------------------------------------------------------------------ red packets

    private JsonObject redPacket(String id, String me) {
        JsonObject p = s.find("redPackets", "id", id);
        if (p == null || !me.equals(str(p, "userId")) && !me.equals(str(p, "toUserId"))) throw new Failure("红包不存在");
        if (num(p, "status") == 1 && System.currentTimeMillis() > num(p, "endTime")) {
            // unopened after a day: back to the sender
            move(str(p, "userId"), num(p, "payType") == RED_CASH, num(p, "amount"));
            p.addProperty("status", 3);
        }
        return p;
    }

    private void routesRedPackets() {
        // HobayApi2.sendRedPackets(@Body {amount, note, payType 3 cash / 7 CBP, toUserId}, header payPassword)
        s.route("POST", "redWallet/sendRedPackets", req -> {
            if (!BackendServer.samePayPassword(s.currentUser(req), req.header("payPassword"))) throw new Failure("支付密码错误");
            String me = str(s.currentUser(req), "id");
            JsonObject b = req.bodyObject();
            double amount = num(b, "amount");
            if (amount <= 0) throw new Failure("请输入红包金额");
            String to = str(b, "toUserId");
            user(to);
            if (me.equals(to)) throw new Failure("不能给自己发红包");
            int payType = (int) num(b, "payType");
            move(me, payType == RED_CASH, -amount);
            JsonObject p = new JsonObject();
            long now = System.currentTimeMillis();
            p.addProperty("id", nextId("redPackets", 17000));
            p.addProperty("userId", Long.parseLong(me));
            p.addProperty("toUserId", Long.parseLong(to));
            p.addProperty("amount", amount);
            p.addProperty("note", str(b, "note"));
            p.addProperty("payType", payType);
            p.addProperty("status", 1);
            p.addProperty("createTime", now);
            p.addProperty("endTime", now + RED_PACKET_MS);
            s.coll("redPackets").add(p);
            JsonObject r = new JsonObject();
            r.add("sourceId", p.get("id"));
            r.addProperty("amount", amount);
            r.addProperty("payType", payType);
            r.add("endTime", p.get("endTime"));
            return r;
        });

        // HobayApi2.getRedWalletInfo(id): its state (1 to open, 2 opened, 3 expired)
        s.route("GET", "redWallet/getRedWalletInfo", req -> {
            JsonObject p = redPacket(req.param("id"), str(s.currentUser(req), "id"));
            JsonObject r = p.deepCopy();
            r.add("receiveStatus", p.get("status"));
            return r;
        });

        // HobayApi2.receiveRedPackets(redWalletId): the receiver opens it; the money is his
        s.route("POST", "redWallet/receiveRedPackets", req -> {
            String me = str(s.currentUser(req), "id");
            JsonObject p = redPacket(req.param("redWalletId"), me);
            if (!me.equals(str(p, "toUserId"))) throw new Failure("红包是发给对方的");
            if (num(p, "status") == 2) throw new Failure("红包已领取");
            if (num(p, "status") == 3) throw new Failure("红包已过期");
            move(me, num(p, "payType") == RED_CASH, num(p, "amount"));
            p.addProperty("status", 2);
            p.addProperty("receiveTime", System.currentTimeMillis());
            JsonObject r = new JsonObject();
            r.add("amount", p.get("amount"));
            r.add("category", p.get("payType"));
            return r;
        });
    }

    // ------------------------------------------------------------------ transfers

    private JsonObject newTransfer(String me, JsonObject b, int status) {
        double amount = num(b, "paymentAmount");
        if (amount <= 0) throw new Failure("请输入转账金额");
        String to = str(b, "sellerUserId");
        JsonObject seller = user(to);
        if (me.equals(to)) throw new Failure("不能给自己转账");
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        long id = nextId("orders", 17000);
        o.addProperty("id", id);
        o.addProperty("orderId", id);
        o.addProperty("orderNum", "CT" + id);
        o.addProperty("tradeNum", "CT" + id);
        o.addProperty("type", TRANSFER);
        o.addProperty("orderStatus", status);
        o.add("payType", b.get("payType"));
        o.addProperty("ordersAmount", amount);
        o.addProperty("payAmount", amount);
        o.addProperty("userId", Long.parseLong(me));
        o.addProperty("sellerUserId", Long.parseLong(to));
        o.addProperty("sellerNickname", str(seller, "nickname"));
        o.addProperty("remark", str(b, "note"));
        o.addProperty("createTime", now);
        o.addProperty("updateTime", now);
        o.add("orderFlows", new JsonArray());
        // a transfer is no purchase: without goods lines, the order lists leave it out (OrderRoutes.listed)
        s.coll("orders").add(o);
        return o;
    }

    private static JsonObject transferAnswer(JsonObject o) {
        JsonObject r = new JsonObject();
        r.add("_id", o.get("id"));
        r.add("tradeNum", o.get("tradeNum"));
        r.add("payAmount", o.get("payAmount"));
        return r;
    }

    private static void flow(JsonObject o, int status) {
        JsonObject f = new JsonObject();
        f.addProperty("status", status);
        f.addProperty("createTime", System.currentTimeMillis());
        o.getAsJsonArray("orderFlows").add(f);
        o.addProperty("orderStatus", status);
        o.addProperty("updateTime", System.currentTimeMillis());
    }

    /** A transfer to the user that waits for him (paid, status 2). */
    private JsonObject pendingTransfer(Request req) {
        String me = str(s.currentUser(req), "id");
        JsonObject o = s.find("orders", "id", req.param("orderId"));
        if (o == null || num(o, "type") != TRANSFER || !me.equals(str(o, "sellerUserId"))) throw new Failure("转账不存在");
        if (num(o, "orderStatus") != 2) throw new Failure("转账已处理");
        return o;
    }

    private void routesTransfers() {
        // HobayApi2.makeOrdersForChat(@Body ReqChatTransfer): a cash transfer to pay (pay/payCash)
        s.route("POST", "batchTransfer/makeOdersForChat", req ->
                transferAnswer(newTransfer(str(s.currentUser(req), "id"), req.bodyObject(), 1)));

        // HobayApi2.transferForChat(@Body ReqChatTransfer, header payPassword): a CBP transfer, paid at once
        s.route("POST", "batchTransfer/transferForCaht", req -> {
            JsonObject user = s.currentUser(req);
            if (!BackendServer.samePayPassword(user, req.header("payPassword"))) throw new Failure("支付密码错误");
            String me = str(user, "id");
            JsonObject b = req.bodyObject();
            JsonObject o = newTransfer(me, b, 2);
            move(me, false, -num(b, "paymentAmount"));
            flow(o, 2);
            return transferAnswer(o);
        });

        // HobayApi2.receiveTransfer(orderId): the receiver takes it (status 3); the money is his now
        s.route("GET", "batchTransfer/recieveTransfer", req -> {
            JsonObject o = pendingTransfer(req);
            move(str(o, "sellerUserId"), num(o, "payType") != TRANSFER_CBP, num(o, "payAmount"));
            flow(o, 3);
            return null;
        });

        // HobayApi2.refundTransfer(orderId): the receiver sends it back (status 4) to the sender
        s.route("GET", "batchTransfer/refundTransfer", req -> {
            JsonObject o = pendingTransfer(req);
            move(str(o, "userId"), num(o, "payType") != TRANSFER_CBP, num(o, "payAmount"));
            flow(o, 4);
            return null;
        });

        // ApiService.queryOrderFlow(orderId, status): when the order reached that status
        s.route("POST", "batchOrders/queryOrderFlow", req -> {
            JsonObject o = s.byId("orders", req.param("orderId"));
            String me = str(s.currentUser(req), "id");
            if (!me.equals(str(o, "userId")) && !me.equals(str(o, "sellerUserId"))) throw new Failure("订单不存在");
            JsonArray flows = o.getAsJsonArray("orderFlows");
            for (int i = flows == null ? -1 : flows.size() - 1; i >= 0; i--) {
                JsonObject f = flows.get(i).getAsJsonObject();
                if (BackendServer.same(str(f, "status"), req.param("status"))) {
                    JsonObject r = f.deepCopy();
                    r.add("orderId", o.get("id"));
                    return r;
                }
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ goods to send into a chat

    private JsonObject chatProduct(String productId) {
        JsonObject p = s.find("products", "id", productId);
        if (p == null) return null;
        JsonObject r = new JsonObject();
        r.add("id", p.get("id"));
        r.add("productName", p.get("title"));
        JsonArray images = p.getAsJsonArray("productImages");
        r.addProperty("imageUrl", images == null || images.size() == 0 ? null : str(images.get(0).getAsJsonObject(), "imageUrl"));
        r.add("fixPrice", p.get("price"));
        r.add("productType", p.get("productType"));
        r.addProperty("mainStorageId", 0);
        return r;
    }

    /**
     * The products a collection's rows of the user name (by productId), each once, as RspChatProduct;
     * the page under "result", for the cart and the orders under "page".
     */
    private Object pageOf(Request req, String coll, String field, String key) {
        String me = str(s.currentUser(req), "id");
        List<JsonObject> items = new ArrayList<JsonObject>();
        List<String> seen = new ArrayList<String>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject row = e.getAsJsonObject();
            if (!me.equals(str(row, "userId"))) continue;
            List<String> ids = new ArrayList<String>();
            if (row.has(field)) ids.add(str(row, field));
            if (row.has("ordersDetailsForShows")) {
                if (row.has("type") && num(row, "type") == TRANSFER) continue;
                for (JsonElement d : row.getAsJsonArray("ordersDetailsForShows")) ids.add(str(d.getAsJsonObject(), "productId"));
            }
            for (String id : ids) {
                JsonObject p = seen.contains(id) ? null : chatProduct(id);
                if (p != null) {
                    seen.add(id);
                    items.add(p);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add(key, s.page(items, req));
        return r;
    }

    private void routesGoods() {
        // ApiService.queryUserProductPage / queryCartProductPage / queryOrderProductPage /
        // queryBrowseHistoryPage / queryCollectedProductPage(currentPage, pageSize)
        s.route("GET", "product/queryPageProductByUserId", req -> pageOf(req, "products", "id", "result"));
        s.route("POST", "cart/queryPageProductInCart", req -> pageOf(req, "carts", "productId", "page"));
        s.route("POST", "orders/queryPageProductsInOrders", req -> pageOf(req, "orders", "productId", "page"));
        s.route("GET", "browseHistory/queryPageBrowseHistoryByUserId", req -> pageOf(req, "chatBrowseHistory", "productId", "result"));
        s.route("GET", "collection/queryPageCollecteByUserId", req -> pageOf(req, "collections", "productId", "result"));
    }
}
