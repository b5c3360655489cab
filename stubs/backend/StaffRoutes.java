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
 * listed under; "#" without one). Wages: staffBills (companyUserId, userId the staff member, type,
 * cancelType, money, date; a seeded bill gives daysAgo instead of date, dated so at the start),
 * shareWalletDetails (userId, shareUserId, type 1 quota / 2 ratio, shareLimit, ratio, createTime:
 * each change of a staff member's share), weals (sendUserId, toUserId, cbp, note, createTime).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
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
        routesStaffWage();
        for (JsonElement e : s.coll("staffBills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.has("daysAgo")) bill.addProperty("date", System.currentTimeMillis() - bill.remove("daysAgo").getAsLong() * 86400000L);
        }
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
            detail(w, 1);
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
                row.add("userId", relation.get("userId"));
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

    // ------------------------------------------------------------------ one staff member's wages, the bills

    /** A staff member (in force or left) of the request's company, by his user id. */
    private JsonObject staffRelation(BackendServer.Request req, String userId) {
        for (JsonObject r : relations(company(req), IN_FORCE, LEFT)) {
            if (BackendServer.same(str(r, "userId"), userId)) return r;
        }
        throw new BackendServer.Failure("该员工不存在");
    }

    /** The first instant of the month of time, and of the next month. */
    private static long[] month(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{start, c.getTimeInMillis()};
    }

    /** The bills of the company's user (of one staff member when staffUserId is given), in the month of time (all without). */
    private List<JsonObject> bills(String companyUserId, String staffUserId, String time) {
        long[] m = time == null ? null : month(Long.parseLong(time));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll("staffBills")) {
            JsonObject b = e.getAsJsonObject();
            if (!BackendServer.same(str(b, "companyUserId"), companyUserId)) continue;
            if (staffUserId != null && !BackendServer.same(str(b, "userId"), staffUserId)) continue;
            long date = b.get("date").getAsLong();
            if (m != null && (date < m[0] || date >= m[1])) continue;
            out.add(b);
        }
        out.sort((x, y) -> Long.compare(y.get("date").getAsLong(), x.get("date").getAsLong()));
        return out;
    }

    /** What the bills spent of the wallet: refunded ones (cancelType) count nothing. */
    private static double spent(List<JsonObject> bills) {
        double sum = 0;
        for (JsonObject b : bills) if (b.get("cancelType").getAsInt() == 0) sum += b.get("money").getAsDouble();
        return sum;
    }

    /** Keeps a change of a staff member's share (type 1 quota, 2 ratio) for the records of both sides. */
    private void detail(JsonObject wallet, int type) {
        JsonObject d = new JsonObject();
        d.add("userId", wallet.get("userId"));
        d.add("shareUserId", wallet.get("shareUserId"));
        d.add("walletId", wallet.get("id"));
        d.addProperty("type", type);
        d.add("shareLimit", wallet.get("shareLimit"));
        d.add("ratio", wallet.get("ratio"));
        d.addProperty("createTime", System.currentTimeMillis());
        s.insert("shareWalletDetails", d);
    }

    private List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (BackendServer.same(str(o, field), value)) out.add(o);
        }
        out.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
        return out;
    }

    private void routesStaffWage() {
        // ApiService.queryEmployeeInfoById(employeeId) / queryEmployeeInfoByTime(employeeId, time): RspStaffInfoBean of the month
        s.route("GET", "employeeRelations/queryEmployeeInfo", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject relation = staffRelation(req, req.param("employeeId"));
            String time = req.param("time");
            long when = time == null ? System.currentTimeMillis() : Long.parseLong(time);
            long entry = relation.get("entryTime").getAsLong();
            if (month(when)[1] <= entry || month(when)[0] > System.currentTimeMillis()) {
                return state("OR_100408", "该员工当月不在职");
            }
            JsonObject user = s.byId("users", str(relation, "userId"));
            JsonObject w = wallet(str(me, "id"), str(relation, "userId"));
            JsonObject r = new JsonObject();
            r.add("userId", user.get("id"));
            r.add("nickname", user.get("nickname"));
            r.add("phone", user.get("phone"));
            r.add("headPortrait", user.get("headPortrait"));
            r.add("walletId", w == null ? null : w.get("id"));
            r.addProperty("shareLimit", w == null ? 0 : w.get("shareLimit").getAsDouble());
            r.add("ratio", w == null ? null : w.get("ratio"));
            r.addProperty("consumed", spent(bills(str(me, "id"), str(relation, "userId"), String.valueOf(when))));
            return r;
        });

        // ApiService.updateShareWalletLimit(@Body ReqFamilyBuyInfo {id, shareLimit | ratio}, header payPassword)
        s.route("POST", "shareWallet/updateLimit", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject body = req.bodyObject();
            JsonObject w = s.find("shareWallets", "id", str(body, "id"));
            if (w == null || !BackendServer.same(str(w, "userId"), str(me, "id"))) throw new BackendServer.Failure("该员工尚未开通工资额度");
            if (!BackendServer.samePayPassword(me, req.header("payPassword"))) throw new BackendServer.Failure("支付密码错误");
            if (body.has("ratio") && !body.get("ratio").isJsonNull()) {
                double ratio = body.get("ratio").getAsDouble();
                if (ratio <= 0 || ratio > 1) throw new BackendServer.Failure("比例须在1到100之间");
                w.addProperty("ratio", ratio);
                detail(w, 2);
                return null;
            }
            double limit = body.get("shareLimit").getAsDouble();
            if (limit < spent(bills(str(me, "id"), str(w, "shareUserId"), String.valueOf(System.currentTimeMillis())))) {
                throw new BackendServer.Failure("额度不能小于本月已消费的额度");
            }
            w.addProperty("shareLimit", limit);
            detail(w, 1);
            return null;
        });

        // ApiService.queryEmployeeBill / queryEmployeeBillByTime(currentPage, pageSize, employeeId[, time]): RspStaffBill
        s.route("GET", "employeeRelations/queryEmployeeBill", req -> {
            JsonObject relation = staffRelation(req, req.param("employeeId"));
            return s.page(bills(str(s.currentUser(req), "id"), str(relation, "userId"), req.param("time")), req);
        });

        // ApiService.queryMortgageBill / queryMortgageBillPage(currentPage, pageSize[, time]): RspMortgageBill, with the payer's name
        s.route("GET", "employeeRelations/queryMortgageBill", req -> {
            company(req);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject b : bills(str(s.currentUser(req), "id"), null, req.param("time"))) {
                JsonObject row = b.deepCopy();
                row.add("nickname", s.byId("users", str(b, "userId")).get("nickname"));
                rows.add(row);
            }
            return s.page(rows, req);
        });

        // ApiService.getMortgageBillTotal / getMortgageBillTotalByTime(time): RspMortgageBillTotal
        s.route("GET", "employeeRelations/getMortgageBillTotal", req -> {
            company(req);
            List<JsonObject> bills = bills(str(s.currentUser(req), "id"), null, req.param("time"));
            JsonObject r = new JsonObject();
            r.addProperty("total", spent(bills));
            r.addProperty("count", bills.size());
            return r;
        });

        // ApiService.queryPageShareWalletDetail(currentPage, pageSize, employeeId): the changes of his share (RspMySalary)
        s.route("GET", "employeeRelations/queryPageShareWalletDetail", req -> {
            String me = str(s.currentUser(req), "id");
            String staff = str(staffRelation(req, req.param("employeeId")), "userId");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : where("shareWalletDetails", "shareUserId", staff)) if (BackendServer.same(str(d, "userId"), me)) rows.add(d);
            return s.page(rows, req);
        });

        // ApiService.queryMyWealByEmployeeId(currentPage, pageSize, employeeId): the welfare the company sent him (RspMyWeal)
        s.route("GET", "giveWallet/queryMyWealByEmployeeId", req -> {
            String me = str(s.currentUser(req), "id");
            String staff = str(staffRelation(req, req.param("employeeId")), "userId");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject w : where("weals", "toUserId", staff)) if (BackendServer.same(str(w, "sendUserId"), me)) rows.add(w);
            return s.page(rows, req);
        });

        // ---- the employee's side

        // ApiService.getMyWages(): RspMyWagePersonal {myWages} of the company he works for
        s.route("GET", "shareWallet/getMyWages", req -> {
            JsonObject me = s.currentUser(req);
            JsonObject w = myWallet(me);
            if (w == null) throw new BackendServer.Failure("暂无工资额度");
            double limit = w.get("shareLimit").getAsDouble();
            JsonObject wages = new JsonObject();
            wages.addProperty("totalAvailable", limit - spent(bills(str(w, "userId"), str(me, "id"), String.valueOf(System.currentTimeMillis()))));
            wages.addProperty("shareLimit", limit);
            wages.addProperty("ratio", w.has("ratio") ? w.get("ratio").getAsDouble() : 0);
            JsonObject r = new JsonObject();
            r.add("myWages", wages);
            return r;
        });

        // ApiService.queryPersonShareWalletDetail(currentPage, pageSize): the changes of my share, with the company's name
        s.route("GET", "shareWallet/queryPageShareWalletDetail", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject d : where("shareWalletDetails", "shareUserId", str(s.currentUser(req), "id"))) {
                JsonObject row = d.deepCopy();
                row.add("companyName", s.byId("users", str(d, "userId")).get("companyName"));
                rows.add(row);
            }
            return s.page(rows, req);
        });

        // ApiService.queryMyWealPage(currentPage, pageSize): PageResponse {page} of the welfare sent to me, with the sender
        s.route("GET", "giveWallet/queryMyWealPage", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject w : where("weals", "toUserId", str(s.currentUser(req), "id"))) {
                JsonObject row = w.deepCopy();
                JsonObject sender = s.byId("users", str(w, "sendUserId"));
                JsonObject u = new JsonObject();
                u.add("companyName", sender.get("companyName"));
                u.add("nickname", sender.get("nickname"));
                row.add("sendUser", u);
                rows.add(row);
            }
            JsonObject r = new JsonObject();
            r.add("page", s.page(rows, req));
            return r;
        });
    }

    /** The share of the wallet of the company the user works for (a relation in force). */
    private JsonObject myWallet(JsonObject me) {
        for (JsonElement e : s.coll("employeeRelations")) {
            JsonObject r = e.getAsJsonObject();
            if (!BackendServer.same(str(r, "userId"), str(me, "id")) || r.get("status").getAsInt() != IN_FORCE) continue;
            JsonObject owner = s.find("users", "companyName", str(s.find("companies", "id", str(r, "companyId")), "name"));
            if (owner != null && !BackendServer.same(str(owner, "id"), str(me, "id"))) {
                JsonObject w = wallet(str(owner, "id"), str(me, "id"));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static BackendServer.Raw state(String state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        o.add("results", null);
        return new BackendServer.Raw(o);
    }
}
