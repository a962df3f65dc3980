package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * What the home tab reads (document "home"): dictionaries by type (the exam types and each exam's
 * sub tabs), hot searches, recommend lists and the products/packages they name, special topics,
 * live sessions of a curriculum, teachers; the user's chosen exam type (kept on the user as
 * "_examTypeId"), coupons taken ("_coupons") and orders committed (table "orders", unpaid).
 */
final class HomeEndpoints {
    private HomeEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/dictionary/type/{type}", r -> sorted(arr(s, "dictionary", r.p("type")), "sort"));
        b.ark("GET", "web/v1/user/exam/choose-records/pageList", r -> {
            JsonObject user = r.user();
            JsonArray list = new JsonArray();
            if (user.has("_examTypeId")) list.add(Json.obj("examTypeId", user.get("_examTypeId").getAsInt()));
            return Json.obj("data", list);
        });
        b.ark("POST", "web/v1/user/exam/choose-records", r -> {
            JsonObject user = r.user(), body = r.obj();
            String code = body.has("examTypeId") ? body.get("examTypeId").getAsString() : "";
            boolean known = false;
            for (JsonObject e : arr(s, "dictionary", "HOME_EXAM_CONFIG_H5")) known |= code.equals(Json.str(e, "code"));
            if (!known) throw new Backend.Fail(400, "考试类型不存在");
            user.addProperty("_examTypeId", Integer.parseInt(code));
            return null;
        });
        b.ark("GET", "web/v1/hot/list-now", r -> {
            String now = Json.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : arr(s, "hotList", null)) {
                String start = Json.str(h, "startTime"), end = Json.str(h, "endTime");
                if (Json.i(h, "status", 0) != 1) continue;
                if (start != null && !start.isEmpty() && start.compareTo(now) > 0) continue;
                if (end != null && !end.isEmpty() && end.compareTo(now) < 0) continue;
                out.add(h);
            }
            return sorted(out, "sort");
        });
        b.ark("GET", "web/v1/home-recommend/info-list", r -> byKey(arr(s, "recommends", null), "id", ids(r.q("ids"))));
        b.ark("POST", "web/v1/product/home/list/new/{platform}/2", r -> byKey(arr(s, "products", null), "productId", ids(r.json())));
        b.ark("POST", "web/v1/package/list/{platform}/2", r -> byKey(arr(s, "packages", null), "packageId", ids(r.json())));
        b.ark("POST", "web/v1/package/{packageId}", r -> {
            for (JsonObject p : byKey(arr(s, "packages", null), "packageId", List.of(r.pi("packageId")))) return p;
            throw new Backend.Fail(404, "套餐不存在");
        });
        b.ark("GET", "web/live-broadcast/curriculum", r -> {
            int curriculumId = r.qi("curriculumId", -1), status = r.qi("status", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : arr(s, "lives", null)) {
                if (Json.i(l, "curriculumId", -2) == curriculumId && (status < 0 || Json.i(l, "status", -1) == status)) out.add(l);
            }
            return out;
        });
        b.ark("GET", "web/v1/user/course/check", r -> {
            JsonObject user = r.user();
            int productId = r.qi("productId", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.rows("courseRecords")) {
                if (Json.i(c, "userId", -1) == Json.i(user, "id", -2) && Json.i(c, "productId", -1) == productId) out.add(c);
            }
            return out;
        });
        b.ark("GET", "web/v1/teacher/batch", r -> byKey(arr(s, "teachers", null), "id", ids(r.q("ids"))));
        b.ark("GET", "app/v1/pro-trial-front/page", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject t : arr(s, "topics", null)) list.add(topicCard(t));
            return Json.page(list, r);
        });
        b.ark("GET", "app/v1/pro-trial-front/show/{id}", r -> topic(s, r.pi("id")));
        b.ark("GET", "app/v1/pro-trial-front/accumulate/{id}", r -> Json.i(topic(s, r.pi("id")), "learnNum", 0));
        b.ark("GET", "app/v1/pro-trial-front/recommend/{id}", r -> {
            JsonObject t = topic(s, r.pi("id"));
            List<JsonObject> out = new ArrayList<>();
            if (t.has("recommend")) {
                for (JsonElement id : t.getAsJsonArray("recommend")) {
                    for (JsonObject o : arr(s, "topics", null)) if (Json.i(o, "id", -1) == id.getAsInt()) out.add(topicCard(o).getAsJsonObject());
                }
            }
            return out;
        });
        b.ark("POST", "app/v1/coupon/get", r -> {
            JsonObject user = r.user(), body = r.obj();
            int couponId = body.has("couponId") ? body.get("couponId").getAsInt() : -1;
            if (byKey(arr(s, "coupons", null), "id", List.of(couponId)).isEmpty()) throw new Backend.Fail(404, "优惠券不存在");
            if (!user.has("_coupons")) user.add("_coupons", new JsonArray());
            JsonArray taken = user.getAsJsonArray("_coupons");
            for (JsonElement e : taken) if (e.getAsInt() == couponId) throw new Backend.Fail(400, "您已领取过该优惠券");
            taken.add(couponId);
            return null;
        });
        b.ark("POST", "web/v1/order/commit", r -> {
            JsonObject user = r.user(), body = r.obj();
            JsonArray products = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
            if (products.isEmpty()) throw new Backend.Fail(400, "请选择商品");
            double amount = 0;
            for (JsonElement e : products) {
                int productId = e.getAsJsonObject().get("productId").getAsInt();
                List<JsonObject> found = byKey(arr(s, "products", null), "productId", List.of(productId));
                if (found.isEmpty()) throw new Backend.Fail(404, "商品不存在");
                amount += found.get(0).get("sellPrice").getAsDouble() * Math.max(1, Json.i(e.getAsJsonObject(), "quantity", 1));
            }
            int id = s.nextId("orders");
            String orderNo = String.format("SO%s%04d", Json.now().replaceAll("[^0-9]", "").substring(0, 8), id);
            s.list("orders").add(Json.obj("id", id, "orderNo", orderNo, "kind", "order", "userId", Json.i(user, "id", 0),
                    "amount", String.format("%.2f", amount), "paid", 0));
            return Json.obj("orderNo", orderNo, "businessNo", orderNo, "balanceAmount", 0.0, "discountAmount", 0.0);
        });
    }

    /** The list at home.KEY (or home.KEY.SUB), empty when absent. */
    private static List<JsonObject> arr(State s, String key, String sub) {
        JsonElement e = s.obj("home").get(key);
        if (e != null && sub != null) e = e.isJsonObject() ? e.getAsJsonObject().get(sub) : null;
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsJsonObject()));
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String key) {
        list.sort(Comparator.comparingInt(o -> Json.i(o, key, 0)));
        return list;
    }

    /** Ids from "1,2" or a JSON array such as [1, 2] or ["1", "2"]. */
    private static List<Integer> ids(Object source) {
        List<Integer> out = new ArrayList<>();
        if (source == null) return out;
        JsonElement e = source instanceof JsonElement ? (JsonElement) source : JsonParser.parseString("[" + source + "]");
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                try { out.add(Integer.parseInt(x.getAsString().trim())); } catch (RuntimeException ignored) { }
            }
        }
        return out;
    }

    /** The records whose KEY is one of IDS, in the order of IDS. */
    private static List<JsonObject> byKey(List<JsonObject> rows, String key, List<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) for (JsonObject o : rows) if (Json.i(o, key, Integer.MIN_VALUE) == id) out.add(o);
        return out;
    }

    private static JsonObject topic(State s, int id) {
        for (JsonObject t : arr(s, "topics", null)) if (Json.i(t, "id", -1) == id) return t;
        throw new Backend.Fail(404, "专题不存在");
    }

    /** SelectTopicCourse: the list card of a topic. */
    private static JsonElement topicCard(JsonObject t) {
        return Json.obj("id", Json.i(t, "id", 0), "title", Json.str(t, "title"), "subtitle", Json.str(t, "subtitle"),
                "cover", Json.str(t, "cover"), "learnNum", Json.i(t, "learnNum", 0), "teacherNames", Json.str(t, "teacherNames"),
                "memberLevel", Json.str(t, "memberLevel"), "videoNum", Json.i(t, "videoNum", 0));
    }
}
