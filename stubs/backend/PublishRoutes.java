/*
 * Stand-in for the backend, for runs and tests on this machine only: publishing goods and managing
 * the shop — the publish hub's shop check, goods categories, pictures, publishing and editing
 * goods, my goods by state (on sale / in the warehouse / under review) and their actions, the PC
 * publishing tool, the shop profile and special-price sales — answered from the state of
 * BackendServer (see seed.json).
 *
 * State used here: products (as seeded; a product is on sale unless putaway is 0, and under review
 * while putaway is 1 and status is 1), categories (id, name, parentId, firstCategory), storages
 * (supermarkets by userId), stores (shop profile by userId), pcTools and discounts
 * (special-price entries by userId: productId, type, discount, salePrice, beginTime, endTime; one sale a user,
 * so the entries share their times).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class PublishRoutes {
    private final BackendServer s;
    private final Random random = new Random();

    PublishRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesPublish();
        routesManage();
        routesShop();
        routesDiscount();
    }

    // ------------------------------------------------------------------ helpers

    private static int intOf(JsonObject o, String field, int def) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? def : (int) e.getAsDouble();
    }

    /** The user's own product with that id, or Failure. */
    private JsonObject ownProduct(JsonObject user, String id) {
        JsonObject p = s.byId("products", id);
        if (!BackendServer.same(str(p, "userId"), str(user, "id"))) throw new BackendServer.Failure("无权操作该商品");
        return p;
    }

    private List<JsonObject> myProducts(JsonObject user) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll("products")) {
            JsonObject p = e.getAsJsonObject();
            if (BackendServer.same(str(p, "userId"), str(user, "id"))) out.add(p);
        }
        return out;
    }

    /** 1 on sale, 2 in the warehouse, 3 under review (queryPageProductsByType's type). */
    private static int stateOf(JsonObject p) {
        if (intOf(p, "putaway", 1) == 0) return 2;
        return intOf(p, "status", 2) == 1 ? 3 : 1;
    }

    private static JsonObject ids(JsonElement body) {
        JsonObject r = new JsonObject();
        JsonArray list = new JsonArray();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) list.add(e.getAsJsonObject().get("productId"));
        } else if (body.isJsonObject()) {
            list.add(body.getAsJsonObject().get("productId"));
        }
        r.add("ids", list);
        return r;
    }

    /** Applies change to each product the body names (ProductManageDetailReq... as a JSON array). */
    private JsonArray each(BackendServer.Request req, java.util.function.BiConsumer<JsonObject, JsonObject> change) {
        JsonObject user = s.currentUser(req);
        JsonArray ids = ids(req.body).getAsJsonArray("ids");
        if (ids.size() == 0) throw new BackendServer.Failure("请选择商品");
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = ownProduct(user, id.getAsString());
            change.accept(user, p);
            JsonObject r = new JsonObject();
            r.add("productId", p.get("id"));
            out.add(r);
        }
        return out;
    }

    // ------------------------------------------------------------------ publishing

    private void routesPublish() {
        // HobayApi2.getMyStorages(): the supermarkets the user runs
        s.route("GET", "storage/getMyStorages", req -> {
            JsonObject user = s.currentUser(req);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.coll("storages")) {
                if (BackendServer.same(str(e.getAsJsonObject(), "userId"), str(user, "id"))) out.add(e);
            }
            return out;
        });

        // ApiService.addProduct(@Body PublishProductRequest): a new product of the user
        s.route("POST", "product/add", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject p = product(req.bodyObject(), new JsonObject());
            p.add("userId", user.get("id"));
            for (String f : new String[]{"province", "city", "area", "companyName"}) {
                if (user.has(f)) p.add(f, user.get(f));
            }
            p.addProperty("createTime", System.currentTimeMillis());
            p.addProperty("version", 1);
            keepStocks(s.insert("products", p));
            return null;
        });

        // ApiService.editProduct(@Body PublishProductRequest): the user's product changed
        s.route("POST", "product/editProduct", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            JsonObject p = ownProduct(user, str(body, "id"));
            keepStocks(product(body, p));
            p.addProperty("version", intOf(p, "version", 1) + 1);
            return null;
        });

        // ApiService.queryPcPublishTool(flag): the PC tool's address and the user's password; flag 1 makes a new one
        s.route("GET", "product/queryPcPublishTool", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject tool = s.find("pcTools", "userId", str(user, "id"));
            if (tool == null) {
                tool = new JsonObject();
                tool.add("userId", user.get("id"));
                s.coll("pcTools").add(tool);
            }
            if (tool.get("code") == null || "1".equals(req.param("flag"))) {
                tool.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            }
            JsonObject r = new JsonObject();
            r.addProperty("address", s.baseUrl() + "pc/publish?userId=" + str(user, "id"));
            r.add("code", tool.get("code"));
            return r;
        });
    }

    /** Copies a PublishProductRequest onto the product p, checking what the server needs. */
    private JsonObject product(JsonObject body, JsonObject p) {
        String title = str(body, "title");
        if (title == null || title.trim().isEmpty()) throw new BackendServer.Failure("请输入商品标题");
        JsonElement images = body.get("productImages");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
            throw new BackendServer.Failure("请上传商品图片");
        }
        for (String f : new String[]{"title", "description", "productImages", "productDetailImages", "categoryId",
                "parentCategoryId", "firstCategory", "freight", "conditions", "mainStorageId", "limitBuyQty", "cardType",
                "productAttribute", "productStockWithStockImages", "sourceType", "putaway", "status", "sellWay"}) {
            if (body.has(f)) p.add(f, body.get(f).deepCopy());
        }
        if (intOf(p, "mainStorageId", 0) < 1) p.remove("mainStorageId");   // -1: in no supermarket
        // the lowest stock price: the price of goods by specification, a service's prepayment
        double lowest = 0;
        JsonElement stocks = body.get("productStockWithStockImages");
        if (stocks != null && stocks.isJsonArray()) {
            for (JsonElement e : stocks.getAsJsonArray()) {
                JsonElement sp = e.getAsJsonObject().get("price");
                if (sp != null && sp.getAsDouble() > 0 && (lowest <= 0 || sp.getAsDouble() < lowest)) lowest = sp.getAsDouble();
            }
        }
        // goods are priced by their stocks whenever these come (an edit sends the old price beside them); a service by its total
        double price = intOf(body, "firstCategory", 0) != 3 && lowest > 0 ? lowest
                : body.has("price") && body.get("price").getAsDouble() > 0 ? body.get("price").getAsDouble() : lowest;
        if (price > 0 || !p.has("price")) p.addProperty("price", price);
        if (intOf(body, "firstCategory", 0) == 3 && lowest > 0) p.addProperty("minPrice", lowest);
        String type = str(body, "productType");
        if (type != null || !p.has("productType")) p.addProperty("productType", type == null ? "BARTER_PRODUCT" : type);
        p.addProperty("swap", "SWAP".equals(str(body, "sourceType")));
        return p;
    }

    /** The stocks as the seeded goods keep them: an id each (the product's id, then its place), each value by its specification's name. */
    private static void keepStocks(JsonObject p) {
        JsonElement stocks = p.get("productStockWithStockImages");
        for (int i = 0; stocks != null && stocks.isJsonArray() && i < stocks.getAsJsonArray().size(); i++) {
            JsonObject stock = stocks.getAsJsonArray().get(i).getAsJsonObject();
            stock.addProperty("id", p.get("id").getAsLong() * 1000 + i + 1);
            JsonElement specs = stock.get("productStockSkuWithSpecifications");
            for (JsonElement v : specs != null && specs.isJsonArray() ? specs.getAsJsonArray() : new JsonArray()) {
                JsonObject spec = v.getAsJsonObject();
                if (str(spec, "name") == null && spec.has("specification")) spec.add("name", spec.getAsJsonObject("specification").get("name"));
            }
        }
    }

    // ------------------------------------------------------------------ my goods

    private void routesManage() {
        // ApiService.queryPageProductsByType(currentPage, pageSize, type 1 on sale / 2 warehouse / 3 review)
        s.route("GET", "product/queryPageProductsByType", req -> {
            JsonObject user = s.currentUser(req);
            int type = req.intParam("type", 1);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject p : myProducts(user)) {
                if (stateOf(p) != type) continue;
                JsonObject o = p.deepCopy();
                o.add("discount", ProductRoutes.discount(s, p));   // ProductInfoResponse's DiscountBean, not the seed's number
                list.add(o);
            }
            list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return s.page(list, req);
        });

        // ApiService.batchPutawayProducts: on sale when reviewed (status 2), else under review
        s.route("POST", "product/batchPutaway", req -> each(req, (user, p) -> {
            p.addProperty("putaway", 1);
            if (intOf(p, "status", 0) != 2) p.addProperty("status", 1);
        }));

        // ApiService.batchOutProducts: into the warehouse
        s.route("POST", "product/batchOut", req -> each(req, (user, p) -> p.addProperty("putaway", 0)));

        // ApiService.batchDeleteProducts: only goods in the warehouse
        s.route("POST", "product/batchDelete", req -> each(req, (user, p) -> {
            if (stateOf(p) != 2) throw new BackendServer.Failure("请先下架商品");
            s.delete("products", str(p, "id"));
        }));

        // ApiService.cancelCheckProduct(productId): back from review into the warehouse
        s.route("GET", "product/cancelCheckProudct", req -> {
            JsonObject p = ownProduct(s.currentUser(req), req.param("productId"));
            if (stateOf(p) != 3) throw new BackendServer.Failure("商品不在审核中");
            p.addProperty("putaway", 0);
            p.addProperty("status", 0);
            return null;
        });
    }

    // ------------------------------------------------------------------ shop profile

    private void routesShop() {
        // ApiService.getStoreInformation(): RspLoginResponse's storeinformation / storeInformationType
        s.route("GET", "storeInformation/getStoreInformation", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject store = s.find("stores", "userId", str(user, "id"));
            JsonObject r = new JsonObject();
            r.add("storeinformation", store == null ? null : store.deepCopy());
            r.addProperty("storeInformationType", store == null ? 0 : 1);
            return r;
        });

        // ApiService.saveStoreInformationSfm(@Body StoreInformation): the user's first shop profile
        s.route("POST", "storeInformation/saveSfm", req -> {
            JsonObject user = s.currentUser(req);
            if (s.find("stores", "userId", str(user, "id")) != null) throw new BackendServer.Failure("店铺已存在");
            JsonObject store = storeFields(req.bodyObject(), new JsonObject());
            store.add("userId", user.get("id"));
            store.remove("id");
            s.insert("stores", store);
            return null;
        });

        // ApiService.updateStoreInformation(@Body StoreInformation)
        s.route("POST", "storeInformation/update", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject store = s.find("stores", "userId", str(user, "id"));
            if (store == null) throw new BackendServer.Failure("请先完善店铺信息");
            storeFields(req.bodyObject(), store);
            return null;
        });
    }

    private static JsonObject storeFields(JsonObject body, JsonObject store) {
        String name = str(body, "shopName");
        if (name == null || name.trim().isEmpty()) throw new BackendServer.Failure("请输入店铺名称");
        for (String f : new String[]{"shopName", "shopLogo", "introduction", "address", "phone"}) {
            if (body.has(f)) store.add(f, body.get(f));
        }
        return store;
    }

    // ------------------------------------------------------------------ special-price sales

    private void routesDiscount() {
        // ApiService.getMyDiscountByUserId(): MyDiscountGoodsInfo {result: entries with productWithImages}
        s.route("GET", "discount/getMyDiscountByUserId", req -> myDiscounts(s.currentUser(req)));

        // ApiService.deleteMyDiscount(): the user's sale ends, all its entries go
        s.route("DELETE", "discount/deleteMyDiscount", req -> {
            JsonObject user = s.currentUser(req);
            JsonArray all = s.coll("discounts");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (BackendServer.same(str(all.get(i).getAsJsonObject(), "userId"), str(user, "id"))) all.remove(i);
            }
            return myDiscounts(user);
        });

        // ApiService.getMyProductByUserIdAndName(title, currentPage, pageSize): my goods on sale by title
        s.route("GET", "discount/getMyProductByUserIdAndName", req -> {
            JsonObject user = s.currentUser(req);
            String title = req.param("title", "");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject p : myProducts(user)) {
                if (stateOf(p) != 1 || !String.valueOf(str(p, "title")).contains(title)) continue;
                JsonObject g = p.deepCopy();
                JsonArray images = new JsonArray();
                for (JsonElement i : p.getAsJsonArray("productImages")) {
                    JsonObject image = i.getAsJsonObject().deepCopy();
                    image.add("productId", p.get("id"));
                    images.add(image);
                }
                g.add("productImages", images);
                list.add(g);
            }
            JsonObject r = new JsonObject();
            r.add("result", s.page(list, req));
            return r;
        });

        // ApiService.releaseDiscountProduct(@Body DiscountCommitGoodsBody, delIds): entries replaced
        s.route("POST", "discount/releasedDiscountProduct", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            JsonArray params = body.getAsJsonArray("discountParam");
            if (params == null || params.size() == 0) throw new BackendServer.Failure("请选择商品");
            if (body.get("beginTime") == null || body.get("endTime") == null || body.get("beginTime").isJsonNull()
                    || body.get("endTime").isJsonNull()) {
                throw new BackendServer.Failure("请选择活动时间");
            }
            String delIds = req.param("delIds", "");
            for (String id : delIds.split(",")) {
                if (!id.trim().isEmpty() && s.find("discounts", "id", id.trim()) != null) s.delete("discounts", id.trim());
            }
            for (JsonElement e : params) {
                JsonObject param = e.getAsJsonObject();
                ownProduct(user, str(param, "productId"));
                // a product has one special price: a new one replaces the old
                JsonObject old = s.find("discounts", "productId", str(param, "productId"));
                if (old != null) s.delete("discounts", str(old, "id"));
                JsonObject d = new JsonObject();
                d.add("userId", user.get("id"));
                d.add("productId", param.get("productId"));
                d.addProperty("type", intOf(body, "type", 2));
                d.add("discount", param.get("discount"));
                d.add("salePrice", param.get("salePrice"));
                d.add("beginTime", body.get("beginTime"));
                d.add("endTime", body.get("endTime"));
                s.insert("discounts", d);
            }
            return null;
        });
    }

    private JsonObject myDiscounts(JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement e : s.coll("discounts")) {
            JsonObject d = e.getAsJsonObject();
            if (!BackendServer.same(str(d, "userId"), str(user, "id"))) continue;
            JsonObject p = s.find("products", "id", str(d, "productId"));
            if (p == null) continue;
            JsonObject r = d.deepCopy();
            r.remove("userId");
            JsonObject withImages = new JsonObject();
            for (String f : new String[]{"id", "title", "price", "firstCategory", "productImages"}) {
                if (p.has(f)) withImages.add(f, p.get(f).deepCopy());
            }
            r.add("productWithImages", withImages);
            r.add("minPrice", p.get("minPrice"));
            result.add(r);
        }
        JsonObject r = new JsonObject();
        r.add("result", result);
        return r;
    }
}
