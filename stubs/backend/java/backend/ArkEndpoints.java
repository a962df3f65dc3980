package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the course guidance page and the older study screens (com.obdevik.ark tutorial,
 * note, view): today's lives of a course (table "arkLives": userProductId + CalendarCourseLiveInfo),
 * the course's advert (table "arkRecommends": productId, skuId, none seeded), its community (table
 * "arkCommunities": productId, productSkuId), its homework correction (table "arkCorrects", none seeded:
 * productId, skuId), the enrolment questionnaire of a user's course (table "arkQuestionnaires":
 * userProductId), the user's video notes grouped by chapter (from VideoEndpoints' table
 * "videoMarks"), whether a phone number is bound to an account (table "users"), and the
 * exam-intention survey: its exam types (table "arkExamChoices", ChooseRecords trees) and the
 * user's answers (kept on the user as "_examChoices", UserExamField records).
 * A course of the guidance page is the user's row in "catalogCourses" (id = userProductId).
 */
final class ArkEndpoints {
    private ArkEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/user/course/Live/broadcasting", r -> {
            int userProductId = ownCourse(s, r, r.qi("userProductId", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.rows("arkLives")) {
                if (Json.i(l, "userProductId", -1) == userProductId) out.add(l);
            }
            return out;
        });
        b.ark("GET", "app/v1/user/course/recommend", r -> {
            r.user();
            return find(s, "arkRecommends", "productId", r.qi("productId", 0), "skuId", r.qi("skuId", 0));
        });
        b.ark("GET", "app/v1/community/detail/product", r -> {
            r.user();
            return find(s, "arkCommunities", "productId", r.qi("productId", 0), "productSkuId", r.qi("productSkuId", 0));
        });
        b.ark("GET", "app/v1/product/homework/{productId}/{skuId}", r -> {
            r.user();
            return find(s, "arkCorrects", "productId", r.pi("productId"), "skuId", r.pi("skuId"));
        });
        b.ark("GET", "web/v1/lms/user-examination/learn-questionnaire", r -> {
            int userProductId = ownCourse(s, r, r.qi("userProductId", 0));
            for (JsonObject q : s.rows("arkQuestionnaires")) {
                if (Json.i(q, "userProductId", -1) == userProductId) return q;
            }
            return null;
        });
        b.ark("GET", "web/v1/user/video/mark/user-notes", r -> userNotes(s, r));
        b.ark("GET", "app/v1/user/exam/choose-records/list", r -> s.rows("arkExamChoices"));
        b.ark("GET", "app/v1/user/exam/choose-records/user-exam", r -> {
            JsonObject user = r.user();
            return user.has("_examChoices") ? user.get("_examChoices") : new JsonArray();
        });
        b.ark("POST", "app/v1/user/exam/choose-records/save", r -> saveChoices(s, r.user(), r.json().getAsJsonArray()));
        b.ark("PUT", "app/v1/user/exam/choose-records/edit", r -> saveChoices(s, r.user(), r.json().getAsJsonArray()));
        b.ark("GET", "app/v1/user/safety/binding/{path}", r -> {
            r.user();
            String phone = r.p("path");
            for (JsonObject u : s.rows("users")) {
                if (phone != null && phone.equals(Json.str(u, "phone"))) return true;
            }
            return false;
        });
    }

    /**
     * Replaces the user's answers with the posted ones ({examTypeId, examTypeName, examFieldVOS:
     * [{examFieldId, examFieldValue: [ids]}]}), each exam type known to "arkExamChoices"; else code 400.
     * Answers true, as the app reads it.
     */
    private static Object saveChoices(State s, JsonObject user, JsonArray posted) {
        JsonArray saved = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject c = e.getAsJsonObject();
            int typeId = Json.i(c, "examTypeId", -1);
            if (s.byId("arkExamChoices", typeId) == null) throw new Backend.Fail(400, "考试类型不存在");
            saved.add(Json.obj("id", typeId, "fieldId", typeId, "fieldName", Json.str(c, "examTypeName"),
                    "examFieldVOS", c.has("examFieldVOS") ? c.get("examFieldVOS") : new JsonArray()));
        }
        user.add("_examChoices", saved);
        return true;
    }

    /** The user's course of this id; else code 404. */
    private static int ownCourse(State s, Req r, int userProductId) {
        int uid = r.userId();
        for (JsonObject c : s.rows("catalogCourses")) {
            if (Json.i(c, "id", -1) == userProductId && Json.i(c, "userId", -1) == uid) return userProductId;
        }
        throw new Backend.Fail(404, "课程不存在");
    }

    /** The row whose two keys match; null (no data) when there is none. */
    private static JsonObject find(State s, String table, String k1, int v1, String k2, int v2) {
        for (JsonObject o : s.rows(table)) {
            if (Json.i(o, k1, -1) == v1 && Json.i(o, k2, -1) == v2) return o;
        }
        return null;
    }

    /**
     * The user's notes of one course by chapter (UserNotes: nodeId, nodeName, count, ...), in the
     * order the chapters were first noted; "type" (1 key point, 2 doubt, 3 own) filters, absent or
     * 0 takes all.
     */
    private static List<JsonObject> userNotes(State s, Req r) {
        int uid = r.userId(), curriculumId = r.qi("curriculumId", 0), userProductId = r.qi("userProductId", 0);
        int type = r.qi("type", 0);
        Map<Integer, JsonObject> byNode = new LinkedHashMap<>();
        for (JsonObject m : s.rows("videoMarks")) {
            if (Json.i(m, "userId", -1) != uid || Json.i(m, "userProductId", -1) != userProductId) continue;
            if (Json.i(m, "curriculumId", curriculumId) != curriculumId) continue;
            if (type != 0 && Json.i(m, "type", -1) != type) continue;
            int nodeId = Json.i(m, "nodeId", 0);
            JsonObject n = byNode.get(nodeId);
            if (n == null) {
                n = Json.obj("nodeId", nodeId, "nodeName", Json.str(m, "videoName"), "curriculumId", curriculumId,
                        "userProductId", userProductId, "videoId", Json.i(m, "videoId", 0), "type", type, "count", 0);
                byNode.put(nodeId, n);
            }
            n.addProperty("count", Json.i(n, "count", 0) + 1);
        }
        return new ArrayList<>(byNode.values());
    }
}
