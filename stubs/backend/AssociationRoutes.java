/*
 * Stand-in for the backend, for runs and tests on this machine only: the business associations
 * (finding one, its membership tiers, joining one by paying the fee), answered from the state of
 * BackendServer (see seed.json).
 *
 * State used here: associations (userId the user who runs it, name, logo, shop web site, province,
 * city, area, address, officeTelephone, introduce), associationRecruits (the tiers: associationId,
 * name, introduce, price, limits places), associationMembers (recruitMemberId, associationId,
 * userId, orderId the fee's order, status 1 to review / 2 passed / -1 refused, createTime,
 * updateTime). A member whose fee's order is not paid yet counts nowhere; the fee is an order of
 * "orders" (sellerUserId the association's user), paid through the pay routes of CartRoutes.
 * associationApplications (userId, name, officeTelephone, address, introduce, status 1 to review /
 * 3 refused, note): the applications to run one; a user who runs one has it passed (2).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the association routes on the shared BackendServer, and every handler reads and
 * changes its collections in place. Whether a member counts depends on paid(): a member with no
 * orderId counts at once; otherwise it counts only when its order in "orders" exists and has left
 * orderStatus 1. So placesLeft, refusal and the member lists all skip fee orders still waiting.
 * Joining runs refusal first, then reuses the user's waiting fee order for that tier, and only
 * without one inserts a new order plus a member with status 1 pointing to it. The tier detail sent
 * to the app is a deep copy whose limits holds the places left: limits 5 with two counted members
 * gives 3, and it never goes below 0. A member's status moves only from 1 to 2 or -1, set by the
 * association's own user. A user may apply again once the last application stored for them is no
 * longer in review.
 */
final class AssociationRoutes {
    private static final int TO_PAY = 1;

    private final BackendServer s;

    AssociationRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesFind();
        routesJoin();
        routesMine();
        routesApply();
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (BackendServer.same(str(o, field), value)) out.add(o);
        }
        return out;
    }

    /** A member whose fee is paid (or who came in without an order). */
    private boolean paid(JsonObject member) {
        String orderId = str(member, "orderId");
        if (orderId == null) return true;
        JsonObject order = s.find("orders", "id", orderId);
        return order != null && order.get("orderStatus").getAsInt() != TO_PAY;
    }

    /** The places of a tier not taken by a paid member who was not refused. */
    private int placesLeft(JsonObject tier) {
        int taken = 0;
        for (JsonObject m : where("associationMembers", "recruitMemberId", str(tier, "id"))) {
            if (paid(m) && m.get("status").getAsInt() != -1) taken++;
        }
        return Math.max(0, tier.get("limits").getAsInt() - taken);
    }

    // ------------------------------------------------------------------ find and read

    private void routesFind() {
        // ApiService.queryPageByAssociationName(currentPage, pageSize, name): {page}
        s.route("GET", "recruitMember/no_getQueryPageByAssociationName", req -> {
            String name = req.param("name", "");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement e : s.coll("associations")) {
                JsonObject a = e.getAsJsonObject();
                if (String.valueOf(str(a, "name")).contains(name)) found.add(a);
            }
            JsonObject r = new JsonObject();
            r.add("page", s.page(found, req));
            return r;
        });

        // ApiService.getAssociationWithRecruit(companyId): BusinessAssociationDetailInfo {result}
        s.route("GET", "recruitMember/no_getAssociationWithRecruit", req -> {
            JsonObject detail = s.byId("associations", req.param("companyId")).deepCopy();
            com.google.gson.JsonArray tiers = new com.google.gson.JsonArray();
            for (JsonObject t : where("associationRecruits", "associationId", str(detail, "id"))) {
                JsonObject tier = t.deepCopy();
                tier.addProperty("limits", placesLeft(t));
                tiers.add(tier);
            }
            JsonObject withUser = new JsonObject();
            withUser.add("recruitMember", tiers);
            detail.add("associationWithUser", withUser);
            JsonObject r = new JsonObject();
            r.add("result", detail);
            return r;
        });
    }

    // ------------------------------------------------------------------ join: the fee's order

    /** The fee's order as the app reads it (OrderAssociationOrderInfo). */
    private static JsonObject orderInfo(JsonObject order) {
        JsonObject r = new JsonObject();
        r.add("ordersId", order == null ? null : order.get("id"));
        if (order != null) {
            r.add("ordersNum", order.get("orderNum"));
            r.add("tradeNum", order.get("tradeNum"));
            r.add("payAmount", order.get("ordersAmount"));
        }
        return r;
    }

    /** The user's unpaid fee order for a tier, or null. */
    private JsonObject unpaidOrder(String userId, String tierId) {
        for (JsonObject m : where("associationMembers", "recruitMemberId", tierId)) {
            if (!BackendServer.same(str(m, "userId"), userId) || paid(m)) continue;
            JsonObject order = s.find("orders", "id", str(m, "orderId"));
            if (order != null) return order;
        }
        return null;
    }

    /** Why the user may not join through this tier, or null. */
    private String refusal(String userId, JsonObject tier) {
        JsonObject association = s.byId("associations", str(tier, "associationId"));
        if (BackendServer.same(str(association, "userId"), userId)) return "不能加入自己的协会";
        for (JsonObject m : where("associationMembers", "associationId", str(association, "id"))) {
            if (BackendServer.same(str(m, "userId"), userId) && paid(m) && m.get("status").getAsInt() != -1) return "您已加入该协会";
        }
        return placesLeft(tier) == 0 ? "名额已满" : null;
    }

    private void routesJoin() {
        // ApiService.getAssociationMember(recruitMemberId): the user's order of that tier not paid yet
        s.route("GET", "associationMember/getAssociationmember", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject tier = s.byId("associationRecruits", req.param("recruitMemberId"));
            String refused = refusal(str(user, "id"), tier);
            if (refused != null) {
                // the app reads this answer's state itself (BusinessAssociationDetailPresenter)
                JsonObject r = new JsonObject();
                r.addProperty("state", "error");
                r.addProperty("message", refused);
                return new BackendServer.Raw(r);
            }
            return orderInfo(unpaidOrder(str(user, "id"), str(tier, "id")));
        });

        // ApiService.createAssociationOrder(recruitMemberId): the fee's order, to pay
        s.route("POST", "associationMember/createOrder", req -> {
            JsonObject user = s.currentUser(req);
            String me = str(user, "id");
            JsonObject tier = s.byId("associationRecruits", req.param("recruitMemberId"));
            JsonObject association = s.byId("associations", str(tier, "associationId"));
            String refused = refusal(me, tier);
            if (refused != null) throw new BackendServer.Failure(refused);
            JsonObject pending = unpaidOrder(me, str(tier, "id"));
            if (pending != null) return orderInfo(pending);
            long now = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            order.addProperty("userId", Long.parseLong(me));
            order.add("sellerUserId", association.get("userId"));
            order.addProperty("orderNum", "AS" + now);
            order.addProperty("tradeNum", "TAS" + now);
            order.add("ordersAmount", tier.get("price"));
            order.addProperty("orderStatus", TO_PAY);
            order.add("storeName", association.get("name"));
            JsonObject line = new JsonObject();
            line.add("productName", tier.get("name"));
            line.addProperty("qty", 1);
            line.add("price", tier.get("price"));
            com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
            lines.add(line);
            order.add("ordersDetailsForShows", lines);
            order.addProperty("createTime", now);
            order.addProperty("updateTime", now);
            s.insert("orders", order);
            order.add("orderId", order.get("id"));
            JsonObject member = new JsonObject();
            member.add("recruitMemberId", tier.get("id"));
            member.add("associationId", association.get("id"));
            member.addProperty("userId", Long.parseLong(me));
            member.add("orderId", order.get("id"));
            member.addProperty("status", 1);
            member.addProperty("createTime", now);
            member.addProperty("updateTime", now);
            s.insert("associationMembers", member);
            return orderInfo(order);
        });
    }

    // ------------------------------------------------------------------ my association, the ones I joined

    /** The association the user runs, or null. */
    private JsonObject runBy(String userId) {
        return s.find("associations", "userId", userId);
    }

    /** The user's paid memberships, or the paid members of his association, of a review state (all without one). */
    private List<JsonObject> members(String field, String value, BackendServer.Request req) {
        String status = req.param("status");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : where("associationMembers", field, value)) {
            if (!paid(m)) continue;
            if (status != null && !status.isEmpty() && !BackendServer.same(str(m, "status"), status)) continue;
            out.add(0, m);
        }
        return out;
    }

    /** A member of the request user's association by id (its user only). */
    private JsonObject myMember(BackendServer.Request req, String id) {
        JsonObject m = s.byId("associationMembers", id);
        JsonObject association = s.byId("associations", str(m, "associationId"));
        if (!BackendServer.same(str(association, "userId"), str(s.currentUser(req), "id"))) throw new BackendServer.Failure("记录不存在");
        return m;
    }

    private void routesMine() {
        // ApiService.getMyRecruitByStatus / getMyRecruitPage: the members of the user's association (MyRecruitByStatus)
        s.route("GET", "associationMember/getMyRecruitByStatus", req -> {
            JsonObject association = runBy(str(s.currentUser(req), "id"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            if (association != null) {
                for (JsonObject m : members("associationId", str(association, "id"), req)) {
                    JsonObject user = s.byId("users", str(m, "userId"));
                    JsonObject row = new JsonObject();
                    row.add("id", m.get("id"));
                    row.add("status", m.get("status"));
                    row.add("nickname", user.get("nickname"));
                    row.add("headPortrait", user.get("headPortrait"));
                    row.add("companyName", user.get("companyName"));
                    row.add("price", s.byId("associationRecruits", str(m, "recruitMemberId")).get("price"));
                    rows.add(row);
                }
            }
            return s.page(rows, req);
        });

        // ApiService.getMyJoinAssociations / getMyJoinAssociationsPage: the associations the user joined (MyJoinAaaociation)
        s.route("GET", "associationMember/getMyJoinAaaociation", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject m : members("userId", str(s.currentUser(req), "id"), req)) {
                JsonObject association = s.byId("associations", str(m, "associationId"));
                JsonObject tier = s.byId("associationRecruits", str(m, "recruitMemberId"));
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("status", m.get("status"));
                row.add("logo", association.get("logo"));
                row.add("companyName", association.get("name"));
                row.add("name", tier.get("name"));
                row.add("price", tier.get("price"));
                rows.add(row);
            }
            return s.page(rows, req);
        });

        // ApiService.getMemberDetails(id): ResultResponse {result: RspRecruitInfo}
        s.route("GET", "associationMember/getMemberDetails", req -> {
            JsonObject m = myMember(req, req.param("id"));
            JsonObject user = s.byId("users", str(m, "userId"));
            JsonObject info = new JsonObject();
            for (String f : new String[]{"id", "status", "createTime", "updateTime"}) info.add(f, m.get(f));
            info.add("enterpriseStatus", user.get("companyStatus"));
            info.add("recruitMember", s.byId("associationRecruits", str(m, "recruitMemberId")).deepCopy());
            JsonObject withCompany = new JsonObject();
            withCompany.add("nickname", user.get("nickname"));
            withCompany.add("phone", user.get("phone"));
            JsonObject company = s.find("companies", "name", str(user, "companyName"));
            if (company != null) {
                JsonObject c = company.deepCopy();
                c.add("mainbusiness", user.get("demand"));
                com.google.gson.JsonArray contacts = new com.google.gson.JsonArray();
                JsonObject contact = new JsonObject();
                contact.addProperty("type", 1);
                contact.add("name", user.get("nickname"));
                contact.add("mobile", user.get("phone"));
                contacts.add(contact);
                c.add("companyContacts", contacts);
                withCompany.add("companyWithContacts", c);
            }
            info.add("userWithCompany", withCompany);
            JsonObject r = new JsonObject();
            r.add("result", info);
            return r;
        });

        // ApiService.updateAssociationMemberStatus(id, status 2 agree / -1 refuse)
        s.route("POST", "associationMember/updateStatus", req -> {
            JsonObject m = myMember(req, req.param("id"));
            int status = req.intParam("status", 0);
            if (status != 2 && status != -1) throw new BackendServer.Failure("状态错误");
            if (m.get("status").getAsInt() != 1) throw new BackendServer.Failure("该申请已处理");
            m.addProperty("status", status);
            m.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });

        // ApiService.getMyAddAssociationDetails(id): one of the user's memberships (MyAddAssociationDetails)
        s.route("GET", "associationMember/getMyAddAssociationDetails", req -> {
            JsonObject m = s.byId("associationMembers", req.param("id"));
            if (!BackendServer.same(str(m, "userId"), str(s.currentUser(req), "id"))) throw new BackendServer.Failure("记录不存在");
            JsonObject result = new JsonObject();
            for (String f : new String[]{"status", "createTime", "updateTime"}) result.add(f, m.get(f));
            result.add("recruitMember", s.byId("associationRecruits", str(m, "recruitMemberId")).deepCopy());
            JsonObject company = new JsonObject();
            company.add("name", s.byId("associations", str(m, "associationId")).get("name"));
            JsonObject withCompany = new JsonObject();
            withCompany.add("userCompany", company);
            result.add("userWithCompany", withCompany);
            JsonObject r = new JsonObject();
            r.add("result", result);
            return r;
        });
    }

    // ------------------------------------------------------------------ applying to run one

    private JsonObject application(String userId) {
        JsonObject found = null;
        for (JsonObject a : where("associationApplications", "userId", userId)) found = a;
        return found;
    }

    private void routesApply() {
        // ApiService.queryAssociationApplyStatus(): AssociationApplyStatus {status, note}; US_102170 when never applied
        s.route("GET", "certifyapply/queryAssociationApplyStatus", req -> {
            String me = str(s.currentUser(req), "id");
            JsonObject r = new JsonObject();
            if (runBy(me) != null) {
                r.addProperty("status", 2);
                return r;
            }
            JsonObject a = application(me);
            if (a == null) {
                JsonObject none = new JsonObject();
                none.addProperty("state", "US_102170");
                none.addProperty("message", "尚未申请商协会");
                return new BackendServer.Raw(none);
            }
            r.add("status", a.get("status"));
            r.add("note", a.get("note"));
            return r;
        });

        // ApiService.associationCertifyApply(@Body AssociationCertifyBody): an application to review
        s.route("POST", "certifyapply/associationCertifyApply", req -> {
            String me = str(s.currentUser(req), "id");
            if (runBy(me) != null) throw new BackendServer.Failure("您已是商协会");
            JsonObject pending = application(me);
            if (pending != null && pending.get("status").getAsInt() == 1) throw new BackendServer.Failure("申请审核中");
            JsonObject body = req.bodyObject();
            if (str(body, "name") == null || str(body, "name").isEmpty()) throw new BackendServer.Failure("请输入协会名称");
            JsonObject a = body.deepCopy();
            a.addProperty("userId", Long.parseLong(me));
            a.addProperty("status", 1);
            a.addProperty("createTime", System.currentTimeMillis());
            s.insert("associationApplications", a);
            return null;
        });
    }
}
