/*
 * Stand-in for the backend, for runs and tests on this machine only: the supermarket network
 * (function/supermarket): the markets, the user's role in them, applications to supply a market,
 * invitations, members, the markets' goods and the owner's transfers of market CBP.
 *
 * State used here: storages {id, userId (owner), title, coverImageUrl, description, notice, address,
 * provinceName, cityName, areaName, storageNode (BEFORESTART / PROCESSING / OVER), openStatus (OPEN /
 * CLOSE), bannerType, bannerImageUrl, bannerLinkUrl}; storageUsers {id, storageId, userId, status (-1
 * under review, 1 member, 2 refused, 4 invited), phone, productAmountNote, productIds, needProductIds,
 * provinceName, cityName, areaName, note (the review's words), createTime, signTime, cbpIncomeBalance
 * (a member's purchases are counted from storageOrders, his total from storageTransfers; his first
 * membership's balance pays for goods as 超市易贝, pay type 5, with the CBP fee of a CBP payment, and adds
 * his purchase there: storageOrders {storageId, userId, orderId, orderNum, productName, payAmount,
 * type, permission, createTime})}; storageApplies {userId, source} (the wish to open a market);
 * storageTransfers {storageId, userId, changes, createTime, note} (the market CBP sent to a member);
 * products' mainStorageId (the market a product is placed in); assets' storageCbpIncome (the owner's
 * market CBP).
 */
package backend;

import static backend.BackendServer.same;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SupermarketRoutes {
    private final BackendServer s;

    SupermarketRoutes(BackendServer s) {
        this.s = s;
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> all(String coll) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject storage(String id) {
        JsonObject st = s.find("storages", "id", id);
        if (st == null) throw new BackendServer.Failure("商超不存在");
        return st;
    }

    /** The user's record in a market (application, membership, invitation), or null. */
    private JsonObject relation(String storageId, String userId) {
        for (JsonObject r : all("storageUsers")) {
            if (same(str(r, "storageId"), storageId) && same(str(r, "userId"), userId)) return r;
        }
        return null;
    }

    private List<JsonObject> products(String storageId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : all("products")) if (same(str(p, "mainStorageId"), storageId)) out.add(p);
        return out;
    }

    private static String firstImage(JsonObject p) {
        JsonElement imgs = p.get("productImages");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) return null;
        return str(imgs.getAsJsonArray().get(0).getAsJsonObject(), "imageUrl");
    }

    /** A market as SupermarketBean: the record, its owner's name and picture, its counts. */
    private JsonObject market(JsonObject st, JsonObject user) {
        JsonObject o = st.deepCopy();
        JsonObject owner = s.find("users", "id", str(st, "userId"));
        if (owner != null) {
            o.addProperty("nickname", str(owner, "nickname"));
            o.addProperty("companyName", str(owner, "companyName"));
            o.addProperty("headPortrait", str(owner, "headPortrait"));
            o.addProperty("phone", str(owner, "phone"));
        }
        int members = 0, signs = 0;
        for (JsonObject r : all("storageUsers")) {
            if (!same(str(r, "storageId"), str(st, "id"))) continue;
            if (same(str(r, "status"), "1")) members++;
            if (same(str(r, "status"), "-1")) signs++;
        }
        o.addProperty("memberNum", members);
        o.addProperty("signNum", signs);
        o.addProperty("productNum", products(str(st, "id")).size());
        if (!o.has("image")) {
            JsonArray images = new JsonArray();
            JsonObject cover = new JsonObject();
            cover.addProperty("imageUrl", str(st, "coverImageUrl"));
            images.add(cover);
            o.add("image", images);
        }
        if (user != null) role(o, st, user);
        return o;
    }

    /** storageType 1 owner, 2 with a record (memberStatus its status), 3 none. */
    private void role(JsonObject o, JsonObject st, JsonObject user) {
        if (same(str(st, "userId"), str(user, "id"))) {
            o.addProperty("storageType", 1);
            o.addProperty("isOwner", 1);
            return;
        }
        JsonObject r = relation(str(st, "id"), str(user, "id"));
        o.addProperty("storageType", r == null ? 3 : 2);
        o.addProperty("memberStatus", r == null ? 0 : r.get("status").getAsInt());
        if (r != null) o.addProperty("reason", str(r, "note"));
    }

    /** A member or applicant as MarketMemberManageResp: the record and the user's names. */
    private JsonObject member(JsonObject r) {
        JsonObject o = r.deepCopy();
        JsonObject u = s.find("users", "id", str(r, "userId"));
        if (u != null) {
            o.addProperty("username", str(u, "name"));
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("companyName", str(u, "companyName"));
            o.addProperty("headPortrait", str(u, "headPortrait"));
            o.addProperty("userPhone", str(u, "phone"));
            o.addProperty("address", str(u, "address"));
        }
        o.addProperty("signPhone", str(r, "phone"));
        StringBuilder region = new StringBuilder();
        for (String f : new String[]{"provinceName", "cityName", "areaName"}) if (str(r, f) != null) region.append(str(r, f));
        o.addProperty("signAddress", region.toString());
        o.addProperty("productNote", str(r, "productAmountNote"));
        o.addProperty("cbpIncomePurchase", sum("storageOrders", r, "payAmount"));
        o.addProperty("cbpIncomeTotal", sum("storageTransfers", r, "changes"));
        return o;
    }

    /** The field summed over the rows of coll of that member (storageUsers row r) in his market. */
    private double sum(String coll, JsonObject r, String field) {
        double total = 0;
        for (JsonObject p : all(coll)) {
            if (same(str(p, "storageId"), str(r, "storageId")) && same(str(p, "userId"), str(r, "userId"))) total += num(p, field);
        }
        return total;
    }

    private JsonObject ownStorage(BackendServer.Request req, JsonObject user) {
        JsonObject st = storage(req.param("storageId"));
        if (!same(str(st, "userId"), str(user, "id"))) throw new BackendServer.Failure("您不是该商超的店主");
        return st;
    }

    /** A market product as RspSearchedProduct / SelectProductBean. */
    private static JsonObject product(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "price", "productType", "mainStorageId", "discount", "discountType",
                "salePrice", "userId", "createTime", "sales"}) {
            if (p.has(f)) o.add(f, p.get(f).deepCopy());
        }
        o.addProperty("imageUrl", firstImage(p));
        return o;
    }

    private static double num(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static List<JsonObject> titled(List<JsonObject> items, String words) {
        if (words == null || words.trim().isEmpty()) return items;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : items) if (String.valueOf(str(p, "title")).contains(words.trim())) out.add(p);
        return out;
    }

    private static List<JsonObject> rows(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : items) out.add(product(p));
        return out;
    }

    /** The goods picker reads the page's rows as recordList too. */
    private static JsonObject picks(JsonObject page) {
        page.add("recordList", page.get("result"));
        return page;
    }

    // ------------------------------------------------------------------ routes

    void register() {
        // HobayApi2.queryMarketStorages(page, pageSize): every market, open ones first
        s.route("GET", "storage/no_queryMarketStorage", req -> {
            JsonObject user = s.userOrNull(req);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject st : all("storages")) out.add(market(st, user));
            return s.page(out, req);
        });

        // HobayApi2.queryOwnerStorage(page, pageSize): the markets I own or have a record in
        s.route("GET", "storage/queryOwnerStorage", req -> {
            JsonObject user = s.currentUser(req);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject st : all("storages")) {
                if (same(str(st, "userId"), str(user, "id")) || relation(str(st, "id"), str(user, "id")) != null) {
                    out.add(market(st, user));
                }
            }
            return s.page(out, req);
        });

        // HobayApi2.queryRecommendStorage(): the markets with a banner (bannerType 1..3)
        s.route("GET", "storage/no_queryRecommendStorage", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject st : all("storages")) if (st.has("bannerType")) out.add(market(st, null));
            return out;
        });

        // HobayApi2.queryStorageRole(storageId): my role in one market, or (no id) in the network:
        // my first membership (whose market CBP I pay with), else storageType 1 when I own one;
        // applyFlag 1 once I sent my wish
        s.route("GET", "storageUser/queryStorageRole", req -> {
            JsonObject user = s.currentUser(req);
            String id = req.param("storageId");
            JsonObject o = new JsonObject();
            if (id != null && !id.isEmpty() && !"null".equals(id)) {
                JsonObject st = storage(id);
                o = market(st, user);
                o.addProperty("storageId", st.get("id").getAsLong());
            } else {
                o.addProperty("storageType", 3);
                JsonObject membership = membership(s, str(user, "id"));
                for (JsonObject st : all("storages")) {
                    JsonObject m = market(st, user);
                    if (membership == null ? m.get("storageType").getAsInt() == 1 : same(str(st, "id"), str(membership, "storageId"))) {
                        o = m;
                        break;
                    }
                }
            }
            o.addProperty("applyFlag", s.find("storageApplies", "userId", str(user, "id")) == null ? 0 : 1);
            return o;
        });

        // HobayApi2.saveStorageApply(source): the wish to open a market of one's own
        s.route("GET", "storageApply/save", req -> {
            JsonObject user = s.currentUser(req);
            if (s.find("storageApplies", "userId", str(user, "id")) != null) throw new BackendServer.Failure("您已提交过意向");
            JsonObject a = new JsonObject();
            a.addProperty("userId", user.get("id").getAsLong());
            a.addProperty("source", req.intParam("source", 1));
            a.addProperty("createTime", System.currentTimeMillis());
            s.insert("storageApplies", a);
            return null;
        });

        // HobayApi2.getStorageInfo(storageId): SupermarketBean
        s.route("GET", "storage/no_getStorageInfoById", req -> market(storage(req.param("storageId")), s.userOrNull(req)));

        // HobayApi2.queryStorageDetail(storageId): MarketInfoResp {topProduct, categorySotrageVo, member}
        s.route("GET", "storage/no_queryStorageDetailById", req -> {
            String id = str(storage(req.param("storageId")), "id");
            JsonObject o = new JsonObject();
            JsonArray top = new JsonArray();
            List<JsonObject> goods = products(id);
            java.util.Map<String, Integer> cats = new java.util.LinkedHashMap<String, Integer>();
            for (JsonObject p : goods) {
                if (top.size() < 3) {
                    JsonObject t = new JsonObject();
                    t.add("id", p.get("id"));
                    t.addProperty("imageUrl", firstImage(p));
                    top.add(t);
                }
                JsonObject cat = s.find("categories", "id", str(p, "firstCategory"));
                String name = cat == null ? "其他" : String.valueOf(str(cat, "name"));
                cats.put(name, cats.containsKey(name) ? cats.get(name) + 1 : 1);
            }
            JsonArray share = new JsonArray();
            for (java.util.Map.Entry<String, Integer> c : cats.entrySet()) {
                JsonObject e = new JsonObject();
                e.addProperty("categoryName", c.getKey());
                e.addProperty("categoryPercent", Math.round(1000.0 * c.getValue() / goods.size()) / 10.0);
                share.add(e);
            }
            JsonArray members = new JsonArray();
            for (JsonObject r : all("storageUsers")) {
                if (same(str(r, "storageId"), id) && same(str(r, "status"), "1")) {
                    JsonObject m = member(r);
                    JsonObject e = new JsonObject();
                    e.add("userId", m.get("userId"));
                    e.addProperty("headPortrait", str(m, "headPortrait"));
                    members.add(e);
                }
            }
            o.add("topProduct", top);
            o.add("categorySotrageVo", share);
            o.add("member", members);
            return o;
        });

        // HobayApi2.queryStorageUsersByUser(storageId, page, pageSize): the market's owner (the page's
        // 负责人, its first row), then its members
        s.route("GET", "storageUser/no_userQueryStorageUser", req -> {
            JsonObject st = storage(req.param("storageId"));
            String id = str(st, "id");
            JsonObject owner = new JsonObject();
            owner.add("userId", st.get("userId"));
            List<JsonObject> out = new ArrayList<JsonObject>();
            out.add(member(owner));
            for (JsonObject r : all("storageUsers")) {
                if (same(str(r, "storageId"), id) && same(str(r, "status"), "1")) out.add(member(r));
            }
            return s.page(out, req);
        });

        // HobayApi2.inviteStorage(storageId, type): 1 accept the invitation (a member now), 2 refuse it
        s.route("GET", "storageUser/inviteStorage", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject r = relation(req.param("storageId"), str(user, "id"));
            if (r == null || !same(str(r, "status"), "4")) throw new BackendServer.Failure("邀请已失效");
            if (req.intParam("type", 0) == 1) {
                r.addProperty("status", 1);
                r.addProperty("updateTime", System.currentTimeMillis());
            } else {
                s.coll("storageUsers").remove(r);
            }
            return null;
        });

        // query{ inviteStorageProduct(page, pageSize, storageId){ ... recordList{ id title minProductPrice
        //   totalUsableQty limitBuyQty firstImage{ imageUrl } } } }: the goods of the inviting market
        s.resolver("inviteStorageProduct", args -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject p : products(args.get("storageId"))) {
                JsonObject o = product(p);
                o.addProperty("minProductPrice", num(p, "price"));
                o.addProperty("totalUsableQty", p.has("stock") ? p.get("stock").getAsInt() : 99);
                JsonObject img = new JsonObject();
                img.addProperty("imageUrl", firstImage(p));
                o.add("firstImage", img);
                items.add(o);
            }
            int page = Math.max(1, GraphQl.intArg(args, "page", 1));
            int size = Math.max(1, GraphQl.intArg(args, "pageSize", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) list.add(items.get(i));
            JsonObject r = new JsonObject();
            r.addProperty("pageNum", page);
            r.addProperty("numPerPage", size);
            r.addProperty("totalPage", (items.size() + size - 1) / size);
            r.addProperty("totalCount", items.size());
            r.add("recordList", list);
            return r;
        });

        // HobayApi2.queryStorageProducts(page, pageSize, title, storageId): the goods placed in a market
        s.route("GET", "product/queryStorageProduct", req ->
                picks(s.page(rows(titled(products(str(storage(req.param("storageId")), "id")), req.param("title"))), req)));

        // HobayApi2.queryNonStorageProducts(page, pageSize, title): my goods placed in no market
        s.route("GET", "product/queryNonStorageProduct", req -> {
            JsonObject user = s.currentUser(req);
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) {
                if (same(str(p, "userId"), str(user, "id")) && num(p, "mainStorageId") == 0) mine.add(p);
            }
            return picks(s.page(rows(titled(mine, req.param("title"))), req));
        });

        // HobayApi2.submitToStorage(PublishStorage{storageId, productIds}): my goods into a market I belong to
        s.route("POST", "product/submitToStorage", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            JsonObject st = storage(str(body, "storageId"));
            JsonObject r = relation(str(st, "id"), str(user, "id"));
            boolean owner = same(str(st, "userId"), str(user, "id"));
            if (!owner && (r == null || !same(str(r, "status"), "1"))) throw new BackendServer.Failure("您还不是该商超的成员");
            JsonArray ids = body.has("productIds") && body.get("productIds").isJsonArray() ? body.getAsJsonArray("productIds") : new JsonArray();
            if (ids.size() == 0) throw new BackendServer.Failure("请选择商品");
            for (JsonElement id : ids) {
                JsonObject p = s.byId("products", id.getAsString());
                if (!same(str(p, "userId"), str(user, "id"))) throw new BackendServer.Failure("只能提交自己的商品");
                p.add("mainStorageId", st.get("id"));
            }
            return null;
        });

        // HobayApi2.searchStorages(SearchBean{keyword, self, storageId, sort | createSort, saleSort, priceSort,
        // currentPage, pageSize}): the goods of the markets (of one; of mine) whose title holds the words
        s.route("POST", "storage/no_search", req -> {
            JsonObject b = req.bodyObject();
            JsonObject user = s.userOrNull(req);
            String storageId = str(b, "storageId");
            boolean self = b.has("self") && b.get("self").getAsBoolean();
            List<JsonObject> goods = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) {
                String in = str(p, "mainStorageId");
                if (in == null || num(p, "mainStorageId") == 0) continue;
                if (storageId != null && num(b, "storageId") > 0 && !same(in, storageId)) continue;
                if (self) {
                    JsonObject st = s.find("storages", "id", in);
                    JsonObject r = user == null ? null : relation(in, str(user, "id"));
                    boolean mine = user != null && st != null && same(str(st, "userId"), str(user, "id"));
                    if (!mine && (r == null || !same(str(r, "status"), "1"))) continue;
                }
                goods.add(p);
            }
            goods = titled(goods, str(b, "keyword"));
            int sort = b.has("sort") ? b.get("sort").getAsInt() : 1;
            if ("desc".equals(str(b, "createSort"))) sort = 2;
            if ("desc".equals(str(b, "saleSort"))) sort = 3;
            if ("asc".equals(str(b, "priceSort"))) sort = 4;
            if ("desc".equals(str(b, "priceSort"))) sort = 5;
            Comparator<JsonObject> by = null;
            if (sort == 2) by = Comparator.comparingDouble((JsonObject p) -> num(p, "createTime")).reversed();
            if (sort == 3) by = Comparator.comparingDouble((JsonObject p) -> num(p, "sales")).reversed();
            if (sort == 4) by = Comparator.comparingDouble((JsonObject p) -> num(p, "price"));
            if (sort == 5) by = Comparator.comparingDouble((JsonObject p) -> num(p, "price")).reversed();
            if (by != null) goods.sort(by);
            List<JsonObject> out = rows(goods);
            for (JsonObject o : out) {
                JsonObject st = s.find("storages", "id", str(o, "mainStorageId"));
                if (st != null) o.addProperty("storeName", str(st, "title"));
            }
            return s.page(out, req);
        });

        // HobayApi2.saveStorageUser(MarketMemberInfoBean): apply to supply a market (under review)
        s.route("POST", "storageUser/save", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject b = req.bodyObject();
            JsonObject st = storage(str(b, "storageId"));
            if (same(str(st, "userId"), str(user, "id"))) throw new BackendServer.Failure("不能报名自己的商超");
            JsonArray ids = b.has("productIds") && b.get("productIds").isJsonArray() ? b.getAsJsonArray("productIds") : new JsonArray();
            if (ids.size() == 0) throw new BackendServer.Failure("请选择提供的货品");
            JsonObject r = relation(str(st, "id"), str(user, "id"));
            if (r != null && (same(str(r, "status"), "1") || same(str(r, "status"), "-1"))) {
                throw new BackendServer.Failure(same(str(r, "status"), "1") ? "您已是该商超的成员" : "您的报名正在审核中");
            }
            if (r != null) s.coll("storageUsers").remove(r);
            JsonObject n = new JsonObject();
            for (String f : new String[]{"phone", "productAmountNote", "productIds", "needProductIds", "provinceName", "cityName", "areaName"}) {
                if (b.has(f)) n.add(f, b.get(f).deepCopy());
            }
            n.add("storageId", st.get("id"));
            n.add("userId", user.get("id"));
            n.addProperty("status", -1);
            n.addProperty("createTime", System.currentTimeMillis());
            n.addProperty("signTime", System.currentTimeMillis());
            s.insert("storageUsers", n);
            return null;
        });

        // HobayApi2.cancelStorageUser(storageId): withdraw my application under review
        s.route("GET", "storageUser/cancleStorageUser", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject r = relation(req.param("storageId"), str(user, "id"));
            if (r == null || !same(str(r, "status"), "-1")) throw new BackendServer.Failure("没有审核中的报名");
            s.coll("storageUsers").remove(r);
            return null;
        });

        // HobayApi2.getSignFeedback(storageId): my application as MarketMemberInfoBean (null: none)
        s.route("GET", "storageUser/getSignFeedback", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject r = relation(req.param("storageId"), str(user, "id"));
            return r == null ? null : r.deepCopy();
        });

        // HobayApi2.queryOwnerSignedStorageUsers(storageId, page, pageSize): the owner's applications
        // (under review and refused), newest first
        s.route("GET", "storageUser/ownerQuerySignStorageUser", req -> {
            JsonObject st = ownStorage(req, s.currentUser(req));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject r : all("storageUsers")) {
                if (same(str(r, "storageId"), str(st, "id")) && (same(str(r, "status"), "-1") || same(str(r, "status"), "2"))) out.add(member(r));
            }
            out.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "signTime")).reversed());
            return s.page(out, req);
        });

        // HobayApi2.queryOwnerStorageUsers(storageId, page, pageSize, sort): the owner's members and
        // applicants; sort 4 oldest first, 5 newest first (by the time they applied)
        s.route("GET", "storageUser/ownerQueryStorageUser", req -> {
            JsonObject st = ownStorage(req, s.currentUser(req));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject r : all("storageUsers")) {
                if (same(str(r, "storageId"), str(st, "id")) && !same(str(r, "status"), "4")) out.add(member(r));
            }
            int sort = req.intParam("sort", 1);
            if (sort == 4) out.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "createTime")));
            if (sort == 5) out.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "createTime")).reversed());
            return s.page(out, req);
        });

        // HobayApi2.getStorageUserById(storageId, userId): one member or applicant, for the owner
        s.route("GET", "storageUser/ownerStorageUserById", req -> {
            JsonObject st = ownStorage(req, s.currentUser(req));
            JsonObject r = relation(str(st, "id"), req.param("userId"));
            if (r == null) throw new BackendServer.Failure("记录不存在");
            return member(r);
        });
            // HobayApi2.queryCbpOrdersByUser(userId, page, pageSize): a member's purchases in my markets
        s.route("GET", "storageUser/queryCbpOrderByUserid", req -> picks(s.page(ofMyMember("storageOrders", req), req)));

        // HobayApi2.queryTransferRecords(userId, page, pageSize): the market CBP I sent to a member
        s.route("GET", "storageUser/queryCbpTransferRecord", req -> s.page(ofMyMember("storageTransfers", req), req));

        // HobayApi2.transferStorageOrders(payPassword header, MarketTransferBean{toUserId, amount}): my
        // market CBP (assets' storageCbpIncome) to a member of my market
        s.route("POST", "batchOrders/ownerToUser", req -> {
            JsonObject user = s.currentUser(req);
            if (!BackendServer.samePayPassword(user, req.header("payPassword"))) throw new BackendServer.Failure("支付密码错误");
            JsonObject b = req.bodyObject();
            double amount = num(b, "amount");
            JsonObject r = null;
            for (JsonObject st : all("storages")) {
                if (!same(str(st, "userId"), str(user, "id"))) continue;
                JsonObject m = relation(str(st, "id"), str(b, "toUserId"));
                if (m != null && same(str(m, "status"), "1")) r = m;
            }
            if (r == null) throw new BackendServer.Failure("对方不是您商超的成员");
            if (amount < 0.01) throw new BackendServer.Failure("输入的金额不能小于0.01");
            JsonObject assets = s.find("assets", "userId", str(user, "id"));
            if (assets == null || num(assets, "storageCbpIncome") < amount) throw new BackendServer.Failure("商超易贝余额不足");
            assets.addProperty("storageCbpIncome", num(assets, "storageCbpIncome") - amount);
            r.addProperty("cbpIncomeBalance", num(r, "cbpIncomeBalance") + amount);
            JsonObject rec = new JsonObject();
            rec.add("storageId", r.get("storageId"));
            rec.add("userId", r.get("userId"));
            rec.addProperty("changes", amount);
            rec.addProperty("createTime", System.currentTimeMillis());
            rec.addProperty("note", "商超易贝转账");
            s.insert("storageTransfers", rec);
            return null;
        });
    }

    /** The user's first membership (storageUsers, status 1) in the markets' order, or null. */
    static JsonObject membership(BackendServer s, String userId) {
        for (JsonElement st : s.coll("storages")) {
            for (JsonElement e : s.coll("storageUsers")) {
                JsonObject r = e.getAsJsonObject();
                if (same(str(r, "storageId"), str(st.getAsJsonObject(), "id")) && same(str(r, "userId"), userId) && same(str(r, "status"), "1")) return r;
            }
        }
        return null;
    }

    /** MyWallet.myStorageUserWallet: the market CBP of the user's membership, or null for no member. */
    static JsonObject wallet(BackendServer s, String userId) {
        JsonObject r = membership(s, userId);
        if (r == null) return null;
        JsonObject w = new JsonObject();
        w.addProperty("payWayName", "超市易贝");
        w.addProperty("available", num(r, "cbpIncomeBalance"));
        return w;
    }

    /**
     * A payment with the market CBP (pay type 5, taken with its CBP fee by CartRoutes from the membership
     * r): each order becomes a purchase of the member in that market (its amount and time, as the member
     * page counts and lists them).
     */
    static void purchases(BackendServer s, JsonObject r, List<JsonObject> orders) {
        for (JsonObject o : orders) {
            JsonObject row = new JsonObject();
            row.add("storageId", r.get("storageId"));
            row.add("userId", r.get("userId"));
            row.add("orderId", o.get("id"));
            row.add("orderNum", o.get("orderNum"));
            JsonArray lines = o.has("ordersDetailsForShows") ? o.getAsJsonArray("ordersDetailsForShows") : new JsonArray();
            row.addProperty("productName", lines.size() == 0 ? null : str(lines.get(0).getAsJsonObject(), "productName"));
            row.add("payAmount", o.get("ordersAmount"));
            row.addProperty("type", o.has("type") ? o.get("type").getAsInt() : 1);
            row.addProperty("permission", 1);
            row.add("createTime", o.get("createTime"));
            s.insert("storageOrders", row);
        }
    }

    /** The records of a collection for the member (userId) in the markets the user owns, newest first. */
    private List<JsonObject> ofMyMember(String coll, BackendServer.Request req) {
        JsonObject user = s.currentUser(req);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all(coll)) {
            JsonObject st = s.find("storages", "id", str(o, "storageId"));
            if (st != null && same(str(st, "userId"), str(user, "id")) && same(str(o, "userId"), req.param("userId"))) out.add(o.deepCopy());
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "createTime")).reversed());
        return out;
    }
}
