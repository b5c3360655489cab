/*
 * Stand-in for the backend, for runs and tests on this machine only: the endpoints of login and
 * registration (as the Flutter pages post them), the account settings (profile, safety, feedback,
 * invoice), the shipping and return addresses, the company a user belongs to, the newcomer's
 * tasks and the user's wants, answered from the state of BackendServer (see seed.json).
 *
 * State used here: addresses and returnAddresses (by userId), feedbacks, invoices (by userId),
 * smsCodes (phone, code: what an SMS would carry), companies, employeeRelations (userId,
 * companyId, status -3 disabled / 1 in review / 2 refused / 4 in force, entryTime, leaveTime:
 * ended ones are the history), greenhandTasks (userId, finishStatus 0 to do / 1 reward to take /
 * 2 done, type 2 binds WeChat), mineNotify (the ad above the tasks), categories (parentId,
 * firstCategory); on the user record: password and payPassword (kept as MD5, the form in which
 * the app sends their change), wechatUnionId, nickname, headPortrait, wants; helpPages (path, title,
 * text of the web pages).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static backend.BackendServer.str;

final class AccountRoutes {
    /** The state the app reads as "no relation to a company" (BelongCompanyPresenter). */
    static final String NO_RELATION = "US_102127";
    /** The state of a join request from a user who is already an employee (SearchCompanyPresenter). */
    static final String ALREADY_MEMBER = "US_102150";

    private final BackendServer s;
    private final Random random = new Random();

    AccountRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        routesRegister();
        routesAddresses("receivingAddress", "addresses", "receivingaddressList");
        routesAddresses("returnAddress", "returnAddresses", "ReturnAddressList");
        routesSettings();
        routesCompany();
        routesTasks();
        routesWants();
        routesPages();
    }

    // ------------------------------------------------------------------ web pages

    /** The help pages the app opens in its web view (WebViewUrls), from the helpPages state. */
    private void routesPages() {
        for (JsonElement e : s.coll("helpPages")) {
            JsonObject page = e.getAsJsonObject();
            s.route("GET", str(page, "path"), req -> new BackendServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + str(page, "title") + "</title></head><body><h1>" + str(page, "title") + "</h1><p>" + str(page, "text")
                    + "</p><p>客服电话：" + str(s.find("settings", "sysKey", "Setting_System_Phone"), "value") + "</p></body></html>"));
        }
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> mine(String coll, JsonObject user) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (BackendServer.same(str(o, "userId"), str(user, "id"))) out.add(o);
        }
        return out;
    }

    private JsonObject mineById(String coll, JsonObject user, String id) {
        JsonObject o = s.byId(coll, id);
        if (!BackendServer.same(str(o, "userId"), str(user, "id"))) throw new BackendServer.Failure("记录不存在");
        return o;
    }

    private static String required(BackendServer.Request req, String name, String message) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) throw new BackendServer.Failure(message);
        return v.trim();
    }

    private static String header(BackendServer.Request req, String name, String message) {
        String v = req.header(name);
        if (v == null || v.isEmpty()) throw new BackendServer.Failure(message);
        return v;
    }

    /** An answer in another state than success, which the app hands to its state callback. */
    private static BackendServer.Raw state(String state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        o.add("results", null);
        return new BackendServer.Raw(o);
    }

    /** Sends a code "by SMS": kept in smsCodes, where a test reads it, and printed for a run. */
    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject sms = s.find("smsCodes", "phone", phone);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("phone", phone);
            s.coll("smsCodes").add(sms);
        }
        sms.addProperty("code", code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone, when it is this one; else Failure 验证码错误. */
    private JsonObject sentCode(String phone, String code) {
        JsonObject sms = s.find("smsCodes", "phone", phone);
        if (sms == null || code == null || !code.equals(str(sms, "code"))) throw new BackendServer.Failure("验证码错误");
        return sms;
    }

    /** The code is checked and used up. */
    private void checkCode(String phone, String code) {
        s.coll("smsCodes").remove(sentCode(phone, code));
    }

    // ------------------------------------------------------------------ register, reset password

    private void routesRegister() {
        // ApiService.sendRegisteredMessage(phone): a code for a phone not registered yet (a new user's, a new phone's)
        s.route("GET", "user/sendRegisteredMessageEncrypt", req -> {
            String phone = required(req, "phone", "请输入手机号");
            if (s.find("users", "phone", phone) != null) throw new BackendServer.Failure("该手机号已注册");
            sendCode(phone);
            return null;
        });

        // ApiService.register(@Body ReqRegisterInfo{phone, password}, verifiycode)
        s.route("POST", "user/no_userRegistered", req -> {
            String phone = required(req, "phone", "请输入手机号");
            String password = required(req, "password", "请输入密码");
            if (s.find("users", "phone", phone) != null) throw new BackendServer.Failure("该手机号已注册");
            checkCode(phone, req.param("verifiycode"));
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", BackendServer.md5(password));
            user.addProperty("nickname", phone);
            user.addProperty("taskFinishStatus", 0);
            s.insert("users", user);
            return null;
        });

        // ApiService.generateResetPasswordCode(phone): a code for a registered phone
        s.route("GET", "user/no_getBackPwdGenerateCodeEncrypt", req -> {
            String phone = required(req, "phone", "请输入手机号");
            if (s.find("users", "phone", phone) == null) throw new BackendServer.Failure("该手机号未注册");
            sendCode(phone);
            return null;
        });

        // ApiService.resetPassword(phone, verifiycode, @Header password)
        s.route("POST", "user/no_getBackPasswordEncrypt", req -> {
            String phone = required(req, "phone", "请输入手机号");
            String password = header(req, "password", "请输入密码");
            JsonObject user = s.find("users", "phone", phone);
            if (user == null) throw new BackendServer.Failure("该手机号未注册");
            checkCode(phone, req.param("verifiycode"));
            user.addProperty("password", BackendServer.md5(password));
            return null;
        });

        // ApiService.logOut(): the token is no longer valid
        s.route("DELETE", "user/tokenAbort", req -> {
            JsonObject session = s.find("sessions", "token", BackendServer.tokenOf(req));
            if (session != null) s.coll("sessions").remove(session);
            return null;
        });
    }

    // ------------------------------------------------------------------ addresses

    /** The shipping (receivingAddress) or return (returnAddress) addresses of the logged-in user. */
    private void routesAddresses(String path, String coll, String listKey) {
        // getAddressList / getReturnAddressList: ShippingAddress {receivingaddressList | ReturnAddressList}
        s.route("GET", path + "/addressList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : mine(coll, s.currentUser(req))) list.add(a);
            JsonObject r = new JsonObject();
            r.add(listKey, list);
            return r;
        });

        // saveAddress / saveReturnAddress(@Body AddressResponse)
        s.route("POST", path + "/save", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject a = new JsonObject();
            a.addProperty("userId", user.get("id").getAsLong());
            fillAddress(a, req.bodyObject());
            s.insert(coll, a);
            defaultAddress(coll, user, a, mine(coll, user).size() == 1);
            return null;
        });

        // updateAddress / updateReturnAddress(@Body AddressResponse, addressid)
        s.route("POST", path + "/update", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject a = mineById(coll, user, req.param("addressid", str(req.bodyObject(), "id")));
            fillAddress(a, req.bodyObject());
            defaultAddress(coll, user, a, false);
            return null;
        });

        // deleteAddress / deleteReturnAddress(addressid)
        s.route("DELETE", path + "/delete", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject a = mineById(coll, user, req.param("addressid"));
            s.coll(coll).remove(a);
            return null;
        });

        // updateDefaultAddress / updateDefaultReturnAddress(addressid)
        s.route("POST", path + "/updateDefaultAddress", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject a = mineById(coll, user, req.param("addressid"));
            defaultAddress(coll, user, a, true);
            return null;
        });
    }

    private static void fillAddress(JsonObject a, JsonObject body) {
        String name = str(body, "name");
        String phone = str(body, "telephone") != null ? str(body, "telephone") : str(body, "phone");
        String details = str(body, "addressDetails");
        if (name == null || name.trim().isEmpty()) throw new BackendServer.Failure("请输入收货人姓名");
        if (phone == null || !phone.matches("1\\d{10}")) throw new BackendServer.Failure("请输入正确的手机号");
        if (details == null || details.trim().isEmpty()) throw new BackendServer.Failure("请输入详细地址");
        for (String f : new String[]{"provinceName", "cityName", "areaName"}) {
            a.addProperty(f, str(body, f));
        }
        a.addProperty("name", name);
        a.addProperty("telephone", phone);
        a.addProperty("phone", phone);
        a.addProperty("addressDetails", details);
        a.addProperty("detailAddress", details);
        long def = body.has("defaultAddress") ? body.get("defaultAddress").getAsLong() : 0;
        a.addProperty("defaultAddress", def);
        a.addProperty("default", def == 1);
    }

    /** Makes a the default address when asked (or when it asks itself), the others not. */
    private void defaultAddress(String coll, JsonObject user, JsonObject a, boolean make) {
        if (!make && !a.get("default").getAsBoolean()) return;
        for (JsonObject o : mine(coll, user)) {
            boolean isIt = o == a;
            o.addProperty("default", isIt);
            o.addProperty("defaultAddress", isIt ? 1 : 0);
        }
    }

    // ------------------------------------------------------------------ settings

    private void routesSettings() {
        // HobayApi2.getPersonalInformation(): PersonalInfoBean {companyName}
        s.route("GET", "certifyapply/getPersonalInformation", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject r = new JsonObject();
            r.add("companyName", user.get("companyName"));
            return r;
        });

        // ApiService.updatePersonalInfo(path, @Body UpdatePersonalReq{nickname, headPortrait})
        s.route("POST", "user/{path}", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            if (!"updatePersonalInfo".equals(req.pathParams.get("path"))) {
                throw new BackendServer.Failure(404, "no such endpoint: POST " + req.path, false);
            }
            String nickname = str(body, "nickname");
            if (nickname != null) {
                if (nickname.trim().isEmpty()) throw new BackendServer.Failure("昵称不能为空");
                user.addProperty("nickname", nickname.trim());
            }
            if (str(body, "headPortrait") != null) user.addProperty("headPortrait", str(body, "headPortrait"));
            return null;
        });

        // ApiService.saveFeedback(@Body SaveFeedBackInfo{content})
        s.route("POST", "feedback/save", req -> {
            JsonObject user = s.currentUser(req);
            String content = str(req.bodyObject(), "content");
            if (content == null || content.trim().isEmpty()) throw new BackendServer.Failure("请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("userId", user.get("id").getAsLong());
            f.addProperty("content", content);
            f.addProperty("createTime", System.currentTimeMillis());
            s.insert("feedbacks", f);
            return null;
        });

        // HobayApi2.queryUserInvoice(): ReqInvoiceInfo of the user, or null
        s.route("GET", "ordersInvoice/queryUserInvoice", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject inv = s.find("invoices", "userId", str(user, "id"));
            return inv == null ? null : inv;
        });

        // HobayApi2.saveUserInvoice(@Body ReqInvoiceInfo)
        s.route("POST", "ordersInvoice/saveOrUpdateUserInvoice", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            if (str(body, "invoiceName") == null || str(body, "invoiceName").trim().isEmpty()) {
                throw new BackendServer.Failure("请输入发票抬头");
            }
            JsonObject inv = s.find("invoices", "userId", str(user, "id"));
            if (inv == null) {
                inv = new JsonObject();
                inv.addProperty("userId", user.get("id").getAsLong());
                s.insert("invoices", inv);
            }
            for (String k : body.keySet()) {
                if (!k.equals("id") && !k.equals("userId")) inv.add(k, body.get(k).deepCopy());
            }
            return null;
        });

        // ApiService.sendVerifyCode(): a code to the logged-in user's phone
        s.route("POST", "user/sendVerifiyCode", req -> {
            sendCode(str(s.currentUser(req), "phone"));
            return null;
        });

        // ApiService.setupPayPassword(@Header paypassword, verifiycode)
        s.route("POST", "user/setupPayPassword", req -> {
            JsonObject user = s.currentUser(req);
            String pay = header(req, "paypassword", "请输入支付密码");
            checkCode(str(user, "phone"), req.param("verifiycode"));
            user.addProperty("payPassword", pay);
            return null;
        });

        // ApiService.updatePayPassword(@Header newpaypassword, @Header oldpaypassword)
        s.route("POST", "user/updatePayPassword", req -> {
            JsonObject user = s.currentUser(req);
            String fresh = header(req, "newpaypassword", "请输入新支付密码");
            String old = header(req, "oldpaypassword", "请输入原支付密码");
            if (!old.equals(str(user, "payPassword"))) throw new BackendServer.Failure("原支付密码错误");
            user.addProperty("payPassword", fresh);
            return null;
        });

        // ApiService.updatePassword(@Header newpassword, @Header oldpassword): the login password, both MD5
        s.route("POST", "user/updatePassword", req -> {
            JsonObject user = s.currentUser(req);
            String fresh = header(req, "newpassword", "请输入新密码");
            String old = header(req, "oldpassword", "请输入原密码");
            if (!old.equals(str(user, "password"))) throw new BackendServer.Failure("原密码错误");
            user.addProperty("password", fresh);
            return null;
        });

        // ApiService.checkUserPhoneCode(verifiycode): the code sent to the user's phone (sendVerifyCode), kept for the change
        s.route("GET", "user/checkUserPhoneCode", req -> {
            sentCode(str(s.currentUser(req), "phone"), req.param("verifiycode"));
            return null;
        });

        // ApiService.updatePhoneNumber(verifiycode, newphone, newverifiycode): the codes of both phones; a
        // phone registered already is refused
        s.route("POST", "user/updatePhoneNumber", req -> {
            JsonObject user = s.currentUser(req);
            String phone = required(req, "newphone", "请输入手机号");
            if (s.find("users", "phone", phone) != null) throw new BackendServer.Failure("该手机号已注册");
            JsonObject oldCode = sentCode(str(user, "phone"), req.param("verifiycode"));
            checkCode(phone, req.param("newverifiycode"));
            s.coll("smsCodes").remove(oldCode);
            user.addProperty("phone", phone);
            return null;
        });
    }

    // ------------------------------------------------------------------ the company I belong to

    private JsonObject relationOf(JsonObject user) {
        for (JsonObject r : mine("employeeRelations", user)) {
            if (!r.has("leaveTime") || r.get("leaveTime").isJsonNull()) return r;
        }
        return null;
    }

    /** A relation as the app reads it (EmployeeRelationsBean / SimpleHistoryInfo): with its company. */
    private JsonObject withCompany(JsonObject relation, String key) {
        JsonObject r = relation.deepCopy();
        JsonObject company = s.find("companies", "id", str(relation, "companyId"));
        r.add(key, company == null ? null : company.deepCopy());
        return r;
    }

    private void routesCompany() {
        // ApiService.getOwnershipStatusReview(): the relation and its review state
        s.route("GET", "employeeRelations/ownershipStatusReview", req -> {
            JsonObject relation = relationOf(s.currentUser(req));
            if (relation == null) return state(NO_RELATION, "暂无归属企业");
            JsonObject r = new JsonObject();
            r.add("employeerelations", withCompany(relation, "employeecompany"));
            return r;
        });

        // ApiService.getOwnershipStatus(1): the relation in force (state 4), the only one the app asks for
        s.route("GET", "employeeRelations/ownershipStatus", req -> {
            JsonObject relation = relationOf(s.currentUser(req));
            if (relation == null || !BackendServer.same(str(relation, "status"), "4")) {
                return state(NO_RELATION, "暂无归属企业");
            }
            JsonObject r = new JsonObject();
            r.add("employeerelations", withCompany(relation, "employeecompany"));
            return r;
        });

        // ApiService.getMyCompanyHistory(): the ended relations
        s.route("GET", "employeeRelations/getMyCompanyHistory", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : mine("employeeRelations", s.currentUser(req))) {
                if (r.has("leaveTime") && !r.get("leaveTime").isJsonNull()) list.add(withCompany(r, "company"));
            }
            JsonObject r = new JsonObject();
            r.add("employeerelationsList", list);
            return r;
        });

        // ApiService.updateRelation(startTime, endTime, status -1): the relation in force ends
        s.route("POST", "employeeRelations/updateRelation", req -> {
            JsonObject relation = relationOf(s.currentUser(req));
            if (relation == null || !BackendServer.same(str(relation, "status"), "4")) throw new BackendServer.Failure("暂无归属企业");
            relation.addProperty("leaveTime", req.param("endTime", String.valueOf(System.currentTimeMillis())));
            relation.addProperty("status", -1);
            return null;
        });

        // ApiService.queryCompanyPage(name, currentPage, pageSize): ResultResponse {page}
        s.route("GET", "employeeRelations/companyQueryPage", req -> {
            String name = req.param("name", "");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement e : s.coll("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (String.valueOf(str(c, "name")).contains(name)) found.add(c);
            }
            JsonObject r = new JsonObject();
            r.add("page", s.page(found, req));
            return r;
        });

        // ApiService.joinCompany(companyId): a request for review
        s.route("POST", "employeeRelations/joinCompany", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject company = s.byId("companies", req.param("companyId"));
            JsonObject relation = relationOf(user);
            if (relation != null && BackendServer.same(str(relation, "status"), "4")) {
                return state(ALREADY_MEMBER, "您已是在职员工");
            }
            if (relation != null) s.coll("employeeRelations").remove(relation);
            JsonObject r = new JsonObject();
            r.addProperty("userId", user.get("id").getAsLong());
            r.add("companyId", company.get("id"));
            r.addProperty("status", 1);
            r.addProperty("entryTime", System.currentTimeMillis());
            s.insert("employeeRelations", r);
            return null;
        });
    }

    // ------------------------------------------------------------------ newcomer tasks

    private void routesTasks() {
        // HobayApi2.getGreenhandTaskList(): List<RspNewTaskBean> of the user
        s.route("GET", "greenhandTask/getGreenhandTaskList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : mine("greenhandTasks", s.currentUser(req))) list.add(t);
            return list;
        });

        // HobayApi2.getMineNotify(): RspNewerTaskAdInfo, the ad above the tasks
        s.route("GET", "mineNotify/getMineNotify", req -> {
            s.currentUser(req);
            JsonElement ad = s.state().get("mineNotify");
            if (ad == null || !ad.isJsonObject()) return null;
            JsonObject r = ad.getAsJsonObject().deepCopy();
            String link = str(r, "linkUrl");
            if (link != null && !link.startsWith("http")) r.addProperty("linkUrl", "http://" + req.header("Host") + "/" + link);
            return r;
        });

        // HobayApi2.finishGreenHandTask(taskId): takes a done task's reward
        s.route("POST", "greenhandTask/finishGreenHandTask", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject task = mineById("greenhandTasks", user, req.param("taskId"));
            if (!BackendServer.same(str(task, "finishStatus"), "1")) throw new BackendServer.Failure("任务未完成");
            task.addProperty("finishStatus", 2);
            boolean all = true;
            for (JsonObject t : mine("greenhandTasks", user)) all &= BackendServer.same(str(t, "finishStatus"), "2");
            if (all) user.addProperty("taskFinishStatus", 1);
            return null;
        });

        // HobayApi2.bindThirdParty(@Body BindReq{type, uuid}): the WeChat task is done
        s.route("POST", "user/bindThirdParty", req -> {
            JsonObject user = s.currentUser(req);
            String uuid = str(req.bodyObject(), "uuid");
            if (uuid == null || uuid.isEmpty()) throw new BackendServer.Failure("授权失败");
            user.addProperty("wechatUnionId", uuid);
            for (JsonObject t : mine("greenhandTasks", user)) {
                if (BackendServer.same(str(t, "type"), "2") && BackendServer.same(str(t, "finishStatus"), "0")) t.addProperty("finishStatus", 1);
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ wants

    /** The children of parentId, each with its own as categorys, down the tree. */
    private JsonArray children(String parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.coll("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (BackendServer.same(str(c, "parentId"), parentId)) {
                JsonObject child = c.deepCopy();
                child.add("categorys", children(str(c, "id")));
                list.add(child);
            }
        }
        return list;
    }

    private void routesWants() {
        // ApiService.getChildCategories(id): ResultResponse {result: children, each with its own as categorys, maxCount}
        s.route("GET", "category/{id}/no_getCategorysGtId", req -> {
            JsonArray list = children(req.param("id"));
            JsonObject r = new JsonObject();
            r.add("result", list);
            r.addProperty("maxCount", 10);
            return r;
        });

        // HobayApi2.addUserDemandTag(@Body WantReq{tagIds}): the user's wants become these categories
        s.route("POST", "user/addUserDemandTag", req -> {
            JsonObject user = s.currentUser(req);
            JsonElement ids = req.bodyObject().get("tagIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new BackendServer.Failure("请选择想要的分类");
            JsonArray wants = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject c = s.byId("categories", id.getAsString());
                JsonObject w = new JsonObject();
                w.add("categoryId", c.get("id"));
                w.add("categoryName", c.get("name"));
                w.add("firstCategoryId", c.get("firstCategory"));
                wants.add(w);
            }
            user.add("wants", wants);
            return null;
        });
    }
}
