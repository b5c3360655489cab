/*
 * Stand-in for the backend, for runs and tests on this machine only: the endpoints the home screen
 * (HomeActivity, MainPresenter) and its tabs call when they start and open — home feed, credit,
 * messages, publish and me — answered from the state of BackendServer (see seed.json).
 *
 * State used here: products (firstCategory 1 entity / 2 local life / 3 service; productType
 * CASH_PRODUCT for cash goods; swap, skuId, countOffer for the swap feed), carts, storages,
 * banners, notices, homeImages, homePictures, activeDialog, activeIcon, tags, feastIcons,
 * auctionCarousel, auctions, promotions, delegations; per user (by userId): assets, credits,
 * messages (notices), orders (userId buyer, sellerUserId), coupons (ownerUserId), auctionEnrolments,
 * evaluations, collections, attentions; dishonesties;
 * on the user record: wants, demand, companyStatus, personalStatus, ...
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes {
    private final BackendServer s;

    HomeRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesMain();
        routesHome();
        routesHomeGraphQl();
        routesMe();
        routesCredit();
        routesMessages();
    }

    // ------------------------------------------------------------------ helpers

    private static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** The rows of a collection as the public lists show them (BackendServer.shown). */
    private List<JsonObject> all(String coll) {
        return s.shown(coll);
    }

    /** Objects of a collection whose field equals value (string/number tolerant). */
    private List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all(coll)) if (BackendServer.same(str(o, field), value)) out.add(o);
        return out;
    }

    /** The user's record of a per-user collection (without userId), or {} so the app reads zeros. */
    private JsonObject mine(String coll, JsonObject user) {
        JsonObject o = s.find(coll, "userId", str(user, "id"));
        JsonObject r = o == null ? new JsonObject() : o.deepCopy();
        r.remove("userId");
        return r;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (from.has(f)) o.add(f, from.get(f).deepCopy());
        return o;
    }

    private static String firstImage(JsonObject p) {
        JsonElement imgs = p.get("productImages");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) return null;
        return str(imgs.getAsJsonArray().get(0).getAsJsonObject(), "imageUrl");
    }

    /** Products whose city matches ("深圳" and "深圳市" alike); no city or "全国" keeps all. */
    private static List<JsonObject> inCity(List<JsonObject> items, String city) {
        if (city == null || city.isEmpty() || "全国".equals(city)) return items;
        String c = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : items) {
            String pc = str(p, "city");
            if (pc != null && (pc.equals(c) || pc.equals(c + "市"))) out.add(p);
        }
        return out;
    }

    private List<JsonObject> productsOfKind(int firstCategory) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : all("products")) if ((int) num(p, "firstCategory") == firstCategory) out.add(p);
        return out;
    }

    /** A product as the home lists show it (HomeProductResp / NewProductResp / recommend records). */
    private JsonObject homeProduct(JsonObject p) {
        JsonObject o = pick(p, "id", "title", "price", "productType", "mainStorageId", "firstCategory", "province", "city",
                "area", "label", "barterCircle", "userId");
        if (!o.has("mainStorageId")) o.addProperty("mainStorageId", 0);
        ProductRoutes.flatDiscount(s, p, o);   // a running special-price sale too, as the other lists
        o.add("productId", p.get("id"));
        o.addProperty("imageUrl", firstImage(p));
        JsonObject seller = s.find("users", "id", str(p, "userId"));
        o.addProperty("companyName", seller == null ? null : str(seller, "companyName"));
        return o;
    }

    private List<JsonObject> homeProducts(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : items) out.add(homeProduct(p));
        return out;
    }

    /** Newest first, in the request's city. */
    private List<JsonObject> newProducts(BackendServer.Request req) {
        List<JsonObject> items = new ArrayList<JsonObject>(inCity(all("products"), req.param("city")));
        items.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "createTime")).reversed());
        return homeProducts(items);
    }

    /** The open item (endTime still ahead) with the highest heat, or null. */
    private JsonObject hottestOpen(String coll, String heatField) {
        JsonObject best = null;
        for (JsonObject o : all(coll)) {
            if (num(o, "endTime") <= now()) continue;
            if (best == null || num(o, heatField) > num(best, heatField)) best = o;
        }
        return best;
    }

    /** ActInfoResponse: the promotion with isOver worked out from its end time. */
    private static JsonObject promotion(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("isOver", num(p, "endTime") <= now() ? 1 : 0);
        return o;
    }

    // ------------------------------------------------------------------ routes: HomeActivity / MainPresenter

    private void routesMain() {
        // ApiService.getCompanyUserType() / getUserSig(): RspUserTypeInfo of the logged-in user, with both its
        // type as the app's code (UserType) and its IM signature (usersig)
        BackendServer.Handler userType = req -> {
            JsonObject user = s.currentUser(req);
            String[] codes = {"US_102116", "US_102117", null, "US_102118", "US_102138"};
            int type = (int) num(user, "userType");
            JsonObject r = new JsonObject();
            r.add("userId", user.get("id"));
            r.addProperty("UserType", type >= 0 && type < codes.length ? codes[type] : null);
            r.addProperty("usersig", BackendServer.userSig(user));
            return r;
        };
        s.route("GET", "company/getUserType", userType);
        s.route("GET", "user/getUsersig", userType);

        // ApiService.queryFeastIcons(): festival icons (ListProductIconResp)
        s.route("GET", "feastIcon/no_queryFeastIcon", req -> s.single("feastIcons"));
    }

    // ------------------------------------------------------------------ routes: home tab

    private void routesHome() {
        // HobayApi2.getCartCount(): cart lines of the logged-in user, 0 when logged out
        s.route("POST", "batchCart/getCartCount", req -> {
            JsonObject user = s.userOrNull(req);
            return user == null ? 0 : where("carts", "userId", str(user, "id")).size();
        });

        // HobayApi2.getActiveDialog() / getActiveIcon(): ActResp {title, imageUrl, linkUrl, opened}; an open
        // pop-up opens once for each user (shownTo keeps whom it was shown to)
        s.route("GET", "activeConfig/dialog", req -> {
            JsonObject d = s.single("activeDialog");
            if (!d.has("shownTo")) d.add("shownTo", new JsonArray());
            JsonObject r = d.deepCopy();
            JsonElement me = s.currentUser(req).get("id");
            if (d.getAsJsonArray("shownTo").contains(me)) r.addProperty("opened", 0);
            d.getAsJsonArray("shownTo").add(me);
            r.remove("shownTo");
            return r;
        });
        s.route("GET", "activeConfig/icon", req -> s.single("activeIcon"));

        // HobayApi2.queryHomePictures(): HomePicResp (minorBanner, navigationBarBackground, imageModelByHead, backgroundByHead)
        s.route("GET", "carouselFigure/no_queryNew", req -> s.single("homePictures"));

        // ApiService.getIndexBanners() / getHomeBroadcasts() / getHomeImages(): List<CustomizeResp>
        s.route("GET", "homepage/no_getIndexBanner", req -> s.coll("banners"));
        s.route("GET", "homepage/no_getHomeBroad", req -> s.coll("notices"));
        s.route("GET", "homepage/no_getHomeImageList", req -> s.coll("homeImages"));

        // ApiService.getTags(): the service grid, List<ServiceResponse> {id, name, icon, type, linkUrl, isNew}
        s.route("GET", "tag/no_getTag", req -> s.coll("tags"));

        // ApiService.getNewProducts(lat, lon, city): newest 10 / getMoreNewProducts(pageSize, currentPage, lat, lon, city): a page
        s.route("GET", "homepage/no_getNewProduct", req -> {
            List<JsonObject> items = newProducts(req);
            return items.subList(0, Math.min(10, items.size()));
        });
        s.route("GET", "homepage/no_getMoreNewProduct", req -> s.page(newProducts(req), req));

        // ApiService.get{Product,CardVoucher,Service}RecommendIndex(city) and the paged
        // get{ProductRecommend,CardVoucherRecommends,ServiceRecommends}(pageSize, currentPage, city):
        // RspSearchInfo<HomeProductResp> of entity (1), local life (2) and service (3) goods
        String[] sections = {"product/no_getProductRecommend", "product/no_getCardVoucherRecommend", "product/no_getServiceRecommend"};
        for (int i = 0; i < sections.length; i++) {
            final int kind = i + 1;
            BackendServer.Handler h = req -> s.page(homeProducts(inCity(productsOfKind(kind), req.param("city"))), req);
            s.route("GET", sections[i], h);
            s.route("GET", sections[i] + "Index", h);
        }

        // HobayApi2.queryHomePageStorage(): the first supermarket, SupermarketBean
        s.route("GET", "storage/no_queryHomePageStorage", req -> {
            List<JsonObject> storages = all("storages");
            if (storages.isEmpty()) return null;
            JsonObject st = storages.get(0);
            JsonObject r = pick(st, "id", "userId", "title", "coverImageUrl");
            JsonObject owner = s.find("users", "id", str(st, "userId"));
            if (owner != null) r.add("nickname", owner.get("nickname"));
            if (owner != null) r.add("companyName", owner.get("companyName"));
            if (owner != null) r.add("headPortrait", owner.get("headPortrait"));
            r.addProperty("productNum", where("products", "mainStorageId", str(st, "id")).size());
            return r;
        });

        // ApiService.getHomeDemands(): List<CompanyWantResp>, the other companies' wanted categories
        s.route("GET", "homepage/no_getHomeDemand", req -> {
            JsonObject me = s.userOrNull(req);
            JsonArray out = new JsonArray();
            for (JsonObject u : all("users")) {
                JsonElement wants = u.get("wants");
                if (wants == null || !wants.isJsonArray() || wants.getAsJsonArray().size() == 0) continue;
                if (me != null && BackendServer.same(str(me, "id"), str(u, "id"))) continue;
                JsonObject w = pick(u, "nickname", "companyName", "headPortrait");
                w.add("userId", u.get("id"));
                w.addProperty("content", str(u, "demand"));
                JsonArray names = new JsonArray();
                for (JsonElement c : wants.getAsJsonArray()) names.add(str(c.getAsJsonObject(), "categoryName"));
                w.add("purchaseList", names);
                out.add(w);
            }
            return out;
        });

        // ApiService.queryAuctionRecommends(): AuctionBannerResp {carouselFigure, auctionOlProducts (not ended)}
        s.route("GET", "auctionOlProduct/no_queryRecommends2Home", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : all("auctions")) {
                int status = now() < num(a, "beginTime") ? 0 : now() < num(a, "endTime") ? 1 : num(a, "bidCount") > 0 ? 2 : 3;
                if (status > 1) continue;
                JsonObject o = a.deepCopy();
                o.addProperty("status", status);
                o.addProperty("currentTime", now());
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("carouselFigure", s.state().get("auctionCarousel"));
            r.add("auctionOlProducts", list);
            return r;
        });

        // ApiService.getHomePromotion(): the hottest open promotion (ActInfoResponse), or null
        s.route("GET", "homepage/no_getHomePromotion", req -> {
            JsonObject p = hottestOpen("promotions", "heatNum");
            return p == null ? null : promotion(p);
        });

        // HobayApi2.queryPromotions(currentPage, pageSize, title): RspSearchInfo<ActInfoResponse>, open ones first
        s.route("GET", "promotion/no_queryPagePromotion", req -> {
            String title = req.param("title", "");
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject p : all("promotions")) if (String.valueOf(str(p, "title")).contains(title)) items.add(promotion(p));
            items.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "isOver")));
            return s.page(items, req);
        });

        // ApiService.getBarterGroups(): the hottest open trade delegation (DelegationResp), or null
        s.route("GET", "homepage/no_queryBarterGroup", req -> hottestOpen("delegations", "heat"));
    }

    // ------------------------------------------------------------------ GraphQL: home product queries

    private void routesHomeGraphQl() {
        // query{ getCashProduct{ id title price productType productImages{ imageUrl } } }
        s.resolver("getCashProduct", args -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : all("products")) if ("CASH_PRODUCT".equals(str(p, "productType"))) out.add(p);
            return out;
        });

        // query{ queryAppSwapHot(page: 1, pageSize: 3){ totalPage recordList{ skuId countOffer
        //   productStock{ id price stockProduct{ id title } productStockImage{ imageUrl } } } } }
        s.resolver("queryAppSwapHot", args -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) {
                if (!p.has("swap") || !p.get("swap").getAsBoolean()) continue;
                JsonObject stock = new JsonObject();
                stock.add("id", p.get("skuId"));
                stock.add("price", p.get("price"));
                stock.add("stockProduct", pick(p, "id", "title"));
                JsonObject image = new JsonObject();
                image.addProperty("imageUrl", firstImage(p));
                stock.add("productStockImage", image);
                JsonObject rec = pick(p, "skuId", "countOffer");
                rec.add("productStock", stock);
                items.add(rec);
            }
            return graphPage(items, args);
        });

        // query{ queryRecommendProduct(page: 1, pageSize: 20){ pageNum numPerPage totalPage totalCount
        //   recordList{ mainStorageId discount discountType salePrice productType title imageUrl id price } } }
        s.resolver("queryRecommendProduct", args -> graphPage(homeProducts(all("products")), args));
    }

    /** A page as the GraphQL queries return it: {pageNum, numPerPage, totalPage, totalCount, recordList}. */
    private static JsonObject graphPage(List<JsonObject> items, java.util.Map<String, String> args) {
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
    }

    // ------------------------------------------------------------------ routes: me tab

    private void routesMe() {
        // ApiService.getUserDetail(): MeUserDetailResp of the logged-in user
        s.route("GET", "user/getUserDetail", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject r = pick(user, "phone", "surname", "position", "companyName", "province", "city", "area",
                    "address", "companyStatus", "personalStatus", "partnerStatus", "gradeType");
            r.add("userId", user.get("id"));
            r.add("nickName", user.get("nickname"));
            r.add("headImage", user.get("headPortrait"));
            r.add("creditGrade", mine("credits", user).get("creditGrade"));
            return r;
        });

        // ApiService.getMyAssets(): MyAssets {cbpAvailable, cbpIncome, commission, totalCredit, hasApplyTempCredit},
        // totalAssets the sum of the CBP, cash and CBP card balances
        s.route("GET", "assets/getMyAssets", req -> {
            JsonObject r = mine("assets", s.currentUser(req));
            r.addProperty("totalAssets", Math.round((num(r, "cbpAvailable") + num(r, "cash") + num(r, "coupon")) * 100) / 100.0);
            return r;
        });

        // HobayApi2.getMySelectCategories(): List<WantBean> {categoryId, categoryName, firstCategoryId}
        s.route("GET", "user/getMySelectCategoryVo", req -> {
            JsonElement wants = s.currentUser(req).get("wants");
            return wants == null ? new JsonArray() : wants;
        });

        // ApiService.getMyPageData(): StatisticsResp, counted from the user's auction enrolments, reviews,
        // collections and follows
        s.route("GET", "collection/getMyPageData", req -> {
            String me = str(s.currentUser(req), "id");
            JsonObject r = new JsonObject();
            r.addProperty("myBiddersNum", where("auctionEnrolments", "userId", me).size());
            r.addProperty("evaluationNum", where("evaluations", "userId", me).size());
            r.addProperty("attentionAndCollectionNum", where("collections", "userId", me).size() + where("attentions", "userId", me).size());
            return r;
        });

        // ApiService.getOrderCount(): OrderStatisticsResp, counted from the orders the user's lists hold (the
        // amounts of those paid in the last 60 days; to receive: sold, paid and not yet done) and his unused coupons
        s.route("POST", "batchOrders/orderCount", req -> {
            String me = str(s.currentUser(req), "id");
            JsonObject r = new JsonObject();
            double toReceive = 0;
            int toConfirm = 0, toSend = 0, coupons = 0;
            for (String side : new String[]{"buy", "sale"}) {
                int n = 0;
                double amount = 0;
                for (JsonObject o : where("orders", side.equals("buy") ? "userId" : "sellerUserId", me)) {
                    if (!OrderRoutes.listed(o, side.equals("sale"))) continue;
                    int status = (int) num(o, "orderStatus");
                    boolean paid = status != 1 && status != 5;
                    n++;
                    if (paid && num(o, "createTime") > now() - 60L * 24 * 60 * 60 * 1000) amount += num(o, "ordersAmount");
                    if (side.equals("sale")) {
                        if (paid && status != 4) toReceive += num(o, "ordersAmount");
                        if (status == 10) toConfirm++;
                        if (status == 2 && num(o, "type") == 1) toSend++;
                    }
                }
                r.addProperty(side + "OrderNum", n);
                r.addProperty(side + "OrderAmount", amount);
            }
            for (JsonObject c : where("coupons", "ownerUserId", me)) if (!c.has("useTime") && num(c, "overTime") >= now()) coupons++;
            r.addProperty("toRecieveAmount", toReceive);
            r.addProperty("toConfirmOrderNum", toConfirm);
            r.addProperty("toSendNum", toSend);
            r.addProperty("couponNUm", coupons);
            return r;
        });

        // ApiService.getHarmonyState(): PartnerTypeRsp {harmonyState}
        s.route("GET", "partner/getHarmonyState", req -> pick(s.currentUser(req), "harmonyState"));

        // ApiService.getTaskFinishStatus(): 1 when the newcomer tasks are all done
        s.route("GET", "greenhandTask/getTaskFinishStatus", req -> (int) num(s.currentUser(req), "taskFinishStatus"));
    }

    // ------------------------------------------------------------------ routes: credit tab

    private void routesCredit() {
        // HobayApi2.getMyCredit(): RspCreditInfo {creditLimit, maxCredit, autoCredit, creditScore, creditGrade, productLevel, assessmentTime}
        s.route("GET", "credit/getMyCredit", req -> mine("credits", s.currentUser(req)));

        // HobayApi2.getMyCreditTasks(): RspCreditTaskInfo, worked out from the user's record (1 = done):
        // companyInfo, userInfo{userCertify}, memberLevel, uploadProduct, otherInfo, needed
        s.route("GET", "credit/getMyCreditTask", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject info = pick(user, "nickname", "headPortrait");
            info.addProperty("userCertify", num(user, "personalStatus") == 2 ? 1 : 0);
            JsonElement wants = user.get("wants");
            JsonObject r = new JsonObject();
            r.addProperty("companyInfo", num(user, "companyStatus") == 2 ? 1 : 0);
            r.add("userInfo", info);
            r.addProperty("memberLevel", num(user, "gradeType") > 0 ? 1 : 0);
            r.addProperty("uploadProduct", s.find("products", "userId", str(user, "id")) == null ? 0 : 1);
            r.addProperty("otherInfo", num(user, "otherStatus") == 2 ? 1 : 0);
            r.addProperty("needed", wants != null && wants.isJsonArray() && wants.getAsJsonArray().size() > 0 ? 1 : 0);
            return r;
        });
        // the certifications' own endpoints: CreditRoutes
    }

    // ------------------------------------------------------------------ routes: messages tab

    private void routesMessages() {
        // ApiService.queryMessagePageByUserId(currentPage, pageSize, type): PageResponse<RspSearchInfo<DeliveryResp>>,
        // the user's notices newest first; type 0 means all
        s.route("GET", "message/queryPageByUserId", req -> {
            String type = req.param("type", "0");
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject m : where("messages", "userId", str(s.currentUser(req), "id"))) {
                if ("0".equals(type) || BackendServer.same(str(m, "type"), type)) items.add(m);
            }
            items.sort(Comparator.comparingDouble((JsonObject m) -> num(m, "sendTime")).reversed());
            JsonObject r = new JsonObject();
            r.add("page", s.page(items, req));
            return r;
        });

        // ApiService.queryPageOrders(orderStatus, buyOrSell 1 buy / 2 sell, type, currentPage, pageSize):
        // ResultResponse<RspSearchInfo<OrdersDetailBean>> as {"page": ...}, latest update first
        s.route("POST", "orders/queryPageOrders", req -> {
            String me = str(s.currentUser(req), "id");
            String role = "2".equals(req.param("buyOrSell")) ? "sellerUserId" : "userId";
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject o : where("orders", role, me)) {
                String status = req.param("orderStatus");
                if (status == null || BackendServer.same(str(o, "orderStatus"), status)) items.add(o);
            }
            items.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "updateTime")).reversed());
            JsonObject r = new JsonObject();
            r.add("page", s.page(items, req));
            return r;
        });

        // ApiService.getFirstDishonesty(): PageResponse<DishonestyResp>, the newest notice as "page"
        s.route("GET", "dishonesty/getFirst", req -> {
            JsonObject newest = null;
            for (JsonObject d : all("dishonesties")) if (newest == null || num(d, "createTime") > num(newest, "createTime")) newest = d;
            JsonObject r = new JsonObject();
            r.add("page", newest);
            return r;
        });
    }
}
