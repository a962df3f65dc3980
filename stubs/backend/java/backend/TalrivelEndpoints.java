package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older shell's legacy ({status, msg, data}) endpoints: a user's course agreements (table
 * "talrivelAgreements": status 1 unsigned, 2 signed, 3 expired), their text, the agreements of given
 * courses and signing them (the signer's details are kept in table "talrivelAgreementSigns").
 */
final class TalrivelEndpoints {
    private TalrivelEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.legacy("GET", "/api/v2/teacher-vip/agreement/v2/user/list", r -> userAgreements(s, r));
        b.legacy("GET", "/api/v2/teacher-vip/agreement/user/query", r -> {
            JsonObject a = own(s, r, r.qi("id", -1));
            return Json.obj("id", a.get("id"), "content", Json.str(a, "content"), "userId", String.valueOf(r.userId()),
                    "agreementName", Json.str(a, "name"), "creationTime", a.get("createTime"));
        });
        b.legacy("POST", "/api/v2/teacher-vip/agreement/query-material-list", r -> materials(s, r));
        b.legacy("POST", "/api/v2/teacher-vip/agreement/user-add", r -> sign(s, r));
        // addresses (table "talrivelAddresses"; the area list "talrivelAreas") and coupon codes ("talrivelCouponCards")
        b.legacy("GET", "/api/v2/user-center/user-address-list", r -> Json.arr(addresses(s, r.userId())));
        b.legacy("POST", "/api/v2/user-center/add-user-address", r -> saveAddress(s, r, true));
        b.legacy("POST", "/api/v2/user-center/update-user-address", r -> saveAddress(s, r, false));
        b.legacy("POST", "/api/v2/user-center/delete", r -> deleteAddresses(s, r));
        b.legacy("GET", "/api/party/sysAddress/v1/employee/queryList", r -> s.list("talrivelAreas"));
        b.legacy("GET", "/api/promotion/nologin/v1/pageView/volumeByNumber", r -> redeem(s, r));
        registerShell(b);
        registerOrdersAndCoupons(b);
        registerBuying(b);
        registerCatalogueAndPlayer(b);
        registerScanner(b);
        registerStartAndHistory(b);
        registerStudyAndReread(b);
        registerSwitchesAndLookups(b);
    }

    /** The user's agreements, newest first, one page: pageIndex counts from 0. */
    private static Object userAgreements(State s, Req r) {
        int uid = r.userId();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : s.rows("talrivelAgreements")) {
            if (Json.i(a, "userId", -1) == uid) mine.add(a);
        }
        mine.sort((x, y) -> Integer.compare(Json.i(y, "id", 0), Json.i(x, "id", 0)));
        int index = Math.max(0, r.qi("pageIndex", 0)), size = Math.max(1, r.qi("pageSize", 10));
        int from = Math.min(mine.size(), index * size), to = Math.min(mine.size(), from + size);
        return Json.obj("totalNum", mine.size(), "totalPage", (mine.size() + size - 1) / size, "pageIndex", index,
                "pageSize", size, "collection", Json.arr(mine.subList(from, to)));
    }

    private static JsonObject own(State s, Req r, int id) {
        int uid = r.userId();
        for (JsonObject a : s.rows("talrivelAgreements")) {
            if (Json.i(a, "id", -1) == id && Json.i(a, "userId", -1) == uid) return a;
        }
        throw new Backend.Fail(404, "协议不存在");
    }

    /** The body is a JSON array of course ids: the user's agreement of each such course. */
    private static Object materials(State s, Req r) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw new Backend.Fail(400, "请求参数格式错误");
        int uid = r.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement course : body.getAsJsonArray()) {
            for (JsonObject a : s.rows("talrivelAgreements")) {
                if (Json.i(a, "userId", -1) == uid && course.getAsString().equals(Json.str(a, "courseId"))) out.add(a);
            }
        }
        return Json.arr(out);
    }

    /** Body {realName, idNumber, phone, qq, courseId: [..], status}: the user's unsigned agreements of those courses become signed. */
    private static Object sign(State s, Req r) {
        int uid = r.userId();
        JsonObject body = r.obj();
        for (String field : new String[]{"realName", "idNumber", "phone"}) {
            String v = Json.str(body, field);
            if (v == null || v.trim().isEmpty()) throw new Backend.Fail(400, "请填写完整的签约信息");
        }
        if (!body.has("courseId") || !body.get("courseId").isJsonArray()) throw new Backend.Fail(400, "课程不能为空");
        long now = System.currentTimeMillis();
        List<JsonObject> toSign = new ArrayList<>();
        for (JsonElement course : body.getAsJsonArray("courseId")) {
            for (JsonObject a : s.rows("talrivelAgreements")) {
                if (Json.i(a, "userId", -1) != uid || !course.getAsString().equals(Json.str(a, "courseId"))) continue;
                if (Json.i(a, "status", 0) == 3) throw new Backend.Fail(400, "协议已过期，无法签订");
                toSign.add(a);
            }
        }
        if (toSign.isEmpty()) throw new Backend.Fail(404, "协议不存在");
        JsonArray ids = new JsonArray();
        for (JsonObject a : toSign) {
            a.addProperty("status", 2);
            a.addProperty("createTime", now);
            ids.add(a.get("id"));
        }
        String qq = Json.str(body, "qq");
        s.list("talrivelAgreementSigns").add(Json.obj("id", s.nextId("talrivelAgreementSigns"), "userId", uid, "realName", Json.str(body, "realName"),
                "idNumber", Json.str(body, "idNumber"), "phone", Json.str(body, "phone"), "qq", qq, "agreementIds", ids, "createTime", now));
        return Json.obj("realName", Json.str(body, "realName"), "idNumber", Json.str(body, "idNumber"), "phone", Json.str(body, "phone"),
                "qq", qq == null || !qq.matches("\\d{1,18}") ? 0 : Long.parseLong(qq), "idList", ids);
    }

    private static List<JsonObject> addresses(State s, int uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : s.rows("talrivelAddresses")) if (Json.i(a, "userId", -1) == uid) mine.add(a);
        return mine;
    }

    /** Body {addressId, addressName, address, delivery, phone, common, userId}; common "1" makes it the only default. */
    private static Object saveAddress(State s, Req r, boolean add) {
        int uid = r.userId();
        JsonObject body = r.obj();
        for (String field : new String[]{"addressName", "phone", "address", "delivery"}) {
            String v = Json.str(body, field);
            if (v == null || v.trim().isEmpty()) throw new Backend.Fail(400, "请填写完整的收货信息");
        }
        JsonObject a = null;
        if (add) {
            a = Json.obj("addressId", String.valueOf(s.nextId("talrivelAddresses")), "userId", String.valueOf(uid), "datatype", "1");
            s.list("talrivelAddresses").add(a);
        } else {
            for (JsonObject x : addresses(s, uid)) if (x.get("addressId").getAsString().equals(Json.str(body, "addressId"))) a = x;
            if (a == null) throw new Backend.Fail(404, "地址不存在");
        }
        boolean common = "1".equals(Json.str(body, "common"));
        if (common) for (JsonObject x : addresses(s, uid)) x.addProperty("common", "0");
        for (String field : new String[]{"addressName", "phone", "address", "delivery"}) a.addProperty(field, Json.str(body, field));
        a.addProperty("common", common ? "1" : "0");
        return a;
    }

    /** The body is a JSON array of the user's address ids. */
    private static Object deleteAddresses(State s, Req r) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw new Backend.Fail(400, "请求参数格式错误");
        int uid = r.userId();
        JsonArray all = s.list("talrivelAddresses");
        for (JsonElement id : body.getAsJsonArray()) {
            for (java.util.Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
                JsonObject a = it.next().getAsJsonObject();
                if (a.get("addressId").getAsString().equals(id.getAsString()) && Json.i(a, "userId", -1) == uid) it.remove();
            }
        }
        return null;
    }

    /** Redeems a course-card/coupon code once: it becomes the user's unused coupon. */
    private static Object redeem(State s, Req r) {
        int uid = r.userId();
        String code = r.q("cardNumber");
        for (JsonObject c : s.rows("talrivelCouponCards")) {
            if (!Json.str(c, "cardNumber").equals(code)) continue;
            if (c.has("userId")) throw new Backend.Fail(400, "该卡号已被使用");
            c.addProperty("userId", uid);
            c.addProperty("state", "1");
            return Json.obj("msg", "激活成功");
        }
        throw new Backend.Fail(404, "卡号不存在");
    }

    // the legacy main shell (tal-a): feedback with pictures ("talrivelUploads", "talrivelFeedbacks"), the Find tab's
    // punch courses ("talrivelPunches"), search (hot terms "talrivelHotSearch", suggestions and results over
    // "talrivelProducts"), the message centre ("talrivelMessages", per user) and the user session's unread flag
    private static void registerShell(Backend b) {
        // networkImpl.CommonApi's relative paths ("api/v2/...") are resolved against the legacy Retrofit client's base
        // (the ark base, .../api/ark/), so they arrive under that prefix; its absolute ones ("/api/v2/...") do not
        final String RF = "/api/ark/";
        State s = b.state();
        // the picture upload answers {status, url} itself (url: the stored files joined by ";"), not in the envelope
        b.legacy("POST", "/upload/oss/nologin/v1/oss/uploadObjectOnListfiles", r -> {
            List<String> urls = new ArrayList<>();
            for (int n = r.body.split("filename=\"", -1).length - 1; n > 0; n--) {
                int id = s.nextId("talrivelUploads");
                s.list("talrivelUploads").add(Json.obj("id", id));
                urls.add(b.baseUrl() + "files/upload_" + id + ".png");
            }
            return Json.GSON.toJson(Json.obj("status", "0", "url", String.join(";", urls))).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        b.legacy("POST", "/api/message/v1/feedback/add", r -> {
            JsonObject body = r.obj();
            if (Json.str(body, "desciption") == null || Json.str(body, "desciption").trim().isEmpty()) {
                throw new Backend.Fail(400, "请输入反馈内容");
            }
            JsonObject user = r.userOrNull();
            body.addProperty("userId", user == null ? -1 : user.get("id").getAsInt());
            body.addProperty("id", s.nextId("talrivelFeedbacks"));
            s.list("talrivelFeedbacks").add(body);
            return null;
        });
        b.legacy("POST", "/api/v2/product/punch-the-clock", r -> {
            JsonObject body = r.obj();
            return Json.obj("content", Json.arr(slice(s.rows("talrivelPunches"), Json.i(body, "page", 0), Json.i(body, "size", 20))));
        });
        b.legacy("GET", RF + "api/v2/search/list", r -> s.list("talrivelHotSearch"));
        b.legacy("GET", RF + "api/v2/product/product-associative-search/search", r -> {
            JsonArray names = new JsonArray();
            for (JsonObject p : matching(s, r.q("keyWord"))) names.add(Json.str(p, "title"));
            return names;
        });
        b.legacy("POST", RF + "api/v2/product/product-for-list/search-product-with-activity-info", r -> {
            JsonObject body = r.obj();
            return Json.obj("collection", Json.arr(slice(matching(s, Json.str(body, "keyword")), Json.i(body, "pageIndex", 0), 10)));
        });
        b.legacy("GET", RF + "api/v2/message/list", r -> {
            List<JsonObject> mine = messages(s, r.userId());
            mine.sort((x, y) -> Long.compare(y.get("createdAt").getAsLong(), x.get("createdAt").getAsLong()));
            return Json.obj("content", Json.arr(slice(mine, r.qi("page", 0), r.qi("size", 10))));
        });
        b.legacy("POST", RF + "api/v2/message/delete", r -> {
            JsonElement body = r.json();
            if (!body.isJsonArray()) throw new Backend.Fail(400, "请求参数格式错误");
            List<String> ids = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray()) ids.add(id.getAsString());
            int uid = r.userId();
            for (java.util.Iterator<JsonElement> it = s.list("talrivelMessages").iterator(); it.hasNext(); ) {
                JsonObject m = it.next().getAsJsonObject();
                if (Json.i(m, "userId", -1) == uid && ids.contains(Json.str(m, "id"))) it.remove();
            }
            return "删除成功";
        });
        // the legacy session: "1" in messageNum while the user has an unread message
        b.legacy("GET", "/api/party/user/v2/user/session", r -> {
            boolean unread = false;
            for (JsonObject m : messages(s, r.userId())) unread |= !"1".equals(Json.str(m, "status"));
            return Json.obj("messageNum", unread ? "1" : "0", "money", r.user().has("money") ? r.user().get("money") : 0);
        });
    }

    private static List<JsonObject> slice(List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * Math.max(1, size));
        return all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    /** The products whose title holds the keyword (all of them for an empty keyword). */
    private static List<JsonObject> matching(State s, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : s.rows("talrivelProducts")) {
            if (keyword == null || keyword.trim().isEmpty() || Json.str(p, "title").contains(keyword.trim())) found.add(p);
        }
        return found;
    }

    private static List<JsonObject> messages(State s, int uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : s.rows("talrivelMessages")) if (Json.i(m, "userId", -1) == uid) mine.add(m);
        return mine;
    }

    // orders ("talrivelOrders": status "0" awaiting payment, "3" paid, "5" closed) and the user's coupons
    // ("talrivelCouponCards" once redeemed: type "1" discount, "2" voucher; state "1" unused, "2" used, "3" expired)
    private static void registerOrdersAndCoupons(Backend b) {
        State s = b.state();
        b.legacy("GET", "/api/trade/nologin/v2/user-order", r -> {
            List<JsonObject> mine = new ArrayList<>();
            String status = r.q("status");
            for (JsonObject o : orders(s, r.userId())) {
                if (status == null || status.isEmpty() || status.equals(Json.str(o, "status"))) mine.add(o);
            }
            return Json.obj("content", Json.arr(slice(mine, r.qi("page", 0), r.qi("size", 10))));
        });
        b.legacy("POST", "/api/trade/order/v1/datatype/cancel", r -> {
            JsonObject o = order(s, r);
            if (!"0".equals(Json.str(o, "status"))) throw new Backend.Fail(400, "订单无法取消");
            o.addProperty("status", "5");
            return null;
        });
        b.legacy("POST", "/api/trade/order/v1/datatype/delete", r -> {
            JsonObject o = order(s, r);
            if ("0".equals(Json.str(o, "status"))) throw new Backend.Fail(400, "待付款订单无法删除");
            s.list("talrivelOrders").remove(o);
            return null;
        });
        b.legacy("POST", "/api/promotion/nologin/v2/user-coupon-all", r -> {
            JsonObject body = r.obj();
            long now = System.currentTimeMillis();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : s.rows("talrivelCouponCards")) {
                if (Json.i(c, "userId", -1) != r.userId() || !java.util.Objects.equals(Json.str(body, "type"), Json.str(c, "type"))) continue;
                String state = "1".equals(Json.str(c, "state")) && c.has("endTime") && c.get("endTime").getAsLong() < now ? "3" : Json.str(c, "state");
                if (java.util.Objects.equals(Json.str(body, "state"), state)) mine.add(c);
            }
            return Json.arr(mine);
        });
    }

    private static List<JsonObject> orders(State s, int uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : s.rows("talrivelOrders")) if (Json.i(o, "userId", -1) == uid) mine.add(o);
        return mine;
    }

    /** The user's order named by the body's orderCode. */
    private static JsonObject order(State s, Req r) {
        String code = Json.str(r.obj(), "orderCode");
        for (JsonObject o : orders(s, r.userId())) if (java.util.Objects.equals(Json.str(o, "orderCode"), code)) return o;
        throw new Backend.Fail(404, "订单不存在");
    }

    // buying (tal-buy): the order page's courses, coupons, price and agreements and the new order, asked through the legacy
    // Retrofit client (RF paths); courses "talrivelProducts" (lowPrice; withBook "1": sent with books, so an address is asked;
    // agreement: the agreement the course must have signed), coupons "talrivelCouponCards" (an unused, unexpired coupon takes
    // its price off once the courses reach its achievePrice), new orders awaiting payment in "talrivelOrders"; the checkout's
    // pay request; the user's course collections "talrivelCollections"
    private static void registerBuying(Backend b) {
        final String RF = "/api/ark/";
        State s = b.state();
        b.legacy("GET", RF + "api/v2/user-center/user-address-list", r -> Json.arr(addresses(s, r.userId())));
        b.legacy("POST", RF + "api/v2/product/product-for-list/search-course-list-for-order",
                r -> Json.obj("collection", Json.arr(products(s, ids(r.obj().get("courseIds"))))));
        b.legacy("POST", RF + "api/v2/user-center/new-user-course-coupon", r -> {
            double total = total(products(s, ids(r.obj().get("courseId"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : usableCoupons(s, r.userId())) {
                JsonObject o = c.deepCopy();
                o.addProperty("why", total >= money(c, "achievePrice") ? 0 : 1);
                out.add(o);
            }
            return Json.arr(out);
        });
        b.legacy("POST", RF + "api/promotion/nologin/v1/pageView/calculation",
                r -> price(s, r.userId(), products(s, ids(r.obj().get("productIds"))), Json.str(r.obj(), "promotion")));
        b.legacy("POST", RF + "api/v2/teacher-vip/agreement/new-query-material-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : products(s, ids(r.json()))) if (p.has("agreement")) out.add(p.getAsJsonObject("agreement"));
            return Json.arr(out);
        });
        b.legacy("POST", RF + "api/trade/order/v1/{type}/add", r -> {
            JsonObject body = r.obj();
            List<String> productIds = new ArrayList<>();
            if (body.has("orderItems")) for (JsonElement item : body.getAsJsonArray("orderItems")) productIds.add(Json.str(item.getAsJsonObject(), "productId"));
            List<JsonObject> courses = products(s, productIds);
            if (courses.isEmpty()) throw new Backend.Fail(400, "请选择课程");
            JsonObject p = price(s, r.userId(), courses, Json.str(body, "promotion"));
            JsonArray items = new JsonArray();
            for (JsonObject c : courses) items.add(Json.obj("productId", Json.str(c, "id"), "productName", Json.str(c, "title"), "price", c.get("lowPrice")));
            String code = String.valueOf(System.currentTimeMillis()) + s.nextId("talrivelOrders");
            JsonObject order = Json.obj("orderCode", code, "userId", r.userId(), "status", "0", "createAt", System.currentTimeMillis(),
                    "intervalTime", 1800000L, "totalPrice", p.get("courseTotalPrice"), "promotionPrice", p.get("promotionPrice"),
                    "payPrice", p.get("finalPriceWithoutBalance"), "balancePrice", 0, "promotion", Json.str(p.getAsJsonObject("shoppinglistchild"), "cardNumber"),
                    "consignee", Json.str(body, "consignee"), "contactTel", Json.str(body, "contactTel"), "address", Json.str(body, "address"),
                    "orderItems", items);
            s.list("talrivelOrders").add(order);
            return order;
        });
        // the checkout's pay request: an order with nothing left to pay is paid at once (status "8"); otherwise the answer
        // carries what the payment app is given (Alipay: the order string in msg; WeChat: the request in data)
        b.legacy("GET", "/api/trade/pay/v1/payRequest/{payway}/android/{orderCode}", r -> {
            JsonObject order = null;
            for (JsonObject o : orders(s, r.userId())) if (Json.str(o, "orderCode").equals(r.p("orderCode"))) order = o;
            if (order == null) throw new Backend.Fail(404, "订单不存在");
            if (!"0".equals(Json.str(order, "status"))) throw new Backend.Fail(400, "订单无法支付");
            JsonObject answer;
            if (money(order, "payPrice") <= 0) {
                order.addProperty("status", "3");
                answer = Json.obj("status", "8", "msg", "支付成功");
            } else if ("1".equals(r.p("payway"))) {
                answer = Json.obj("status", "0", "msg", "", "data", Json.obj("appid", "wx-app", "partnerid", "partner", "prepayid",
                        "prepay-" + Json.str(order, "orderCode"), "package", "Sign=WXPay", "noncestr", "nonce", "timestamp",
                        String.valueOf(System.currentTimeMillis() / 1000), "sign", "sign"));
            } else {
                answer = Json.obj("status", "0", "msg", "out_trade_no=" + Json.str(order, "orderCode") + "&total_amount=" + Json.str(order, "payPrice"));
            }
            return Json.GSON.toJson(answer).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        // the pay-success page's gifts of the user's order: the coupons it sent ("talrivelCouponCards" whose sentByOrder is
        // its orderCode) and the courses it gave (the products its giftProductIds name)
        b.legacy("GET", "/api/promotion/voucherActivtiy/v1/voucherActivtiy/getSendInfo", r -> {
            JsonObject order = null;
            for (JsonObject o : orders(s, r.userId())) if (Json.str(o, "orderCode").equals(r.q("orderCode"))) order = o;
            if (order == null) throw new Backend.Fail(404, "订单不存在");
            List<JsonObject> tickets = new ArrayList<>();
            for (JsonObject c : s.rows("talrivelCouponCards")) {
                if (!Json.str(order, "orderCode").equals(Json.str(c, "sentByOrder"))) continue;
                tickets.add(Json.obj("cardNumber", Json.str(c, "cardNumber"), "couponType", Json.str(c, "type"), "discount", Json.str(c, "discount"),
                        "preferentialMoney", Json.str(c, "price"), "satisfyMoney", Json.str(c, "achievePrice"), "startTime", c.get("startTime"),
                        "endTime", c.get("endTime"), "courseName", Json.str(c, "name")));
            }
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject p : products(s, ids(order.get("giftProductIds")))) {
                courses.add(Json.obj("title", Json.str(p, "title"), "mainPicture", Json.str(p, "mainPicture"), "teachers", new JsonArray()));
            }
            return Json.obj("ticketList", Json.arr(tickets), "courseListWithActivityInfo", Json.arr(courses));
        });
        b.legacy("GET", "/api/v2/teacher-vip/collect/course-list", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : s.rows("talrivelCollections")) if (Json.i(c, "userId", -1) == r.userId()) mine.add(c);
            int size = Math.max(1, r.qi("size", 10));
            return Json.obj("collection", Json.arr(slice(mine, r.qi("page", 0), size)), "totalPage", (mine.size() + size - 1) / size);
        });
        b.legacy("GET", "/api/product/nologin/v1/product/deleteCollect", r -> {
            for (java.util.Iterator<JsonElement> it = s.list("talrivelCollections").iterator(); it.hasNext(); ) {
                JsonObject c = it.next().getAsJsonObject();
                if (Json.i(c, "userId", -1) == r.userId() && Json.str(c, "id").equals(r.q("id"))) {
                    it.remove();
                    return null;
                }
            }
            throw new Backend.Fail(404, "收藏不存在");
        });
    }

    private static List<String> ids(JsonElement array) {
        List<String> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    /** The courses of these ids, in the order asked. */
    private static List<JsonObject> products(State s, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) for (JsonObject p : s.rows("talrivelProducts")) if (id.equals(Json.str(p, "id"))) out.add(p);
        return out;
    }

    private static double money(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty() ? o.get(key).getAsDouble() : 0;
    }

    private static double total(List<JsonObject> courses) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (JsonObject c : courses) sum = sum.add(java.math.BigDecimal.valueOf(money(c, "lowPrice")));
        return sum.doubleValue();
    }

    private static List<JsonObject> usableCoupons(State s, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("talrivelCouponCards")) {
            if (Json.i(c, "userId", -1) != uid || !"1".equals(Json.str(c, "state"))) continue;
            if (c.has("endTime") && c.get("endTime").getAsLong() < System.currentTimeMillis()) continue;
            out.add(c);
        }
        return out;
    }

    /**
     * The price of these courses with a coupon: promotion "1" takes the usable coupon worth most, a card number takes that
     * coupon if the courses reach its achievePrice, anything else none.
     */
    private static JsonObject price(State s, int uid, List<JsonObject> courses, String promotion) {
        double total = total(courses);
        JsonObject chosen = null;
        for (JsonObject c : usableCoupons(s, uid)) {
            if (total < money(c, "achievePrice")) continue;
            if ("1".equals(promotion) ? chosen == null || money(c, "price") > money(chosen, "price") : Json.str(c, "cardNumber").equals(promotion)) chosen = c;
        }
        java.math.BigDecimal off = chosen == null ? java.math.BigDecimal.ZERO
                : java.math.BigDecimal.valueOf(Math.min(money(chosen, "price"), total));
        double pay = java.math.BigDecimal.valueOf(total).subtract(off).doubleValue();
        JsonObject activities = new JsonObject();
        if (chosen != null) {
            JsonArray tdl = new JsonArray();
            tdl.add(Json.obj("disMoney", off.doubleValue()));
            activities.add("tdl", tdl);
        }
        return Json.obj("courseTotalPrice", total, "totalPrice", pay, "promotionPrice", off.doubleValue(), "favorablePrice", off.doubleValue(),
                "finalPriceWithoutBalance", pay, "payMoney", pay, "activityInfos", chosen == null ? null : Json.GSON.toJson(activities),
                "shoppinglistchild", Json.obj("cardNumber", chosen == null ? "0" : Json.str(chosen, "cardNumber"),
                        "preferentialMoney", String.valueOf(off.doubleValue())));
    }

    // the older catalogue and CC recorded player (tal-play): courses ("talrivelCourses": the course detail, its catalog tree
    // "catalog" of {catalogId, catalogName, sort, level, subordinate, videoAndHandout}, its guide-menu "services", its
    // "qqGroup" and the VIP "classId"/"classServices"), the users' prize wins ("talrivelWins"), lives running beside a course
    // ("talrivelLives"), VIP notices ("talrivelVipNotices") and the uploaded watch time ("talrivelWatchReports")
    private static void registerCatalogueAndPlayer(Backend b) {
        final String RF = "/api/ark/";
        State s = b.state();
        b.legacy("GET", RF + "api/v2/course-details/details", r -> {
            JsonObject c = course(s, r.q("courseId"));
            JsonObject detail = c.deepCopy();
            for (String key : new String[]{"catalog", "services", "qqGroup", "classId", "classServices"}) detail.remove(key);
            return detail;
        });
        b.legacy("GET", "/api/v2/course-details/catalog", r -> {
            JsonObject c = course(s, r.q("courseId"));
            return c.has("catalog") ? c.get("catalog") : new JsonArray();
        });
        b.legacy("GET", "/api/v2/course-details/query-course-service", r -> {
            JsonObject c = course(s, r.q("courseId"));
            return c.has("services") ? c.get("services") : new JsonArray();
        });
        b.legacy("GET", "/api/v2/activity/give/query-user-win", r -> {
            List<JsonObject> wins = new ArrayList<>();
            for (JsonObject w : s.rows("talrivelWins")) if (java.util.Objects.equals(Json.str(w, "courseId"), r.q("courseId"))) wins.add(w);
            return Json.arr(wins);
        });
        b.legacy("GET", "/api/v2/product/get-qq-group-num", r -> course(s, r.q("courseId")).get("qqGroup"));
        b.legacy("GET", "/api/v2/course-details/get-same-time-video", r -> {
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject l : s.rows("talrivelLives")) if (java.util.Objects.equals(Json.str(l, "courseId"), r.q("courseId"))) lives.add(l);
            return Json.arr(lives);
        });
        // the VIP guide page: the course's class, the class's services, the days left to the exam, the unread-notice flag
        b.legacy("GET", "/api/v2/teacher-vip/product/get-classId-by-courseId", r -> {
            JsonObject c = course(s, r.q("courseId"));
            if (!c.has("classId")) throw new Backend.Fail(404, "该课程没有班级");
            return Json.obj("classId", c.get("classId"), "year", Json.str(c, "examYear"));
        });
        b.legacy("GET", "/api/v2/teacher-vip/product/get-classService-by-ClassId", r -> {
            for (JsonObject c : s.rows("talrivelCourses")) {
                if (c.has("classId") && c.get("classId").getAsString().equals(r.q("classId"))) return c.get("classServices");
            }
            throw new Backend.Fail(404, "班级不存在");
        });
        b.legacy("GET", "/api/v2/home/get-remained-time", r -> {
            int year = r.qi("year", java.time.LocalDate.now().getYear());
            // the exam falls on the fourth Saturday of December before the exam year
            java.time.LocalDate exam = java.time.LocalDate.of(year - 1, 12, 1)
                    .with(java.time.temporal.TemporalAdjusters.dayOfWeekInMonth(4, java.time.DayOfWeek.SATURDAY));
            return Json.obj("year", year, "day", Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), exam)));
        });
        b.legacy("GET", "/api/v2/teacher-vip/notice/have-new", r -> {
            for (JsonObject n : s.rows("talrivelVipNotices")) {
                if (Json.i(n, "userId", -1) == r.qi("userId", -2) && java.util.Objects.equals(Json.str(n, "classId"), r.q("classId"))
                        && !"1".equals(Json.str(n, "read"))) return 1;
            }
            return 0;
        });
        // body {courseId, userId, spendTime (minutes), videoId, sort}
        b.legacy("POST", "/api/v2/teacher-vip/video-report/add", r -> {
            JsonObject body = r.obj();
            if (Json.str(body, "courseId") == null || Json.str(body, "videoId") == null) throw new Backend.Fail(400, "参数错误");
            body.addProperty("id", s.nextId("talrivelWatchReports"));
            s.list("talrivelWatchReports").add(body);
            return null;
        });
    }

    private static JsonObject course(State s, String courseId) {
        for (JsonObject c : s.rows("talrivelCourses")) if (java.util.Objects.equals(Json.str(c, "courseId"), courseId)) return c;
        throw new Backend.Fail(404, "课程不存在");
    }

    // the older shell's QR scanner (tal-shell): a punch course's shelf state ("talrivelPunches": status "1" on sale, delAt
    // its end), whether a user holds it (the search index's "productonuser" document "<userCode>_<courseId>", found when
    // "talrivelPunchUsers" has that pair), and the short links a code may hold ("talrivelShortLinks": code -> target,
    // answered as the page whose jump_url the scanner follows)
    private static void registerScanner(Backend b) {
        State s = b.state();
        b.legacy("GET", "/api/v2/product/query-id", r -> rowById(s, "talrivelPunches", r.q("id"), "课程不存在"));
        b.legacy("GET", "/es/productonuser/f/{key}", r -> {
            boolean found = false;
            for (JsonObject u : s.rows("talrivelPunchUsers")) found |= r.p("key").equals(Json.str(u, "userCode") + "_" + Json.str(u, "courseId"));
            return Json.GSON.toJson(Json.obj("_id", r.p("key"), "found", found)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        b.legacy("GET", "/s/{code}", r -> {
            for (JsonObject l : s.rows("talrivelShortLinks")) {
                if (r.p("code").equals(Json.str(l, "code"))) {
                    return ("<html><body><script>var jump_url=\"" + Json.str(l, "target") + "\";</script></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
                }
            }
            throw new Backend.Fail(404, "链接不存在");
        });
    }

    // the older shell's launcher and watch history (tal-start): the H5 page paths the launcher reads (document
    // "talrivelH5Paths": homeUrl, courseDataUrl), and the watch records the players keep ("talrivelWatchHistory": one row
    // per user, course and video, as the app sends them) with each user's record version ("talrivelWatchVersions":
    // {userid, version}), raised by every upload
    private static void registerStartAndHistory(Backend b) {
        State s = b.state();
        b.legacy("GET", "/api/party/nologin/webProFile/get-path", r -> s.obj("talrivelH5Paths"));
        b.legacy("GET", "/api/product/nologin/history/queryEdition", r -> watchVersion(s, r.q("userId")));
        // body {userid}
        b.legacy("POST", "/api/product/nologin/history/queryAll", r -> {
            String user = Json.str(r.obj(), "userid");
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject h : s.rows("talrivelWatchHistory")) if (java.util.Objects.equals(Json.str(h, "userid"), user)) records.add(h);
            return Json.obj("version", watchVersion(s, user), "videoRecord", Json.arr(records));
        });
        // body [{userid, courseId, videoId, videoName, createdAt, progress, totalDuration, viewingNode, viewingTimes,
        // videoType, classHours}]: each replaces the user's record of that video; answers the user's new version
        b.legacy("POST", "/api/product/nologin/history/addOrUpdate", r -> {
            JsonElement body = r.json();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) throw new Backend.Fail(400, "参数错误");
            JsonArray table = s.list("talrivelWatchHistory");
            String user = null;
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject rec = e.getAsJsonObject();
                user = Json.str(rec, "userid");
                for (int i = table.size() - 1; i >= 0; i--) {
                    JsonObject h = table.get(i).getAsJsonObject();
                    if (java.util.Objects.equals(Json.str(h, "userid"), user) && java.util.Objects.equals(Json.str(h, "courseId"), Json.str(rec, "courseId"))
                            && java.util.Objects.equals(Json.str(h, "videoId"), Json.str(rec, "videoId"))) table.remove(i);
                }
                table.add(rec);
            }
            long version = watchVersion(s, user) + 1;
            for (JsonObject v : s.rows("talrivelWatchVersions")) if (java.util.Objects.equals(Json.str(v, "userid"), user)) v.addProperty("version", version);
            if (version == 1) s.list("talrivelWatchVersions").add(Json.obj("userid", user, "version", version));
            return version;
        });
    }

    // the study tab's courses (tal-study): those of the user's paid orders ("talrivelOrders" status "3"), each once, with the
    // catalogue's details ("talrivelCourses": courseType "5" is a VIP course, any other a recorded one); and the re-study
    // application ("talrivelRereadApplies": the user's form as sent, status 3 while under review), read back as the
    // application (for applying again) and its status
    private static void registerStudyAndReread(Backend b) {
        State s = b.state();
        b.legacy("GET", "/api/product/nologin/learn-center/v2/user-order-list", r -> {
            List<JsonObject> mine = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject o : orders(s, r.userId())) {
                if (!"3".equals(Json.str(o, "status")) || !o.has("orderItems")) continue;
                for (JsonElement e : o.getAsJsonArray("orderItems")) {
                    String id = Json.str(e.getAsJsonObject(), "productId");
                    if (seen.contains(id)) continue;
                    seen.add(id);
                    JsonObject c = Json.obj("courseName", Json.str(e.getAsJsonObject(), "productName"));
                    for (JsonObject x : s.rows("talrivelCourses")) if (id.equals(Json.str(x, "courseId"))) c = x;
                    mine.add(Json.obj("id", id, "title", Json.str(c, "courseName"), "catalogName", Json.str(c, "categoryName"),
                            "classhour", Json.i(c, "classHour", 0), "classType", "5".equals(Json.str(c, "courseType")) ? 5 : 1,
                            "delAt", c.has("delTime") ? c.get("delTime").getAsLong() : 0));
                }
            }
            return Json.obj("content", Json.arr(slice(mine, r.qi("page", 0), r.qi("size", 10))));
        });
        // the study tab's calendar: the user's lives (table "calendar", its liveList entries) by day, liveStatus 1 while on air
        b.legacy("GET", "/api/cms/v2/learning-center/live-calendar", r -> {
            JsonObject days = new JsonObject();
            long now = System.currentTimeMillis();
            for (JsonObject e : s.rows("calendar")) {
                if (Json.i(e, "_userId", -1) != r.userId() || !"liveList".equals(Json.str(e, "_kind"))) continue;
                JsonObject live = e.getAsJsonObject("liveBaseInfoRespVO");
                long start = millis(Json.str(live, "startTime")), end = millis(Json.str(live, "endTime"));
                String day = Json.str(e, "date").substring(0, 10);
                if (!days.has(day)) days.add(day, new JsonArray());
                days.getAsJsonArray(day).add(Json.obj("courseId", Json.str(e, "curriculumId"), "courseName", Json.str(e, "name"),
                        "videoId", live.get("id"), "videoName", Json.str(e, "nodeName"), "videoUrl", b.baseUrl() + "live/view?roomid="
                        + Json.str(live, "roomId") + "&userid=" + Json.str(r.user(), "userCode"), "startTime", start, "endTime", end,
                        "liveStatus", now >= start && now <= end ? 1 : 0, "supplier", 1));
            }
            return days;
        });
        // its recommendations: the products on sale ("talrivelProducts") as StudyRecommended
        b.legacy("GET", "/api/product/nologin/course/get-study-recommend", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.rows("talrivelProducts")) {
                out.add(Json.obj("courseId", Json.str(p, "id"), "courseName", Json.str(p, "title"), "courseType", "1", "categoryName",
                        Json.str(p, "catalogName"), "price", p.get("lowPrice"), "originalPrice", p.get("highPrice"),
                        "purchaseNumber", p.get("salesVolume"), "teachers", new JsonArray()));
            }
            return out;
        });
        b.legacy("GET", "/api/message/nologin/v1/gettime", r -> System.currentTimeMillis());
        // the search index's "productonuser" documents: one per user and course of the paid orders (f_delAt the course's end,
        // "talrivelCourses" delTime), those that every term/terms/range clause of the query's bool.must fits, newest opened first
        b.legacy("POST", "/es/productonuser/f/_search", r -> {
            JsonObject body = r.obj();
            List<JsonObject> hits = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject u : s.rows("users")) {
                for (JsonObject o : orders(s, Json.i(u, "id", -1))) {
                    if (!"3".equals(Json.str(o, "status")) || !o.has("orderItems")) continue;
                    for (JsonElement e : o.getAsJsonArray("orderItems")) {
                        String id = Json.str(e.getAsJsonObject(), "productId"), key = Json.str(u, "userCode") + "_" + id;
                        JsonObject c = Json.obj("courseName", Json.str(e.getAsJsonObject(), "productName"));
                        for (JsonObject x : s.rows("talrivelCourses")) if (id.equals(Json.str(x, "courseId"))) c = x;
                        JsonObject doc = Json.obj("f_id", key, "f_userId", Json.str(u, "userCode"), "f_productId", id,
                                "f_productName", Json.str(c, "courseName"), "f_mainPicture", Json.str(c, "mobileDetailsImageUrl"),
                                "f_openTime", o.has("createAt") ? o.get("createAt").getAsLong() : 0, "f_openType", "1",
                                "f_delAt", c.has("delTime") ? c.get("delTime").getAsLong() : 0, "f_classType", "5".equals(Json.str(c, "courseType")) ? 5 : 1);
                        if (!seen.contains(key) && fits(doc, body)) hits.add(Json.obj("_id", key, "_source", doc));
                        seen.add(key);
                    }
                }
            }
            hits.sort((x, y) -> Long.compare(y.getAsJsonObject("_source").get("f_openTime").getAsLong(), x.getAsJsonObject("_source").get("f_openTime").getAsLong()));
            return searchAnswer(b, hits, body);
        });
        b.legacy("POST", "/api/v2/reread-apply/add", r -> {
            JsonObject form = r.obj();
            for (String field : new String[]{"userRealName", "phone", "registerCollege", "registerSubject", "registerProfession",
                    "admissionTicket", "scoreLineUrl", "gradeUrl", "gradeVideoUrl"}) {
                if (Json.str(form, field) == null || Json.str(form, field).isBlank()) throw new Backend.Fail(400, "请填写完整的申请信息");
            }
            int uid = r.userId(), id = s.nextId("talrivelRereadApplies");
            JsonArray all = s.list("talrivelRereadApplies");
            for (int i = all.size() - 1; i >= 0; i--) if (Json.i(all.get(i).getAsJsonObject(), "userId", -1) == uid) all.remove(i);
            form.addProperty("id", String.valueOf(id));
            form.addProperty("userId", uid);
            form.addProperty("status", 3);
            all.add(form);
            return Json.obj("status", 3);
        });
        b.legacy("GET", "/api/v2/reread-apply/query", r -> rereadApply(s, r.userId()));
        b.legacy("GET", "/api/v2/reread-apply/result", r -> Json.obj("status", rereadApply(s, r.userId()).get("status")));
    }

    // the older shell's main and study screens (tal-main): the app switches ("talrivelSwitches": id, desciption (a JSON text,
    // ifOnlineDisplay 1 shows the Find tab), explainpro), the search index's CMS documents ("talrivelCmsContents": the launch
    // advert, exam types, teachers, by their cms_content_type_* fields), the subjects and question types of the user's
    // collected questions ("talrivelCollectedQuestions": {userId, subjectId, subjectType, type, name}), a course's class type
    // ("talrivelCourses": courseType "5" VIP, else recorded) and the courses recommended beside a recorded lesson (the
    // products on sale, "talrivelProducts", but that course)
    private static void registerSwitchesAndLookups(Backend b) {
        State s = b.state();
        b.legacy("GET", "/api/v2/switch/id", r -> rowById(s, "talrivelSwitches", r.q("id"), "开关不存在"));
        b.legacy("POST", "/es/cms_content_index/cms_content_type/_search", r -> {
            JsonObject body = r.obj();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject doc : s.rows("talrivelCmsContents")) if (fits(doc, body)) hits.add(Json.obj("_id", Json.str(doc, "cms_content_type_id"), "_source", doc));
            return searchAnswer(b, hits, body);
        });
        b.legacy("GET", "/api/v2/teacher-vip/collect/query-subject", r -> {
            List<JsonObject> subjects = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject q : collectedQuestions(s, r.userId())) {
                if (seen.contains(Json.str(q, "subjectId"))) continue;
                seen.add(Json.str(q, "subjectId"));
                subjects.add(Json.obj("subjectId", Json.str(q, "subjectId"), "subjectType", Json.str(q, "subjectType")));
            }
            return subjects;
        });
        // the collected questions of a subject by question type: {name, type, num}
        b.legacy("GET", "/api/v2/teacher-vip/collect/exercises-list", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject q : collectedQuestions(s, r.userId())) {
                if (!java.util.Objects.equals(Json.str(q, "subjectId"), r.q("subjectId"))) continue;
                JsonObject g = groups.computeIfAbsent(Json.str(q, "type"), t -> Json.obj("name", Json.str(q, "name"), "type", Json.i(q, "type", 0), "num", 0));
                g.addProperty("num", Json.i(g, "num", 0) + 1);
            }
            return new ArrayList<>(groups.values());
        });
        // body {productIds: [courseId]}
        b.legacy("POST", "/api/v2/teacher-vip/promotion-productinfo/product-basic-info", r -> {
            List<String> ids = ids(r.obj().get("productIds"));
            if (ids.isEmpty()) throw new Backend.Fail(400, "课程不能为空");
            return Json.obj("classType", "5".equals(Json.str(course(s, ids.get(0)), "courseType")) ? "5" : "1");
        });
        b.legacy("GET", "/api/v2/course-details/recorded-recommend", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.rows("talrivelProducts")) {
                if (Json.str(p, "id").equals(r.q("courseId"))) continue;
                out.add(Json.obj("courseId", Json.str(p, "id"), "recommendedCourseName", Json.str(p, "title"), "imgUrl", Json.str(p, "mainPicture"),
                        "price", p.get("lowPrice"), "originalPrice", p.get("highPrice"), "activityType", p.get("activityType"), "salesVolume", p.get("salesVolume")));
            }
            return out;
        });
    }

    /** The row of the table whose "id" is this one. */
    private static JsonObject rowById(State s, String table, String id, String missing) {
        for (JsonObject x : s.rows(table)) if (java.util.Objects.equals(Json.str(x, "id"), id)) return x;
        throw new Backend.Fail(404, missing);
    }

    private static List<JsonObject> collectedQuestions(State s, int uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject q : s.rows("talrivelCollectedQuestions")) if (Json.i(q, "userId", -1) == uid) mine.add(q);
        return mine;
    }

    /** A search index's answer {hits: {total, hits}} with the hits from the body's "from", at most its "size". */
    private static byte[] searchAnswer(Backend b, List<JsonObject> hits, JsonObject body) {
        int from = Math.min(Json.i(body, "from", 0), hits.size()), size = Json.i(body, "size", 10);
        return Json.GSON.toJson(Json.obj("hits", Json.obj("total", hits.size(), "hits", Json.arr(hits.subList(from, Math.min(hits.size(), from + size))))))
                .replace("{base}", b.baseUrl()).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in epoch milliseconds (0 when there is none). */
    private static long millis(String time) {
        if (time == null || time.isEmpty()) return 0;
        return java.time.LocalDateTime.parse(time, Json.YMDHMS).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Whether the document fits every clause of the query's bool.must: term (equal), terms (one of), range (lt, lte, gt, gte),
     * match_phrase (holds the phrase), query_string (one of its fields holds the query).
     */
    private static boolean fits(JsonObject doc, JsonObject body) {
        JsonElement must = body.has("query") ? body.getAsJsonObject("query").getAsJsonObject("bool").get("must") : null;
        if (must == null) return true;
        for (JsonElement m : must.getAsJsonArray()) {
            for (java.util.Map.Entry<String, JsonElement> clause : m.getAsJsonObject().entrySet()) {
                if (clause.getKey().equals("query_string")) {
                    JsonObject q = clause.getValue().getAsJsonObject();
                    if (ids(q.get("fields")).stream().noneMatch(k -> Json.str(doc, k) != null && Json.str(doc, k).contains(Json.str(q, "query")))) return false;
                    continue;
                }
                for (java.util.Map.Entry<String, JsonElement> f : clause.getValue().getAsJsonObject().entrySet()) {
                    String v = Json.str(doc, f.getKey());
                    if (clause.getKey().equals("match_phrase") && (v == null || !v.contains(f.getValue().getAsString()))) return false;
                    if (clause.getKey().equals("term") && !f.getValue().getAsString().equals(v)) return false;
                    if (clause.getKey().equals("terms") && ids(f.getValue()).stream().noneMatch(x -> x.equals(v))) return false;
                    if (!clause.getKey().equals("range")) continue;
                    for (java.util.Map.Entry<String, JsonElement> bound : f.getValue().getAsJsonObject().entrySet()) {
                        int c = Double.compare(v == null ? 0 : Double.parseDouble(v), bound.getValue().getAsDouble());
                        boolean ok = switch (bound.getKey()) {
                            case "lt" -> c < 0;
                            case "lte" -> c <= 0;
                            case "gt" -> c > 0;
                            case "gte" -> c >= 0;
                            default -> true;
                        };
                        if (!ok) return false;
                    }
                }
            }
        }
        return true;
    }

    private static JsonObject rereadApply(State s, int uid) {
        for (JsonObject a : s.rows("talrivelRereadApplies")) if (Json.i(a, "userId", -1) == uid) return a;
        throw new Backend.Fail(404, "暂无申请记录");
    }

    private static long watchVersion(State s, String user) {
        for (JsonObject v : s.rows("talrivelWatchVersions")) if (java.util.Objects.equals(Json.str(v, "userid"), user)) return v.get("version").getAsLong();
        return 0;
    }
}
