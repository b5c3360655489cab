/*
 * Stand-in for the backend, for runs and tests on this machine only: barter groups (易货团) —
 * the list and its search, a group's page and the application to join it, the owner's review of
 * applications, the members, the display area of the members' goods and wanted categories, the
 * floor board (floors, comments and replies, deleting one's floor), my created and joined groups
 * and publishing a group — answered from the state of BackendServer (see seed.json).
 *
 * State used here: delegations (the groups, as the home feed shows the hottest: id, title,
 * coverImage, heat, endTime; and userId of the colonel, introduce, province/city/area, startTime,
 * createTime, status 1 passed / -1 in review / -2 refused, categories wanted [{categoryId,
 * categoryName}]); barterDetails (a company's place in a group, which is also its floor on the
 * board: barterGroupId, userId, status 0 applying / 1 member / 2 refused, floorNum, say,
 * createTime, passTime, productIds, categories); barterComments (detailsId, userId, replyUserId,
 * content, createTime); products and users as seeded.
 */
package backend;

import static backend.BackendServer.same;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BarterRoutes {
    private static final long DAY = 24L * 3600 * 1000;
    private final BackendServer s;

    BarterRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesGroups();
        routesApplications();
        routesDisplay();
        routesBoard();
        routesPublish();
    }

    // ------------------------------------------------------------------ helpers

    private static double num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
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

    private static int remainingDays(JsonObject group) {
        long left = (long) num(group, "endTime") - now();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    /** The details (places) of a group, of one status (null: any). */
    private List<JsonObject> details(String groupId, Integer status) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject d : all("barterDetails")) {
            if (same(str(d, "barterGroupId"), groupId) && (status == null || (int) num(d, "status") == status)) out.add(d);
        }
        return out;
    }

    private JsonObject detailOf(String groupId, String userId) {
        for (JsonObject d : details(groupId, null)) if (same(str(d, "userId"), userId)) return d;
        return null;
    }

    private List<JsonObject> products(JsonObject detail) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray ids = detail.getAsJsonArray("productIds");
        if (ids != null) for (JsonElement id : ids) {
            JsonObject p = s.find("products", "id", id.getAsString());
            if (p != null) out.add(p);
        }
        return out;
    }

    private JsonArray categories(JsonObject o) {
        JsonArray a = o.getAsJsonArray("categories");
        return a == null ? new JsonArray() : a;
    }

    private static String image(JsonObject product) {
        JsonArray images = product.getAsJsonArray("productImages");
        return images == null || images.size() == 0 ? null : str(images.get(0).getAsJsonObject(), "imageUrl");
    }

    /** The group with that id, owned by the user, or Failure. */
    private JsonObject ownGroup(JsonObject user, String id) {
        JsonObject g = s.byId("delegations", id);
        if (!same(str(g, "userId"), str(user, "id"))) throw new BackendServer.Failure("只有团长可以操作");
        return g;
    }

    private double purchasePower(String groupId) {
        double sum = 0;
        for (JsonObject d : details(groupId, 1)) for (JsonObject p : products(d)) sum += num(p, "price");
        return sum;
    }

    /** RspBarterList: a row of the group list. */
    private JsonObject listRow(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.addProperty("title", str(g, "title"));
        o.addProperty("coverImage", str(g, "coverImage"));
        o.addProperty("heat", (int) num(g, "heat"));
        o.addProperty("matchingDegree", (int) num(g, "matchingDegree"));
        o.addProperty("remainingTime", remainingDays(g));
        o.addProperty("totalAmoun", num(g, "totalAmoun"));
        o.addProperty("purchasingAbility", purchasePower(str(g, "id")));
        return o;
    }

    /** RspBarterJoinAndCreate: a group in my lists. */
    private JsonObject myRow(JsonObject g, JsonObject detail) {
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.addProperty("title", str(g, "title"));
        o.addProperty("coverImage", str(g, "coverImage"));
        o.addProperty("createTime", (long) num(g, "createTime"));
        o.addProperty("startTime", (long) num(g, "startTime"));
        o.addProperty("endTime", (long) num(g, "endTime"));
        if (detail != null) o.addProperty("passTime", (long) num(detail, "passTime"));
        o.addProperty("remainingTime", remainingDays(g));
        int status = (int) num(g, "status");
        o.addProperty("status", status);
        o.addProperty("statusStr", status == 1 ? "已通过" : status == -1 ? "审核中" : "未通过");
        return o;
    }

    private JsonObject user(String id) {
        JsonObject u = s.find("users", "id", id);
        return u == null ? new JsonObject() : u;
    }

    // ------------------------------------------------------------------ groups, my groups

    private void routesGroups() {
        // HobayApi2.queryBarterGroup / queryBarterGroupByTitle (currentPage, pageSize, type[, title]):
        // RspSearchInfo<RspBarterList> of the passed groups, hottest first; title: a part of it
        s.route("GET", "barterGroup/no_queryBarterGroup", req -> {
            String title = req.param("title", "");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            List<JsonObject> groups = all("delegations");
            groups.sort(Comparator.comparingDouble((JsonObject g) -> -num(g, "heat")));
            for (JsonObject g : groups) {
                if ((int) num(g, "status") == 1 && String.valueOf(str(g, "title")).contains(title)) rows.add(listRow(g));
            }
            return s.page(rows, req);
        });

        // HobayApi2.getBarterGroupInfo(barterGroupId): RspBarterGroupInfo
        s.route("GET", "barterGroup/getBarterGroupInfo", req -> {
            JsonObject g = s.byId("delegations", req.param("barterGroupId"));
            String id = str(g, "id");
            JsonObject colonel = user(str(g, "userId"));
            List<JsonObject> members = details(id, 1);
            JsonObject o = new JsonObject();
            o.add("id", g.get("id"));
            o.addProperty("title", str(g, "title"));
            o.addProperty("coverImage", str(g, "coverImage"));
            o.addProperty("introduce", str(g, "introduce"));
            o.addProperty("address", String.valueOf(str(g, "province")) + str(g, "city") + str(g, "area"));
            o.addProperty("rental", str(g, "rental"));
            o.addProperty("volume", num(g, "totalAmoun"));
            o.addProperty("remainingTime", remainingDays(g));
            o.addProperty("merchantNum", members.size());
            o.addProperty("wantBuyNum", categories(g).size());
            o.addProperty("purchasePower", purchasePower(id));
            o.addProperty("enterpriseNum", members.size());
            o.addProperty("matching", (int) num(g, "matchingDegree"));
            StringBuilder wanted = new StringBuilder();
            JsonArray ratios = new JsonArray();
            for (JsonElement e : categories(g)) {
                JsonObject c = e.getAsJsonObject();
                String name = str(c, "categoryName");
                wanted.append(wanted.length() == 0 ? "" : "、").append(name);
                int offered = 0;
                for (JsonObject d : members) for (JsonObject p : products(d)) {
                    if (within(s.coll("categories"), str(c, "categoryId"), str(p, "categoryId"), false)) offered++;
                }
                JsonObject r = new JsonObject();
                r.addProperty("name", name);
                r.addProperty("ratio", members.isEmpty() ? 0 : Math.min(100, offered * 100 / members.size()));
                ratios.add(r);
            }
            o.addProperty("desiredClass", wanted.toString());
            o.add("categoryRatios", ratios);
            o.addProperty("colonelHead", str(colonel, "headPortrait"));
            o.addProperty("colonelName", str(colonel, "nickname"));
            o.addProperty("colonelCompany", str(colonel, "companyName"));
            JsonArray news = new JsonArray();
            for (JsonObject d : members) news.add(str(user(str(d, "userId")), "companyName") + " 加入了易货团");
            o.add("informations", news);
            JsonObject me = s.userOrNull(req);
            JsonObject mine = me == null ? null : detailOf(id, str(me, "id"));
            o.addProperty("joined", mine != null);
            o.addProperty("member", mine != null && (int) num(mine, "status") == 1);
            o.addProperty("colonelId", (long) num(g, "userId"));
            return o;
        });

        // HobayApi2.queryBarterGroupUsers(barterGroupId, currentPage, pageSize): RspSearchInfo<RspGroupMember>
        s.route("GET", "barterGroup/queryBarterGroupUser", req -> {
            JsonObject g = s.byId("delegations", req.param("barterGroupId"));
            JsonObject me = s.userOrNull(req);
            JsonObject mine = me == null ? null : detailOf(str(g, "id"), str(me, "id"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : details(str(g, "id"), 1)) {
                JsonObject u = user(str(d, "userId"));
                JsonObject o = new JsonObject();
                o.add("userId", u.get("id"));
                o.addProperty("headPortrait", str(u, "headPortrait"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("companyName", str(u, "companyName"));
                o.addProperty("status", mine != null && (int) num(mine, "status") == 1 ? 1 : 0);
                o.addProperty("head", same(str(d, "userId"), str(g, "userId")) ? 1 : 0);
                o.addProperty("type", remainingDays(g) == 0 ? 1 : 0);
                rows.add(o);
            }
            return s.page(rows, req);
        });

        // HobayApi2.queryMyBarterGroups(currentPage, pageSize): RspSearchInfo<RspBarterJoinAndCreate>, newest first
        s.route("GET", "barterGroup/queryMyBarterGroup", req -> {
            JsonObject me = s.currentUser(req);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject g : all("delegations")) if (same(str(g, "userId"), str(me, "id"))) rows.add(myRow(g, null));
            rows.sort(Comparator.comparingDouble((JsonObject g) -> -num(g, "createTime")));
            return s.page(rows, req);
        });

        // HobayApi2.queryJoinedBarterGroups(currentPage, pageSize): the passed groups of others I am a member of
        s.route("GET", "barterGroup/queryJoinBarterGroup", req -> {
            JsonObject me = s.currentUser(req);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : all("barterDetails")) {
                if (!same(str(d, "userId"), str(me, "id")) || (int) num(d, "status") != 1) continue;
                JsonObject g = s.find("delegations", "id", str(d, "barterGroupId"));
                if (g != null && !same(str(g, "userId"), str(me, "id"))) rows.add(myRow(g, d));
            }
            return s.page(rows, req);
        });
    }

    // ------------------------------------------------------------------ applying, reviewing

    private void routesApplications() {
        // HobayApi2.applyBarterGroupRequirement({barterGroupId}): the user's goods on sale and his
        // wanted categories go with the application
        s.route("POST", "barterGroup/applyGroupRequirement", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject g = s.byId("delegations", str(req.bodyObject(), "barterGroupId"));
            if ((int) num(g, "status") != 1 || remainingDays(g) == 0) throw new BackendServer.Failure("该易货团不在进行中");
            JsonObject d = detailOf(str(g, "id"), str(me, "id"));
            if (d != null) throw new BackendServer.Failure((int) num(d, "status") == 1 ? "您已是该团成员" : "您已申请过该易货团");
            d = new JsonObject();
            d.add("barterGroupId", g.get("id"));
            d.add("userId", me.get("id"));
            d.addProperty("status", 0);
            d.addProperty("createTime", now());
            JsonArray ids = new JsonArray();
            for (JsonObject p : all("products")) {
                if (same(str(p, "userId"), str(me, "id")) && BackendServer.onSale(p)) ids.add(p.get("id"));
            }
            d.add("productIds", ids);
            JsonArray wanted = new JsonArray();
            JsonArray wants = me.getAsJsonArray("wants");
            if (wants != null) for (JsonElement w : wants) {
                JsonObject c = new JsonObject();
                c.add("categoryId", w.getAsJsonObject().get("categoryId"));
                c.add("categoryName", w.getAsJsonObject().get("categoryName"));
                wanted.add(c);
            }
            d.add("categories", wanted);
            s.insert("barterDetails", d);
            return null;
        });

        // HobayApi2.getInApplicationUsers(barterGroupId, currentPage, pageSize): the open applications (owner only)
        s.route("GET", "barterGroup/getInApplicationUser", req -> {
            JsonObject g = ownGroup(s.currentUser(req), req.param("barterGroupId"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : details(str(g, "id"), 0)) {
                JsonObject u = user(str(d, "userId"));
                JsonObject o = new JsonObject();
                o.add("applyId", d.get("id"));
                o.add("userId", u.get("id"));
                o.addProperty("headPortrait", str(u, "headPortrait"));
                o.addProperty("companyName", str(u, "companyName"));
                o.addProperty("applyTime", (long) num(d, "createTime"));
                rows.add(o);
            }
            return s.page(rows, req);
        });

        // HobayApi2.getApplyDetail(barterGroupId, applyId): RspApplyDetailInfo
        s.route("GET", "barterGroup/getApplyDetail", req -> {
            JsonObject g = ownGroup(s.currentUser(req), req.param("barterGroupId"));
            JsonObject d = s.byId("barterDetails", req.param("applyId"));
            if (!same(str(d, "barterGroupId"), str(g, "id"))) throw new BackendServer.Failure("记录不存在");
            JsonObject u = user(str(d, "userId"));
            JsonObject o = new JsonObject();
            o.add("userId", u.get("id"));
            o.addProperty("headName", str(u, "nickname"));
            o.addProperty("headHeadPortrait", str(u, "headPortrait"));
            o.addProperty("headCompany", str(u, "companyName"));
            o.addProperty("note", str(d, "say"));
            o.addProperty("barterGroupTitle", str(g, "title"));
            o.add("categories", categories(d));
            JsonArray goods = new JsonArray();
            for (JsonObject p : products(d)) {
                JsonObject x = new JsonObject();
                x.add("id", p.get("id"));
                x.addProperty("title", str(p, "title"));
                x.addProperty("imageUrl", image(p));
                x.addProperty("disPrice", num(p, "price"));
                goods.add(x);
            }
            o.add("products", goods);
            return o;
        });

        // HobayApi2.passBarterApply(applyId) / refuseBarterApply(applyId): the owner decides an open application
        s.route("GET", "barterGroup/passApply", req -> decide(req, 1));
        s.route("GET", "barterGroup/refuseApply", req -> decide(req, 2));
    }

    private Object decide(BackendServer.Request req, int status) {
        JsonObject me = s.currentUser(req);
        JsonObject d = s.byId("barterDetails", req.param("applyId"));
        ownGroup(me, str(d, "barterGroupId"));
        if ((int) num(d, "status") != 0) throw new BackendServer.Failure("该申请已处理");
        d.addProperty("status", status);
        if (status == 1) {
            int floors = 0;
            for (JsonObject x : details(str(d, "barterGroupId"), null)) floors = Math.max(floors, (int) num(x, "floorNum"));
            d.addProperty("floorNum", floors + 1);
            d.addProperty("passTime", now());
        }
        return null;
    }

    // ------------------------------------------------------------------ display area

    private void routesDisplay() {
        // HobayApi2.getFilterRequires(id): the categories the members' goods fall in, RspFilterRequire
        // {categoryId, categoryName} (the goods tab's chips)
        s.route("GET", "barterGroup/filterRequire", req -> {
            Map<String, JsonObject> out = new LinkedHashMap<String, JsonObject>();
            for (JsonObject d : details(req.param("id"), 1)) for (JsonObject p : products(d)) {
                putFilter(out, str(p, "categoryId"), ProductRoutes.categoryName(s.coll("categories"), str(p, "categoryId")));
            }
            return new ArrayList<JsonObject>(out.values());
        });

        // HobayApi2.getFilterCategories(id): the categories the members want (the wanted tab's chips)
        s.route("GET", "barterGroup/filterCategory", req -> {
            Map<String, JsonObject> out = new LinkedHashMap<String, JsonObject>();
            for (JsonObject d : details(req.param("id"), 1)) for (JsonElement e : categories(d)) {
                putFilter(out, str(e.getAsJsonObject(), "categoryId"), str(e.getAsJsonObject(), "categoryName"));
            }
            return new ArrayList<JsonObject>(out.values());
        });

        // HobayApi2.queryShowProduct(id, categoryId, currentPage, pageSize): PspShowProduct, a member
        // and his goods (of that category; 0: all)
        s.route("GET", "barterGroup/queryShowProduct", req -> {
            JsonObject g = s.byId("delegations", req.param("id"));
            String category = req.param("categoryId", "0");
            JsonObject me = s.userOrNull(req);
            boolean member = isMember(g, me);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : details(str(g, "id"), 1)) {
                JsonArray goods = new JsonArray();
                for (JsonObject p : products(d)) {
                    if (!"0".equals(category) && !same(str(p, "categoryId"), category)) continue;
                    JsonObject x = new JsonObject();
                    x.add("id", p.get("id"));
                    x.addProperty("title", str(p, "title"));
                    x.addProperty("imageUrl", image(p));
                    x.addProperty("price", num(p, "price"));
                    goods.add(x);
                }
                if (goods.size() == 0) continue;
                JsonObject u = user(str(d, "userId"));
                JsonObject o = new JsonObject();
                o.add("userId", u.get("id"));
                o.addProperty("userLogo", str(u, "headPortrait"));
                o.addProperty("userName", str(u, "nickname"));
                o.addProperty("companyName", str(u, "companyName"));
                o.addProperty("vip", member);
                o.addProperty("boss", me != null && same(str(me, "id"), str(g, "userId")));
                o.addProperty("gameover", remainingDays(g) == 0);
                o.add("productList", goods);
                rows.add(o);
            }
            return s.page(rows, req);
        });

        // HobayApi2.queryShowCategory(id, categoryId, details, currentPage, pageSize): RspShowDesired,
        // a member and the categories he wants (that one; 0: all), of one floor (details; 0: all)
        s.route("GET", "barterGroup/queryShowCategory", req -> {
            JsonObject g = s.byId("delegations", req.param("id"));
            String category = req.param("categoryId", "0");
            String only = req.param("details", "0");
            JsonObject me = s.userOrNull(req);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : details(str(g, "id"), 1)) {
                if (!"0".equals(only) && !same(str(d, "id"), only)) continue;
                JsonArray wanted = new JsonArray();
                for (JsonElement e : categories(d)) {
                    if ("0".equals(category) || same(str(e.getAsJsonObject(), "categoryId"), category)) wanted.add(e);
                }
                if (wanted.size() == 0) continue;
                JsonObject u = user(str(d, "userId"));
                JsonObject o = new JsonObject();
                o.add("userId", u.get("id"));
                o.addProperty("headPortrait", str(u, "headPortrait"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("companyName", str(u, "companyName"));
                o.addProperty("vip", isMember(g, me));
                o.addProperty("boss", me != null && same(str(me, "id"), str(g, "userId")));
                o.addProperty("gameover", remainingDays(g) == 0);
                o.add("list", wanted);
                rows.add(o);
            }
            return s.page(rows, req);
        });
    }

    private boolean isMember(JsonObject group, JsonObject user) {
        JsonObject d = user == null ? null : detailOf(str(group, "id"), str(user, "id"));
        return d != null && (int) num(d, "status") == 1;
    }

    /** Whether category id lies in the category wanted or below it in the category tree. */
    private static boolean within(JsonArray tree, String wanted, String id, boolean below) {
        if (tree == null) return false;
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            boolean here = below || same(str(c, "id"), wanted);
            if (here && same(str(c, "id"), id)) return true;
            if (within(c.getAsJsonArray("categorys"), wanted, id, here)) return true;
        }
        return false;
    }

    private static void putFilter(Map<String, JsonObject> out, String id, String name) {
        if (id == null || out.containsKey(id)) return;
        JsonObject f = new JsonObject();
        f.addProperty("categoryId", Long.parseLong(id));
        f.addProperty("categoryName", name);
        out.put(id, f);
    }

    // ------------------------------------------------------------------ the floor board

    /** CommentBean: evaluationId is the user replied to (backUserName), -1 for none. */
    private JsonObject comment(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("userId", c.get("userId"));
        o.addProperty("userName", str(user(str(c, "userId")), "nickname"));
        o.addProperty("description", str(c, "content"));
        o.addProperty("createTime", (long) num(c, "createTime"));
        o.addProperty("barterGroupDetailsId", (long) num(c, "detailsId"));
        o.addProperty("evaluationId", c.has("replyUserId") ? (long) num(c, "replyUserId") : -1L);
        if (c.has("replyUserId")) o.addProperty("backUserName", str(user(str(c, "replyUserId")), "nickname"));
        return o;
    }

    private List<JsonObject> comments(String detailsId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : all("barterComments")) if (same(str(c, "detailsId"), detailsId)) out.add(comment(c));
        return out;
    }

    private JsonObject productRow(JsonObject p) {
        JsonObject x = new JsonObject();
        x.add("id", p.get("id"));
        x.addProperty("title", str(p, "title"));
        x.addProperty("productImages", image(p));
        x.addProperty("price", num(p, "price"));
        return x;
    }

    private void routesBoard() {
        // HobayApi2.queryFloors(detailsId = the group, lastId, currentPage, pageSize): RspBarterCommunication,
        // the members' floors in order, each with its goods, wanted categories and comments
        s.route("GET", "barterGroup/queryFloors", req -> {
            JsonObject g = s.byId("delegations", req.param("detailsId"));
            List<JsonObject> floors = details(str(g, "id"), 1);
            floors.sort(Comparator.comparingDouble((JsonObject d) -> num(d, "floorNum")));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : floors) {
                JsonObject u = user(str(d, "userId"));
                JsonObject o = new JsonObject();
                o.add("id", d.get("id"));
                o.add("floorSecond", d.get("id"));
                o.add("userId", u.get("id"));
                o.addProperty("headPortrait", str(u, "headPortrait"));
                o.addProperty("name", str(u, "nickname"));
                o.addProperty("floorNum", (int) num(d, "floorNum"));
                o.addProperty("say", str(d, "say"));
                o.addProperty("joinTime", (long) num(d, "passTime"));
                o.addProperty("joinOrPublish", same(str(d, "userId"), str(g, "userId")) ? 2 : 1);
                JsonArray goods = new JsonArray();
                for (JsonObject p : products(d)) goods.add(productRow(p));
                o.add("products", goods);
                o.add("categorys", categories(d));
                List<JsonObject> cs = comments(str(d, "id"));
                JsonArray first = new JsonArray();
                for (int i = 0; i < cs.size() && i < 2; i++) first.add(cs.get(i));
                o.add("comments", first);
                o.addProperty("commentNum", cs.size());
                rows.add(o);
            }
            return s.page(rows, req);
        });

        // HobayApi2.getProductFloors(floorId) / getCategoryFloors(floorId): all goods / wanted categories of a floor
        s.route("GET", "barterGroup/productsOneFloor", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : products(s.byId("barterDetails", req.param("floorId")))) out.add(productRow(p));
            return out;
        });
        s.route("GET", "barterGroup/categorysOneFloor", req -> categories(s.byId("barterDetails", req.param("floorId"))));

        // HobayApi2.queryBarterEvaluations(barterGroupDetailsId, currentPage, pageSize): the floor's comments
        s.route("GET", "barterGroup/queryPageEvaluation", req -> s.page(comments(req.param("barterGroupDetailsId")), req));

        // HobayApi2.sendBarterEvaluation(ReqSendedComment): a comment on a floor, or a reply to a user on it
        s.route("POST", "barterGroup/sendEvalution", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject body = req.bodyObject();
            String content = str(body, "content");
            if (content == null || content.trim().isEmpty()) throw new BackendServer.Failure("评论内容不能为空");
            JsonObject d = s.byId("barterDetails", str(body, "barterGroupDetailsId"));
            JsonObject m = detailOf(str(d, "barterGroupId"), str(me, "id"));
            if (m == null || (int) num(m, "status") != 1) throw new BackendServer.Failure("加入易货团后才能评论");
            JsonObject c = new JsonObject();
            c.add("detailsId", d.get("id"));
            c.add("userId", me.get("id"));
            String reply = str(body, "replyUserId");
            if (reply != null && !same(reply, str(me, "id"))) c.addProperty("replyUserId", Long.parseLong(reply));
            c.addProperty("content", content);
            c.addProperty("createTime", now());
            return comment(s.insert("barterComments", c));
        });

        // HobayApi2.deleteBarterFloor(floorNum, id): the colonel takes a member's floor (and place) off the board;
        // his own first floor stays
        s.route("GET", "barterGroup/delFloor", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject d = s.byId("barterDetails", req.param("id"));
            JsonObject g = ownGroup(me, str(d, "barterGroupId"));
            if (same(str(g, "userId"), str(d, "userId"))) throw new BackendServer.Failure("团长的楼层不能删除");
            s.delete("barterDetails", str(d, "id"));
            return null;
        });
    }

    // ------------------------------------------------------------------ publishing

    private void routesPublish() {
        // HobayApi2.getMyBarterProducts / getMyBarterCircleProducts / getMyBarterProductsAndStock
        // (title, currentPage, pageSize[, ...]): my goods on sale as RspBarterSelectGoods
        BackendServer.Handler mine = req -> {
            JsonObject me = s.currentUser(req);
            String title = req.param("title", "");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) {
                if (!same(str(p, "userId"), str(me, "id")) || !BackendServer.onSale(p)) continue;
                if (!String.valueOf(str(p, "title")).contains(title)) continue;
                JsonObject x = new JsonObject();
                x.add("id", p.get("id"));
                x.addProperty("title", str(p, "title"));
                x.addProperty("productImg", image(p));
                x.addProperty("price", num(p, "price"));
                x.addProperty("productType", str(p, "productType"));
                x.addProperty("mainStorageId", (long) num(p, "id"));
                rows.add(x);
            }
            return s.page(rows, req);
        };
        s.route("GET", "barterGroup/getMyProduct", mine);
        s.route("GET", "barterCircle/getMyProduct", mine);
        s.route("GET", "barterCircleUser/getMyProductAndStock", mine);

        // HobayApi2.saveBarterGroup(ReqBarterPublishBean): a new group, in review (-1), its colonel's floor the first
        s.route("POST", "barterGroup/saveBarterGroup", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject b = req.bodyObject();
            if (str(b, "title") == null || str(b, "title").trim().isEmpty()) throw new BackendServer.Failure("请输入易货团名称");
            if (num(b, "endTime") - num(b, "startTime") < DAY) throw new BackendServer.Failure("活动时间必须大于24小时");
            JsonObject g = new JsonObject();
            g.add("userId", me.get("id"));
            for (String f : new String[]{"title", "coverImage", "startTime", "endTime"}) g.add(f, b.get(f));
            g.add("introduce", b.get("content"));
            g.add("province", b.get("provinceName"));
            g.add("city", b.get("cityName"));
            g.add("area", b.get("areaName"));
            g.addProperty("status", -1);
            g.addProperty("heat", 0);
            g.addProperty("createTime", now());
            JsonArray wanted = b.getAsJsonArray("categoryParams");
            g.add("categories", wanted == null ? new JsonArray() : wanted);
            s.insert("delegations", g);
            JsonObject d = new JsonObject();
            d.add("barterGroupId", g.get("id"));
            d.add("userId", me.get("id"));
            d.addProperty("status", 1);
            d.addProperty("floorNum", 1);
            d.addProperty("createTime", now());
            d.addProperty("passTime", now());
            JsonArray ids = new JsonArray();
            JsonArray goods = b.getAsJsonArray("barterGroupProductCategorys");
            if (goods != null) for (JsonElement e : goods) ids.add(e.getAsJsonObject().get("productId"));
            d.add("productIds", ids);
            d.add("categories", g.get("categories"));
            s.insert("barterDetails", d);
            JsonObject out = b.deepCopy();
            out.add("id", g.get("id"));
            return out;
        });
    }
}
