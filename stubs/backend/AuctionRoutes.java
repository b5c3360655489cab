/*
 * Stand-in for the backend, for runs and tests on this machine only: the auctions (HobayApi2's
 * auctionOlProduct / auctionOlBid endpoints, ApiService.saveOrderForAuction, the default address
 * the deposit form starts with) answered from the state of BackendServer (see seed.json).
 *
 * State used here: auctions (a lot: userId the seller, price the start price, scope the bid step,
 * securityPayment the deposit, currentPrice, beginTime/endTime once started, preBeginTime/preEndTime
 * the seller's window, checkStatus 1 under review / 2 refused / 3 passed, orderId of the sale);
 * auctionBids (auctionProductId, userId, bidPrice, bidTime); auctionEnrolments (auctionOlProductId,
 * userId, receivingAddressId, orderId of the deposit, 0 when there is none to pay); deposit and
 * sale orders go into orders, where the pay routes of the cart settle them. A lot seeded with
 * endedAgo (ms) ended that long before the start, so that its sale is still open.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class AuctionRoutes {
    private static final int TO_PAY = 1;
    private final BackendServer s;

    AuctionRoutes(BackendServer s) {
        this.s = s;
    }

    // ------------------------------------------------------------------ helpers

    private static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private List<JsonObject> all(String coll) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) out.add(e.getAsJsonObject());
        return out;
    }

    private String me(BackendServer.Request req) {
        return str(s.currentUser(req), "id");
    }

    private JsonObject lot(String id) {
        JsonObject a = s.find("auctions", "id", id);
        if (a == null) throw new BackendServer.Failure("拍品不存在");
        return a;
    }

    private JsonObject lot(BackendServer.Request req) {
        String id = req.param("auctionOlProductId");
        return lot(id != null ? id : req.param("auctionProductId", req.param("auctionId")));
    }

    private static boolean passed(JsonObject a) {
        return !a.has("checkStatus") || num(a, "checkStatus") == 3;
    }

    /** -1 not started (or no time set yet), 0 running, 1 ended. */
    private static int timeStatus(JsonObject a) {
        if (num(a, "beginTime") == 0 || now() < num(a, "beginTime")) return -1;
        return now() < num(a, "endTime") ? 0 : 1;
    }

    private static double current(JsonObject a) {
        return num(a, "currentPrice") > 0 ? num(a, "currentPrice") : num(a, "price");
    }

    /** The lot's bids, highest first. */
    private List<JsonObject> bids(JsonObject a) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : all("auctionBids")) if (BackendServer.same(str(b, "auctionProductId"), str(a, "id"))) out.add(b);
        out.sort((x, y) -> Double.compare(num(y, "bidPrice"), num(x, "bidPrice")));
        return out;
    }

    private JsonObject top(JsonObject a) {
        List<JsonObject> b = bids(a);
        return b.isEmpty() ? null : b.get(0);
    }

    private JsonObject enrolment(JsonObject a, String userId) {
        for (JsonObject e : all("auctionEnrolments")) {
            if (BackendServer.same(str(e, "auctionOlProductId"), str(a, "id")) && BackendServer.same(str(e, "userId"), userId)) return e;
        }
        return null;
    }

    /** Enrolled: the deposit is paid, or there was none to pay. */
    private boolean enrolled(JsonObject a, String userId) {
        JsonObject e = enrolment(a, userId);
        if (e == null) return false;
        JsonObject order = s.find("orders", "id", str(e, "orderId"));
        return order == null || num(order, "orderStatus") != TO_PAY;
    }

    private String image(JsonObject a) {
        JsonElement images = a.get("auctionOlProductImages");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) return null;
        return str(images.getAsJsonArray().get(0).getAsJsonObject(), "imgUrl");
    }

    private JsonObject mine(BackendServer.Request req) {
        JsonObject a = lot(req);
        if (!BackendServer.same(str(a, "userId"), me(req))) throw new BackendServer.Failure("不是您的拍品");
        return a;
    }

    private JsonObject newOrder(String buyer, JsonObject a, double amount, String what) {
        String tradeNum = "T" + now() + s.coll("orders").size();
        JsonObject o = new JsonObject();
        o.addProperty("orderNum", tradeNum + "-1");
        o.addProperty("tradeNum", tradeNum);
        o.addProperty("type", 1);
        o.addProperty("orderStatus", TO_PAY);
        o.addProperty("orderQty", 1);
        o.addProperty("ordersAmount", amount);
        o.addProperty("payAmount", amount);
        o.addProperty("totalPayAmount", amount);
        o.addProperty("userId", Long.parseLong(buyer));
        o.add("sellerUserId", a.get("userId"));
        o.addProperty("createTime", now());
        o.addProperty("updateTime", now());
        o.addProperty("isAuction", true);
        o.add("orderFlows", new JsonArray());
        JsonArray details = new JsonArray();
        JsonObject d = new JsonObject();
        d.add("productId", a.get("id"));
        d.addProperty("productName", what);
        d.addProperty("qty", 1);
        d.addProperty("price", amount);
        details.add(d);
        o.add("ordersDetailsForShows", details);
        s.insert("orders", o);
        o.add("orderId", o.get("id"));
        return o;
    }

    void register() {
        // a lot seeded with endedAgo ended that long before the server started
        for (JsonObject a : all("auctions")) {
            if (a.has("endedAgo")) a.addProperty("endTime", now() - a.remove("endedAgo").getAsLong());
        }
        routesBrowse();
        routesBid();
        routesMine();
        routesManage();
    }

    // ------------------------------------------------------------------ browse and enrol

    private void routesBrowse() {
        // HobayApi2.getAuctionBanner(): AuctionListBannerResp, the totals of the auctions so far
        s.route("GET", "auctionOlBid/no_queryAuctionOlStatisticsWithBanner", req -> {
            double amount = 0;
            int lots = 0;
            Set<String> bidders = new HashSet<String>();
            JsonObject shown = null;
            for (JsonObject a : all("auctions")) {
                if (!passed(a)) continue;
                lots++;
                if (timeStatus(a) == 1 && top(a) != null) amount += num(top(a), "bidPrice");
                if (shown == null && timeStatus(a) == 0) shown = a;
                for (JsonObject b : bids(a)) bidders.add(str(b, "userId"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("totalAmount", amount);
            r.addProperty("totalUsers", bidders.size());
            r.addProperty("totalProducts", lots);
            JsonElement carousel = s.state().get("auctionCarousel");
            if (carousel != null && carousel.isJsonObject() && shown != null) {
                JsonObject banner = carousel.getAsJsonObject().deepCopy();
                banner.add("auctionOlProductId", shown.get("id"));
                r.add("auctionOlBanner", banner);
            }
            return r;
        });

        // HobayApi2.getAuctionProductsForIndex(currentPage, pageSize): the lots running or to come
        s.route("GET", "auctionOlProduct/no_getAuctionOlProducts2Index", req -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject a : all("auctions")) {
                if (!passed(a) || num(a, "beginTime") == 0 || timeStatus(a) == 1) continue;
                JsonObject o = a.deepCopy();
                o.addProperty("currentTime", now());
                items.add(o);
            }
            return s.page(items, req);
        });

        // HobayApi2.getAuctionDetail(auctionOlProductId): AuctionDetailResp; a lot not started yet shows
        // the seller's window, and the start price until a bid
        s.route("GET", "auctionOlProduct/no_auctionOlProductDetails", req -> {
            JsonObject a = lot(req);
            JsonObject o = a.deepCopy();
            if (num(a, "beginTime") == 0) {
                o.add("beginTime", a.get("preBeginTime"));
                o.add("endTime", a.get("preEndTime"));
            }
            o.addProperty("currentPrice", current(a));
            o.addProperty("timeStatus", timeStatus(a));
            o.addProperty("currentTime", now());
            o.addProperty("status", timeStatus(a) == 1 ? (top(a) == null ? 4 : 2) : 1);
            o.addProperty("checkStatus", passed(a) ? 3 : num(a, "checkStatus"));
            JsonObject seller = s.find("users", "id", str(a, "userId"));
            JsonObject store = s.find("stores", "userId", str(a, "userId"));
            if (seller != null) {
                o.addProperty("nickname", str(seller, "nickname"));
                o.addProperty("headPortrait", str(seller, "headPortrait"));
            }
            if (store != null) o.addProperty("shopName", str(store, "shopName"));
            return o;
        });

        // HobayApi2.getFiveAuctionBids(auctionOlProductId): the five highest bids
        s.route("GET", "auctionOlBid/no_get5AuctionOlBids", req -> {
            JsonObject a = lot(req);
            JsonArray out = new JsonArray();
            for (JsonObject b : bids(a)) {
                if (out.size() == 5) break;
                JsonObject o = b.deepCopy();
                JsonObject user = s.find("users", "id", str(b, "userId"));
                o.addProperty("userNickname", user == null ? "" : str(user, "nickname"));
                o.addProperty("status", out.size() == 0 ? (timeStatus(a) == 1 ? 2 : 0) : 1);
                out.add(o);
            }
            return out;
        });

        // HobayApi2.isAuctionApplyer(auctionOlProductId): {isApplyer 1 once the deposit is paid}
        s.route("GET", "auctionOlBid/isAppler", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("isApplyer", enrolled(lot(req), me(req)) ? 1 : 0);
            return r;
        });

        // HobayApi2.enrollAndPay(payment, auctionOlProductId, receivingAddressId): the deposit's
        // order to pay (EnrollAndPayResp), or null when the lot asks for no deposit
        s.route("POST", "auctionOlProduct/enrollAndPay", req -> {
            String me = me(req);
            JsonObject a = lot(req);
            if (timeStatus(a) == 1) throw new BackendServer.Failure("拍卖已结束");
            if (BackendServer.same(str(a, "userId"), me)) throw new BackendServer.Failure("不能参拍自己的拍品");
            JsonObject address = s.find("addresses", "id", req.param("receivingAddressId"));
            if (address == null || !BackendServer.same(str(address, "userId"), me)) throw new BackendServer.Failure("请选择收货地址");
            double deposit = num(a, "securityPayment");
            if (Math.abs(Double.parseDouble(req.param("payment", "0")) - deposit) > 0.001) throw new BackendServer.Failure("保证金金额有误");
            if (enrolled(a, me)) throw new BackendServer.Failure("您已报名");
            JsonObject e = enrolment(a, me);
            if (e == null) {
                e = new JsonObject();
                e.add("auctionOlProductId", a.get("id"));
                e.addProperty("userId", Long.parseLong(me));
                s.insert("auctionEnrolments", e);
                a.addProperty("applerNumber", num(a, "applerNumber") + 1);
            }
            e.add("receivingAddressId", address.get("id"));
            if (deposit == 0) {
                e.addProperty("orderId", 0);
                return null;
            }
            JsonObject order = s.find("orders", "id", str(e, "orderId"));
            if (order == null) order = newOrder(me, a, deposit, str(a, "name") + " 保证金");
            e.add("orderId", order.get("id"));
            JsonObject r = new JsonObject();
            r.add("payAmount", order.get("ordersAmount"));
            r.add("tradeNum", order.get("tradeNum"));
            r.add("orderId", order.get("id"));
            r.add("orderNum", order.get("orderNum"));
            return r;
        });

        // ApiService.getDefaultReceivingAddress(): {receivingaddress: the user's default address}
        s.route("GET", "receivingAddress/getDefaultReceivingAddress", req -> {
            String me = me(req);
            JsonObject r = new JsonObject();
            for (JsonObject a : all("addresses")) {
                if (BackendServer.same(str(a, "userId"), me) && num(a, "defaultAddress") == 1) r.add("receivingaddress", a);
            }
            return r;
        });

        // AssuranceFrag's page (the auction's terms) and the deposit form's agreement
        s.route("GET", "auctionDetailsAgreement", req -> new BackendServer.Page(
                "<html><body><h3>拍卖保障</h3><p>竞拍前缴纳保证金；未得拍的保证金在拍卖结束后退还，得拍后三日内未付款的扣除。</p></body></html>"));
        s.route("GET", "auctionAgreement", req -> new BackendServer.Page(
                "<html><body><h3>竞拍服务协议</h3><p>出价即表示同意以该价格购买拍品；得拍后须在三日内付款。</p></body></html>"));
    }

    // ------------------------------------------------------------------ the hall

    private void routesBid() {
        // HobayApi2.offerLead(auctionOlProductId): {state success while the user's bid leads}
        s.route("GET", "auctionOlBid/offerLead", req -> {
            JsonObject top = top(lot(req));
            JsonObject r = new JsonObject();
            r.addProperty("state", top != null && BackendServer.same(str(top, "userId"), me(req)) ? "success" : "failure");
            return r;
        });

        // HobayApi2.bidPrice(auctionOlProductId, bidPrice): BidpriceResp {status, currentPrice}
        s.route("POST", "auctionOlBid/bidPrice", req -> {
            String me = me(req);
            JsonObject a = lot(req);
            if (timeStatus(a) == -1) throw new BackendServer.Failure("拍卖尚未开始");
            if (timeStatus(a) == 1) throw new BackendServer.Failure("拍卖已结束");
            if (!enrolled(a, me)) throw new BackendServer.Failure("请先报名并缴纳保证金");
            double price = Double.parseDouble(req.param("bidPrice", "0"));
            JsonObject r = new JsonObject();
            if (price < current(a) + num(a, "scope") - 0.001) {
                r.addProperty("status", "failure");
            } else {
                JsonObject b = new JsonObject();
                b.add("auctionProductId", a.get("id"));
                b.addProperty("userId", Long.parseLong(me));
                b.addProperty("bidPrice", price);
                b.addProperty("bidTime", now());
                s.insert("auctionBids", b);
                a.addProperty("currentPrice", price);
                a.addProperty("bidCount", num(a, "bidCount") + 1);
                r.addProperty("status", "success");
            }
            r.addProperty("currentPrice", current(a));
            return r;
        });

        // HobayApi2.obtainAuctionResult(auctionOlProductId): ObtainResultResp of an ended lot
        s.route("GET", "auctionOlBid/obtainResult", req -> {
            String me = me(req);
            JsonObject a = lot(req);
            if (timeStatus(a) != 1) throw new BackendServer.Failure("拍卖尚未结束");
            JsonObject top = top(a);
            JsonObject r = new JsonObject();
            r.addProperty("state", top != null && BackendServer.same(str(top, "userId"), me) ? "success" : "failure");
            r.addProperty("highestBidId", top == null ? 0 : top.get("id").getAsLong());
            r.addProperty("finalPrice", current(a));
            return r;
        });

        // ApiService.saveOrderForAuction(auctionOlBidId): the order of a winning bid (made once),
        // for its buyer or the seller
        s.route("GET", "orders/saveOrderForAuction", req -> {
            String me = me(req);
            JsonObject bid = s.byId("auctionBids", req.param("auctionOlBidId"));
            JsonObject a = lot(str(bid, "auctionProductId"));
            JsonObject top = top(a);
            if (timeStatus(a) != 1 || top == null || !BackendServer.same(str(top, "id"), str(bid, "id"))) {
                throw new BackendServer.Failure("该出价未得拍");
            }
            String buyer = str(bid, "userId");
            if (!BackendServer.same(buyer, me) && !BackendServer.same(str(a, "userId"), me)) throw new BackendServer.Failure("订单不存在");
            JsonObject order = s.find("orders", "id", str(a, "orderId"));
            if (order == null) {
                order = newOrder(buyer, a, num(bid, "bidPrice"), str(a, "name"));
                JsonObject e = enrolment(a, buyer);
                JsonObject address = e == null ? null : s.find("addresses", "id", str(e, "receivingAddressId"));
                if (address != null) {
                    for (String f : new String[]{"name", "telephone", "provinceName", "cityName", "areaName", "addressDetails"}) order.add(f, address.get(f));
                }
                a.add("orderId", order.get("id"));
            }
            return order;
        });
    }

    // ------------------------------------------------------------------ my auctions (buyer)

    private JsonObject mineRow(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("name", a.get("name"));
        o.addProperty("imgeUrl", image(a));
        o.add("securityPayment", a.get("securityPayment"));
        o.addProperty("price", current(a));
        o.addProperty("currentPrice", current(a));
        o.addProperty("nowTime", now());
        o.addProperty("time", timeStatus(a) == -1 ? num(a, "beginTime") : num(a, "endTime"));
        return o;
    }

    private void routesMine() {
        // HobayApi2.queryJoinedAuctions / queryFinishedAuctions / queryHaveAuctions(currentPage,
        // pageSize): the lots the user enrolled in, running or to come (status 1 / 2), ended and
        // lost (refund 1: the deposit is released), ended and won (payStatus 1 paid / -1 not)
        for (String path : new String[]{"joinAction", "finishAction", "haveAction"}) {
            s.route("GET", "auctionOlBid/" + path, req -> {
                String me = me(req);
                List<JsonObject> items = new ArrayList<JsonObject>();
                for (JsonObject a : all("auctions")) {
                    if (!enrolled(a, me)) continue;
                    JsonObject top = top(a);
                    boolean won = timeStatus(a) == 1 && top != null && BackendServer.same(str(top, "userId"), me);
                    JsonObject o = mineRow(a);
                    if (path.equals("joinAction") && timeStatus(a) != 1) {
                        o.addProperty("status", timeStatus(a) == 0 ? 1 : 2);
                    } else if (path.equals("finishAction") && timeStatus(a) == 1 && !won) {
                        o.addProperty("status", 3);
                        o.addProperty("refund", 1);
                    } else if (path.equals("haveAction") && won) {
                        JsonObject order = s.find("orders", "id", str(a, "orderId"));
                        o.add("bId", top.get("id"));
                        o.addProperty("orderId", order == null ? 0 : order.get("id").getAsLong());
                        o.addProperty("payStatus", order != null && num(order, "orderStatus") != TO_PAY ? 1 : -1);
                    } else {
                        continue;
                    }
                    items.add(o);
                }
                return s.page(items, req);
            });
        }
    }

    // ------------------------------------------------------------------ the seller's lots

    private JsonObject manageRow(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("imgeUrl", image(a));
        o.addProperty("currentPrice", current(a));
        o.addProperty("nowTime", now());
        o.addProperty("checkStatus", num(a, "checkStatus") == 2 ? 0 : 1);
        o.addProperty("timeStatus", num(a, "beginTime") == 0 ? 0 : 1);
        o.addProperty("time", Math.max(0, num(a, "endTime") - now()));
        JsonObject top = top(a);
        o.addProperty("bId", top == null ? 0 : top.get("id").getAsLong());
        o.addProperty("orderId", s.find("orders", "id", str(a, "orderId")) == null ? 0 : num(a, "orderId"));
        return o;
    }

    private void routesManage() {
        // HobayApi2.queryWaitCheckAuctions / queryWaitStartAuctions / queryDoingAuctions /
        // queryFinishedAuctionManage(currentPage, pageSize): the user's lots under review or
        // refused, passed and not started, running, ended
        String[] paths = {"waitCheck", "waitStart", "doing", "finished"};
        for (int i = 0; i < paths.length; i++) {
            final int tab = i;
            s.route("GET", "auctionOlBid/" + paths[i], req -> {
                String me = me(req);
                List<JsonObject> items = new ArrayList<JsonObject>();
                for (JsonObject a : all("auctions")) {
                    if (!BackendServer.same(str(a, "userId"), me)) continue;
                    int at = !passed(a) ? 0 : timeStatus(a) == -1 ? 1 : timeStatus(a) == 0 ? 2 : 3;
                    if (at == tab) items.add(manageRow(a));
                }
                return s.page(items, req);
            });
        }

        // HobayApi2.startAuction(auctionProductId, starTime, endTime): a passed lot gets its time
        s.route("POST", "auctionOlBid/starAuction", req -> {
            JsonObject a = mine(req);
            if (!passed(a)) throw new BackendServer.Failure("拍品尚未通过审核");
            if (num(a, "beginTime") > 0) throw new BackendServer.Failure("拍品已开拍");
            long start = Long.parseLong(req.param("starTime", "0"));
            long end = Long.parseLong(req.param("endTime", "0"));
            if (end <= start || end <= now()) throw new BackendServer.Failure("结束时间须晚于开始时间");
            a.addProperty("beginTime", start);
            a.addProperty("endTime", end);
            return null;
        });

        // HobayApi2.deleteAuction(auctionProductId): a lot that is not running or set to start
        s.route("GET", "auctionOlBid/deleteAuction", req -> {
            JsonObject a = mine(req);
            if (passed(a) && num(a, "beginTime") > 0 && timeStatus(a) != 1) throw new BackendServer.Failure("拍卖中的拍品不能删除");
            s.delete("auctions", str(a, "id"));
            return null;
        });

        // HobayApi2.getEditAuction(auctionId): the lot as the form edits it (PublishAuctionReq)
        s.route("GET", "auctionOlBid/getEditAuction", req -> {
            JsonObject a = mine(req);
            JsonObject r = new JsonObject();
            r.add("id", a.get("id"));
            r.add("productId", a.get("productId"));
            r.add("name", a.get("name"));
            r.add("startPrice", a.get("price"));
            r.add("increasePrice", a.get("scope"));
            r.add("bail", a.get("securityPayment"));
            r.add("beginTime", a.get("preBeginTime"));
            r.add("endTime", a.get("preEndTime"));
            return r;
        });

        // HobayApi2.editAuction(@Body PublishAuctionReq) and publishAuction(@Body): the lot goes
        // (back) to review; publishing answers the new lot's id
        BackendServer.Handler save = req -> {
            JsonObject body = req.bodyObject();
            long time = now();
            if (num(body, "startPrice") <= 0 || num(body, "increasePrice") <= 0) throw new BackendServer.Failure("请输入起拍价和加价幅度");
            if (num(body, "endTime") <= num(body, "beginTime")) throw new BackendServer.Failure("结束时间须晚于开始时间");
            JsonObject a;
            if (req.path.endsWith("editAuction")) {
                a = s.byId("auctions", str(body, "id"));
                if (!BackendServer.same(str(a, "userId"), me(req))) throw new BackendServer.Failure("不是您的拍品");
                if (passed(a) && num(a, "beginTime") > 0) throw new BackendServer.Failure("拍品已开拍");
            } else {
                JsonObject product = s.byId("products", str(body, "productId"));
                if (!BackendServer.same(str(product, "userId"), me(req))) throw new BackendServer.Failure("不是您的商品");
                a = new JsonObject();
                a.add("productId", product.get("id"));
                a.add("name", product.get("title"));
                a.addProperty("userId", Long.parseLong(me(req)));
                a.addProperty("createTime", time);
                JsonArray images = new JsonArray();
                JsonElement pics = product.get("productImages");
                if (pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0) {
                    JsonObject img = new JsonObject();
                    img.addProperty("imgUrl", str(pics.getAsJsonArray().get(0).getAsJsonObject(), "imageUrl"));
                    images.add(img);
                }
                a.add("auctionOlProductImages", images);
                s.insert("auctions", a);
            }
            a.add("price", body.get("startPrice"));
            a.add("scope", body.get("increasePrice"));
            a.addProperty("securityPayment", num(body, "bail"));
            a.add("preBeginTime", body.get("beginTime"));
            a.add("preEndTime", body.get("endTime"));
            a.addProperty("checkStatus", 1);
            a.addProperty("updateTime", time);
            return req.path.endsWith("editAuction") ? null : a.get("id");
        };
        // HobayApi2.searchAuctionProducts(keyword, type, currentPage, pageSize): the user's goods
        // whose name holds the keyword (AuctionSearchResp)
        s.route("GET", "auctionOlProduct/searchCurrentUserProductsByKeyword", req -> {
            String me = me(req);
            String keyword = req.param("keyword", "");
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) {
                if (!BackendServer.same(str(p, "userId"), me) || !String.valueOf(str(p, "title")).contains(keyword)) continue;
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("name", p.get("title"));
                o.add("price", p.get("price"));
                o.add("productImages", p.get("productImages"));
                items.add(o);
            }
            return s.page(items, req);
        });

        s.route("POST", "auctionOlBid/editAuction", save);
        s.route("POST", "auctionOlBid/publishAuction", save);
    }
}
