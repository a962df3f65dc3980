package backend;

import com.google.gson.JsonObject;

/**
 * Endpoints of the study area (com.obdevik.ark): the analysis of an exam answer (table
 * "examAnalyses"), the check-out of an order (table "orders": orderNo, kind
 * order|change|group|deposit|balance, userId, paid) and its result polls. A payment
 * request hands out the parameters the pay SDK needs; nothing here marks an order paid, since
 * the pay SDKs of this build answer unpaid. The study tab's lists: the user's products (table
 * "studyCourses": CourseInfo records with productCategoryId/Name and isMarketingCourse) and
 * their categories.
 */
final class StudyEndpoints {
    private StudyEndpoints() {}

    /** payment type (PaymentType) -> channel */
    private static String channel(int payment) {
        if (payment == 42 || payment == 52) return "jd";
        if (payment == 24 || payment == 34 || (payment >= 21 && payment <= 33)) return "ali";
        return "wechat";
    }

    static void register(Backend b) {
        // one pay endpoint per order kind; the body names the order under its kind's key
        b.ark("POST", "app/v1/order/pay/app-payment", r -> pay(b.state(), r, "orderNo"));
        b.ark("POST", "app/v1/order/pay/change-pay", r -> pay(b.state(), r, "changeNo"));
        b.ark("POST", "app/v1/group/pay/payment", r -> pay(b.state(), r, "groupOrderNo"));
        b.ark("POST", "web/v1/pay/deposit-payment", r -> pay(b.state(), r, "depositOrderNo"));
        b.ark("GET", "app/v1/question-bank/answer-info/exam-analysis", r -> examAnalysis(b.state(), r));
        b.ark("GET", "app/v1/user/course/course-list", r -> courseList(b.state(), r));
        b.ark("GET", "app/v1/user/course/user-course-category", r -> courseCategories(b.state(), r));
        b.ark("GET", "app/v1/order/pay/pay-result", r -> {
            JsonObject o = order(b.state(), r, r.q("orderNo"));
            return Json.obj("orderNo", Json.str(o, "orderNo"), "paySuccess", paid(o), "returnUrl", "");
        });
        b.ark("GET", "app/v1/order/pay/query-change", r -> {
            JsonObject o = order(b.state(), r, r.q("changeNo"));
            return Json.obj("changeNo", Json.str(o, "orderNo"), "changeStatus", paid(o) == 1 ? 4 : 1);
        });
        b.ark("GET", "app/v1/group/pay/pay-result", r -> {
            JsonObject o = order(b.state(), r, r.q("groupOrderNo"));
            return Json.obj("groupOrderNo", Json.str(o, "orderNo"), "groupOrderStatus", paid(o) == 1 ? 2 : 1, "paySuccess", paid(o));
        });
        b.ark("GET", "web/v1/pay/deposit-pay-result", r -> {
            JsonObject o = order(b.state(), r, r.q("depositOrderNo"));
            boolean balance = "balance".equals(Json.str(o, "kind"));
            return Json.obj("depositOrderNo", Json.str(o, "orderNo"),
                    "depositPayResult", balance ? 1 : paid(o), "balancePayResult", balance ? paid(o) : 0);
        });
    }

    /** The logged-in user's analysis of one exam answer (table "examAnalyses", ExamAnalysis records); else code 404. */
    private static JsonObject examAnalysis(State s, Req r) {
        int uid = r.userId(), answerId = r.qi("answerId", -1);
        for (JsonObject a : s.rows("examAnalyses")) {
            if (Json.i(a, "answerId", -2) == answerId && Json.i(a, "_userId", -1) == uid) return a;
        }
        throw new Backend.Fail(404, "答题记录不存在");
    }

    /** A repeated query parameter (joined with commas) as a set of ints; null when absent. */
    private static java.util.Set<Integer> ints(Req r, String name) {
        String v = r.q(name);
        if (v == null || v.isEmpty()) return null;
        java.util.Set<Integer> out = new java.util.HashSet<>();
        for (String p : v.split(",")) out.add(Integer.parseInt(p.trim()));
        return out;
    }

    /**
     * The logged-in user's products whose status and type are among the given ones, filtered by
     * isMarketingCourse and productCategoryId when sent; pinned ones (isTopTime) first, newest pin
     * first.
     */
    private static java.util.List<JsonObject> courseList(State s, Req r) {
        int uid = r.userId();
        java.util.Set<Integer> status = ints(r, "status"), type = ints(r, "type");
        String marketing = r.q("isMarketingCourse"), category = r.q("productCategoryId");
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : s.rows("studyCourses")) {
            if (Json.i(c, "userId", -1) != uid) continue;
            if (status != null && !status.contains(Json.i(c, "status", 0))) continue;
            if (type != null && !type.contains(Json.i(c, "type", 0))) continue;
            if (marketing != null && Json.i(c, "isMarketingCourse", 0) != Integer.parseInt(marketing)) continue;
            if (category != null && Json.i(c, "productCategoryId", 0) != Integer.parseInt(category)) continue;
            out.add(c);
        }
        out.sort((x, y) -> java.util.Objects.toString(Json.str(y, "isTopTime"), "").compareTo(java.util.Objects.toString(Json.str(x, "isTopTime"), "")));
        return out;
    }

    /** The categories of the logged-in user's courses (type 1), each once, in first-seen order. */
    private static java.util.List<JsonObject> courseCategories(State s, Req r) {
        int uid = r.userId();
        java.util.Map<Integer, JsonObject> out = new java.util.LinkedHashMap<>();
        for (JsonObject c : s.rows("studyCourses")) {
            if (Json.i(c, "userId", -1) != uid || Json.i(c, "type", 0) != 1) continue;
            int id = Json.i(c, "productCategoryId", 0);
            out.putIfAbsent(id, Json.obj("id", id, "name", Json.str(c, "productCategoryName"), "isSelect", false));
        }
        return new java.util.ArrayList<>(out.values());
    }

    private static int paid(JsonObject order) {
        return Json.i(order, "paid", 0) == 1 ? 1 : 0;
    }

    /** The logged-in user's order with this number; else code 404. */
    private static JsonObject order(State s, Req r, String orderNo) {
        int uid = r.userId();
        for (JsonObject o : s.rows("orders")) {
            if (String.valueOf(orderNo).equals(Json.str(o, "orderNo")) && Json.i(o, "userId", -1) == uid) return o;
        }
        throw new Backend.Fail(404, "订单不存在");
    }

    private static JsonObject pay(State s, Req r, String key) {
        JsonObject body = r.obj();
        JsonObject o = order(s, r, Json.str(body, key));
        if (paid(o) == 1) throw new Backend.Fail(500, "订单已支付");
        int payment = Json.i(body, "payment", 0);
        String no = Json.str(o, "orderNo"), trade = "T" + no + "-" + (s.received.size() + 1);
        Object result;
        switch (channel(payment)) {
            case "jd" -> result = Json.obj("orderId", trade, "merchant", "M-STUDY", "signData", Integer.toHexString((trade + payment).hashCode()));
            case "ali" -> result = "app_id=study&biz_content={\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + Json.str(o, "amount") + "\"}";
            default -> result = Json.obj("appId", "wx-study", "partner_id", "P-STUDY", "prepay_id", trade, "package_value", "Sign=WXPay",
                    "nonceStr", Integer.toHexString(trade.hashCode()), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((trade + payment).hashCode()));
        }
        return Json.obj("unifyPayRespVO", Json.obj("orderNo", no, "payment", payment, "qrCode", "", "tradeNo", trade, "wapUrl", "", "result", result));
    }
}
