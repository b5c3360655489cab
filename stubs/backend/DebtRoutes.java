/*
 * Stand-in for the backend, for runs and tests on this machine only: the debt notes (写欠条: a note
 * of what the user owes another user, sent with the pay password, the service charge of its amount
 * taken from his service charge balance; the notes he wrote and those owed to him), answered from
 * the state of BackendServer (see seed.json).
 *
 * State used here: debts (userId the debtor who wrote it, toUserId the creditor, cbp, note,
 * status 1 sent, 2 refused by the creditor, 3 cancelled by the debtor, createTime);
 * assets.commission (the service charge balance); users.payPassword.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DebtRoutes {
    /** The service charge of a CBP amount, in cash from the service charge balance (as CartRoutes charges). */
    private static final double CASH_COMMISSION_RATE = 0.01;
    /** The state the app reads as "the service charge does not cover it" (SmallDebtPresenter). */
    private static final String SERVICE_NOT_ENOUGH = "US_102145";
    private static final int SENT = 1;
    private static final int REFUSED = 2;
    private static final int CANCELLED = 3;

    private final BackendServer s;

    DebtRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        // ApiService.sendDebt(@Body ReqSendDebtInfo {cbp, note, toUserIds}, header payPassword)
        s.route("POST", "giveWallet/sendDebt", req -> {
            JsonObject user = s.currentUser(req);
            if (!BackendServer.samePayPassword(user, req.header("payPassword"))) throw new BackendServer.Failure("支付密码错误");
            JsonObject body = req.bodyObject();
            double cbp = body.has("cbp") ? body.get("cbp").getAsDouble() : 0;
            if (cbp <= 0) throw new BackendServer.Failure("金额必须大于0");
            JsonArray to = body.has("toUserIds") ? body.getAsJsonArray("toUserIds") : new JsonArray();
            if (to.size() == 0) throw new BackendServer.Failure("请选择债权人");
            for (JsonElement id : to) {
                if (BackendServer.same(id.getAsString(), str(user, "id"))) throw new BackendServer.Failure("不能给自己写欠条");
                s.byId("users", id.getAsString());
            }
            double charge = Math.round(cbp * CASH_COMMISSION_RATE * to.size() * 100) / 100.0;
            JsonObject assets = s.find("assets", "userId", str(user, "id"));
            double commission = assets == null || !assets.has("commission") ? 0 : assets.get("commission").getAsDouble();
            if (commission < charge) {
                JsonObject refused = new JsonObject();
                refused.addProperty("state", SERVICE_NOT_ENOUGH);
                refused.addProperty("message", "服务费余额不足");
                return new BackendServer.Raw(refused);
            }
            assets.addProperty("commission", Math.round((commission - charge) * 100) / 100.0);
            for (JsonElement id : to) {
                JsonObject debt = new JsonObject();
                debt.add("userId", user.get("id"));
                debt.addProperty("toUserId", id.getAsLong());
                debt.addProperty("cbp", cbp);
                debt.add("note", body.get("note"));
                debt.addProperty("status", SENT);
                debt.addProperty("createTime", System.currentTimeMillis());
                s.insert("debts", debt);
            }
            return null;
        });

        // ApiService.queryMySendDebt(): the notes the user wrote (DebtListResponse {result})
        s.route("GET", "giveWallet/queryMySendDebt", req -> list(str(s.currentUser(req), "id"), "userId"));
        // ApiService.queryMyDebt(): the notes owed to the user
        s.route("GET", "giveWallet/queryMyDebt", req -> list(str(s.currentUser(req), "id"), "toUserId"));

        // ApiService.getDebt(id): PageResponse {page: DebtResponse}, for its debtor or creditor
        s.route("GET", "giveWallet/{id}/get", req -> {
            JsonObject d = mine(req);
            JsonObject debt = d.deepCopy();
            debt.add("debtorName", s.byId("users", str(d, "userId")).get("nickname"));
            debt.add("creditorName", s.byId("users", str(d, "toUserId")).get("nickname"));
            JsonObject r = new JsonObject();
            r.add("page", debt);
            return r;
        });

        // ApiService.refuseDebt(id): the creditor refuses a standing note
        s.route("POST", "giveWallet/{id}/refuseDebt", req -> end(req, "toUserId", REFUSED));

        // ApiService.cancelDebt(id): the debtor cancels a standing note
        s.route("POST", "giveWallet/{id}/cancelDebt", req -> end(req, "userId", CANCELLED));
    }

    /** The note of the path's id, if the user is its debtor or creditor. */
    private JsonObject mine(BackendServer.Request req) {
        JsonObject d = s.byId("debts", req.param("id"));
        String me = str(s.currentUser(req), "id");
        if (!BackendServer.same(str(d, "userId"), me) && !BackendServer.same(str(d, "toUserId"), me)) {
            throw new BackendServer.Failure("记录不存在");
        }
        return d;
    }

    /** Ends a standing note, by the party its field names. */
    private Object end(BackendServer.Request req, String party, int status) {
        JsonObject d = mine(req);
        if (!BackendServer.same(str(d, party), str(s.currentUser(req), "id"))) throw new BackendServer.Failure("无权操作该欠条");
        if (d.get("status").getAsInt() != SENT) throw new BackendServer.Failure("该欠条已处理");
        d.addProperty("status", status);
        return null;
    }

    /** The notes whose field is the user, newest first, as DebtListResponse.Debt rows. */
    private JsonObject list(String userId, String field) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
        for (JsonElement e : s.coll("debts")) {
            JsonObject d = e.getAsJsonObject();
            if (!BackendServer.same(str(d, field), userId)) continue;
            JsonObject row = new JsonObject();
            row.add("id", d.get("id"));
            row.add("debtorName", s.byId("users", str(d, "userId")).get("nickname"));
            row.add("creditorName", s.byId("users", str(d, "toUserId")).get("nickname"));
            row.add("amount", d.get("cbp"));
            row.add("status", d.get("status"));
            row.add("createTime", d.get("createTime"));
            rows.add(0, row);
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : rows) result.add(row);
        JsonObject r = new JsonObject();
        r.add("result", result);
        return r;
    }
}
