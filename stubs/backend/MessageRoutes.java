/*
 * Stand-in for the backend, for runs and tests on this machine only: the endpoints of the messages
 * tab's business network (function/huanBusiness, function/home/message) — dishonesty notices,
 * companies matching purchase wants, precise search, people search and invitations, friend
 * requests and friends, the chat quota — answered from the state of BackendServer (see seed.json).
 *
 * State used here: users (wants: the purchase wants by category, gradeType > 0 a member),
 * products (categoryId under a want's category), categories, dishonesties; relations
 * ({userId asks otherUserId, status 1 waiting / 2 friends / 3 refused, content, lookPhone: whether
 * the asker lets the other see his phone, otherLookPhone the same the other way}); phoneBooks
 * ({userId, name, phone, invited}); chatQuotas ({userId, otherUserIds}); the friend circle:
 * dynamics ({userId, content, createTime, dynamicTag, pictures [{pictureUrl}], productIds, likes
 * [userIds]}), dynamicComments ({dynamicId, userId, content, replyMessageId (-1: the post),
 * createTime}), dynamicMessages ({userId told, fromUserId, dynamicId, content (none for a like),
 * createTime, read}).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class MessageRoutes {
    /** People a user who is no member may start a chat with. */
    static final int FREE_CHAT_QUOTA = 2;

    private final BackendServer s;

    MessageRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesDishonesty();
        routesMatching();
        routesRelations();
        routesCircle();
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> all(String coll) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) out.add(e.getAsJsonObject());
        return out;
    }

    private static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static BackendServer.Raw state(String state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        o.add("results", null);
        return new BackendServer.Raw(o);
    }

    private JsonObject user(String id) {
        JsonObject u = s.find("users", "id", id);
        if (u == null) throw new BackendServer.Failure("用户不存在");
        return u;
    }

    /** The relation between two users, whoever asked, or null. */
    private JsonObject relation(String a, String b) {
        for (JsonObject r : all("relations")) {
            if ((BackendServer.same(str(r, "userId"), a) && BackendServer.same(str(r, "otherUserId"), b))
                    || (BackendServer.same(str(r, "userId"), b) && BackendServer.same(str(r, "otherUserId"), a))) return r;
        }
        return null;
    }

    private boolean friends(String a, String b) {
        JsonObject r = relation(a, b);
        return r != null && num(r, "status") == 2;
    }

    /** Whether user "viewer" may see the phone of "owner": they are friends and the owner lets him. */
    private boolean seesPhone(String viewer, String owner) {
        JsonObject r = relation(viewer, owner);
        if (r == null || num(r, "status") != 2) return false;
        String field = BackendServer.same(str(r, "userId"), owner) ? "lookPhone" : "otherLookPhone";
        return num(r, field) == 1;
    }

    /** The tag icons' code of my relation to him: 2 friend, 3 friend whose phone I see, 0 none. */
    private int relationTag(String me, String other) {
        if (!friends(me, other)) return 0;
        return seesPhone(me, other) ? 3 : 2;
    }

    /** The name of a second-level category (the two first digits of a goods' category). */
    private String categoryName(String id) {
        for (JsonObject first : all("categories")) {
            JsonElement subs = first.get("categorys");
            if (subs == null || !subs.isJsonArray()) continue;
            for (JsonElement e : subs.getAsJsonArray()) {
                if (BackendServer.same(str(e.getAsJsonObject(), "id"), id)) return str(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    private static String secondLevel(JsonObject product) {
        String c = str(product, "categoryId");
        return c == null || c.length() < 2 ? c : c.substring(0, 2);
    }

    private static List<String> wantNames(JsonObject user) {
        List<String> out = new ArrayList<String>();
        JsonElement wants = user.get("wants");
        if (wants != null && wants.isJsonArray()) {
            for (JsonElement w : wants.getAsJsonArray()) out.add(str(w.getAsJsonObject(), "categoryName"));
        }
        return out;
    }

    private static List<String> wantIds(JsonObject user) {
        List<String> out = new ArrayList<String>();
        JsonElement wants = user.get("wants");
        if (wants != null && wants.isJsonArray()) {
            for (JsonElement w : wants.getAsJsonArray()) out.add(str(w.getAsJsonObject(), "categoryId"));
        }
        return out;
    }

    /** A company as the matching and precise search show it (MatchingInfo), its goods limited to some. */
    private JsonObject matchingInfo(JsonObject me, JsonObject u, List<JsonObject> goods) {
        String id = str(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("userId", num(u, "id"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headPortrait", str(u, "headPortrait"));
        o.addProperty("companyName", str(u, "companyName"));
        o.addProperty("position", str(u, "position"));
        o.addProperty("enterpriseStatus", str(u, "companyStatus"));
        o.addProperty("personalStatus", num(u, "personalStatus") == 2 ? "1" : "0");
        o.addProperty("relationStatus", relationTag(str(me, "id"), id));
        JsonArray purchase = new JsonArray();
        for (String w : wantNames(u)) purchase.add(w);
        o.add("purchaseList", purchase);
        Set<String> categories = new LinkedHashSet<String>();
        JsonArray products = new JsonArray();
        for (JsonObject p : all("products")) {
            if (!BackendServer.same(str(p, "userId"), id)) continue;
            String name = categoryName(secondLevel(p));
            if (name != null) categories.add(name);
        }
        for (JsonObject p : goods) {
            if (products.size() == 3) break;
            JsonObject g = new JsonObject();
            g.add("id", p.get("id"));
            JsonElement imgs = p.get("productImages");
            g.addProperty("imageUrl", imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0
                    ? str(imgs.getAsJsonArray().get(0).getAsJsonObject(), "imageUrl") : null);
            products.add(g);
        }
        JsonArray cats = new JsonArray();
        for (String c : categories) cats.add(c);
        o.add("categoryList", cats);
        o.add("productList", products);
        return o;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    static String sign(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ routes: dishonesty

    private void routesDishonesty() {
        // ApiService.queryDishonestyPage(currentPage, pageSize): PageResponse<RspSearchInfo<DishonestyResp>>,
        // newest first
        s.route("GET", "dishonesty/queryPage", req -> {
            List<JsonObject> items = all("dishonesties");
            items.sort(Comparator.comparingLong((JsonObject d) -> num(d, "createTime")).reversed());
            JsonObject r = new JsonObject();
            r.add("page", s.page(items, req));
            return r;
        });
    }

    // ------------------------------------------------------------------ routes: matching, search, chat quota

    private void routesMatching() {
        // HobayApi2.searchSuppliersByUser(currentPage, pageSize, categoryFilter):
        // RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object>, the companies whose goods lie
        // under my purchase wants (or under the one named by categoryFilter); params.purchaseTags my wants
        s.route("GET", "store/searchSupplierByUserId", req -> {
            JsonObject me = s.currentUser(req);
            String filter = req.param("categoryFilter");
            List<String> wanted = new ArrayList<String>();
            List<String> names = wantNames(me);
            List<String> ids = wantIds(me);
            for (int i = 0; i < ids.size(); i++) {
                if (filter == null || filter.isEmpty() || filter.equals(names.get(i))) wanted.add(ids.get(i));
            }
            List<JsonObject> result = new ArrayList<JsonObject>();
            for (JsonObject u : all("users")) {
                if (BackendServer.same(str(u, "id"), str(me, "id"))) continue;
                List<JsonObject> goods = new ArrayList<JsonObject>();
                for (JsonObject p : all("products")) {
                    if (BackendServer.same(str(p, "userId"), str(u, "id")) && wanted.contains(secondLevel(p))) goods.add(p);
                }
                if (!goods.isEmpty()) result.add(matchingInfo(me, u, goods));
            }
            JsonObject page = s.page(result, req);
            JsonObject params = new JsonObject();
            JsonArray tags = new JsonArray();
            for (String n : names) tags.add(n);
            params.add("purchaseTags", tags);
            page.add("params", params);
            return page;
        });

        // HobayApi2.searchByAccurate(keyword, currentPage, pageSize): RspSearchInfo<MatchingInfo>,
        // the companies whose name, wants, categories or goods hold the keyword
        s.route("GET", "store/searchByAccurate", req -> {
            JsonObject me = s.currentUser(req);
            String keyword = req.param("keyword", "").trim();
            List<JsonObject> result = new ArrayList<JsonObject>();
            for (JsonObject u : all("users")) {
                if (BackendServer.same(str(u, "id"), str(me, "id")) || keyword.isEmpty()) continue;
                List<JsonObject> goods = new ArrayList<JsonObject>();
                for (JsonObject p : all("products")) {
                    if (BackendServer.same(str(p, "userId"), str(u, "id"))) goods.add(p);
                }
                JsonObject info = matchingInfo(me, u, goods);
                boolean hit = contains(str(u, "companyName"), keyword) || contains(str(u, "nickname"), keyword)
                        || info.get("purchaseList").toString().contains(keyword) || info.get("categoryList").toString().contains(keyword);
                for (JsonObject p : goods) hit = hit || contains(str(p, "title"), keyword);
                if (hit) result.add(info);
            }
            return s.page(result, req);
        });

        // HobayApi2.checkChatLimit(otherUserId): members and friends chat freely; others may start
        // chats with FREE_CHAT_QUOTA people
        s.route("GET", "vipEquity/chatLimit", req -> {
            JsonObject me = s.currentUser(req);
            String other = req.param("otherUserId");
            user(other);
            if (num(me, "gradeType") > 0 || friends(str(me, "id"), other)) return null;
            JsonObject quota = s.find("chatQuotas", "userId", str(me, "id"));
            if (quota == null) {
                quota = new JsonObject();
                quota.add("userId", me.get("id"));
                quota.add("otherUserIds", new JsonArray());
                s.coll("chatQuotas").add(quota);
            }
            JsonArray used = quota.getAsJsonArray("otherUserIds");
            for (JsonElement e : used) if (BackendServer.same(e.getAsString(), other)) return null;
            if (used.size() >= FREE_CHAT_QUOTA) {
                throw new BackendServer.Failure("免费沟通次数已用完，开通会员可无限沟通");
            }
            used.add(other);
            return null;
        });
    }

    // ------------------------------------------------------------------ routes: people and friends

    private void routesRelations() {
        // HobayApi2.searchUser(phone): UserSerachResp, or no results when no account has the phone
        s.route("GET", "userRelation/searchUser", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject u = s.find("users", "phone", req.param("phone", ""));
            if (u == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("userId", num(u, "id"));
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("avatar", str(u, "headPortrait"));
            o.addProperty("company", str(u, "companyName"));
            o.addProperty("position", str(u, "position"));
            JsonObject r = relation(str(me, "id"), str(u, "id"));
            int apply = 0;
            if (r != null) {
                long status = num(r, "status");
                boolean asked = BackendServer.same(str(r, "userId"), str(me, "id"));
                apply = status == 2 ? 2 : status == 3 ? 3 : asked ? 1 : 4;
            }
            o.addProperty("applyStatus", apply);
            return o;
        });

        // HobayApi2.publishRelation(otherUserId, isLookPhone, content): a friend request (AddFriendResp)
        s.route("GET", "userRelation/publishRelation", req -> {
            JsonObject me = s.currentUser(req);
            String other = req.param("otherUserId");
            user(other);
            if (BackendServer.same(other, str(me, "id"))) throw new BackendServer.Failure("不能添加自己为好友");
            JsonObject r = relation(str(me, "id"), other);
            if (r != null && num(r, "status") == 2) throw new BackendServer.Failure("你们已经是好友了");
            if (r != null) s.coll("relations").remove(r);
            r = new JsonObject();
            r.add("userId", me.get("id"));
            r.addProperty("otherUserId", Long.parseLong(other));
            r.addProperty("status", 1);
            r.addProperty("lookPhone", req.intParam("isLookPhone", 0));
            r.addProperty("otherLookPhone", 0);
            r.addProperty("content", req.param("content", req.param("reason", "")));
            s.insert("relations", r);
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            return o;
        });

        // HobayApi2.getNewFriends(): the requests others sent me that wait for my answer
        s.route("POST", "userRelation/newFriends", req -> {
            JsonObject me = s.currentUser(req);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject r : all("relations")) {
                if (!BackendServer.same(str(r, "otherUserId"), str(me, "id")) || num(r, "status") != 1) continue;
                JsonObject u = user(str(r, "userId"));
                JsonObject o = new JsonObject();
                o.addProperty("userId", num(u, "id"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("headPortrait", str(u, "headPortrait"));
                o.addProperty("company", str(u, "companyName"));
                o.addProperty("position", str(u, "position"));
                o.addProperty("content", str(r, "content"));
                out.add(o);
            }
            return out;
        });

        // HobayApi2.addRelation(otherUserId, isLookPhone, pass): my answer to his request, pass 1
        // makes us friends (and lets him see my phone when isLookPhone is 1), 0 refuses
        s.route("GET", "userRelation/addRelation", req -> {
            JsonObject me = s.currentUser(req);
            String other = req.param("otherUserId");
            JsonObject r = relation(str(me, "id"), other);
            if (r == null || num(r, "status") != 1 || !BackendServer.same(str(r, "otherUserId"), str(me, "id"))) {
                throw new BackendServer.Failure("好友申请不存在");
            }
            boolean pass = "1".equals(req.param("pass"));
            r.addProperty("status", pass ? 2 : 3);
            r.addProperty("otherLookPhone", pass && "1".equals(req.param("isLookPhone")) ? 1 : 0);
            return null;
        });

        // HobayApi2.deleteFriend(otherUserId)
        s.route("DELETE", "userRelation/deleteUser", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject r = relation(str(me, "id"), req.param("otherUserId"));
            if (r == null || num(r, "status") != 2) throw new BackendServer.Failure("对方不是你的好友");
            s.coll("relations").remove(r);
            return null;
        });

        // HobayApi2.isLookPhone(LookPhoneResp): whether my friend otherUserId may see my phone;
        // isLookPhone 1 lets him, 2 no longer, 0 only asks
        s.route("POST", "userRelation/isLookPhone", req -> {
            JsonObject me = s.currentUser(req);
            String other = req.param("otherUserId");
            JsonObject r = relation(str(me, "id"), other);
            if (r == null || num(r, "status") != 2) throw new BackendServer.Failure("对方不是你的好友");
            String field = BackendServer.same(str(r, "userId"), str(me, "id")) ? "lookPhone" : "otherLookPhone";
            int set = req.intParam("isLookPhone", 0);
            if (set != 0) r.addProperty(field, set == 1 ? 1 : 0);
            JsonObject o = new JsonObject();
            o.addProperty("otherUserId", Long.parseLong(other));
            o.addProperty("isLookPhone", num(r, field));
            return o;
        });

        // HobayApi2.getUserInfo(otherUserId): a user's profile (FriendsInfoResp) as I may see it; the
        // profile page sends the id signed (FriendDataFrag's key)
        s.route("GET", "userRelation/no_getUserInfo", req -> {
            JsonObject me = s.userOrNull(req);
            String meId = me == null ? null : str(me, "id");
            JsonObject u = signedUser(req.param("otherUserId", ""));
            String other = str(u, "id");
            JsonObject o = new JsonObject();
            o.addProperty("userId", num(u, "id"));
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("headPortrait", str(u, "headPortrait"));
            boolean self = BackendServer.same(meId, other);
            String phone = str(u, "phone");
            o.addProperty("phone", self || (meId != null && seesPhone(meId, other)) ? phone : phone.substring(0, 3) + "****" + phone.substring(7));
            o.addProperty("position", str(u, "position"));
            o.addProperty("companyName", str(u, "companyName"));
            o.addProperty("location", (str(u, "province") == null ? "" : str(u, "province")) + (str(u, "city") == null ? "" : str(u, "city")));
            o.addProperty("isRelation", meId != null && friends(meId, other) ? 1 : 0);
            JsonObject r = meId == null ? null : relation(meId, other);
            o.addProperty("isLookPhone", r == null ? 0 : num(r, BackendServer.same(str(r, "userId"), meId) ? "lookPhone" : "otherLookPhone"));
            o.addProperty("companyCertity", num(u, "companyStatus") == 2 ? 1 : 0);
            o.addProperty("personCertify", num(u, "personalStatus") == 2 ? 1 : 0);
            o.addProperty("gradeId", num(u, "gradeType"));
            JsonArray needs = new JsonArray();
            for (String w : wantNames(u)) needs.add(w);
            o.add("barterNeeds", needs);
            JsonArray goods = new JsonArray();
            for (JsonObject p : all("products")) {
                if (!BackendServer.same(str(p, "userId"), other)) continue;
                JsonObject g = new JsonObject();
                g.add("productId", p.get("id"));
                g.addProperty("productName", str(p, "title"));
                JsonElement imgs = p.get("productImages");
                g.addProperty("imageUrl", imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0
                        ? str(imgs.getAsJsonArray().get(0).getAsJsonObject(), "imageUrl") : null);
                goods.add(g);
            }
            o.add("barterProducts", goods);
            return o;
        });

        // HobayApi2.searchFriendPhone(FriendSearchReq): people of my phone book (searchType 1) or
        // users (other types) whose name or phone holds friendKey, with what I may do with each
        s.route("POST", "userRelation/searchFriendPhone", req -> {
            JsonObject me = s.currentUser(req);
            String key = req.param("friendKey", "").trim();
            List<JsonObject> out = new ArrayList<JsonObject>();
            if (req.intParam("searchType", 1) == 1) {
                for (JsonObject c : all("phoneBooks")) {
                    if (!BackendServer.same(str(c, "userId"), str(me, "id"))) continue;
                    if (!contains(str(c, "name"), key) && !contains(str(c, "phone"), key)) continue;
                    JsonObject u = s.find("users", "phone", str(c, "phone"));
                    JsonObject o = u == null ? new JsonObject() : person(me, u);
                    if (u == null) {
                        o.addProperty("nickname", str(c, "name"));
                        o.addProperty("phone", str(c, "phone"));
                        o.addProperty("status", num(c, "invited") == 1 ? 1 : 5);
                    }
                    out.add(o);
                }
            } else {
                for (JsonObject u : all("users")) {
                    if (BackendServer.same(str(u, "id"), str(me, "id"))) continue;
                    if (contains(str(u, "nickname"), key) || contains(str(u, "companyName"), key) || key.equals(str(u, "phone"))) out.add(person(me, u));
                }
            }
            return out;
        });

        // HobayApi2.searchByEncryptedKeyword(keyword): invites the phone-book entry whose number,
        // signed with the app's key, is the keyword; US_103142 when none is
        s.route("GET", "userRelation/inviteByPhone", req -> {
            JsonObject me = s.currentUser(req);
            String keyword = req.param("keyword", "");
            for (JsonObject c : all("phoneBooks")) {
                if (BackendServer.same(str(c, "userId"), str(me, "id")) && keyword.equals(sign(str(c, "phone"), "YOUR_ENCRYPTION_KEY"))) {
                    c.addProperty("invited", 1);
                    return null;
                }
            }
            return state("US_103142", "该号码不在通讯录中");
        });

        // HobayApi2.publishPhoneBook(LinkmanReq {linkmans [{name, phone}]}): the phone's contacts join
        // my phone book; numbers it holds already keep their entry
        s.route("POST", "userRelation/publishPhoneBook", req -> {
            JsonObject me = s.currentUser(req);
            JsonElement linkmans = req.bodyObject().get("linkmans");
            if (linkmans == null || !linkmans.isJsonArray()) return null;
            for (JsonElement e : linkmans.getAsJsonArray()) {
                String phone = String.valueOf(str(e.getAsJsonObject(), "phone")).replaceAll("[^0-9]", "");
                boolean known = phone.isEmpty();
                for (JsonObject c : all("phoneBooks")) {
                    known |= BackendServer.same(str(c, "userId"), str(me, "id")) && phone.equals(str(c, "phone"));
                }
                if (known) continue;
                JsonObject c = new JsonObject();
                c.add("userId", me.get("id"));
                c.addProperty("name", str(e.getAsJsonObject(), "name"));
                c.addProperty("phone", phone);
                c.addProperty("invited", 0);
                s.insert("phoneBooks", c);
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ routes: friend circle

    private JsonObject dynamic(String id) {
        JsonObject d = s.find("dynamics", "id", id);
        if (d == null) throw new BackendServer.Failure("动态不存在");
        return d;
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(field, e);
        }
        return e.getAsJsonArray();
    }

    private static boolean holds(JsonArray ids, String id) {
        for (JsonElement e : ids) if (BackendServer.same(e.getAsString(), id)) return true;
        return false;
    }

    /** A comment as the posts show it (MessageVoBean). */
    private JsonObject comment(JsonObject me, JsonObject c) {
        JsonObject u = user(str(c, "userId"));
        JsonObject o = new JsonObject();
        o.add("messageId", c.get("id"));
        o.addProperty("userId", num(u, "id"));
        o.addProperty("nickename", str(u, "nickname"));
        o.addProperty("headPortrait", str(u, "headPortrait"));
        o.addProperty("content", str(c, "content"));
        JsonObject answered = num(c, "replyMessageId") > 0 ? s.find("dynamicComments", "id", str(c, "replyMessageId")) : null;
        JsonObject to = answered == null ? null : s.find("users", "id", str(answered, "userId"));
        o.addProperty("replyUserId", to == null ? -1 : num(to, "id"));
        o.addProperty("replyNickname", to == null ? null : str(to, "nickname"));
        o.addProperty("date", num(c, "createTime"));
        o.addProperty("delete", BackendServer.same(str(c, "userId"), str(me, "id")) ? 1 : 0);
        return o;
    }

    /** A post as the feed and its page show it (DynamicDetaiListBean), with at most maxComments. */
    private JsonObject post(JsonObject me, JsonObject d, int maxComments) {
        JsonObject author = user(str(d, "userId"));
        JsonObject vo = new JsonObject();
        vo.add("id", d.get("id"));
        vo.addProperty("userId", num(author, "id"));
        vo.addProperty("nickname", str(author, "nickname"));
        vo.addProperty("headPortrait", str(author, "headPortrait"));
        vo.addProperty("company", str(author, "companyName"));
        vo.addProperty("position", str(author, "position"));
        vo.addProperty("content", str(d, "content"));
        vo.addProperty("createTime", num(d, "createTime"));
        vo.addProperty("dynamicTag", num(d, "dynamicTag"));
        vo.addProperty("dynamicCircleType", relationTag(str(me, "id"), str(author, "id")));
        vo.addProperty("isDelete", BackendServer.same(str(author, "id"), str(me, "id")) ? 1 : 0);
        JsonArray pictures = new JsonArray();
        for (JsonElement p : array(d, "pictures")) pictures.add(p.deepCopy());
        for (JsonElement id : array(d, "productIds")) {
            JsonObject product = s.find("products", "id", id.getAsString());
            if (product == null) continue;
            JsonObject p = new JsonObject();
            JsonElement imgs = product.get("productImages");
            p.addProperty("pictureUrl", imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0
                    ? str(imgs.getAsJsonArray().get(0).getAsJsonObject(), "imageUrl") : null);
            p.add("productId", product.get("id"));
            p.addProperty("productType", str(product, "productType"));
            p.add("distancePrice", product.get("price"));
            pictures.add(p);
        }
        vo.add("pictureList", pictures);
        JsonObject o = new JsonObject();
        o.add("dynamicVo", vo);
        JsonArray likes = new JsonArray();
        for (JsonElement id : array(d, "likes")) {
            JsonObject u = s.find("users", "id", id.getAsString());
            if (u == null) continue;
            JsonObject l = new JsonObject();
            l.addProperty("userId", num(u, "id"));
            l.addProperty("nickname", str(u, "nickname"));
            likes.add(l);
        }
        o.add("likes", likes);
        o.addProperty("isLike", holds(array(d, "likes"), str(me, "id")) ? 1 : 2);
        List<JsonObject> comments = new ArrayList<JsonObject>();
        for (JsonObject c : all("dynamicComments")) if (BackendServer.same(str(c, "dynamicId"), str(d, "id"))) comments.add(c);
        comments.sort(Comparator.comparingLong((JsonObject c) -> num(c, "createTime")));
        JsonArray shown = new JsonArray();
        for (JsonObject c : comments) if (shown.size() < maxComments) shown.add(comment(me, c));
        o.add("messageVo", shown);
        o.addProperty("messageLeft", comments.size());
        return o;
    }

    /** Tells the post's author (and the user answered) what someone did on it, unless it is himself. */
    private void tell(String userId, JsonObject from, JsonObject d, String content) {
        if (userId == null || BackendServer.same(userId, str(from, "id"))) return;
        JsonObject m = new JsonObject();
        m.addProperty("userId", Long.parseLong(userId));
        m.add("fromUserId", from.get("id"));
        m.add("dynamicId", d.get("id"));
        m.addProperty("content", content);
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("read", 0);
        s.insert("dynamicMessages", m);
    }

    private void routesCircle() {
        // HobayApi2.getDynamicList(DynamicListReq): my posts and my friends', newest first
        // (DynamicListResp), each with its first three comments
        s.route("POST", "comment/getDynamicList", req -> {
            JsonObject me = s.currentUser(req);
            List<JsonObject> posts = new ArrayList<JsonObject>();
            for (JsonObject d : all("dynamics")) {
                String author = str(d, "userId");
                if (BackendServer.same(author, str(me, "id")) || friends(str(me, "id"), author)) posts.add(d);
            }
            posts.sort(Comparator.comparingLong((JsonObject d) -> num(d, "createTime")).reversed());
            JsonArray list = new JsonArray();
            for (JsonElement d : s.page(posts, req).getAsJsonArray("result")) list.add(post(me, d.getAsJsonObject(), 3));
            JsonObject r = new JsonObject();
            r.add("dynamicDetaiList", list);
            return r;
        });

        // HobayApi2.getDynamicDetail(HuanFriendDetailsReq): one post with all its comments; a post
        // deleted since answers US_106182
        s.route("POST", "comment/dynamicDetail", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject d = s.find("dynamics", "id", req.param("dynamicId", ""));
            if (d == null) return state("US_106182", "该动态已被删除");
            return post(me, d, Integer.MAX_VALUE);
        });

        // HobayApi2.getDynamicDetailComments(dynamicId, pageNo, pageSize): a page of its comments
        s.route("GET", "comment/dynamicDetailComment", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject d = dynamic(req.param("dynamicId"));
            List<JsonObject> comments = new ArrayList<JsonObject>();
            for (JsonObject c : all("dynamicComments")) if (BackendServer.same(str(c, "dynamicId"), str(d, "id"))) comments.add(comment(me, c));
            return s.page(comments, req);
        });

        // HobayApi2.publishLike(dynamicId, type): 1 likes the post, 2 takes the like back
        s.route("GET", "dynamic/publishLike", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject d = dynamic(req.param("dynamicId"));
            JsonArray likes = array(d, "likes");
            boolean liked = holds(likes, str(me, "id"));
            if ("1".equals(req.param("type"))) {
                if (liked) throw new BackendServer.Failure("已经赞过了");
                likes.add(num(me, "id"));
                tell(str(d, "userId"), me, d, null);
            } else {
                for (int i = 0; i < likes.size(); i++) {
                    if (BackendServer.same(likes.get(i).getAsString(), str(me, "id"))) likes.remove(i--);
                }
            }
            return new JsonObject();
        });

        // HobayApi2.publishComment(CommentRep): a comment on the post, or an answer to one of its
        // comments (detailsId); CommentResp names the user answered
        s.route("POST", "comment/publishComment", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject d = dynamic(req.param("dynamicId"));
            String content = req.param("content", "").trim();
            if (content.isEmpty()) throw new BackendServer.Failure("请输入评论内容");
            JsonObject answered = req.intParam("detailsId", -1) > 0 ? s.find("dynamicComments", "id", req.param("detailsId")) : null;
            JsonObject c = new JsonObject();
            c.add("dynamicId", d.get("id"));
            c.add("userId", me.get("id"));
            c.addProperty("content", content);
            c.addProperty("replyMessageId", answered == null ? -1 : num(answered, "id"));
            c.addProperty("createTime", System.currentTimeMillis());
            s.insert("dynamicComments", c);
            tell(str(d, "userId"), me, d, content);
            if (answered != null && !BackendServer.same(str(answered, "userId"), str(d, "userId"))) tell(str(answered, "userId"), me, d, content);
            JsonObject shown = comment(me, c);
            JsonObject r = new JsonObject();
            r.add("messageId", c.get("id"));
            r.add("userId", me.get("id"));
            r.addProperty("nickename", str(me, "nickname"));
            r.addProperty("headPortrait", str(me, "headPortrait"));
            r.addProperty("content", content);
            r.add("replyNickname", shown.get("replyNickname"));
            r.add("detailsId", shown.get("replyUserId"));
            r.add("date", c.get("createTime"));
            return r;
        });

        // HobayApi2.deleteMessage(messageId): deletes my comment
        s.route("DELETE", "comment/deleteMessage", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject c = s.byId("dynamicComments", req.param("messageId"));
            if (!BackendServer.same(str(c, "userId"), str(me, "id"))) throw new BackendServer.Failure("只能删除自己的评论");
            s.delete("dynamicComments", str(c, "id"));
            return new JsonObject();
        });

        // HobayApi2.deleteDynamic(dynamicId): deletes my post with its comments
        s.route("DELETE", "dynamic/deleteDynamic", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject d = dynamic(req.param("dynamicId"));
            if (!BackendServer.same(str(d, "userId"), str(me, "id"))) throw new BackendServer.Failure("只能删除自己的动态");
            s.delete("dynamics", str(d, "id"));
            JsonArray comments = s.coll("dynamicComments");
            for (int i = 0; i < comments.size(); i++) {
                if (BackendServer.same(str(comments.get(i).getAsJsonObject(), "dynamicId"), str(d, "id"))) comments.remove(i--);
            }
            return null;
        });

        // HobayApi2.publishDynamic(IssueReq): a post of text and/or uploaded pictures, with goods of mine
        s.route("POST", "dynamic/publishDynamic", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject body = req.bodyObject();
            String content = req.param("content", "").trim();
            JsonArray pictures = new JsonArray();
            JsonElement urls = body.get("pictureList");
            if (urls != null && urls.isJsonArray()) {
                for (JsonElement u : urls.getAsJsonArray()) {
                    JsonObject p = new JsonObject();
                    p.add("pictureUrl", u);
                    pictures.add(p);
                }
            }
            if (content.isEmpty() && pictures.size() == 0) throw new BackendServer.Failure("请输入内容或添加图片");
            JsonArray products = new JsonArray();
            JsonElement ids = body.get("productIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject p = s.byId("products", id.getAsString());
                    if (!BackendServer.same(str(p, "userId"), str(me, "id"))) throw new BackendServer.Failure("只能展示自己的商品");
                    products.add(id);
                }
            }
            JsonObject d = new JsonObject();
            d.add("userId", me.get("id"));
            d.addProperty("content", content);
            d.addProperty("createTime", System.currentTimeMillis());
            d.addProperty("dynamicTag", products.size() > 0 ? 1 : 0);
            d.add("pictures", pictures);
            d.add("productIds", products);
            d.add("likes", new JsonArray());
            s.insert("dynamics", d);
            return null;
        });

        // HobayApi2.getDynamicMessages(pageNo, pageSize): the likes and comments on my posts, newest
        // first; reading them marks them read
        s.route("GET", "dynamic/dynamicMessage", req -> {
            JsonObject me = s.currentUser(req);
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject m : all("dynamicMessages")) if (BackendServer.same(str(m, "userId"), str(me, "id"))) mine.add(m);
            mine.sort(Comparator.comparingLong((JsonObject m) -> num(m, "createTime")).reversed());
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonElement e : s.page(mine, req).getAsJsonArray("result")) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("read", 1);
                JsonObject from = user(str(m, "fromUserId"));
                JsonObject o = new JsonObject();
                o.add("dynamicId", m.get("dynamicId"));
                o.addProperty("nickname", str(from, "nickname"));
                o.addProperty("headPortrait", str(from, "headPortrait"));
                o.add("content", m.get("content"));
                o.add("createTime", m.get("createTime"));
                o.addProperty("isDelete", s.find("dynamics", "id", str(m, "dynamicId")) == null ? 2 : 1);
                out.add(o);
            }
            return out;
        });

        // HobayApi2.getUnreadMessageNum(): how many likes and comments on my posts are unread
        s.route("GET", "comment/getUnReadMessageNum", req -> {
            JsonObject me = s.currentUser(req);
            int n = 0;
            for (JsonObject m : all("dynamicMessages")) if (BackendServer.same(str(m, "userId"), str(me, "id")) && num(m, "read") == 0) n++;
            return n;
        });

        // HobayApi2.getDynamicProducts(title, pageNo, pageSize): my goods a post may show (DynamicProduct)
        s.route("GET", "dynamic/getDynamicProducts", req -> {
            JsonObject me = s.currentUser(req);
            String title = req.param("title", "");
            List<JsonObject> goods = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) {
                if (!BackendServer.same(str(p, "userId"), str(me, "id")) || !contains(str(p, "title"), title)) continue;
                JsonObject g = new JsonObject();
                g.add("id", p.get("id"));
                g.addProperty("title", str(p, "title"));
                JsonElement imgs = p.get("productImages");
                g.addProperty("productImg", imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0
                        ? str(imgs.getAsJsonArray().get(0).getAsJsonObject(), "imageUrl") : null);
                g.add("price", p.get("price"));
                g.addProperty("productType", str(p, "productType"));
                goods.add(g);
            }
            JsonObject r = new JsonObject();
            r.add("result", s.page(goods, req).getAsJsonArray("result"));
            return r;
        });
    }

    /** The user whose id, signed with the profile page's key, is the one given. */
    private JsonObject signedUser(String signed) {
        for (JsonObject u : all("users")) {
            if (signed.equals(sign(str(u, "id"), "ENCRYPTION_KEY_PLACEHOLDER"))) return u;
        }
        throw new BackendServer.Failure("用户不存在");
    }

    /** A user as the people search shows him (FriendSearchResp), with the request's state. */
    private JsonObject person(JsonObject me, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", num(u, "id"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headPortrait", str(u, "headPortrait"));
        o.addProperty("company", str(u, "companyName"));
        o.addProperty("position", str(u, "position"));
        o.addProperty("lable", relationTag(str(me, "id"), str(u, "id")));
        JsonObject r = relation(str(me, "id"), str(u, "id"));
        long status = r == null ? 0 : num(r, "status");
        o.addProperty("status", status == 2 ? 2 : status == 3 ? 3 : status == 1 ? 1 : 4);
        o.add("phone", JsonNull.INSTANCE);
        return o;
    }
}
