/*
 * Stand-in for the backend, for runs and tests on this machine only: the client CRM (my clients),
 * answered from the state of BackendServer (see seed.json).
 *
 * State used here: customers (userId the owner, name, phone, company, position, province, city,
 * area, detailedAddress, headImage, invited, createTime); users.phone; files (the uploaded
 * pictures); visitingCards (the cards before the camera, see discernVisiting).
 * A client's partnerStatus follows from its phone: -2 incomplete (no phone), 1 activated (a user
 * has registered with it), -1 not activated; status 1 when another user has invited the phone.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ClientRoutes {
    private static final String[] FIELDS = {"name", "phone", "company", "position", "province", "city", "area",
            "detailedAddress", "headImage"};

    private final BackendServer s;

    ClientRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        // HobayApi2.queryMyCustomers(currentPage, pageSize, status): the user's clients of that partnerStatus, newest first
        s.route("GET", "customer/getQueryPageMyCustomer", req -> {
            String userId = str(s.currentUser(req), "id");
            String status = req.param("status");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement e : s.coll("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (!BackendServer.same(str(c, "userId"), userId)) continue;
                JsonObject row = view(c);
                if (status == null || status.isEmpty() || BackendServer.same(str(row, "partnerStatus"), status)) rows.add(0, row);
            }
            return s.page(rows, req);
        });

        // HobayApi2.getCustomerById(id): one client of the user
        s.route("GET", "customer/getCustomerById", req -> view(own(req, req.param("id"))));

        // HobayApi2.getCustomer(phone): 1 when another user has invited that phone, else 0
        s.route("GET", "customer/getCustomer", req -> {
            String userId = str(s.currentUser(req), "id");
            return invitedByOther(req.param("phone"), userId) ? 1 : 0;
        });

        // HobayApi2.saveCustomer(@Body ClientInfoResp): a new client (id 0) or the changes of one
        s.route("POST", "customer/saveCustomer", req -> {
            String userId = str(s.currentUser(req), "id");
            JsonObject body = req.bodyObject();
            if (isEmpty(str(body, "name"))) throw new BackendServer.Failure("请输入姓名");
            if (isEmpty(str(body, "company"))) throw new BackendServer.Failure("请输入公司名");
            String phone = str(body, "phone");
            if (!isEmpty(phone) && !isMobile(phone)) throw new BackendServer.Failure("请输入正确的手机号");
            String id = str(body, "id");
            boolean isNew = id == null || BackendServer.same(id, "0");
            JsonObject other = isEmpty(phone) ? null : ownedByPhone(userId, phone);
            if (other != null && (isNew || !BackendServer.same(str(other, "id"), id))) {
                throw new BackendServer.Failure("该手机号的客户已录入");
            }
            JsonObject client = isNew ? new JsonObject() : own(req, id);
            for (String f : FIELDS) {
                // a field the app leaves out (address parts not picked again) stays as it was
                if (body.has(f) && !body.get(f).isJsonNull()) client.add(f, body.get(f));
            }
            if (isNew) {
                client.addProperty("userId", Long.parseLong(userId));
                client.addProperty("createTime", System.currentTimeMillis());
                s.insert("customers", client);
            }
            return null;
        });

        // HobayApi2.saveBatchCustomers(@Body ContactReq {coruscateCustomer}): ContactSucResp {successNum, failNum};
        // a number that is no mobile or is among the user's clients already is refused
        s.route("POST", "customer/saveBatchCustomer", req -> {
            String userId = str(s.currentUser(req), "id");
            JsonObject body = req.bodyObject();
            JsonArray list = body.has("coruscateCustomer") ? body.getAsJsonArray("coruscateCustomer") : new JsonArray();
            int success = 0;
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                String phone = str(c, "phone");
                if (!isMobile(phone) || ownedByPhone(userId, phone) != null) continue;
                JsonObject client = new JsonObject();
                client.add("name", c.get("name"));
                client.addProperty("phone", phone);
                client.addProperty("userId", Long.parseLong(userId));
                client.addProperty("createTime", System.currentTimeMillis());
                s.insert("customers", client);
                success++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("successNum", success);
            r.addProperty("failNum", list.size() - success);
            return r;
        });

        // HobayApi2.inviteCustomer(id): invites a not activated client to register
        s.route("POST", "customer/inviteCustomer", req -> {
            JsonObject client = own(req, req.param("id"));
            JsonObject row = view(client);
            int partnerStatus = row.get("partnerStatus").getAsInt();
            if (partnerStatus == -2) throw new BackendServer.Failure("请先完善客户的手机号");
            if (partnerStatus == 1) throw new BackendServer.Failure("该客户已注册");
            if (row.get("status").getAsInt() == 1) throw new BackendServer.Failure("该客户已被其他用户邀请");
            client.addProperty("invited", true);
            return null;
        });

        // HobayApi2.discernVisitingCard(url, image): the fields of the business card in the uploaded picture. Reading
        // a card is a service that can't be had here: the card is the first of "visitingCards" (put there by a run or
        // a test, as the card held before the camera), read once; with none the picture reads as no card.
        s.route("POST", "customer/discernVisiting", req -> {
            s.currentUser(req);
            if (s.find("files", "url", req.param("url")) == null) throw new BackendServer.Failure("请上传名片");
            JsonArray cards = s.coll("visitingCards");
            if (cards.size() == 0) throw new BackendServer.Failure("未能识别名片");
            JsonObject card = cards.remove(0).getAsJsonObject();
            JsonObject r = new JsonObject();
            for (String f : FIELDS) if (card.has(f)) r.add(f, card.get(f));
            return r;
        });
    }

    /** The client with that id, if it is the user's. */
    private JsonObject own(BackendServer.Request req, String id) {
        JsonObject client = s.byId("customers", id);
        if (!BackendServer.same(str(client, "userId"), str(s.currentUser(req), "id"))) throw new BackendServer.Failure("记录不存在");
        return client;
    }

    /** A copy of the client with its partnerStatus and status. */
    private JsonObject view(JsonObject client) {
        JsonObject row = client.deepCopy();
        String phone = str(client, "phone");
        int partnerStatus = isEmpty(phone) ? -2 : s.find("users", "phone", phone) != null ? 1 : -1;
        row.addProperty("partnerStatus", partnerStatus);
        row.addProperty("status", partnerStatus == -1 && invitedByOther(phone, str(client, "userId")) ? 1 : 0);
        return row;
    }

    private JsonObject ownedByPhone(String userId, String phone) {
        for (JsonElement e : s.coll("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (BackendServer.same(str(c, "userId"), userId) && phone.equals(str(c, "phone"))) return c;
        }
        return null;
    }

    private boolean invitedByOther(String phone, String userId) {
        if (isEmpty(phone)) return false;
        for (JsonElement e : s.coll("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!BackendServer.same(str(c, "userId"), userId) && phone.equals(str(c, "phone"))
                    && c.has("invited") && c.get("invited").getAsBoolean()) return true;
        }
        return false;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
