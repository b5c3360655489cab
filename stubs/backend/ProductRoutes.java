/*
 * Stand-in for the backend, for runs and tests on this machine only: the endpoints of search,
 * categories, product pages, reviews, complaints, shop fronts, collections and follows, answered
 * from the state of BackendServer (see seed.json).
 *
 * State used here: products (categoryId; optional productStockWithStockImages, whose
 * specification values make the page's matrix, productDetailImages; one stock of 100 otherwise),
 * categories (a tree), evaluations (productId, score 1..5, evaluationImages), complaints, collections (userId,
 * productId), attentions (userId, storeId = the shop owner's user id), carts, orders, stores (per
 * owner: address, coordinates, introduction, companyData, otherData, decorateLevel),
 * bargainProducts, bargainReceives; on the user record: wants (demand tags), companyStatus,
 * personalStatus, gradeType.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProductRoutes {
    private final BackendServer s;

    ProductRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesSearch();
        routesFilteredSearch();
        routesProduct();
        routesReviewsAndComplaints();
        routesShop();
        routesCollections();
    }

    // ------------------------------------------------------------------ helpers

    private static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** The rows of a collection as the public lists show them (BackendServer.shown). */
    private List<JsonObject> all(String coll) {
        return s.shown(coll);
    }

    private List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all(coll)) if (BackendServer.same(str(o, field), value)) out.add(o);
        return out;
    }

    private static JsonObject result(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("result", e);
        return o;
    }

    private static String firstImage(JsonObject p) {
        JsonElement imgs = p.get("productImages");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) return null;
        return str(imgs.getAsJsonArray().get(0).getAsJsonObject(), "imageUrl");
    }

    private static boolean contains(String text, String word) {
        return word == null || word.isEmpty() || (text != null && text.contains(word));
    }

    /** Products of the request's city ("深圳" and "深圳市" alike); no city or "全国" keeps all. */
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

    /** sort price_asc / price_desc by price, create_desc newest first, renqi_desc by renqi; else as stored. */
    private static List<JsonObject> sorted(List<JsonObject> items, String sort) {
        List<JsonObject> out = new ArrayList<JsonObject>(items);
        if ("price_asc".equals(sort)) out.sort(Comparator.comparingDouble(p -> num(p, "price")));
        else if ("price_desc".equals(sort)) out.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "price")).reversed());
        else if ("create_desc".equals(sort)) out.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "createTime")).reversed());
        else if ("renqi_desc".equals(sort)) out.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "renqi")).reversed());
        return out;
    }

    /** The discount of a product as the app reads it (DiscountBean): its special-price entry while the sale runs, else its own, or null. */
    static JsonObject discount(BackendServer s, JsonObject p) {
        JsonObject entry = s.find("discounts", "productId", str(p, "id"));
        long now = System.currentTimeMillis();
        if (entry != null && num(entry, "beginTime") <= now && now < num(entry, "endTime")) return entry.deepCopy();
        if (!p.has("discountType")) return null;
        JsonObject d = new JsonObject();
        d.add("type", p.get("discountType"));
        d.add("productId", p.get("id"));
        if (p.has("discount")) d.add("discount", p.get("discount"));
        if (p.has("salePrice")) d.add("salePrice", p.get("salePrice"));
        d.addProperty("beginTime", 1717200000000L);
        d.addProperty("endTime", 4102444800000L);
        return d;
    }

    /** The stocks of a product as its page lists them: its own, else one of 100 at its price. */
    static JsonArray stocks(JsonObject p) {
        if (p.has("productStockWithStockImages")) return p.getAsJsonArray("productStockWithStockImages").deepCopy();
        JsonObject stock = new JsonObject();
        stock.addProperty("id", (long) num(p, "id") * 1000 + 1);
        stock.add("price", p.get("price"));
        stock.addProperty("qty", 100);
        stock.addProperty("usableQty", 100);
        JsonArray stocks = new JsonArray();
        stocks.add(stock);
        return stocks;
    }

    /** The specification matrix of stocks (NameStockBean): each name with its values in the stocks' order, an id each. */
    private static JsonArray specifications(JsonArray stocks) {
        Map<String, Set<String>> values = new LinkedHashMap<String, Set<String>>();
        for (JsonElement e : stocks) {
            JsonElement specs = e.getAsJsonObject().get("productStockSkuWithSpecifications");
            for (JsonElement v : specs == null ? new JsonArray() : specs.getAsJsonArray()) {
                values.computeIfAbsent(str(v.getAsJsonObject(), "name"), name -> new LinkedHashSet<String>()).add(str(v.getAsJsonObject(), "value"));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Set<String>> e : values.entrySet()) {
            JsonArray skus = new JsonArray();
            for (String value : e.getValue()) {
                JsonObject sku = new JsonObject();
                sku.addProperty("id", skus.size() + 1);
                sku.addProperty("value", value);
                skus.add(sku);
            }
            JsonObject spec = new JsonObject();
            spec.addProperty("name", e.getKey());
            spec.addProperty("specificationNameSort", out.size());
            spec.add("productStockSkus", skus);
            out.add(spec);
        }
        return out;
    }

    /** The product's stock of that id, else the first one left (the one its page starts on). */
    static JsonObject stock(JsonObject p, String stockId) {
        JsonObject first = null;
        for (JsonElement e : stocks(p)) {
            JsonObject stock = e.getAsJsonObject();
            if (BackendServer.same(str(stock, "id"), stockId)) return stock;
            if (first == null && num(stock, "usableQty") > 0) first = stock;
        }
        return first == null ? stocks(p).get(0).getAsJsonObject() : first;
    }

    /** What a stock costs today: its price less the product's running discount (DiscountPriceUtils). */
    static double price(BackendServer s, JsonObject p, JsonObject stock) {
        JsonObject d = discount(s, p);
        if (d != null && num(d, "type") == 2) return num(d, "salePrice");
        return Math.round(num(stock, "price") * (d != null && num(d, "type") == 1 && num(d, "discount") > 0 ? num(d, "discount") * 10 : 100)) / 100.0;
    }

    /** A product as lists show it (ProductInfoResponse). */
    private JsonObject card(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("productStockWithStockImages");
        o.remove("productDetailImages");
        o.add("discount", discount(s, p));
        JsonObject seller = s.find("users", "id", str(p, "userId"));
        o.addProperty("companyName", seller == null ? null : str(seller, "companyName"));
        if (!o.has("mainStorageId")) o.addProperty("mainStorageId", -1);
        return o;
    }

    /** A product as the home lists show it (HomeProductResp). */
    private JsonObject homeCard(JsonObject p) {
        JsonObject o = card(p);
        o.remove("discount");
        o.addProperty("imageUrl", firstImage(p));
        o.add("productId", p.get("id"));
        return o;
    }

    private List<JsonObject> cards(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : items) out.add(card(p));
        return out;
    }

    /** A discounted product (DiscountResponse), its product under productWithImages. */
    private JsonObject discounted(JsonObject p) {
        JsonObject d = discount(s, p);
        JsonObject o = d == null ? new JsonObject() : d;
        o.add("productId", p.get("id"));
        o.add("productWithImages", card(p));
        return o;
    }

    private JsonObject product(String id) {
        JsonObject p = s.find("products", "id", id);
        if (p == null) throw new BackendServer.Failure("商品不存在");
        return p;
    }

    /** The categories under (and including) an id of the tree. */
    private static void collectIds(JsonArray tree, String id, boolean inside, List<String> out) {
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            boolean in = inside || BackendServer.same(str(c, "id"), id);
            if (in) out.add(str(c, "id"));
            if (c.has("categorys")) collectIds(c.getAsJsonArray("categorys"), id, in, out);
        }
    }

    private List<JsonObject> inCategory(String categoryId) {
        List<String> ids = new ArrayList<String>();
        collectIds(s.coll("categories"), categoryId, false, ids);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : all("products")) {
            for (String id : ids) if (BackendServer.same(str(p, "categoryId"), id)) out.add(p);
        }
        return out;
    }

    // ------------------------------------------------------------------ search and lists

    private void routesSearch() {
        // ApiService.queryPageSearchProductsWithLocation: goods whose title holds the key words
        s.route("GET", "product/no_queryPageSearchProducts", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) if (contains(str(p, "title"), req.param("searchKeyWords"))) out.add(p);
            return result(s.page(cards(sorted(out, req.param("sort"))), req));
        });
        // nearby goods: those of the request's city; from a point (lat, lon) each with its distance (to
        // the seeded place of its district), nearest first unless another order is asked
        s.route("GET", "product/no_queryPageProductByLatAndLog", req -> {
            List<JsonObject> out = cards(sorted(inCity(all("products"), req.param("city")), req.param("sort")));
            if (req.param("lat") != null && req.param("lon") != null) {
                double lat = Double.parseDouble(req.param("lat"));
                double lon = Double.parseDouble(req.param("lon"));
                for (JsonObject c : out) {
                    JsonObject place = PlaceRoutes.place(s, str(c, "city"), str(c, "area"));
                    if (place != null) c.addProperty("distance", Math.round(PlaceRoutes.metres(place, lat, lon)));
                }
                if (req.param("sort", "default").matches("default|distance_asc")) {
                    out.sort(Comparator.comparingDouble(c -> c.has("distance") ? num(c, "distance") : Double.MAX_VALUE));
                }
            }
            return result(s.page(out, req));
        });
        s.route("GET", "product/no_queryPageProductsByCategoryId",
                req -> result(s.page(cards(sorted(inCategory(req.param("categoryId")), req.param("sort"))), req)));
        s.route("GET", "product/no_queryPageProductByFirstCategoryId", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) {
                String first = req.param("firstCategoryId");
                if ((first == null || BackendServer.same(str(p, "firstCategory"), first))
                        && contains(str(p, "title"), req.param("searchKeyWords"))) out.add(p);
            }
            return result(s.page(cards(sorted(out, req.param("sort"))), req));
        });
        s.route("GET", "product/no_queryPageRecommendProducts",
                req -> result(s.page(cards(sorted(all("products"), req.param("sort"))), req)));
        // ApiService.getAllCategories: the first-level categories, each with the tree under it
        s.route("GET", "category/no_getAllCategorys", req -> {
            JsonArray first = new JsonArray();
            for (JsonObject c : where("categories", "parentId", "0")) first.add(c.deepCopy());
            return result(first);
        });
        // ApiService.queryPageDiscountProducts: discounted goods (their own discount or a running special-price sale), sorted as the other lists
        s.route("GET", "discount/no_queryPageDiscountProducts", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : sorted(all("products"), req.param("sort"))) if (discount(s, p) != null) out.add(discounted(p));
            return result(s.page(out, req));
        });
        // recommended goods by kind (HOME-11): entity 1, card vouchers 2, services 3
        String[][] kinds = {{"product/no_getProductRecommend", "1"}, {"product/no_getCardVoucherRecommend", "2"},
                {"product/no_getServiceRecommend", "3"}};
        for (String[] kind : kinds) {
            s.route("GET", kind[0], req -> {
                List<JsonObject> out = new ArrayList<JsonObject>();
                for (JsonObject p : inCity(all("products"), req.param("city"))) {
                    if (BackendServer.same(str(p, "firstCategory"), kind[1])) out.add(homeCard(p));
                }
                return s.page(out, req);
            });
        }
    }

    // ------------------------------------------------------------------ filtered search (goods and shops tabs)

    /** The name of a product's category (the deepest level it is filed under), from the tree. */
    private String categoryName(JsonObject p) {
        return categoryName(s.coll("categories"), str(p, "categoryId"));
    }

    /** The name of the category with that id in the tree, or null. */
    static String categoryName(JsonArray tree, String id) {
        JsonObject[] found = inTree(tree, null, id);
        return found == null ? null : str(found[0], "name");
    }

    /** The category of an id in the tree and the one it stands under, or null. */
    private static JsonObject[] inTree(JsonArray tree, JsonObject parent, String id) {
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            if (BackendServer.same(str(c, "id"), id)) return new JsonObject[]{c, parent};
            JsonObject[] inside = c.has("categorys") ? inTree(c.getAsJsonArray("categorys"), c, id) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    /** "深圳" and "深圳市" alike. */
    private static boolean sameCity(String a, String b) {
        if (a == null || b == null) return false;
        return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    /** One page of a search in the RspSearchInfo2 shape; params is what the filter offers. */
    private static JsonObject searchPage(List<JsonObject> items, JsonObject body, JsonObject params) {
        int current = Math.max(1, (int) num(body, "currentPage"));
        int size = body.has("pageSize") ? (int) num(body, "pageSize") : 10;
        JsonArray result = new JsonArray();
        for (int i = (current - 1) * size; i < items.size() && i < current * size; i++) result.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.add("params", params);
        o.addProperty("totalCount", items.size());
        return o;
    }

    /** The distinct values of a field (or of a function) over the items, in order of first sight. */
    private static JsonArray distinct(List<JsonObject> items, java.util.function.Function<JsonObject, String> value) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<String>();
        for (JsonObject o : items) {
            String v = value.apply(o);
            if (v != null && !v.isEmpty() && seen.add(v)) out.add(v);
        }
        return out;
    }

    /** A product as the search lists it (RspSearchedProduct: discount is the number, of its discount as its page has it; imageUrl the first picture). */
    private JsonObject searched(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("productStockWithStockImages");
        o.remove("productDetailImages");
        o.addProperty("imageUrl", firstImage(p));
        return flatDiscount(s, p, o);
    }

    /** o with the product's discount (as its page has it) in flat fields: discountType, discount, salePrice. */
    static JsonObject flatDiscount(BackendServer s, JsonObject p, JsonObject o) {
        JsonObject d = discount(s, p);
        if (d != null) {
            o.add("discountType", d.get("type"));
            for (String f : new String[]{"discount", "salePrice"}) if (d.has(f)) o.add(f, d.get(f));
        }
        return o;
    }

    private void routesFilteredSearch() {
        // HobayApi2.searchProducts(ReqSearchProductParamInfo): goods whose title or category holds the keyword
        // (sourceType CASH: cash goods only); the filter narrows them by category name, price range, city or
        // province; params lists the categories, cities and provinces the keyword's goods span
        s.route("POST", "product/no_search", req -> {
            JsonObject b = req.bodyObject();
            String keyword = str(b, "keyword");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) {
                if (!contains(str(p, "title"), keyword) && !contains(categoryName(p), keyword)) continue;
                if ("CASH".equals(str(b, "sourceType")) && !"CASH_PRODUCT".equals(str(p, "productType"))) continue;
                found.add(p);
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : found) {
                String category = str(b, "category3Name");
                if (category != null && !category.equals(categoryName(p))) continue;
                if (b.has("minPrice") && num(p, "price") < num(b, "minPrice")) continue;
                if (b.has("maxPrice") && num(p, "price") > num(b, "maxPrice")) continue;
                if (str(b, "city") != null && !sameCity(str(b, "city"), str(p, "city"))) continue;
                if (str(b, "province") != null && !BackendServer.same(str(b, "province"), str(p, "province"))) continue;
                out.add(searched(p));
            }
            JsonObject params = new JsonObject();
            params.add("categorys", distinct(found, this::categoryName));
            params.add("citys", distinct(found, p -> str(p, "city")));
            params.add("provinces", distinct(found, p -> str(p, "province")));
            return searchPage(out, b, params);
        });
        // HobayApi2.searchRecommendedProducts: goods besides those of the keyword, of the city when one is
        // given, the most viewed first
        s.route("GET", "product/no_searchListRecommendedProduct", req -> {
            String keyword = req.param("keyword");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : inCity(all("products"), req.param("city"))) {
                if (keyword != null && !keyword.isEmpty() && contains(str(p, "title"), keyword)) continue;
                out.add(p);
            }
            out.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "renqi")).reversed());
            JsonObject page = s.page(out, req);
            JsonArray result = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("result")) result.add(searched(e.getAsJsonObject()));
            page.add("result", result);
            return page;
        });
        // HobayApi2.searchShops(ReqSearchShopParamInfo): shops whose name, company or goods hold the keyword
        // (searchType 1: the company name only, 2: the shop name only), narrowed by the owner's passed
        // certification (certifyType 1 personal, 2 company, 4 other), city or province
        s.route("POST", "store/no_search", req -> {
            JsonObject b = req.bodyObject();
            String keyword = str(b, "keyword");
            int searchType = (int) num(b, "searchType");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject st : all("stores")) {
                JsonObject owner = s.find("users", "id", str(st, "userId"));
                if (owner == null) continue;
                boolean byCompany = contains(str(owner, "companyName"), keyword);
                boolean byShop = contains(str(st, "shopName"), keyword);
                boolean byGoods = false;
                for (JsonObject p : where("products", "userId", str(st, "userId"))) byGoods |= contains(str(p, "title"), keyword);
                if (searchType == 1 ? !byCompany : searchType == 2 ? !byShop : !(byCompany || byShop || byGoods)) continue;
                found.add(st);
            }
            String[] certified = {null, "personalStatus", "companyStatus", null, "otherStatus"};
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject st : found) {
                JsonObject owner = s.find("users", "id", str(st, "userId"));
                int certify = (int) num(b, "certifyType");
                if (certify > 0 && certify < certified.length && certified[certify] != null
                        && num(owner, certified[certify]) != 2) continue;
                if (str(b, "city") != null && !sameCity(str(b, "city"), shopCity(st, owner))) continue;
                if (str(b, "province") != null && !BackendServer.same(str(b, "province"), shopProvince(st, owner))) continue;
                out.add(searchedShop(st, owner));
            }
            JsonObject params = new JsonObject();
            params.add("citys", distinct(found, st -> shopCity(st, s.find("users", "id", str(st, "userId")))));
            params.add("provinces", distinct(found, st -> shopProvince(st, s.find("users", "id", str(st, "userId")))));
            return searchPage(out, b, params);
        });
    }

    private static String shopCity(JsonObject store, JsonObject owner) {
        return store.has("cityName") ? str(store, "cityName") : str(owner, "city");
    }

    private static String shopProvince(JsonObject store, JsonObject owner) {
        return store.has("provinceName") ? str(store, "provinceName") : str(owner, "province");
    }

    /** A shop as the shop search lists it (RspSearchShop), with its first three goods. */
    private JsonObject searchedShop(JsonObject store, JsonObject owner) {
        JsonObject o = new JsonObject();
        o.add("userId", store.get("userId"));
        o.addProperty("logo", str(store, "shopLogo"));
        String company = str(owner, "companyName");
        o.addProperty("companyName", company == null || company.isEmpty() ? str(store, "shopName") : company);
        o.addProperty("enterpriseStatus", num(owner, "companyStatus") == 2 ? "2" : null);
        o.addProperty("personalStatus", num(owner, "personalStatus") == 2 ? "2" : null);
        o.addProperty("creditRank", (int) num(store, "creditGrade"));
        o.addProperty("vipRank", (int) num(owner, "gradeType"));
        o.addProperty("province", shopProvince(store, owner));
        o.addProperty("city", shopCity(store, owner));
        int fans = 0;
        for (JsonObject a : all("attentions")) if (BackendServer.same(str(a, "storeId"), str(store, "userId"))) fans++;
        o.addProperty("concerns", fans);
        JsonArray goods = new JsonArray();
        for (JsonObject p : where("products", "userId", str(store, "userId"))) if (goods.size() < 3) goods.add(searched(p));
        o.add("productList", goods);
        return o;
    }

    // ------------------------------------------------------------------ product page

    private void routesProduct() {
        // ApiService.getProductDetailById / getProductById: RspSingleProductInfo in a ResultResponse
        s.route("GET", "product/no_getProductById", req -> {
            JsonObject p = product(req.param("id"));
            JsonObject o = card(p);
            JsonArray stocks = stocks(p);
            o.add("specificationWithStockSkus", specifications(stocks));
            o.add("productStockWithStockImages", stocks);
            o.add("productDetailImages", (p.has("productDetailImages") ? p.get("productDetailImages") : p.get("productImages")).deepCopy());
            o.addProperty("valid", BackendServer.onSale(p) ? 1 : 0);
            if (!o.has("conditions")) o.addProperty("conditions", 1);
            JsonObject user = s.userOrNull(req);
            JsonObject collected = null;
            if (user != null) {
                for (JsonObject c : where("collections", "userId", str(user, "id"))) {
                    if (BackendServer.same(str(c, "productId"), str(p, "id"))) collected = c;
                }
            }
            o.add("collection", collected == null ? null : collected.deepCopy());
            // what the publish forms' edit mode reads: the category, its parent, the stocks
            JsonObject category = s.find("categories", "id", str(p, "categoryId"));
            JsonObject parent = category == null ? null : s.find("categories", "id", str(category, "parentId"));
            JsonObject[] inTree = category == null ? inTree(s.coll("categories"), null, str(p, "categoryId")) : null;
            if (inTree != null) {   // a deeper level of the tree, under the one that holds it
                category = inTree[0];
                parent = inTree[1];
            }
            o.add("category", category == null ? new JsonObject() : category.deepCopy());
            o.add("parentCategory", parent == null ? new JsonObject() : parent.deepCopy());
            o.add("productStocts", stocks.deepCopy());
            JsonObject r = result(o);
            r.add("storage", s.find("storages", "id", str(p, "mainStorageId")));
            return r;
        });
        // ApiService.getProductDetailRecommends: other goods of the same kind
        s.route("GET", "product/no_getProductDetailRecommendsById", req -> {
            JsonObject p = product(req.param("productId"));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : all("products")) {
                if (!BackendServer.same(str(o, "id"), str(p, "id")) && BackendServer.same(str(o, "firstCategory"), str(p, "firstCategory"))) out.add(card(o));
            }
            return s.page(out, req);
        });
        // ApiService.saveCarts: stock items into the user's cart (the same stock adds up)
        s.route("POST", "batchCart/save", req -> {
            JsonObject user = s.currentUser(req);
            for (JsonElement e : req.body.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject p = product(str(line, "productId"));
                if (BackendServer.same(str(p, "userId"), str(user, "id"))) throw new BackendServer.Failure("不能购买自己的商品");
                JsonObject existing = null;
                for (JsonObject c : where("carts", "userId", str(user, "id"))) {
                    if (BackendServer.same(str(c, "productStockId"), str(line, "productStockId"))) existing = c;
                }
                if (existing != null) {
                    existing.addProperty("qty", num(existing, "qty") + num(line, "num"));
                } else {
                    JsonObject c = new JsonObject();
                    c.add("userId", user.get("id"));
                    c.add("productId", line.get("productId"));
                    c.add("productStockId", line.get("productStockId"));
                    c.add("qty", line.get("num"));
                    s.insert("carts", c);
                }
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ reviews and complaints

    private boolean matches(JsonObject e, String condition) {
        double score = num(e, "score");
        if ("good".equals(condition)) return score >= 4;
        if ("bad".equals(condition)) return score <= 2;
        if ("pic".equals(condition)) return e.has("evaluationImages") && e.getAsJsonArray("evaluationImages").size() > 0;
        return true;
    }

    private void routesReviewsAndComplaints() {
        // ApiService.getTotalEvaluation: CommentsScoreResult {result: {totalEvaluation, goodEvaluationRate}}
        s.route("GET", "evaluation/no_getTotalEvaluation", req -> {
            List<JsonObject> list = where("evaluations", "productId", req.param("productId"));
            int good = 0;
            for (JsonObject e : list) if (num(e, "score") >= 4) good++;
            JsonObject score = new JsonObject();
            score.addProperty("totalEvaluation", list.size());
            score.addProperty("goodEvaluationRate", list.isEmpty() ? "0" : String.valueOf(good * 100 / list.size()));
            return result(score);
        });
        // ApiService.getEvaluationByCondition: one page of the reviews of a product, sort all/good/bad/pic
        s.route("GET", "evaluation/no_getEvaluationByCondition", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject e : where("evaluations", "productId", req.param("productId"))) if (matches(e, req.param("sort"))) out.add(e);
            return result(s.page(out, req));
        });
        // ApiService.addComplain: a complaint of the user about a product (a text is required)
        s.route("POST", "productComplain/addComplain", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject c = req.bodyObject().deepCopy();
            String text = str(c, "description");
            if (text == null || text.trim().isEmpty()) throw new BackendServer.Failure("请填写投诉内容");
            JsonObject p = product(str(c, "productId"));
            c.remove("id");
            c.add("userId", user.get("id"));
            c.add("complainUserName", user.get("nickname"));
            c.add("complainUserHeadPortrait", user.get("headPortrait"));
            c.add("productTitle", p.get("title"));
            c.addProperty("productImage", firstImage(p));
            c.add("productPrice", p.get("price"));
            c.add("productType", p.get("productType"));
            c.addProperty("createTime", System.currentTimeMillis());
            c.addProperty("status", 0);
            return s.insert("complaints", c);
        });
        s.route("GET", "productComplain/getComplainById", req -> result(s.byId("complaints", req.param("id")).deepCopy()));
        // ApiService.queryComplainPage: the complaints about the user's goods, under "page"
        s.route("GET", "productComplain/queryPageComplainsByToken", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject o = new JsonObject();
            o.add("page", s.page(where("complaints", "receiveId", str(user, "id")), req));
            return o;
        });
    }

    // ------------------------------------------------------------------ shop front

    private JsonObject store(String userId) {
        JsonObject st = s.find("stores", "userId", userId);
        if (st == null) throw new BackendServer.Failure("店铺不存在");
        return st;
    }

    private void routesShop() {
        // HobayApi2.getStoreHomeInfo: RspShopHomeInfo
        s.route("GET", "storeInformation/no_getStoreIndexByUserIdOfNew", req -> {
            JsonObject st = store(req.param("userId"));
            JsonObject o = st.deepCopy();
            o.addProperty("productNum", where("products", "userId", req.param("userId")).size());
            return o;
        });
        // HobayApi2.getStoreBasicInfo: RspShopBaseInfo (the store with its owner and scores)
        s.route("GET", "storeInformation/no_getStoreBasic", req -> {
            JsonObject st = store(req.param("userId"));
            JsonObject owner = s.byId("users", req.param("userId"));
            JsonObject o = st.deepCopy();
            o.remove("companyData");
            o.remove("otherData");
            for (String f : new String[]{"companyStatus", "personalStatus", "headPortrait", "nickname", "position"}) {
                if (owner.has(f)) o.add(f, owner.get(f).deepCopy());
            }
            o.addProperty("type", (int) Math.max(1, num(owner, "gradeType")));
            return o;
        });
        s.route("GET", "storeInformation/no_getCompanyData", req -> {
            JsonElement data = store(req.param("userId")).get("companyData");
            if (data == null) throw new BackendServer.Failure("该店铺尚未完成企业认证");
            return data.deepCopy();
        });
        s.route("GET", "storeInformation/no_getOtherData", req -> {
            JsonElement data = store(req.param("userId")).get("otherData");
            return data == null ? new JsonArray() : data.deepCopy();
        });
        // HobayApi2.queryDemandMatching: the viewer's demand tags (allTags) and those the shop's goods meet (matchTags)
        s.route("GET", "storeInformation/no_queryDemandMatching", req -> {
            JsonObject user = s.currentUser(req);
            List<JsonObject> goods = where("products", "userId", req.param("userID"));
            JsonArray allTags = new JsonArray();
            JsonArray matchTags = new JsonArray();
            JsonElement wants = user.get("wants");
            if (wants != null && wants.isJsonArray()) {
                for (JsonElement w : wants.getAsJsonArray()) {
                    JsonObject tag = new JsonObject();
                    tag.add("id", w.getAsJsonObject().get("categoryId"));
                    tag.add("name", w.getAsJsonObject().get("categoryName"));
                    allTags.add(tag);
                    for (JsonObject p : inCategory(str(tag, "id"))) {
                        if (goods.contains(p) && !matchTags.contains(tag)) matchTags.add(tag);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("allTags", allTags);
            o.add("matchTags", matchTags);
            return o;
        });
        // HobayApi2.queryStoreBargainProducts: the shop's zero-price goods
        s.route("GET", "bargainProduct/no_queryStoreBargainProducts", req -> {
            JsonObject user = s.userOrNull(req);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject b : where("bargainProducts", "userId", req.param("userId"))) {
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
        // HobayApi2.saveBargainUserProduct: the user takes part in a zero-price good before its end (again
        // once his haggle of it is won or has run out)
        s.route("GET", "bargainUserProduct/save", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject b = s.byId("bargainProducts", req.param("productId"));
            if (b.has("endTime") && num(b, "endTime") <= System.currentTimeMillis()) throw new BackendServer.Failure("砍价已结束");
            int earlier = 0;
            for (JsonObject r : where("bargainReceives", "userId", str(user, "id"))) {
                if (!BackendServer.same(str(r, "productId"), str(b, "id"))) continue;
                if (ActivityRoutes.status(r, b) < 3) throw new BackendServer.Failure("您已参与过该商品");
                earlier++;
            }
            JsonObject r = new JsonObject();
            r.add("userId", user.get("id"));
            r.add("productId", b.get("id"));
            r.addProperty("secretId", "S" + str(user, "id") + "-" + str(b, "id") + (earlier > 0 ? "-" + (earlier + 1) : ""));
            r.addProperty("createTime", System.currentTimeMillis());
            s.insert("bargainReceives", r);
            JsonObject o = new JsonObject();
            o.add("secretId", r.get("secretId"));
            return o;
        });
        // ApiService.queryAllProductsByCompanyId: a shop's goods by key words (ResultResponse<RspSearchInfo<RspSimpleProductInfo>>)
        s.route("GET", "product/no_queryPageProductAllByCompanyId", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : where("products", "userId", req.param("companyId"))) {
                if (!contains(str(p, "title"), req.param("searchKeyWords"))) continue;
                JsonObject o = card(p);
                o.remove("discount");
                flatDiscount(s, p, o);   // its discount as its page has it, a running sale too
                o.addProperty("imageUrl", firstImage(p));
                if (o.has("discountType")) o.add("type", o.get("discountType"));
                out.add(o);
            }
            return result(s.page(sorted(out, req.param("sort")), req));
        });
        // HobayApi2.getDecorateStoreInfoList / setDecorateStoreInfo: the decoration grade of the user's shop
        s.route("GET", "storeInformation/getDecorateStoreinformationList",
                req -> (int) num(store(str(s.currentUser(req), "id")), "decorateLevel"));
        s.route("POST", "storeInformation/setDecorateStoreinformation", req -> {
            JsonObject st = store(str(s.currentUser(req), "id"));
            st.addProperty("decorateLevel", Integer.parseInt(req.param("grade")));
            return null;
        });
    }

    // ------------------------------------------------------------------ collections and follows

    private void routesCollections() {
        s.route("GET", "collection/addCollection", req -> {
            JsonObject user = s.currentUser(req);
            product(req.param("productId"));
            for (JsonObject c : where("collections", "userId", str(user, "id"))) {
                if (BackendServer.same(str(c, "productId"), req.param("productId"))) throw new BackendServer.Failure("已收藏该商品");
            }
            JsonObject c = new JsonObject();
            c.add("userId", user.get("id"));
            c.addProperty("productId", Long.parseLong(req.param("productId")));
            return s.insert("collections", c);
        });
        s.route("DELETE", "collection/delete", req -> {
            JsonObject user = s.currentUser(req);
            for (JsonObject c : where("collections", "userId", str(user, "id"))) {
                if (BackendServer.same(str(c, "productId"), req.param("productId"))) {
                    s.delete("collections", str(c, "id"));
                    return null;
                }
            }
            throw new BackendServer.Failure("未收藏该商品");
        });
        // ApiService.queryCollectionPage: the user's collected goods as DiscountResponse, under "page"
        s.route("GET", "collection/queryPageByUserId", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : where("collections", "userId", str(s.currentUser(req), "id"))) {
                JsonObject p = s.find("products", "id", str(c, "productId"));
                if (p != null) out.add(discounted(p));
            }
            JsonObject o = new JsonObject();
            o.add("page", s.page(out, req));
            return o;
        });
        s.route("POST", "attention/addAttention", req -> {
            JsonObject user = s.currentUser(req);
            store(req.param("storeId"));
            if (attention(user, req.param("storeId")) != null) throw new BackendServer.Failure("已关注该店铺");
            JsonObject a = new JsonObject();
            a.add("userId", user.get("id"));
            a.addProperty("storeId", Long.parseLong(req.param("storeId")));
            return s.insert("attentions", a);
        });
        s.route("DELETE", "attention/delete", req -> {
            JsonObject a = attention(s.currentUser(req), req.param("storeId"));
            if (a == null) throw new BackendServer.Failure("未关注该店铺");
            s.delete("attentions", str(a, "id"));
            return null;
        });
        // ApiService.getAttentionByUserAndStoreId: the follow record, or null when not following
        s.route("GET", "attention/getFindByUserAndStoreId", req -> {
            JsonObject user = s.userOrNull(req);
            JsonObject a = user == null ? null : attention(user, req.param("storeId"));
            return a == null ? null : a.deepCopy();
        });
        // ApiService.queryAttentionPage: the followed shops (AttentionResp), under "page"
        s.route("GET", "attention/queryPage", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject a : where("attentions", "userId", str(s.currentUser(req), "id"))) {
                JsonObject st = s.find("stores", "userId", str(a, "storeId"));
                JsonObject o = a.deepCopy();
                if (st != null) {
                    JsonObject shop = new JsonObject();
                    shop.add("userId", st.get("userId"));
                    shop.add("shopName", st.get("shopName"));
                    shop.add("shopLogo", st.get("shopLogo"));
                    o.add("attentionShop", shop);
                    o.add("shopName", st.get("shopName"));
                    o.add("shopLogo", st.get("shopLogo"));
                }
                o.addProperty("sum", where("products", "userId", str(a, "storeId")).size());
                out.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("page", s.page(out, req));
            return r;
        });
    }

    private JsonObject attention(JsonObject user, String storeId) {
        for (JsonObject a : where("attentions", "userId", str(user, "id"))) {
            if (BackendServer.same(str(a, "storeId"), storeId)) return a;
        }
        return null;
    }
}
