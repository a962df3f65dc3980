package backend;

import com.google.gson.JsonObject;

/**
 * Endpoints of the study area (com.obdevik.ark): the analysis of an exam answer (table
 * "examAnalyses"), the check-out of an order (table "orders": orderNo, kind
 * order|change|group|deposit|balance, userId, paid) and its result polls. A payment
 * request hands out the parameters the pay SDK needs; nothing here marks an order paid, since
 * the pay SDKs of this build answer unpaid. The study tab's lists: the user's products (table
 * "studyCourses": CourseInfo records with productCategoryId/Name and isMarketingCourse) and
 * their categories; hiding a product (status 5) and showing it again, clearing the overdue ones
 * (status 3); the user's training camps (table "studyTrainingCamps"), class groups (table
 * "arkCommunities") and stage tests (table "catalogStageTests") of the products the user has,
 * course activities (table "studyCourseActivities"); the video study records the players report
 * (table "studyLearnRecords", one row a chapter and day) and hand back to other devices.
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
        b.ark("POST", "app/v1/user/hidden-product/save/{userProductId}", r -> hide(b.state(), r, true));
        b.ark("PUT", "app/v1/user/hidden-product/update/{userProductId}", r -> hide(b.state(), r, false));
        b.ark("DELETE", "app/v1/user/course/delete", r -> deleteOverdue(b.state(), r));
        b.ark("GET", "app/v1/class-user/user-class-list", r -> trainingCamps(b.state(), r));
        b.ark("POST", "report/v1/user/course/user/learn/new/report", r -> learnReport(b.state(), r.userId(), r.obj()));
        b.ark("POST", "report/v1/user/course/user/learn/batch/report", r -> {
            int uid = r.userId();
            for (com.google.gson.JsonElement e : r.json().getAsJsonArray()) learnReport(b.state(), uid, e.getAsJsonObject());
            return null;
        });
        b.ark("GET", "app/v1/user/community/list", r -> communities(b.state(), r));
        // a QQ group's share link (its linkUrl): redirects, as QQ's does, to the join page of the group's key (its account)
        b.legacy("GET", "/qq/group/{id}", r -> {
            JsonObject g = b.state().byId("arkCommunities", r.pi("id"));
            if (g == null) throw new Backend.Fail(404, "群不存在", 404);
            r.respondHeader("Location", "https://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=" + Json.str(g, "account"));
            throw new Backend.Fail(302, "Found", 302);
        });
        b.ark("GET", "app/v1/user/stage-test/list", r -> stageTests(b.state(), r));
        b.ark("GET", "app/v1/order/unbound-address/count", r -> {
            int uid = r.userId(), n = 0;
            for (JsonObject o : b.state().rows("orders")) {
                if (Json.i(o, "userId", -1) == uid && paid(o) == 1 && Json.i(o, "needAddress", 0) == 1 && Json.str(o, "address") == null) n++;
            }
            return n;
        });
        b.ark("GET", "app/v1/course-complete/activity/get", r -> {
            java.util.Set<Integer> ids = ints(r, "productIdList");
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject a : b.state().rows("studyCourseActivities")) if (ids != null && ids.contains(Json.i(a, "productId", -1))) out.add(a);
            return out;
        });
        b.ark("GET", "app/v1/user/course/learn-progress", r -> {
            int uid = r.userId();
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject rec : b.state().rows("studyLearnRecords")) if (Json.i(rec, "userId", -1) == uid) out.add(rec);
            return out;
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
     * isMarketingCourse (2: all) and productCategoryId when sent; pinned ones (isTopTime) first, newest pin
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
            if (marketing != null && !"2".equals(marketing) && Json.i(c, "isMarketingCourse", 0) != Integer.parseInt(marketing)) continue;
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
    /** The logged-in user's own product row; else code 404. */
    private static JsonObject ownCourse(State s, Req r, int id) {
        int uid = r.userId();
        for (JsonObject c : s.rows("studyCourses")) if (Json.i(c, "id", -1) == id && Json.i(c, "userId", -2) == uid) return c;
        throw new Backend.Fail(404, "课程不存在");
    }

    /** Hides a course (status 5, the status it had kept) or shows it again with the status it had. */
    private static int hide(State s, Req r, boolean hide) {
        JsonObject c = ownCourse(s, r, r.pi("userProductId"));
        boolean hidden = Json.i(c, "status", 0) == 5;
        if (hide == hidden) throw new Backend.Fail(400, hide ? "课程已隐藏" : "课程未隐藏");
        if (hide) {
            c.addProperty("_shownStatus", Json.i(c, "status", 1));
            c.addProperty("status", 5);
        } else {
            c.addProperty("status", Json.i(c, "_shownStatus", 1));
            c.remove("_shownStatus");
        }
        return Json.i(c, "id", 0);
    }

    /** Removes the logged-in user's overdue courses (status 3). */
    private static Object deleteOverdue(State s, Req r) {
        int uid = r.userId();
        com.google.gson.JsonArray all = s.list("studyCourses");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (Json.i(c, "userId", -1) == uid && Json.i(c, "status", 0) == 3) all.remove(i);
        }
        return null;
    }

    /** The logged-in user's classes of this class type (table "studyTrainingCamps": userId, classType, TrainingCampCourse fields). */
    private static java.util.List<JsonObject> trainingCamps(State s, Req r) {
        int uid = r.userId(), classType = r.qi("classType", 0);
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : s.rows("studyTrainingCamps")) {
            if (Json.i(c, "userId", -1) == uid && Json.i(c, "classType", 0) == classType) out.add(c);
        }
        return out;
    }

    /**
     * A study record (VideoStudyRecord) of the user: one row a course chapter and day
     * (table "studyLearnRecords"); the higher progress and the later position are kept.
     */
    private static Object learnReport(State s, int uid, JsonObject rec) {
        String time = Json.str(rec, "updateTime") == null ? Json.now() : Json.str(rec, "updateTime");
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        for (JsonObject old : s.rows("studyLearnRecords")) {
            if (Json.i(old, "userId", -1) != uid || Json.i(old, "userProductId", -1) != Json.i(rec, "userProductId", -2)
                    || Json.i(old, "chapterId", -1) != Json.i(rec, "chapterId", -2) || !day.equals(String.valueOf(Json.str(old, "updateTime")).substring(0, 10))) continue;
            if (rec.has("learnProgress") && rec.get("learnProgress").getAsDouble() > old.get("learnProgress").getAsDouble()) old.add("learnProgress", rec.get("learnProgress"));
            if (time.compareTo(String.valueOf(Json.str(old, "updateTime"))) >= 0) {
                old.addProperty("position", Json.i(rec, "position", 0));
                old.addProperty("updateTime", time);
            }
            return null;
        }
        JsonObject row = rec.deepCopy();
        row.addProperty("id", s.nextId("studyLearnRecords"));
        row.addProperty("userId", uid);
        row.addProperty("updateTime", time);
        if (!row.has("learnProgress")) row.addProperty("learnProgress", 0.0);
        row.remove("upload");
        row.remove("updateTimeLong");
        s.list("studyLearnRecords").add(row);
        return null;
    }
    /** The logged-in user's course rows (type 1) as productId/skuId pairs. */
    private static java.util.List<int[]> products(State s, Req r) {
        int uid = r.userId();
        java.util.List<int[]> out = new java.util.ArrayList<>();
        for (JsonObject c : s.rows("studyCourses")) {
            if (Json.i(c, "userId", -1) == uid && Json.i(c, "type", 0) == 1) out.add(new int[]{Json.i(c, "productId", 0), Json.i(c, "skuId", 0), Json.i(c, "id", 0)});
        }
        return out;
    }

    /** The class groups (table "arkCommunities") of the products the user has, each once. */
    private static java.util.List<JsonObject> communities(State s, Req r) {
        java.util.List<int[]> mine = products(s, r);
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject g : s.rows("arkCommunities")) {
            for (int[] p : mine) {
                if (Json.i(g, "productId", -1) == p[0] && Json.i(g, "productSkuId", -1) == p[1]) { out.add(g); break; }
            }
        }
        return out;
    }

    /** The stage tests (table "catalogStageTests") of a product the user has, by sort. */
    private static java.util.List<JsonObject> stageTests(State s, Req r) {
        int productId = r.qi("productId", 0), skuId = r.qi("skuId", 0);
        java.util.Set<Integer> ownCourses = new java.util.HashSet<>();
        for (int[] p : products(s, r)) if (p[0] == productId && p[1] == skuId) ownCourses.add(p[2]);
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject t : s.rows("catalogStageTests")) {
            if (Json.i(t, "productId", -1) == productId && Json.i(t, "skuId", -1) == skuId && ownCourses.contains(Json.i(t, "userProductId", -1))) out.add(t);
        }
        out.sort(java.util.Comparator.comparingInt(t -> Json.i(t, "sort", 0)));
        return out;
    }
}
