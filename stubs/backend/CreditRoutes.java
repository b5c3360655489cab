/*
 * Stand-in for the backend, for runs and tests on this machine only: the credit certification's
 * endpoints (function/credit2) — personal certification with face verification, business card,
 * emergency contact and authorization proofs, company certification, other qualifications, quick
 * (temporary) credit — and the picture upload they send their pictures with.
 *
 * State: the user's record holds the certifications' status as the credit tab reads them
 * (personalStatus, companyStatus, otherStatus: 0 none, 1 under review, 2 passed, -1 refused); the
 * user's "credits" entry holds the rest: personal {name, card, sex, headPortrait, reason, images,
 * businessCard, contact, authorization}, company {companyName, reason, ...}, other {reason, urls},
 * fastCredit, verify (what the face verification read) and reviewSeconds. A submission is under
 * review until the stand-in's reviewer decides it reviewSeconds later: passed, or refused with the
 * reason that the entry's "refuse" object names for its kind (personal, company, other, businessCard,
 * contact, authorization). A user with an employee relation in force ("employeeRelations", status 4)
 * ends it before certifying a company. Uploaded pictures are recorded in "files".
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CreditRoutes {
    /** The proofs sent through passOfIdCardCertifyApply, by their type. */
    private static final String[] PROOF_KINDS = {"idCard", "businessCard", "authorization"};

    private final BackendServer s;
    /** Decides the submissions; its thread ends when none is waiting. */
    private final ScheduledThreadPoolExecutor reviewer = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "credit-reviewer");
        t.setDaemon(true);
        return t;
    });

    CreditRoutes(BackendServer s) {
        this.s = s;
        reviewer.setKeepAliveTime(1, TimeUnit.SECONDS);
        reviewer.allowCoreThreadTimeOut(true);
    }

    void register() {
        routesCertification();
        routesProofs();
        routesCompany();
        routesQuickCredit();
        routesFaceVerify();
        routesUpload();
    }

    // ------------------------------------------------------------------ helpers

    /** The user's credits entry (created if the user has none). */
    private JsonObject entry(JsonObject user) {
        JsonObject e = s.find("credits", "userId", str(user, "id"));
        if (e == null) {
            e = new JsonObject();
            e.add("userId", user.get("id"));
            s.coll("credits").add(e);
        }
        return e;
    }

    private static JsonObject child(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            parent.add(name, e);
        }
        return e.getAsJsonObject();
    }

    private static int status(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** A non-success state of the envelope, which the app tells apart from a failure. */
    private static BackendServer.Raw state(String state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        o.add("results", null);
        return new BackendServer.Raw(o);
    }

    /**
     * Puts a submission under review: holder.field becomes 1 and the reviewer decides it
     * reviewSeconds later (2, or -1 with the refusal reason set for the kind).
     */
    private void underReview(JsonObject user, JsonObject holder, String field, JsonObject reasonHolder, String kind) {
        holder.addProperty(field, 1);
        reasonHolder.remove("reason");
        JsonObject credits = entry(user);
        JsonElement seconds = credits.get("reviewSeconds");
        long delay = seconds == null ? 30 : seconds.getAsLong();
        reviewer.schedule(() -> {
            synchronized (s.state()) {
                if (status(holder, field) != 1) return;
                String reason = str(child(credits, "refuse"), kind);
                holder.addProperty(field, empty(reason) ? 2 : -1);
                if (!empty(reason)) reasonHolder.addProperty("reason", reason);
            }
        }, delay, TimeUnit.SECONDS);
    }

    /** A proof's status as AuthStatusInfo {status, reason, urls}. */
    private static JsonObject statusInfo(JsonObject personal, String kind) {
        JsonObject proof = child(personal, kind);
        JsonObject r = new JsonObject();
        r.addProperty("status", status(proof, "status"));
        r.add("reason", proof.get("reason"));
        r.add("urls", proof.has("urls") ? proof.get("urls").deepCopy() : new JsonArray());
        return r;
    }

    // ------------------------------------------------------------------ routes: personal certification

    private void routesCertification() {
        // HobayApi2.getPersonalAuthentication(): RspAuthPersonalScsInfo {status, reason, name, card, sex,
        // headPortrait, businessCardStatus, contactStatus, authorizationStatus}
        s.route("GET", "certifyapply/getPersonalAuthentication", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject personal = child(entry(user), "personal");
            JsonObject r = new JsonObject();
            r.addProperty("status", status(user, "personalStatus"));
            for (String f : new String[]{"reason", "name", "card", "sex", "headPortrait"}) r.add(f, personal.get(f));
            r.addProperty("businessCardStatus", status(child(personal, "businessCard"), "status"));
            r.addProperty("contactStatus", status(child(personal, "contact"), "status"));
            r.addProperty("authorizationStatus", status(child(personal, "authorization"), "status"));
            return r;
        });

        // HobayApi2.queryIdCardAuth(): RspAuthPersonalImgInfo of the personal certification; state
        // US_102157 when the user has not applied for it
        s.route("GET", "certifyapply/queryIDCardAuthByUserId", req -> {
            JsonObject user = s.currentUser(req);
            if (status(user, "personalStatus") == 0) return state("US_102157", "尚未进行个人认证");
            JsonObject images = child(child(entry(user), "personal"), "images");
            JsonObject r = new JsonObject();
            r.add("identificationCardImage", images.get("front"));
            r.add("identificationCardImage2", images.get("back"));
            r.add("identificationCardImageHand", images.get("hand"));
            return r;
        });

        // HobayApi2.passIdCardCertify(@Body ReqAuthCompanyInfo{type, ...}): type 0 the personal
        // certification (ID card pictures and the face that the face verification read), 1 a business
        // card, 2 an authorization (images)
        s.route("POST", "certifyapply/passOfIdCardCertifyApply", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            JsonObject credits = entry(user);
            JsonObject personal = child(credits, "personal");
            if (type == 0) {
                if (status(user, "personalStatus") == 1) throw new BackendServer.Failure("个人认证审核中，请耐心等待");
                if (status(user, "personalStatus") == 2) throw new BackendServer.Failure("个人认证已通过");
                String front = str(body, "legalPersonIdcardImageFont");
                String back = str(body, "legalPersonIdcardImageBack");
                String hand = str(body, "idCardImageHandImage");
                if (empty(front) || empty(back) || empty(hand)) throw new BackendServer.Failure("请先完成人脸识别");
                JsonObject verify = child(credits, "verify");
                if (!"1".equals(str(verify, "verifyStatus"))) throw new BackendServer.Failure("人脸识别未通过");
                JsonObject images = child(personal, "images");
                images.addProperty("front", front);
                images.addProperty("back", back);
                images.addProperty("hand", hand);
                personal.add("name", verify.get("idCardName"));
                personal.add("card", verify.get("idCardNumber"));
                personal.add("sex", verify.get("sex"));
                personal.addProperty("headPortrait", hand);
                underReview(user, user, "personalStatus", personal, "personal");
                return null;
            }
            if (type < 0 || type >= PROOF_KINDS.length) throw new BackendServer.Failure("认证类型错误");
            if (status(user, "personalStatus") != 2) throw new BackendServer.Failure("请先完成个人认证");
            JsonElement urls = body.get("images");
            if (urls == null || !urls.isJsonArray() || urls.getAsJsonArray().size() == 0) {
                throw new BackendServer.Failure("请上传图片");
            }
            JsonObject proof = child(personal, PROOF_KINDS[type]);
            if (status(proof, "status") == 1) throw new BackendServer.Failure("审核中，请耐心等待");
            proof.add("urls", urls.deepCopy());
            underReview(user, proof, "status", proof, PROOF_KINDS[type]);
            return null;
        });
    }

    // ------------------------------------------------------------------ routes: the proofs after it

    private void routesProofs() {
        // HobayApi2.getBusinessCard() / getAuthorization(): AuthStatusInfo {status, reason, urls}
        s.route("GET", "certifyapply/getBusinessCard", req ->
                statusInfo(child(entry(s.currentUser(req)), "personal"), "businessCard"));
        s.route("GET", "certifyapply/getAuthorization", req ->
                statusInfo(child(entry(s.currentUser(req)), "personal"), "authorization"));

        // HobayApi2.queryCertifyImages(type): the pictures sent for a proof, as [{imageUrl}]
        s.route("GET", "certifyapply/queryImagesByUserId", req -> {
            int type = req.intParam("type", -1);
            JsonObject personal = child(entry(s.currentUser(req)), "personal");
            JsonArray out = new JsonArray();
            if (type == 0) {
                for (String side : new String[]{"front", "back", "hand"}) {
                    String url = str(child(personal, "images"), side);
                    if (url != null) out.add(image(url));
                }
            } else if (type > 0 && type < PROOF_KINDS.length) {
                JsonElement urls = child(personal, PROOF_KINDS[type]).get("urls");
                if (urls != null && urls.isJsonArray()) for (JsonElement u : urls.getAsJsonArray()) out.add(image(u.getAsString()));
            } else {
                throw new BackendServer.Failure("认证类型错误");
            }
            return out;
        });

        // HobayApi2.getEmergencyContact(): ReqCompanyContactInfo {status, reason, name, phone, relation}
        s.route("GET", "certifyapply/getEmergencyContact", req -> {
            JsonObject contact = child(child(entry(s.currentUser(req)), "personal"), "contact");
            JsonObject r = contact.deepCopy();
            r.addProperty("status", status(contact, "status"));
            return r;
        });

        // HobayApi2.applyEmergencyContact(@Body ReqCompanyContactInfo{name, phone, relation})
        s.route("POST", "certifyapply/emergencyContactApply", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject body = req.bodyObject();
            String name = str(body, "name");
            String phone = str(body, "phone");
            String relation = str(body, "relation");
            if (empty(name) || empty(relation)) throw new BackendServer.Failure("请填写联系人姓名与关系");
            if (phone == null || !phone.matches("1\\d{10}")) throw new BackendServer.Failure("手机号格式错误");
            if (phone.equals(str(user, "phone"))) throw new BackendServer.Failure("紧急联系人不能是本人");
            JsonObject contact = child(child(entry(user), "personal"), "contact");
            contact.addProperty("name", name);
            contact.addProperty("phone", phone);
            contact.addProperty("relation", relation);
            underReview(user, contact, "status", contact, "contact");
            return null;
        });

        // HobayApi2.getCertifyOtherData(): AuthStatusInfo of the other qualifications
        s.route("GET", "certifyapply/getOtherData", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject other = child(entry(user), "other");
            JsonObject r = new JsonObject();
            r.addProperty("status", status(user, "otherStatus"));
            r.add("reason", other.get("reason"));
            r.add("urls", other.has("urls") ? other.get("urls").deepCopy() : new JsonArray());
            return r;
        });

        // HobayApi2.applyOtherCertify(@Body ReqAuthOtherInfo{urls})
        s.route("POST", "certifyapply/userQualificationCertifyApply", req -> {
            JsonObject user = s.currentUser(req);
            JsonElement urls = req.bodyObject().get("urls");
            if (urls == null || !urls.isJsonArray() || urls.getAsJsonArray().size() == 0) {
                throw new BackendServer.Failure("请上传资质图片");
            }
            if (status(user, "otherStatus") == 1) throw new BackendServer.Failure("其他资质审核中，请耐心等待");
            JsonObject other = child(entry(user), "other");
            other.add("urls", urls.deepCopy());
            underReview(user, user, "otherStatus", other, "other");
            return null;
        });
    }

    private static JsonObject image(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("imageUrl", url);
        return o;
    }

    // ------------------------------------------------------------------ routes: company certification

    private void routesCompany() {
        // ApiService.getEnterpriseCertification(): EnterpriseCertification {status, companyName, reason}
        s.route("GET", "certifyapply/getEnterpriseCertification", req -> {
            JsonObject user = s.currentUser(req);
            if (status(user, "companyStatus") == 0 && !relationsInForce(user).isEmpty()) {
                return state("US_102184", "您已是其他企业的员工");
            }
            JsonObject company = child(entry(user), "company");
            JsonObject r = new JsonObject();
            r.addProperty("status", status(user, "companyStatus"));
            r.add("companyName", company.has("companyName") ? company.get("companyName") : user.get("companyName"));
            r.add("reason", company.get("reason"));
            return r;
        });

        // ApiService.updateApplication(): ends the user's employee relations in force (status 4), so that he
        // may certify a company of his own
        s.route("GET", "employeeRelations/updateApplication", req -> {
            for (JsonObject relation : relationsInForce(s.currentUser(req))) {
                relation.addProperty("status", -1);
                relation.addProperty("endTime", System.currentTimeMillis());
            }
            return null;
        });

        // HobayApi2.applyCompanyCertify(@Body ReqAuthCompanyInfo{companyName, isCheckDetail, businessLicenseImage,
        // type, idCardImageHandImage, legalPersonIdcardImageFont, legalPersonIdcardImageBack}); states US_103157
        // (under review) and US_103158 (passed) when one has been sent already
        s.route("POST", "certifyapply/companyCertifyApply", req -> {
            JsonObject user = s.currentUser(req);
            if (status(user, "companyStatus") == 1) return state("US_103157", "企业认证审核中");
            if (status(user, "companyStatus") == 2) return state("US_103158", "企业认证已通过");
            JsonObject body = req.bodyObject();
            String name = str(body, "companyName");
            if (empty(name)) throw new BackendServer.Failure("请输入公司名称");
            if (status(body, "isCheckDetail") == 1 && (empty(str(body, "businessLicenseImage"))
                    || empty(str(body, "legalPersonIdcardImageFont")) || empty(str(body, "legalPersonIdcardImageBack")))) {
                throw new BackendServer.Failure("请上传营业执照与法人身份证");
            }
            JsonObject company = child(entry(user), "company");
            for (java.util.Map.Entry<String, JsonElement> e : body.entrySet()) company.add(e.getKey(), e.getValue().deepCopy());
            company.addProperty("companyName", name.trim());
            user.addProperty("companyName", name.trim());
            underReview(user, user, "companyStatus", company, "company");
            return null;
        });
    }

    /** The user's employee relations in force ("employeeRelations", status 4). */
    private java.util.List<JsonObject> relationsInForce(JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<JsonObject>();
        for (JsonElement e : s.coll("employeeRelations")) {
            JsonObject r = e.getAsJsonObject();
            if (BackendServer.same(str(r, "userId"), str(user, "id")) && status(r, "status") == 4) out.add(r);
        }
        return out;
    }

    // ------------------------------------------------------------------ routes: quick credit

    private void routesQuickCredit() {
        // HobayApi2.checkUserCertify(): success once both certifications have passed, else state US_102158
        s.route("GET", "fastCredit/checkUserCertify", req -> {
            JsonObject user = s.currentUser(req);
            if (status(user, "personalStatus") != 2) return state("US_102158", "请先完成个人认证");
            if (status(user, "companyStatus") != 2) return state("US_102158", "请先完成企业认证");
            return null;
        });

        // HobayApi2.getMyFastCredit(): RspMyFastCredit {payStatus, status, amount} of the last application, or null
        s.route("GET", "fastCredit/getMyFastCredit", req -> {
            JsonElement e = entry(s.currentUser(req)).get("fastCredit");
            return e == null || e.isJsonNull() ? null : e;
        });

        // HobayApi2.createCreditApply(@Body ReqQuickCreditAppply{amount, purpose}): RspQuickCreditApply
        // {id, tradeNum, payAmount}; the application is under review (status -1), nothing to pay
        s.route("POST", "fastCredit/createCreditAppply", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject credits = entry(user);
            JsonObject body = req.bodyObject();
            double amount = body.has("amount") ? body.get("amount").getAsDouble() : 0;
            if (amount <= 0) throw new BackendServer.Failure("请输入申请额度");
            double max = credits.has("maxCredit") ? credits.get("maxCredit").getAsDouble() : 0;
            if (amount > max) throw new BackendServer.Failure("申请额度不能超过" + (long) max);
            JsonElement last = credits.get("fastCredit");
            if (last != null && last.isJsonObject() && status(last.getAsJsonObject(), "status") == -1) {
                throw new BackendServer.Failure("已有临时易贝申请在审核中");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", System.currentTimeMillis());
            apply.addProperty("payStatus", 1);
            apply.addProperty("status", -1);
            apply.addProperty("amount", amount);
            apply.add("purpose", body.get("purpose"));
            credits.add("fastCredit", apply);
            JsonObject assets = s.find("assets", "userId", str(user, "id"));
            if (assets != null) assets.addProperty("hasApplyTempCredit", 1);
            JsonObject r = new JsonObject();
            r.add("id", apply.get("id"));
            r.addProperty("tradeNum", "QC" + apply.get("id").getAsString());
            r.addProperty("payAmount", 0);
            return r;
        });
    }

    // ------------------------------------------------------------------ routes: face verification

    private void routesFaceVerify() {
        // HobayApi2.getVerifyToken(type): VerifyToken {verifyToken, bizId}, without the envelope
        s.route("GET", "rp/getVerifyToken", req -> {
            JsonObject credits = entry(s.currentUser(req));
            String bizId = "rp" + System.nanoTime();
            credits.addProperty("verifyBizId", bizId);
            JsonObject r = new JsonObject();
            r.addProperty("verifyToken", "token-" + bizId);
            r.addProperty("bizId", bizId);
            return new BackendServer.Raw(r);
        });

        // HobayApi2.getVerifyResult(type, bizId): VerifyResult of that verification (the entry's "verify"),
        // without the envelope
        s.route("GET", "rp/getVerifyResult", req -> {
            JsonObject credits = entry(s.currentUser(req));
            if (!BackendServer.same(str(credits, "verifyBizId"), req.param("bizId"))) {
                throw new BackendServer.Failure("认证记录不存在");
            }
            return new BackendServer.Raw(child(credits, "verify").deepCopy());
        });
    }

    // ------------------------------------------------------------------ routes: upload

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void routesUpload() {
        // HobayApi2.uploadImage(@Part file): RspFilePathList {path: [address]}; the picture is recorded in "files"
        s.route("POST", "file/uploadImage", req -> {
            s.currentUser(req);
            String text = req.body.isJsonPrimitive() ? req.body.getAsString() : "";
            Matcher m = FILE_NAME.matcher(text);
            if (!m.find()) throw new BackendServer.Failure("请选择图片");
            JsonObject file = new JsonObject();
            file.addProperty("name", m.group(1));
            file.addProperty("size", text.length());
            s.insert("files", file);
            file.addProperty("url", s.baseUrl() + "files/" + file.get("id").getAsString() + "/" + m.group(1));
            JsonObject r = new JsonObject();
            JsonArray path = new JsonArray();
            path.add(file.get("url"));
            r.add("path", path);
            return r;
        });
    }
}
