/*
 * Stand-in for the backend, for runs and tests on this machine only: a company's staff (the list
 * by initial and its search, inviting a user by phone, the join requests to approve, one staff
 * member's record: his share of the company's wallet, leaving, deletion), answered from the state
 * of BackendServer (see seed.json).
 *
 * State used here: companies (the company of a user is the one named as his companyName),
 * employeeRelations (userId, companyId, status 1 asks to join / 2 refused / 4 in force / -1 left /
 * -2 deleted, entryTime, leaveTime; see AccountRoutes), staffInvitations (companyId, userId,
 * phone, createTime), shareWallets (userId the company's user, shareUserId the staff member,
 * shareLimit, ratio; the staff's monthly quota of wages in CBP and the share of a payment it
 * covers), assets (cbpAvailable: the company's wallet); on the user record: nickname, phone, sex, initial (the letter his name is
 * listed under; "#" without one).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

final class StaffRoutes {
    private static final int ASKS = 1;
    private static final int REFUSED = 2;
    private static final int IN_FORCE = 4;
    private static final int LEFT = -1;
    private static final int DELETED = -2;

    private final BackendServer s;

    StaffRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesList();
        routesInvite();
        routesReview();
        routesStaffInfo();
        routesWages();
    }

    // ------------------------------------------------------------------ helpers

    /** The company the request's user runs. */
    private JsonObject company(BackendServer.Request req) {
        JsonObject company = s.find("companies", "name", str(s.currentUser(req), "companyName"));
        if (company == null) throw new BackendServer.Failure("您还没有企业");
        return company;
    }

    private List<JsonObject> relations(JsonObject company, int... statuses) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll("employeeRelations")) {
            JsonObject r = e.getAsJsonObject();
            if (!BackendServer.same(str(r, "companyId"), str(company, "id"))) continue;
            for (int status : statuses) if (r.get("status").getAsInt() == status) out.add(r);
        }
        return out;
    }

    /** A relation as the company reads it (StaffManageResp): status 1 in force, -1 left. */
    private JsonObject staff(JsonObject relation) {
        JsonObject r = new JsonObject();
        r.add("id", relation.get("id"));
        r.add("userId", relation.get("userId"));
        int status = relation.get("status").getAsInt();
        r.addProperty("status", status == IN_FORCE ? 1 : status);
        r.add("agreeTime", relation.get("entryTime"));
        r.add("leaveTime", relation.get("leaveTime"));
        JsonObject user = s.byId("users", str(relation, "userId"));
        JsonObject u = new JsonObject();
        for (String f : new String[]{"nickname", "headPortrait", "phone", "sex"}) u.add(f, user.get(f));
        u.add("username", user.get("phone"));
        r.add("user", u);
        return r;
    }

    /** Staff grouped by the initial of their names (ResultResponse.EmployeeRelationsBeans). */
    private JsonObject grouped(List<JsonObject> relations) {
        TreeMap<String, JsonArray> groups = new TreeMap<String, JsonArray>();
        for (JsonObject relation : relations) {
            String initial = str(s.byId("users", str(relation, "userId")), "initial");
            String key = initial == null ? "#" : initial;
            if (!groups.containsKey(key)) groups.put(key, new JsonArray());
            groups.get(key).add(staff(relation));
        }
        JsonObject beans = new JsonObject();
        for (String key : groups.keySet()) beans.add(key, groups.get(key));
        JsonObject r = new JsonObject();
        r.add("EmployeeRelationsBeans", beans);
        return r;
    }

    /** A relation of the request's company by id. */
    private JsonObject relationOf(BackendServer.Request req, String id) {
        JsonObject relation = s.byId("employeeRelations", id);
        if (!BackendServer.same(str(relation, "companyId"), str(company(req), "id"))) throw new BackendServer.Failure("该员工不存在");
        return relation;
    }

    // ------------------------------------------------------------------ list and search

    private void routesList() {
        // ApiService.getMyEmployee(): the staff in force and those who left
        s.route("GET", "employeeRelations/getMyEmployee", req -> grouped(relations(company(req), IN_FORCE, LEFT)));

        // ApiService.searchMyEmployeeStaff(employeeName): by name or phone
        s.route("GET", "employeeRelations/getMyEmployeeStaffSearch", req -> {
            String name = req.param("employeeName", "");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject r : relations(company(req), IN_FORCE, LEFT)) {
                JsonObject user = s.byId("users", str(r, "userId"));
                if (String.valueOf(str(user, "nickname")).contains(name) || String.valueOf(str(user, "phone")).contains(name)) found.add(r);
            }
            return grouped(found);
        });
    }

    // ------------------------------------------------------------------ invite

    private void routesInvite() {
        // ApiService.sendBusinessInvitation(phone): an invitation the user answers from his side
        s.route("POST", "employeeRelations/businessInvitation", req -> {
            JsonObject company = company(req);
            JsonObject user = s.find("users", "phone", req.param("phone", ""));
            if (user == null) throw new BackendServer.Failure("该用户不存在");
            for (JsonObject r : relations(company, IN_FORCE)) {
                if (BackendServer.same(str(r, "userId"), str(user, "id"))) throw new BackendServer.Failure("该用户已是您的员工");
            }
            JsonObject invitation = new JsonObject();
            invitation.add("companyId", company.get("id"));
            invitation.add("userId", user.get("id"));
            invitation.add("phone", user.get("phone"));
            invitation.addProperty("createTime", System.currentTimeMillis());
            s.insert("staffInvitations", invitation);
            return null;
        });
    }

    // ------------------------------------------------------------------ join requests

    private void routesReview() {
        // ApiService.getEmployeeListReview(): ResultResponse {myEmployees}
        s.route("GET", "employeeRelations/getEmployeeListReview", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : relations(company(req), ASKS)) list.add(staff(r));
            JsonObject r = new JsonObject();
            r.add("myEmployees", list);
            return r;
        });

        // ApiService.batchUpdateEmployeeStatus(status 1 agree / -3 refuse, employeeIds, userIds)
        s.route("POST", "employeeRelations/batchUpdateStatus", req -> {
            boolean agree = req.intParam("status", 0) == 1;
            String ids = req.param("employeeIds", "");
            if (ids.isEmpty()) throw new BackendServer.Failure("请选择职工");
            List<JsonObject> chosen = new ArrayList<JsonObject>();
            for (String id : ids.split(",")) {
                JsonObject relation = relationOf(req, id.trim());
                if (relation.get("status").getAsInt() != ASKS) throw new BackendServer.Failure("该申请已处理");
                chosen.add(relation);
            }
            for (JsonObject relation : chosen) {
                relation.addProperty("status", agree ? IN_FORCE : REFUSED);
                if (agree) relation.addProperty("entryTime", System.currentTimeMillis());
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ one staff member

    private JsonObject wallet(String companyUserId, String staffUserId) {
        for (JsonElement e : s.coll("shareWallets")) {
            JsonObject w = e.getAsJsonObject();
            if (BackendServer.same(str(w, "userId"), companyUserId) && BackendServer.same(str(w, "shareUserId"), staffUserId)) return w;
        }
        return null;
    }

    private void routesStaffInfo() {
        // ApiService.getEmployeeInformation(employeeId): StaffInfoResp {myemployee, sharewallet}
        s.route("GET", "employeeRelations/getEmployeeInformation", req -> {
            JsonObject relation = relationOf(req, req.param("employeeId"));
            JsonObject r = new JsonObject();
            r.add("myemployee", staff(relation));
            JsonObject w = wallet(str(s.currentUser(req), "id"), str(relation, "userId"));
            r.add("sharewallet", w == null ? null : w.deepCopy());
            return r;
        });

        // ApiService.updateEmployeeStatus(employeeId, userId, status -1 left / -2 deleted)
        s.route("POST", "employeeRelations/updateStatus", req -> {
            JsonObject relation = relationOf(req, req.param("employeeId"));
            int status = req.intParam("status", 0);
            if (status != LEFT && status != DELETED) throw new BackendServer.Failure("状态错误");
            if (status == LEFT && relation.get("status").getAsInt() != IN_FORCE) throw new BackendServer.Failure("该员工已离职");
            relation.addProperty("status", status);
            if (status == LEFT) relation.addProperty("leaveTime", System.currentTimeMillis());
            return null;
        });

        // ApiService.saveMoreShareKinship(@Body ReqFamilyBuyInfo {id, shareUserId, ratio, shareLimit}, header payPassword)
        s.route("POST", "shareWallet/saveMoreShareKinship", req -> {
            // Family pay (shareUserIds) is the activities area's.
            if (req.bodyObject().has("shareUserIds")) throw new BackendServer.Pass("");
            JsonObject user = s.currentUser(req);
            if (!BackendServer.samePayPassword(user, req.header("payPassword"))) throw new BackendServer.Failure("支付密码错误");
            JsonObject body = req.bodyObject();
            if (body.get("shareLimit").getAsDouble() < 0) throw new BackendServer.Failure("请输入正确额度");
            JsonObject w = wallet(str(user, "id"), str(body, "shareUserId"));
            if (w == null) {
                w = new JsonObject();
                w.add("userId", user.get("id"));
                w.add("shareUserId", body.get("shareUserId"));
                s.insert("shareWallets", w);
            }
            w.add("shareLimit", body.get("shareLimit"));
            if (body.has("ratio") && !body.get("ratio").isJsonNull()) w.add("ratio", body.get("ratio"));
            return null;
        });
    }

    // ------------------------------------------------------------------ wages in CBP

    private void routesWages() {
        // ApiService.queryPageEmployees(currentPage, pageSize): the staff in force with their quota (RspStaffList)
        s.route("GET", "employeeRelations/queryPageEmployee", req -> {
            String me = str(s.currentUser(req), "id");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject relation : relations(company(req), IN_FORCE)) {
                if (BackendServer.same(str(relation, "userId"), me)) continue;
                JsonObject user = s.byId("users", str(relation, "userId"));
                JsonObject row = new JsonObject();
                row.add("id", relation.get("id"));
                row.add("name", user.get("nickname"));
                row.add("phone", user.get("phone"));
                JsonObject w = wallet(me, str(relation, "userId"));
                row.addProperty("shareLimit", w == null ? 0 : w.get("shareLimit").getAsDouble());
                row.addProperty("ratio", w == null || !w.has("ratio") ? 0 : w.get("ratio").getAsDouble());
                rows.add(row);
            }
            return s.page(rows, req);
        });
    }
}
