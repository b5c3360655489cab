/*
 * Stand-in for the backend, for runs and tests on this machine only: the partner programme
 * (function/me/partner): the areas a city partner may represent, the application and its review,
 * the partner's page, contributions, certificate, documents and downline partners.
 *
 * State used here: partnerAreas {id, provinceCode, provinceName, cityCode, cityName, areaCode,
 * areaName, deposit, signed (-1 free, 1 signed, 2 booked, 3 being paid)}; partnerApplies {id, userId, agentType (5 city,
 * 1 ordinary), areaIds, deposit, payType, status (0 unpaid, 1 paid and under review, 3 refused, 4
 * passed), note, tradeNum}; partners {id (the downline partner's user id), uplineUserId, nickname,
 * companyLogo, cashCommission, cbpCommission}; partnerInfos {userId, agentTypeName, endTime, cash,
 * cbpIncome, walletDetailList, certificateUrl}; partnerContributions {ownerUserId (whose list), userId, logo, userName,
 * companyName, cash, cbp}; partnerDocs {type, title, baseStr: the contract's pages as base64
 * pictures}; partnerPackages {type (agent type 1, 3, 4), price}; certificates {id, userId,
 * companyName, companyLogo, legalPerson, certifiName, certifiUrl}; the user's harmonyState (0 none, 3..8 a
 * partner, 9 applied) and partnerLimit. A package order is an application too (agentType, deposit the
 * price, receiveAddressId, invoiceTitle, invoiceNumber, images: the vouchers of an offline payment);
 * a partner's contract: partnerInfos' signUrl, confirmUrl and confirmStatus (0 to sign and confirm,
 * 1 confirmed, 2 the signature refused, to sign again).
 */
package backend;

import static backend.BackendServer.same;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PartnerRoutes {
    private final BackendServer s;

    PartnerRoutes(BackendServer s) {
        this.s = s;
    }

    private List<JsonObject> all(String coll) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.coll(coll)) out.add(e.getAsJsonObject());
        return out;
    }

    private static double num(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** The user's latest application, or null. */
    private JsonObject application(JsonObject user) {
        JsonObject last = null;
        for (JsonObject a : all("partnerApplies")) if (same(str(a, "userId"), str(user, "id"))) last = a;
        return last;
    }

    /** The user's partner record, or a failure for one who is no partner. */
    private JsonObject info(BackendServer.Request req) {
        JsonObject info = s.find("partnerInfos", "userId", str(s.currentUser(req), "id"));
        if (info == null) throw new BackendServer.Failure("您还不是焕商");
        return info;
    }

    /** A package order of the user: an application of the type at the package's price. */
    private JsonObject packageOrder(BackendServer.Request req, int type, String addressId, String title, String number) {
        JsonObject pkg = s.find("partnerPackages", "type", String.valueOf(type));
        if (pkg == null) throw new BackendServer.Failure("套餐不存在");
        JsonObject a = new JsonObject();
        a.add("userId", s.currentUser(req).get("id"));
        a.addProperty("agentType", type);
        a.addProperty("deposit", num(pkg, "price"));
        a.addProperty("receiveAddressId", addressId);
        a.addProperty("invoiceTitle", title);
        a.addProperty("invoiceNumber", number);
        return s.insert("partnerApplies", a);
    }

    private JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    void register() {
        // ApiService.queryProvinces(): PageResponse{partneragentarea: the provinces with areas to represent}
        s.route("GET", "partnerAgentArea/queryProvince", req -> {
            Map<String, JsonObject> provinces = new LinkedHashMap<String, JsonObject>();
            for (JsonObject a : all("partnerAreas")) {
                if (provinces.containsKey(str(a, "provinceCode"))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("provinceCode", str(a, "provinceCode"));
                p.addProperty("provinceName", str(a, "provinceName"));
                provinces.put(str(a, "provinceCode"), p);
            }
            JsonObject r = new JsonObject();
            r.add("partneragentarea", list(new ArrayList<JsonObject>(provinces.values())));
            return r;
        });

        // ApiService.queryCityList(provinceCode): PageResponse{partneragentareaList: the cities, each
        // with itself (the whole city) and its areas as children}
        s.route("GET", "partnerAgentArea/queryCityList/{provinceCode}", req -> {
            Map<String, JsonObject> cities = new LinkedHashMap<String, JsonObject>();
            for (JsonObject a : all("partnerAreas")) {
                if (!same(str(a, "provinceCode"), req.param("provinceCode"))) continue;
                if (str(a, "areaCode") == null) {
                    JsonObject c = a.deepCopy();
                    c.addProperty("note", "可选整个城市，或同一城市的若干区域");
                    c.add("children", new JsonArray());
                    c.getAsJsonArray("children").add(a.deepCopy());
                    cities.put(str(a, "cityCode"), c);
                } else if (cities.containsKey(str(a, "cityCode"))) {
                    cities.get(str(a, "cityCode")).getAsJsonArray("children").add(a.deepCopy());
                }
            }
            JsonObject r = new JsonObject();
            r.add("partneragentareaList", list(new ArrayList<JsonObject>(cities.values())));
            return r;
        });

        // ApiService.getPartnerPriceInfo(type): PartnerSubmitResp{validYear, price of the type's package}
        s.route("GET", "partner/getPartnerPriceInfo", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("validYear", req.intParam("type", 1) == 5 ? 3 : 1);
            JsonObject pkg = s.find("partnerPackages", "type", req.param("type"));
            r.addProperty("price", pkg == null ? 0 : num(pkg, "price"));
            return r;
        });

        // ApiService.createPartnerOrder(type, receiveAddressId, invoiceTitle, invoiceNumber): the
        // order of a package, paid by the cash pay page (pay/payCash), BuyOrderParamsBean
        s.route("POST", "partner/createPartnerOrder", req -> {
            JsonObject a = packageOrder(req, req.intParam("type", 1), req.param("receiveAddressId"), req.param("invoiceTitle"), req.param("invoiceNumber"));
            a.addProperty("status", 0);
            a.addProperty("tradeNum", "PA" + str(a, "id"));
            JsonObject r = new JsonObject();
            r.add("orderId", a.get("id"));
            r.addProperty("orderNum", "PA" + str(a, "id"));
            r.addProperty("tradeNum", "PA" + str(a, "id"));
            r.addProperty("ordersAmount", num(a, "deposit"));
            return r;
        });

        // ApiService.submitVoucher(OfflineReq{type, image, receiveAddressId, invoiceTitle,
        // invoiceNumber}): a package paid offline, under review with its transfer vouchers
        s.route("POST", "partner/submitVoucher", req -> {
            JsonObject body = req.bodyObject();
            JsonArray images = body.has("image") && body.get("image").isJsonArray() ? body.getAsJsonArray("image") : new JsonArray();
            if (images.size() == 0) throw new BackendServer.Failure("请上传付款凭证");
            JsonObject a = packageOrder(req, req.intParam("type", 1), req.param("receiveAddressId"), req.param("invoiceTitle"), req.param("invoiceNumber"));
            a.add("images", images.deepCopy());
            a.addProperty("payType", 8);
            a.addProperty("status", 1);
            s.currentUser(req).addProperty("harmonyState", 9);
            return null;
        });

        // ApiService.submitPartnerApply(area: ids joined by ","): the application of a city partner
        // and its deposit order, BuyOrderParamsBean{orderId, orderNum, tradeNum, ordersAmount}
        s.route("POST", "partnerApply/submitPartnerApply", req -> {
            JsonObject user = s.currentUser(req);
            String ids = req.param("area");
            if (ids == null || ids.trim().isEmpty()) throw new BackendServer.Failure("请选择代理区域");
            double deposit = 0;
            for (String id : ids.split(",")) {
                JsonObject area = s.byId("partnerAreas", id.trim());
                if (num(area, "signed") != -1) throw new BackendServer.Failure(str(area, "areaName") == null ? str(area, "cityName") + "已有代理" : str(area, "areaName") + "已有代理");
                deposit += num(area, "deposit");
            }
            for (String id : ids.split(",")) s.byId("partnerAreas", id.trim()).addProperty("signed", 3);
            JsonObject a = new JsonObject();
            a.add("userId", user.get("id"));
            a.addProperty("agentType", 5);
            a.addProperty("areaIds", ids);
            a.addProperty("deposit", deposit);
            a.addProperty("status", 0);
            a = s.insert("partnerApplies", a);
            a.addProperty("tradeNum", "PA" + str(a, "id"));
            JsonObject r = new JsonObject();
            r.add("orderId", a.get("id"));
            r.addProperty("orderNum", "PA" + str(a, "id"));
            r.addProperty("tradeNum", "PA" + str(a, "id"));
            r.addProperty("ordersAmount", deposit);
            return r;
        });

        // ApiService.payCash(tradeNum, header payPassword): the cash balance pays a city partner's
        // deposit; the application is then under review (status 1) and its areas booked
        s.route("POST", "pay/payCash", req -> {
            JsonObject a = s.find("partnerApplies", "tradeNum", req.param("tradeNum"));
            if (a == null) throw new BackendServer.Pass("订单不存在");
            JsonObject user = s.currentUser(req);
            if (num(a, "status") != 0) throw new BackendServer.Failure("订单已支付");
            if (!BackendServer.samePayPassword(user, req.header("payPassword"))) throw new BackendServer.Failure("支付密码错误");
            JsonObject assets = s.find("assets", "userId", str(user, "id"));
            double deposit = num(a, "deposit");
            if (assets == null || num(assets, "cash") < deposit) throw new BackendServer.Failure("现金余额不足");
            assets.addProperty("cash", num(assets, "cash") - deposit);
            a.addProperty("status", 1);
            a.addProperty("payType", 7);
            if (a.has("areaIds")) for (String id : str(a, "areaIds").split(",")) s.byId("partnerAreas", id).addProperty("signed", 2);
            user.addProperty("harmonyState", 9);
            JsonObject r = new JsonObject();
            r.addProperty("totalPayAmount", deposit);
            r.addProperty("totalCommissionFee", 0);
            return r;
        });

        // ApiService.queryApplyInfo(): PartnerCheckInfoRsp{status, agentType, deposit, payType, note}
        s.route("GET", "partner/queryApplyInfo", req -> {
            JsonObject a = application(s.currentUser(req));
            return a == null ? null : a.deepCopy();
        });

        // ApiService.reapplyPartner(): a refused application is put aside; the user may apply anew
        s.route("PUT", "partner/reapply", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject a = application(user);
            if (a == null || num(a, "status") != 3) throw new BackendServer.Failure("当前状态不能重新申请");
            s.coll("partnerApplies").remove(a);
            user.addProperty("harmonyState", 0);
            return null;
        });

        // ApiService.getPartnerBean(): PartnerInfoResp{agentTypeName, endTime, partnerBean{userWallet,
        // walletDetailList}}
        s.route("GET", "partner/getPartnerBean", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject info = s.find("partnerInfos", "userId", str(user, "id"));
            if (info == null) throw new BackendServer.Failure("您还不是焕商");
            JsonObject wallet = new JsonObject();
            wallet.addProperty("cash", num(info, "cash"));
            wallet.addProperty("cbpIncome", num(info, "cbpIncome"));
            JsonObject bean = new JsonObject();
            bean.add("userWallet", wallet);
            bean.add("walletDetailList", info.has("walletDetailList") ? info.get("walletDetailList").deepCopy() : new JsonArray());
            JsonObject r = new JsonObject();
            r.addProperty("agentTypeName", str(info, "agentTypeName"));
            r.add("endTime", info.get("endTime"));
            r.add("partnerBean", bean);
            return r;
        });

        // ApiService.getContributionList(): ListResponse{list: PartnerContributionResp}, the largest first
        s.route("GET", "partner/contributionList", req -> {
            JsonObject user = s.currentUser(req);
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject c : all("partnerContributions")) if (same(str(c, "ownerUserId"), str(user, "id"))) mine.add(c);
            mine.sort((a, b) -> Double.compare(num(b, "cash") + num(b, "cbp"), num(a, "cash") + num(a, "cbp")));
            JsonObject r = new JsonObject();
            r.add("list", list(mine));
            return r;
        });

        // ApiService.downloadPartnerProtocol(doscType): PartnerDocsResp{title, baseStr}, the contract's pages
        s.route("GET", "partnerQualification/downloadPartnerProtocol", req -> {
            JsonObject d = s.find("partnerDocs", "type", req.param("doscType"));
            if (d == null) throw new BackendServer.Failure("文档不存在");
            return d.deepCopy();
        });

        // ApiService.checkConfirmationStatus(): the partner's contract: 0 to sign, 1 confirmed, 2 to sign again
        s.route("GET", "partner/checkConfirmationStatus", req -> new JsonPrimitive((int) num(info(req), "confirmStatus")));

        // ApiService.saveSignature(SignReq{imgUrl, type}): the contract signed
        s.route("POST", "partnerQualification/saveSignature", req -> {
            JsonObject info = info(req);
            if (req.param("imgUrl") == null) throw new BackendServer.Failure("请先签名");
            info.addProperty("signUrl", req.param("imgUrl"));
            return null;
        });

        // ApiService.resignPartner(imgUrl): the contract signed again after its signature was refused
        s.route("PUT", "partner/resign", req -> {
            JsonObject info = info(req);
            if (num(info, "confirmStatus") != 2) throw new BackendServer.Failure("合同无需重新签名");
            info.addProperty("signUrl", req.param("imgUrl"));
            info.addProperty("confirmStatus", 0);
            return null;
        });

        // ApiService.saveConfirmationSignature(signUrl): the confirmation letter signed once the
        // contract is; the signed letter's picture
        s.route("POST", "partner/saveConfirmationSignature", req -> {
            JsonObject info = info(req);
            if (str(info, "signUrl") == null || num(info, "confirmStatus") == 2) throw new BackendServer.Failure("请先签署合同");
            info.addProperty("confirmUrl", req.param("signUrl"));
            info.addProperty("confirmStatus", 1);
            return new JsonPrimitive(req.param("signUrl"));
        });

        // The confirmation letter's page (ConfirmationFragKT's web view)
        s.route("GET", "confirmationView", req -> new BackendServer.Page(
                "<html><body><h3>确认函</h3><p>本人已审阅并签署焕商服务合同，确认获得相应的焕商权益。</p></body></html>"));

        // ApiService.queryPageProductsByUserId(userId, currentPage, pageSize): a shop's products (the partner's plan)
        s.route("GET", "product/no_queryPageProductsByUserId", req -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject p : all("products")) if (same(str(p, "userId"), req.param("userId"))) items.add(p);
            return s.page(items, req);
        });

        // ApiService.queryPageLittlePartners(currentPage, pageSize, name): MePartnerBean{page,
        // partnerLimit, agentType}: my downline partners whose name holds the words
        s.route("GET", "partner/queryPageLittlePartner", req -> {
            JsonObject user = s.currentUser(req);
            String name = req.param("name");
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject p : all("partners")) {
                if (!same(str(p, "uplineUserId"), str(user, "id"))) continue;
                if (name != null && !name.isEmpty() && !String.valueOf(str(p, "nickname")).contains(name)) continue;
                mine.add(p);
            }
            JsonObject r = new JsonObject();
            r.add("page", s.page(mine, req));
            r.addProperty("partnerLimit", num(user, "partnerLimit"));
            r.addProperty("agentType", user.has("agentType") ? user.get("agentType").getAsInt() : -1);
            return r;
        });

        // ApiService.deletePartnership(userId): the downline partner leaves my list
        s.route("DELETE", "partnerApply/deletePartnership", req -> {
            JsonObject user = s.currentUser(req);
            for (JsonObject p : all("partners")) {
                if (same(str(p, "id"), req.param("userId")) && same(str(p, "uplineUserId"), str(user, "id"))) {
                    s.coll("partners").remove(p);
                    return null;
                }
            }
            throw new BackendServer.Failure("该伙伴不存在");
        });

        // HobayApi2.queryCertificate(inputReqParam): the certificates whose company or legal person holds the words
        s.route("GET", "certificate/queryCertificate", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            String words = req.param("inputReqParam", "");
            for (JsonObject c : all("certificates")) {
                if (String.valueOf(str(c, "companyName")).contains(words) || String.valueOf(str(c, "legalPerson")).contains(words)) out.add(c);
            }
            return list(out);
        });

        // ApiService.getPartnerCertification(): PartnerCertificationResp{name, note, imgUrl}
        s.route("GET", "partner/getPartnerCertification", req -> {
            JsonObject user = s.currentUser(req);
            JsonObject info = s.find("partnerInfos", "userId", str(user, "id"));
            if (info == null) throw new BackendServer.Failure("您还不是焕商");
            JsonObject r = new JsonObject();
            r.addProperty("name", str(user, "companyName"));
            r.addProperty("note", str(info, "agentTypeName"));
            r.addProperty("imgUrl", str(info, "certificateUrl"));
            return r;
        });
    }
}
