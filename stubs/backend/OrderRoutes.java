/*
 * Stand-in for the backend, for runs and tests on this machine only: the endpoints of orders,
 * refunds and reviews (order lists and details, remind, ship, accept, refuse, cancel, confirm
 * receipt with the pay password, put off receipt, consume, delete; refund applications and each
 * step of them; reviews and their replies), answered from the state of BackendServer (seed.json).
 *
 * State used here: orders (userId buyer, sellerUserId seller, orderStatus 1 to pay, 2 to ship,
 * 3 shipped, 4 done, 5 cancelled, 10 to confirm, 20 refund asked, 30 return asked; type 1 goods,
 * 2 card, 3 service; orderFlows; buyerDeleted / sellerDeleted), refunds (ordersId, status 1
 * waiting, -1 refused, 2 refunded, 3 closed, 4 return address given, 5 goods sent back, 6 return
 * refused; type 1 refund only, 2 return), returnAddresses (userId), evaluations; the users'
 * payPassword.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Failure;
import backend.BackendServer.Request;

final class OrderRoutes {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final BackendServer s;

    OrderRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesOrders();
        routesOrderSteps();
        routesRefunds();
        routesReviews();
    }

    // ------------------------------------------------------------------ helpers

    private static long now() {
        return System.currentTimeMillis();
    }

    private static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private String me(Request req) {
        return BackendServer.str(s.currentUser(req), "id");
    }

    /** The order of the request's orderId that the user buys (or sells, when seller is true). */
    private JsonObject order(Request req, boolean seller) {
        JsonObject o = s.byId("orders", req.param("orderId"));
        String owner = BackendServer.str(o, seller ? "sellerUserId" : "userId");
        if (!BackendServer.same(owner, me(req))) throw new Failure("订单不存在");
        return o;
    }

    /** The order of the request's orderId that the user buys or sells. */
    private JsonObject myOrder(Request req) {
        JsonObject o = s.byId("orders", req.param("orderId"));
        String me = me(req);
        if (!BackendServer.same(BackendServer.str(o, "userId"), me) && !BackendServer.same(BackendServer.str(o, "sellerUserId"), me)) {
            throw new Failure("订单不存在");
        }
        return o;
    }

    private static void requireStatus(JsonObject order, int... allowed) {
        for (int status : allowed) if (num(order, "orderStatus") == status) return;
        throw new Failure("订单状态已改变，请刷新");
    }

    /** Moves the order to the status and notes the step in its flows. */
    private static void move(JsonObject order, int status) {
        order.addProperty("orderStatus", status);
        order.addProperty("updateTime", now());
        JsonObject flow = new JsonObject();
        flow.addProperty("status", status);
        flow.addProperty("createTime", now());
        flows(order).add(flow);
    }

    private static JsonArray flows(JsonObject order) {
        if (!order.has("orderFlows") || !order.get("orderFlows").isJsonArray()) order.add("orderFlows", new JsonArray());
        return order.getAsJsonArray("orderFlows");
    }

    /**
     * Null when the header holds the user's pay password (as the app sends it, MD5); else the
     * answer the app reads by its state: OR_100601 no pay password yet, OR_100600 a wrong one.
     */
    private BackendServer.Raw payPasswordRefusal(Request req) {
        JsonObject user = s.currentUser(req);
        String password = BackendServer.str(user, "payPassword");
        String state = password == null ? "OR_100601" : BackendServer.samePayPassword(user, req.header("payPassword")) ? null : "OR_100600";
        if (state == null) return null;
        JsonObject r = new JsonObject();
        r.addProperty("state", state);
        r.addProperty("message", password == null ? "请先设置支付密码" : "支付密码错误");
        return new BackendServer.Raw(r);
    }

    /**
     * Whether the buyer's or (sell) the seller's order list holds the order: one of goods lines not deleted
     * on that side (the lists show goods orders only; a transfer, a scan-pay, a paid coupon, a task's or an
     * activity's payment has none).
     */
    static boolean listed(JsonObject o, boolean sell) {
        return !o.has(sell ? "sellerDeleted" : "buyerDeleted") && o.has("ordersDetailsForShows") && o.getAsJsonArray("ordersDetailsForShows").size() > 0;
    }

    /** The order as its pages read it: the other side's names and the products. */
    private JsonObject view(JsonObject order) {
        JsonObject o = order.deepCopy();
        JsonObject buyer = s.find("users", "id", BackendServer.str(order, "userId"));
        JsonObject seller = s.find("users", "id", BackendServer.str(order, "sellerUserId"));
        if (buyer != null && !o.has("buyerName")) o.addProperty("buyerName", BackendServer.str(buyer, "nickname"));
        if (seller != null && !o.has("sellerName")) o.addProperty("sellerName", BackendServer.str(seller, "nickname"));
        if (seller != null && !o.has("sellerPhone")) o.addProperty("sellerPhone", BackendServer.str(seller, "phone"));
        if (!o.has("payAmount")) o.add("payAmount", o.get("ordersAmount"));
        return o;
    }

    // ------------------------------------------------------------------ orders

    private void routesOrders() {
        // ApiService.queryBatchOrdersPage(orderStatus 0 all, buyOrSell 1 buy / 2 sell, type 0 all,
        // currentPage, pageSize): RspSearchInfo<OrdersDetailBean>, latest change first
        s.route("POST", "batchOrders/queryPageOrders", req -> {
            boolean sell = "2".equals(req.param("buyOrSell"));
            String me = me(req);
            int status = req.intParam("orderStatus", 0);
            int type = req.intParam("type", 0);
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonElement e : s.coll("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!BackendServer.same(BackendServer.str(o, sell ? "sellerUserId" : "userId"), me)) continue;
                if (!listed(o, sell)) continue;
                if (status != 0 && num(o, "orderStatus") != status) continue;
                if (type != 0 && num(o, "type") != type) continue;
                items.add(view(o));
            }
            items.sort(Comparator.comparingDouble((JsonObject o) -> o.has("updateTime") ? o.get("updateTime").getAsDouble() : 0).reversed());
            return s.page(items, req);
        });

        // ApiService.queryOrderDetail / queryOrder(orderId, buyOrSell): the order of that side
        BackendServer.Handler detail = req -> view(order(req, "2".equals(req.param("buyOrSell"))));
        s.route("POST", "batchOrders/queryOrderDetail", detail);
        s.route("POST", "batchOrders/queryOrder", detail);
        // ApiService.getOrder(orderId): an order the user buys or sells
        s.route("GET", "orders/getOrder", req -> view(myOrder(req)));

        // ApiService.checkOrdersStocks(tradeNum): 1 while each line of the user's orders of the trade is a good on
        // sale whose stock holds the line (the stand-in takes no stock at ordering: it is the stock it was ordered
        // from), else 0; an auction's lines are its lots, no goods
        s.route("GET", "batchOrders/checkOrdersStocks", req -> {
            for (JsonObject o : CartRoutes.ofTrade(s, me(req), req.param("tradeNum"))) {
                if (o.has("isAuction") || !o.has("ordersDetailsForShows")) continue;
                for (JsonElement l : o.getAsJsonArray("ordersDetailsForShows")) {
                    JsonObject line = l.getAsJsonObject();
                    JsonObject p = s.find("products", "id", BackendServer.str(line, "productId"));
                    if (p == null || !BackendServer.onSale(p)
                            || num(ProductRoutes.stock(p, BackendServer.str(line, "productStockId")), "usableQty") < num(line, "qty")) return 0;
                }
            }
            return 1;
        });

        // ApiService.deleteOrder / softDeleteOrder(orderId): a finished or cancelled order leaves
        // the buyer's / the seller's list
        s.route("GET", "batchOrders/deleteOrder", req -> delete(req, false));
        s.route("GET", "batchOrders/sdeleteOrder", req -> delete(req, true));

        // AddressUtils.getDeliveryUrl / getLogisticsUrl(orderId, logisticsNum of goods sent back): the
        // tracking page of the order's parcel (or of the goods sent back), opened in the web view
        s.route("GET", "logistics", req -> {
            JsonObject o = s.byId("orders", req.param("orderId"));
            JsonObject refund = req.param("logisticsNum") == null ? null : latestRefund(BackendServer.str(o, "id"));
            JsonObject parcel = refund == null ? o : refund.getAsJsonObject("refundApplyLogistics");
            if (parcel == null || BackendServer.str(parcel, "logisticsNum") == null) throw new Failure("暂无物流信息");
            boolean moving = refund == null ? num(o, "orderStatus") != 4 : num(refund, "status") == 5;
            return new BackendServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>物流详情</title></head><body>"
                    + "<p>物流公司：" + BackendServer.str(parcel, "logisticsCompany") + "</p><p>物流单号：" + BackendServer.str(parcel, "logisticsNum")
                    + "</p><p>物流状态：" + (moving ? "运输中" : "已签收") + "</p></body></html>");
        });
    }

    private Object delete(Request req, boolean seller) {
        JsonObject o = order(req, seller);
        requireStatus(o, 4, 5);
        o.addProperty(seller ? "sellerDeleted" : "buyerDeleted", true);
        return null;
    }

    // ------------------------------------------------------------------ the steps of an order

    private void routesOrderSteps() {
        // ApiService.remindSend(orderId, sellerUserId, orderNum): the seller is reminded to ship
        s.route("POST", "orders/remindSend", req -> {
            JsonObject o = order(req, false);
            requireStatus(o, 2);
            o.addProperty("remindCount", num(o, "remindCount") + 1);
            return null;
        });

        // ApiService.cancelOrder(orderId): the buyer cancels an unpaid order
        s.route("GET", "orders/cancelOrder", req -> {
            JsonObject o = order(req, false);
            requireStatus(o, 1);
            if (o.has("isAuction") && o.get("isAuction").getAsBoolean()) throw new Failure("拍卖订单不能取消");
            o.addProperty("cancelType", 1);
            move(o, 5);
            return null;
        });

        // ApiService.receiveOrder(orderId, payType, sellerUserId, header payPassword): receipt
        s.route("POST", "orders/recieve", req -> {
            JsonObject o = order(req, false);
            requireStatus(o, 3);
            BackendServer.Raw refusal = payPasswordRefusal(req);
            if (refusal != null) return refusal;
            move(o, 4);
            return null;
        });

        // ApiService.delayForBuy / delayForSale(orderId): receipt put off by 7 days, once
        BackendServer.Handler delay = req -> {
            JsonObject o = myOrder(req);
            requireStatus(o, 3);
            for (JsonElement f : flows(o)) if (num(f.getAsJsonObject(), "status") == 6) throw new Failure("已延长过收货");
            JsonObject flow = new JsonObject();
            flow.addProperty("status", 6);
            flow.addProperty("createTime", now());
            flow.addProperty("delay", 7 * DAY);
            flows(o).add(flow);
            return null;
        };
        s.route("POST", "orders/delayForBuy", delay);
        s.route("POST", "orders/delayForSale", delay);

        // ApiService.acceptOrder(orderId) / refuseOrder(orderId, reason): the seller answers an
        // order to confirm; a refused one is cancelled and paid back
        s.route("GET", "orders/acceptOrder", req -> {
            JsonObject o = order(req, true);
            requireStatus(o, 10);
            move(o, 2);
            return null;
        });
        s.route("POST", "orders/refuseOrder", req -> {
            JsonObject o = order(req, true);
            requireStatus(o, 10);
            if (req.param("reason", "").trim().isEmpty()) throw new Failure("请输入拒绝原因");
            o.addProperty("refuseReason", req.param("reason"));
            o.addProperty("cancelType", 2);
            move(o, 5);
            return null;
        });

        // ApiService.sendProduct(orderId, payType, type, buyerUserId, logisticsNum,
        // logisticsCompany, companyNum): shipped; shipping while a refund is asked (type 2) closes it
        s.route("POST", "orders/sendProduct", req -> {
            JsonObject o = order(req, true);
            requireStatus(o, 2, 20);
            if (req.param("logisticsNum", "").isEmpty()) throw new Failure("请输入物流单号");
            if (num(o, "orderStatus") == 20) {
                JsonObject refund = latestRefund(BackendServer.str(o, "id"));
                refund.addProperty("status", 3);
                refund.addProperty("process", "卖家已发货，退款关闭");
                refund.addProperty("updateTime", now());
            }
            o.addProperty("logisticsNum", req.param("logisticsNum"));
            o.addProperty("logisticsCompany", req.param("logisticsCompany"));
            move(o, 3);
            return null;
        });

        // ApiService.consumeOrder(orderId, payType, type, buyerUserId, qrCode): the seller uses a
        // card or service order with the buyer's code
        s.route("POST", "orders/consume", req -> {
            JsonObject o = order(req, true);
            requireStatus(o, 2);
            if (!req.param("qrCode", "").equals(BackendServer.str(o, "consumeCode"))) throw new Failure("消费码错误");
            move(o, 4);
            return null;
        });
    }

    // ------------------------------------------------------------------ refunds

    private JsonObject latestRefund(String orderId) {
        JsonObject latest = null;
        for (JsonElement e : s.coll("refunds")) {
            JsonObject r = e.getAsJsonObject();
            if (BackendServer.same(BackendServer.str(r, "ordersId"), orderId)) latest = r;
        }
        if (latest == null) throw new Failure("退款申请不存在");
        return latest;
    }

    private JsonObject refund(Request req, JsonObject body) {
        String id = body.has("refundApplyId") ? BackendServer.str(body, "refundApplyId") : req.param("refundApplyId");
        return s.byId("refunds", id);
    }

    private JsonObject orderOf(JsonObject refund) {
        return s.byId("orders", BackendServer.str(refund, "ordersId"));
    }

    /** The refund as its pages read it: the shop and the buyer's names, the order's kind. */
    private JsonObject refundView(JsonObject refund) {
        JsonObject r = refund.deepCopy();
        JsonObject order = orderOf(refund);
        JsonObject buyer = s.find("users", "id", BackendServer.str(order, "userId"));
        JsonObject seller = s.find("users", "id", BackendServer.str(order, "sellerUserId"));
        r.add("orderType", order.get("type"));
        r.add("payType", order.get("payType"));
        r.add("sepcial", order.get("sepcial"));
        r.add("userId", order.get("userId"));
        r.add("sellerUserId", order.get("sellerUserId"));
        if (buyer != null) r.addProperty("buyerName", BackendServer.str(buyer, "nickname"));
        if (seller != null) r.addProperty("shopName", BackendServer.str(seller, "nickname"));
        return r;
    }

    private static void checkStatus(JsonObject refund, int... allowed) {
        for (int status : allowed) if (num(refund, "status") == status) return;
        throw new Failure("退款状态已改变，请刷新");
    }

    private static void fill(JsonObject refund, JsonObject body) {
        if (body.get("reason") == null || body.get("reason").getAsInt() < 1) throw new Failure("请选择退款原因");
        refund.add("reason", body.get("reason"));
        refund.add("amount", body.get("amount"));
        refund.add("note", body.get("note"));
        if (body.has("refundApplyImages")) refund.add("refundApplyImages", body.get("refundApplyImages"));
        refund.addProperty("status", 1);
        refund.addProperty("updateTime", now());
    }

    private void routesRefunds() {
        // ApiService.queryApplyRefund(orderId): {refundApplyDetail} of the order's latest refund
        s.route("GET", "refundApply/queryApplyRefund", req -> {
            myOrder(req);
            JsonObject r = new JsonObject();
            r.add("refundApplyDetail", refundView(latestRefund(req.param("orderId"))));
            return r;
        });

        // ApiService.applyRefund(ReqRefundInfo{orderId, type 1 refund / 2 return, reason, amount,
        // note}): before shipping a refund, after it a return; at most what was paid
        s.route("POST", "refundApply/applyRefund", req -> {
            JsonObject body = req.bodyObject();
            JsonObject o = s.byId("orders", BackendServer.str(body, "orderId"));
            if (!BackendServer.same(BackendServer.str(o, "userId"), me(req))) throw new Failure("订单不存在");
            int type = body.get("type").getAsInt();
            requireStatus(o, type == 2 ? 3 : 2);
            double paid = o.has("payAmount") ? o.get("payAmount").getAsDouble() : o.get("ordersAmount").getAsDouble();
            if (body.get("amount").getAsDouble() > paid) throw new Failure("退款金额不能超过实付金额");
            JsonObject refund = new JsonObject();
            fill(refund, body);
            refund.add("ordersId", o.get("id"));
            refund.addProperty("type", type);
            refund.addProperty("createTime", now());
            refund.addProperty("applyNum", "TK" + now());
            refund.addProperty("prevStatus", num(o, "orderStatus"));
            s.insert("refunds", refund);
            move(o, type == 2 ? 30 : 20);
            return null;
        });

        // ApiService.applyRefundUpdate / updateRefundApplyAfterRefuseRefund(ReqRefundInfo{id, ...}):
        // the buyer changes a waiting or refused application; it waits for the seller again
        s.route("POST", "refundApply/applyRefundUpdate", req -> update(req, 1));
        s.route("POST", "refundApply/updateRefundApplyAfterRefuseRefund", req -> update(req, -1, 6));

        // ApiService.cancelApplyRefund(ReqCancelRefundInfo{orderId, refundApplyId}): the order
        // goes back to where it was
        s.route("POST", "refundApply/cancelApplyRefund", req -> {
            JsonObject refund = refund(req, req.bodyObject());
            JsonObject o = orderOf(refund);
            if (!BackendServer.same(BackendServer.str(o, "userId"), me(req))) throw new Failure("退款申请不存在");
            checkStatus(refund, 1, -1, 6);
            refund.addProperty("status", 3);
            refund.addProperty("process", "买家撤销了退款申请");
            refund.addProperty("updateTime", now());
            move(o, num(refund, "prevStatus"));
            return null;
        });

        // ApiService.refuseApplyRefund(ReqRefuseRefundInfo{refundApplyId, refuseReason,
        // refuseNote}): a return asked is refused as a return (6), anything else as a refund (-1)
        s.route("POST", "refundApply/refuseApplyRefund", req -> {
            JsonObject body = req.bodyObject();
            JsonObject refund = refund(req, body);
            sellerOf(req, refund);
            checkStatus(refund, 1, 5);
            if (body.get("refuseReason") == null || body.get("refuseReason").getAsInt() < 1) throw new Failure("请选择拒绝原因");
            refund.addProperty("status", num(refund, "status") == 1 && num(refund, "type") == 2 ? 6 : -1);
            refund.add("refuseReason", body.get("refuseReason"));
            refund.add("refuseNote", body.get("refuseNote"));
            refund.addProperty("updateTime", now());
            return null;
        });

        // ApiService.agreeApplyRefund(header payPassword, {orderId, refundApplyId}): the money goes
        // back, the order is closed as refunded
        s.route("POST", "refundApply/agreeApplyRefund", req -> {
            JsonObject refund = refund(req, req.bodyObject());
            JsonObject o = sellerOf(req, refund);
            checkStatus(refund, 1, -1, 5, 6);
            BackendServer.Raw refusal = payPasswordRefusal(req);
            if (refusal != null) return refusal;
            refund.addProperty("status", 2);
            refund.addProperty("process", "卖家同意退款");
            refund.addProperty("updateTime", now());
            o.addProperty("cancelType", 3);
            move(o, 5);
            return null;
        });

        // ApiService.sendReturnAddress(orderId, refundApplyId, addressId, note): the seller agrees
        // to the return and gives the address
        s.route("POST", "refundApply/sendReturnAddress", req -> {
            JsonObject refund = refund(req, new JsonObject());
            sellerOf(req, refund);
            checkStatus(refund, 1, 6);
            JsonObject address = s.byId("returnAddresses", req.param("addressId"));
            refund.addProperty("returnAddress", BackendServer.str(address, "name") + " " + BackendServer.str(address, "phone") + " "
                    + BackendServer.str(address, "provinceName") + BackendServer.str(address, "cityName")
                    + BackendServer.str(address, "areaName") + BackendServer.str(address, "addressDetails"));
            refund.addProperty("status", 4);
            refund.addProperty("updateTime", now());
            return null;
        });

        // ApiService.returnProduct(RefundReturnGoodsInfo{refundApplyId, logisticsCompany,
        // logisticsNum}): the buyer has sent the goods back
        s.route("POST", "refundApply/returnProduct", req -> {
            JsonObject body = req.bodyObject();
            JsonObject refund = refund(req, body);
            if (!BackendServer.same(BackendServer.str(orderOf(refund), "userId"), me(req))) throw new Failure("退款申请不存在");
            checkStatus(refund, 4);
            JsonObject logistics = new JsonObject();
            logistics.add("logisticsCompany", body.get("logisticsCompany"));
            logistics.add("logisticsNum", body.get("logisticsNum"));
            refund.add("refundApplyLogistics", logistics);
            refund.addProperty("status", 5);
            refund.addProperty("updateTime", now());
            return null;
        });
    }

    private Object update(Request req, int... allowed) {
        JsonObject body = req.bodyObject();
        JsonObject refund = s.byId("refunds", BackendServer.str(body, "id"));
        if (!BackendServer.same(BackendServer.str(orderOf(refund), "userId"), me(req))) throw new Failure("退款申请不存在");
        checkStatus(refund, allowed);
        fill(refund, body);
        return null;
    }

    /** The order of the refund, when the user sells it. */
    private JsonObject sellerOf(Request req, JsonObject refund) {
        JsonObject o = orderOf(refund);
        if (!BackendServer.same(BackendServer.str(o, "sellerUserId"), me(req))) throw new Failure("退款申请不存在");
        return o;
    }

    // ------------------------------------------------------------------ reviews

    private void routesReviews() {
        // ApiService.saveEvaluation(AddCommentaryReq{orderId, anonymity, evaluations[{productId,
        // score, description, images}]}): a finished order is reviewed once
        s.route("POST", "evaluation/saveEvaluation", req -> {
            JsonObject body = req.bodyObject();
            JsonObject user = s.currentUser(req);
            JsonObject o = s.byId("orders", BackendServer.str(body, "orderId"));
            if (!BackendServer.same(BackendServer.str(o, "userId"), BackendServer.str(user, "id"))) throw new Failure("订单不存在");
            requireStatus(o, 4);
            if (num(o, "evaluation") != 0) throw new Failure("该订单已评价");
            for (JsonElement e : body.getAsJsonArray("evaluations")) {
                JsonObject item = e.getAsJsonObject();
                if (BackendServer.str(item, "description") == null || BackendServer.str(item, "description").trim().isEmpty()) {
                    throw new Failure("请输入评价内容");
                }
                JsonObject product = null;
                for (JsonElement p : o.getAsJsonArray("ordersDetailsForShows")) {
                    if (BackendServer.same(BackendServer.str(p.getAsJsonObject(), "productId"), BackendServer.str(item, "productId"))) product = p.getAsJsonObject();
                }
                JsonObject review = new JsonObject();
                review.add("userId", user.get("id"));
                review.add("orderId", o.get("id"));
                review.add("productId", item.get("productId"));
                review.addProperty("productTitle", product == null ? "" : BackendServer.str(product, "productName"));
                review.addProperty("productImageUrl", product == null ? "" : BackendServer.str(product, "imageUrl"));
                review.add("content", item.get("description"));
                review.add("description", item.get("description"));
                review.add("score", item.get("score"));
                JsonArray images = new JsonArray();
                if (item.has("images")) {
                    for (JsonElement url : item.getAsJsonArray("images")) {
                        JsonObject image = new JsonObject();
                        image.add("imageUrl", url);
                        images.add(image);
                    }
                }
                review.add("evaluationImages", images);
                review.add("anonymity", body.get("anonymity"));
                review.addProperty("nickname", BackendServer.str(user, "nickname"));
                review.addProperty("headPortrait", BackendServer.str(user, "headPortrait"));
                review.addProperty("createTime", now());
                review.add("evaluationDetailParams", new JsonArray());
                s.insert("evaluations", review);
            }
            o.addProperty("evaluation", 1);
            return null;
        });

        // ApiService.queryPageMyEvaluation(currentPage, pageSize): {result: page} of the user's
        // reviews, newest first
        s.route("GET", "evaluation/queryPageMyEvaluation", req -> {
            String me = me(req);
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonElement e : s.coll("evaluations")) {
                if (BackendServer.same(BackendServer.str(e.getAsJsonObject(), "userId"), me)) items.add(0, e.getAsJsonObject());
            }
            JsonObject r = new JsonObject();
            r.add("result", s.page(items, req));
            return r;
        });

        // ApiService.getEvaluationDetail(evaluationId): {result: the review with its replies}
        s.route("GET", "evaluation/no_getEvaluationDetail", req -> {
            JsonObject review = s.byId("evaluations", req.param("evaluationId"));
            review.addProperty("browseNum", num(review, "browseNum") + 1);
            JsonObject r = new JsonObject();
            r.add("result", review);
            return r;
        });

        // ApiService.saveEvaluationDetail(CommentaryReq{evaluationId, evaluationDetailId,
        // description}): a reply under the review (to a reply when evaluationDetailId is one)
        s.route("POST", "evaluation/saveEvaluationDetail", req -> {
            JsonObject body = req.bodyObject();
            JsonObject user = s.currentUser(req);
            JsonObject review = s.byId("evaluations", BackendServer.str(body, "evaluationId"));
            if (BackendServer.str(body, "description") == null || BackendServer.str(body, "description").trim().isEmpty()) {
                throw new Failure("请输入回复内容");
            }
            JsonArray replies = review.getAsJsonArray("evaluationDetailParams");
            JsonObject reply = new JsonObject();
            reply.addProperty("evaluationDetailId", num(review, "id") * 1000 + replies.size() + 1);
            reply.addProperty("nickname", BackendServer.str(user, "nickname"));
            reply.addProperty("headPortrait", BackendServer.str(user, "headPortrait"));
            reply.add("description", body.get("description"));
            reply.addProperty("createTime", now());
            reply.addProperty("buyed", BackendServer.same(BackendServer.str(review, "userId"), BackendServer.str(user, "id")) ? 4 : 3);
            for (JsonElement e : replies) {
                if (BackendServer.same(BackendServer.str(e.getAsJsonObject(), "evaluationDetailId"), BackendServer.str(body, "evaluationDetailId"))) {
                    reply.addProperty("replyNickname", BackendServer.str(e.getAsJsonObject(), "nickname"));
                }
            }
            if (!reply.has("replyNickname")) reply.addProperty("replyNickname", BackendServer.str(review, "nickname"));
            replies.add(reply);
            JsonObject r = new JsonObject();
            r.add("result", reply);
            return r;
        });

        // ApiService.likeEvaluationDetail(evaluationDetailId): a reply is liked
        s.route("POST", "evaluation/saveEvaluationDetailLiked", req -> {
            for (JsonElement e : s.coll("evaluations")) {
                if (!e.getAsJsonObject().has("evaluationDetailParams")) continue;
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("evaluationDetailParams")) {
                    JsonObject reply = d.getAsJsonObject();
                    if (BackendServer.same(BackendServer.str(reply, "evaluationDetailId"), req.param("evaluationDetailId"))) {
                        reply.addProperty("likeNum", num(reply, "likeNum") + 1);
                        reply.addProperty("likeType", 1);
                        return null;
                    }
                }
            }
            throw new Failure("评论不存在");
        });
    }
}
