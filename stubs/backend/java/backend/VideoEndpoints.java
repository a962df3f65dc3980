package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the video rooms and players (com.obdevik.{living,replay,record}, ccvideo fragment/ai,
 * the mark and evaluation dialogs): the resources of a catalog node (from table "catalogs"), the AI
 * companion's tabs by video (table "videoAi": businessId, type, summary, autoChapters, pptExtraction,
 * manuscript), the user's video notes (table "videoMarks", written by the app) and the teachers'
 * marks of a video (table "videoCourseMarks"), the lesson evaluations (table "courseEvaluations"), the live
 * rooms' commerce detail (table "videoLiveDetails", by liveId, with its recommendation popup and coupon
 * announcement), the live broadcasts' room info (table "liveBroadcasts") and the signed entry to a Baijiayun live room.
 */
final class VideoEndpoints {
    private VideoEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/product/course/curriculum/node/{nodeId}/resource", r -> {
            r.user();
            int nodeId = r.pi("nodeId");
            for (JsonObject c : s.rows("catalogs")) {
                JsonObject n = find(c.getAsJsonArray("courseNodes"), nodeId);
                if (n == null) n = find(c.getAsJsonArray("practiceNodes"), nodeId);
                if (n != null) return n.has("resourceList") && n.get("resourceList").isJsonArray() ? n.get("resourceList") : new JsonArray();
            }
            return new JsonArray();
        });
        b.ark("GET", "web/v1/course-summary/{businessId}", r -> aiPart(s, r, "summary", Json.obj("isSummaryEnabled", 0)));
        b.ark("GET", "web/v1/auto-chapters/{businessId}", r -> aiPart(s, r, "autoChapters", Json.obj("isAutoChaptersEnabled", 0)));
        b.ark("GET", "web/v1/ppt-extraction/{businessId}", r -> aiPart(s, r, "pptExtraction", Json.obj("isPptExtractionEnabled", 0)));
        b.ark("GET", "web/v1/manuscript/{businessId}", r -> aiPart(s, r, "manuscript", Json.obj("isManuscriptEnabled", 0)));
        b.ark("GET", "web/v1/course/curriculum/{id}/ai-assistant/status", r -> {
            JsonObject ai = ai(s, r, r.qi("businessId", 0));
            return Json.obj("id", r.pi("id"),
                    "isSummaryEnabled", ai != null && ai.has("summary") ? 1 : 0,
                    "isAutoChaptersEnabled", ai != null && ai.has("autoChapters") ? 1 : 0,
                    "isPptExtractionEnabled", ai != null && ai.has("pptExtraction") ? 1 : 0,
                    "isSubtitleEnabled", ai != null && ai.has("manuscript") ? 1 : 0);
        });
        b.ark("POST", "web/v1/user/video/mark/insert", r -> {
            int uid = r.userId();
            JsonObject m = r.obj();
            m.addProperty("id", s.nextId("videoMarks"));
            m.addProperty("userId", uid);
            m.addProperty("createTime", Json.now());
            s.list("videoMarks").add(m);
            return m.get("id");
        });
        b.ark("PUT", "web/v1/user/video/mark", r -> {
            JsonObject body = r.obj();
            JsonObject m = ownMark(s, r, Json.i(body, "id", 0));
            m.addProperty("content", Json.str(body, "content"));
            return null;
        });
        b.ark("DELETE", "web/v1/user/video/mark/{id}", r -> {
            JsonObject m = ownMark(s, r, r.pi("id"));
            s.list("videoMarks").remove(m);
            return null;
        });
        b.ark("GET", "web/v1/user/video/mark/notes", r -> {
            int uid = r.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.rows("videoMarks")) {
                if (Json.i(m, "userId", -1) == uid && Json.i(m, "nodeId", -1) == r.qi("nodeId", 0)
                        && Json.i(m, "userProductId", -1) == r.qi("userProductId", 0)) out.add(m);
            }
            out.sort((a, c) -> Integer.compare(Json.i(a, "timeOffset", 0), Json.i(c, "timeOffset", 0)));
            return out;
        });
        b.ark("GET", "app/v1/video-mark/list", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.rows("videoCourseMarks")) {
                if (Json.i(m, "businessId", -1) == r.qi("businessId", 0) && Json.i(m, "type", -1) == r.qi("type", 0)) out.add(m);
            }
            return out;
        });
        b.ark("GET", "app/v1/course-evaluation/detail", r -> {
            int uid = r.userId();
            for (JsonObject e : s.rows("courseEvaluations")) {
                if (Json.i(e, "userId", -1) == uid && Json.i(e, "entryType", -1) == r.qi("entryType", 0)
                        && Json.i(e, "productId", -1) == r.qi("productId", 0)
                        && Json.i(e, "resourceId", -1) == r.qi("resourceId", 0)
                        && Json.i(e, "resourceType", -1) == r.qi("resourceType", 0)) return e;
            }
            return null;
        });
        b.ark("POST", "app/v1/course-evaluation", r -> {
            int uid = r.userId();
            JsonObject e = r.obj();
            e.addProperty("id", s.nextId("courseEvaluations"));
            e.addProperty("userId", uid);
            e.addProperty("evaluationTime", Json.now());
            s.list("courseEvaluations").add(e);
            return null;
        });
        b.ark("GET", "app/v1/operation/recommend/live/new", r -> {
            r.user();
            for (JsonObject d : s.rows("videoLiveDetails")) if (Json.i(d, "liveId", -1) == r.qi("liveId", 0)) return d;
            return null;
        });
        b.ark("POST", "app/v1/baijiayun/live/player/params", r -> {
            JsonObject user = r.user();
            int uid = Json.i(user, "id", -1);
            boolean owns = false;
            for (JsonObject c : s.rows("catalogCourses")) owns |= Json.i(c, "id", -1) == r.qi("userProductId", 0) && Json.i(c, "userId", -1) == uid;
            if (!owns) throw new Backend.Fail(404, "课程不存在");
            String roomId = r.q("roomId");
            if (!bjyLiveRoom(s, roomId)) throw new Backend.Fail(404, "直播间不存在");
            String name = Json.str(user, "nickName");
            return Json.obj("roomId", roomId, "sign", sign(roomId + ":" + uid), "userId", uid,
                    "userName", name == null || name.isEmpty() ? Json.str(user, "userName") : name,
                    "userAvatar", Json.str(user, "avatar"), "userRole", 0);
        });
        // The study progress the players stored while offline (CourseStudyProgressInfo rows), sent
        // as one batch when the network returns (table "studyProgressReports").
        b.ark("POST", "app/v1/user/course/user/learn/reports", r -> {
            int uid = r.userId();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("id", s.nextId("studyProgressReports"));
                row.addProperty("userId", uid);
                s.list("studyProgressReports").add(row);
            }
            return null;
        });
        // The live rooms' poll (LivingVideoViewModel): the recommendation popup and the limited-time
        // coupon announcement of a live, kept on its videoLiveDetails row ("alertRecommend",
        // "receiveCoupon"); none when the row holds none.
        b.ark("GET", "app/v1/operation/recommend/alert/recommend", r -> liveDetailPart(s, r, "alertRecommend"));
        b.ark("GET", "app/v1/operation/recommend/receive-coupon", r -> liveDetailPart(s, r, "receiveCoupon"));
        // A live broadcast's room info (table "liveBroadcasts", LiveInfo rows by id).
        b.ark("GET", "web/v1/live-broadcast/{id}", r -> {
            r.user();
            return s.need("liveBroadcasts", r.pi("id"));
        });
        // A product's detail, from the home page's products (by productId), else from the courses the catalogs serve.
        b.ark("GET", "app/v1/product/{id}", r -> product(s, r.pi("id")));
        // A product's class type (ClassTypeName), from the same products.
        b.ark("GET", "web/v1/product/class-type-name", r -> Json.obj("className", Json.str(product(s, r.qi("productId", 0)), "className")));
    }

    private static JsonObject product(State s, int id) {
        JsonElement products = s.obj("home").get("products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement p : products.getAsJsonArray()) {
                if (Json.i(p.getAsJsonObject(), "productId", -1) == id) return p.getAsJsonObject();
            }
        }
        for (JsonObject c : s.rows("catalogCourses")) {
            if (Json.i(c, "productId", -1) == id) return Json.obj("productId", id, "name", Json.str(c, "productName"),
                    "productCategoryName", Json.str(c, "productCategoryName"), "className", Json.str(c, "className"));
        }
        throw new Backend.Fail(404, "课程不存在");
    }

    private static JsonElement liveDetailPart(State s, Req r, String key) {
        r.user();
        for (JsonObject d : s.rows("videoLiveDetails")) {
            if (Json.i(d, "liveId", -1) == r.qi("liveId", 0)) return d.has(key) ? d.get(key) : null;
        }
        return null;
    }

    private static JsonObject find(JsonArray nodes, int id) {
        if (nodes == null) return null;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (Json.i(n, "id", -1) == id) return n;
            JsonObject c = n.has("children") && n.get("children").isJsonArray() ? find(n.getAsJsonArray("children"), id) : null;
            if (c != null) return c;
        }
        return null;
    }

    private static JsonObject ai(State s, Req r, int businessId) {
        r.user();
        for (JsonObject a : s.rows("videoAi")) {
            if (Json.i(a, "businessId", -1) == businessId && Json.i(a, "type", -1) == r.qi("type", 0)) return a;
        }
        return null;
    }

    /** One AI tab of a video; a video the AI has not processed answers the tab as disabled. */
    private static JsonElement aiPart(State s, Req r, String key, JsonObject disabled) {
        JsonObject a = ai(s, r, r.pi("businessId"));
        return a != null && a.has(key) ? a.get(key) : disabled;
    }

    private static JsonObject ownMark(State s, Req r, int id) {
        JsonObject m = s.need("videoMarks", id);
        if (Json.i(m, "userId", -1) != r.userId()) throw new Backend.Fail(403, "无权操作该笔记");
        return m;
    }
    /** Whether a catalog holds a Baijiayun (resourceSource 2) live resource with this room id. */
    private static boolean bjyLiveRoom(State s, String roomId) {
        for (JsonObject c : s.rows("catalogs")) {
            if (hasBjyRoom(c.getAsJsonArray("courseNodes"), roomId)) return true;
        }
        return false;
    }

    private static boolean hasBjyRoom(JsonArray nodes, String roomId) {
        if (nodes == null) return false;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("resourceList") && n.get("resourceList").isJsonArray()) {
                for (JsonElement x : n.getAsJsonArray("resourceList")) {
                    JsonObject res = x.getAsJsonObject();
                    if (Json.i(res, "resourceType", -1) == 2 && Json.i(res, "resourceSource", -1) == 2
                            && roomId != null && roomId.equals(Json.str(res, "roomId"))) return true;
                }
            }
            if (n.has("children") && n.get("children").isJsonArray() && hasBjyRoom(n.getAsJsonArray("children"), roomId)) return true;
        }
        return false;
    }

    /** The entry signature the backend issues for a user in a live room (SHA-256 of room and user). */
    private static String sign(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
