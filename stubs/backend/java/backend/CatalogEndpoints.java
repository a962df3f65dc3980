/*
 * Registers the catalog, daily-task, replay, Baijiayun token and handout routes on the given
 * Backend, answering from JSON rows that State holds under a table name. Course and catalog
 * lookups throw code 404 before anything else is built, and the only writes are the play tokens
 * that token() adds to its table.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Endpoints of the catalogs and downloads (com.obdevik.catalog, com.obdevik.download): the user's
 * courses (table "catalogCourses": id = userProductId, userId, productCurriculumId, ...), the
 * catalog trees by curriculum (table "catalogs": id, curriculumRespVO, courseNodes, practiceNodes for
 * the before/after-class nodes), exam progress per course (table "catalogProgress"), the daily
 * tasks by day (table "catalogDailyTasks": curriculumId, skuId, date, nodeIds), stage tests (table
 * "catalogStageTests"), the last answer of a paper (a sheet handed in, table "tkAnswers", else table
 * "catalogPaperAnswers"), live replays (table "catalogReplays"), Baijiayun play tokens (issued into
 * table "catalogBjyTokens") and the handout files named by the catalogs ({base}files/handouts/RESOURCEID.pdf).
 */
final class CatalogEndpoints {
    private CatalogEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/user/course/info", r -> course(s, r, r.qi("id", 0)));
        b.ark("GET", "app/v3/product/course/catalog/{id}", r -> {
            JsonObject c = catalog(s, r.pi("id"));
            return Json.obj("curriculumRespVO", c.get("curriculumRespVO"), "courseNodes", c.get("courseNodes"));
        });
        b.ark("GET", "app/v2/product/course/curriculum/{id}/node/{nodeId}/{learningForm}/children",
                r -> children(catalog(s, r.pi("id")), r.pi("nodeId"), r.pi("learningForm")));
        b.ark("GET", "app/v1/user/course/chapters", r -> chapters(s, r));
        b.ark("GET", "app/v1/user/course/curriculum-learning-progress", r -> {
            JsonObject c = course(s, r, r.qi("userProductId", 0));
            return progress(s, Json.i(c, "id", 0));
        });
        b.ark("GET", "app/v1/lecture/curriculum/node", r -> lectures(catalog(s, r.qi("curriculumId", 0)).getAsJsonArray("courseNodes")));
        b.ark("GET", "app/v1/daily-task/history-day", r -> historyDay(s, r.qi("curriculumId", 0), r.qi("skuId", 0)));
        b.ark("GET", "app/v2/daily-task/list", r -> dailyTasks(s, r));
        b.ark("GET", "app/v1/answer-curriculum-statistics/paper/last-answer", r -> {
            int uid = r.userId(), last = 0;
            // the user's latest sheet handed in on this paper of this node (the node's id as its tab)
            for (JsonObject a : s.rows("tkAnswers")) {
                if (Json.i(a, "userId", -1) == uid && Json.i(a, "businessLine", -1) == r.qi("businessLine", 0) && Json.i(a, "paperId", -1) == r.qi("paperId", 0)
                        && Json.i(a, "tabId", -1) == r.qi("curriculumNodeId", 0)) last = Json.i(a, "id", 0);
            }
            if (last > 0) return last;
            for (JsonObject a : s.rows("catalogPaperAnswers")) {
                if (Json.i(a, "userId", -1) == uid && Json.i(a, "paperId", -1) == r.qi("paperId", 0)
                        && Json.i(a, "curriculumNodeId", -1) == r.qi("curriculumNodeId", 0)) return Json.i(a, "answerInfoId", 0);
            }
            return 0;
        });
        b.ark("GET", "app/v1/baijiayun/player/token", r -> token(s, r, r.q("vid"), null));
        b.ark("POST", "app/v1/baijiayun/playback/player/token", r -> token(s, r, null, r.q("roomId")));
        b.ark("GET", "app/v1/baijiayun/player/token/batch", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String vid : split(r.q("vids"))) out.add(token(s, r, vid, null));
            for (String id : split(r.q("ids"))) out.add(token(s, r, null, id));
            return out;
        });
        b.ark("GET", "app/v1/user/course/live/replay", r -> {
            r.user();
            for (JsonObject rp : s.rows("catalogReplays")) if (Json.i(rp, "liveId", -1) == r.qi("liveId", 0)) return rp;
            throw new Backend.Fail(404, "暂无回放");
        });
        b.ark("POST", "app/v1/user/course/live/replays", r -> {
            r.user();
            JsonElement body = r.json();
            if (!body.isJsonArray()) throw new Backend.Fail(400, "请求参数格式错误");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : s.rows("catalogReplays")) {
                for (JsonElement id : body.getAsJsonArray()) if (id.getAsInt() == Json.i(rp, "liveId", -1)) out.add(rp);
            }
            return out;
        });
        // Like the lecture files, a handout is a generated one-page PDF that names the resource
        // and curriculum ids, not a stored document; the id is the name's digits alone, so
        // "12.pdf" looks up resource 12, and a name with no digits looks up 0.
        b.legacy("GET", "/files/handouts/{name}", r -> {
            String name = r.p("name");
            int id = Integer.parseInt(name.replaceAll("\\D", "").isEmpty() ? "0" : name.replaceAll("\\D", ""));
            for (JsonObject c : s.rows("catalogs")) {
                for (JsonObject n : nodes(c).values()) {
                    for (JsonObject res : resources(n)) {
                        if (Json.i(res, "resourceId", -1) == id && Json.i(res, "resourceType", 0) == 4) {
                            return pdf("Handout " + id + " of curriculum " + Json.i(c, "id", 0));
                        }
                    }
                }
            }
            throw new Backend.Fail(404, "文件不存在", 404);
        });
    }

    /** The logged-in user's course (user product) with this id; else code 404. */
    private static JsonObject course(State s, Req r, int id) {
        int uid = r.userId();
        for (JsonObject c : s.rows("catalogCourses")) {
            if (Json.i(c, "id", -1) == id && Json.i(c, "userId", -1) == uid) return c;
        }
        throw new Backend.Fail(404, "课程不存在");
    }

    private static JsonObject catalog(State s, int curriculumId) {
        JsonObject c = s.byId("catalogs", curriculumId);
        if (c == null) throw new Backend.Fail(404, "目录不存在");
        return c;
    }

    /** Every node of a catalog (tree and practice nodes) by id. */
    private static Map<Integer, JsonObject> nodes(JsonObject catalog) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        collect(catalog.getAsJsonArray("courseNodes"), m);
        collect(catalog.getAsJsonArray("practiceNodes"), m);
        return m;
    }

    private static void collect(JsonArray list, Map<Integer, JsonObject> m) {
        if (list == null) return;
        for (JsonElement e : list) {
            JsonObject n = e.getAsJsonObject();
            m.put(Json.i(n, "id", 0), n);
            collect(n.getAsJsonArray("children"), m);
        }
    }

    private static List<JsonObject> resources(JsonObject node) {
        List<JsonObject> out = new ArrayList<>();
        if (node.has("resourceList") && node.get("resourceList").isJsonArray()) node.getAsJsonArray("resourceList").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The node without its children, as lists of single nodes carry it. */
    private static JsonObject flat(JsonObject node) {
        JsonObject copy = node.deepCopy();
        copy.remove("children");
        return copy;
    }

    /** Ids of the before-class (learning form 1), after-class (2) or both (3) nodes of a node. */
    private static List<Integer> practiceIds(JsonObject node, int learningForm) {
        List<Integer> ids = new ArrayList<>();
        if ((learningForm & 1) != 0 && node.has("previewNodeIdList")) node.getAsJsonArray("previewNodeIdList").forEach(e -> ids.add(e.getAsInt()));
        if ((learningForm & 2) != 0 && node.has("trainingNodeIdList")) node.getAsJsonArray("trainingNodeIdList").forEach(e -> ids.add(e.getAsInt()));
        return ids;
    }

    private static List<JsonObject> children(JsonObject catalog, int nodeId, int learningForm) {
        Map<Integer, JsonObject> all = nodes(catalog);
        JsonObject node = all.get(nodeId);
        if (node == null) throw new Backend.Fail(404, "节点不存在");
        List<JsonObject> out = new ArrayList<>();
        for (int id : practiceIds(node, learningForm)) if (all.containsKey(id)) out.add(flat(all.get(id)));
        return out;
    }

    private static List<JsonObject> progress(State s, int userProductId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.rows("catalogProgress")) if (Json.i(p, "userProductId", -1) == userProductId) out.add(p);
        return out;
    }

    /** The learning details of a node's before/after-class nodes: the user's progress, else the exam's own times and state. */
    private static List<JsonObject> chapters(State s, Req r) {
        JsonObject c = course(s, r, r.qi("userProductId", 0));
        Map<Integer, JsonObject> all = nodes(catalog(s, r.qi("productCurriculumId", Json.i(c, "productCurriculumId", 0))));
        JsonObject node = all.get(r.qi("chapterId", 0));
        if (node == null) throw new Backend.Fail(404, "节点不存在");
        Map<Integer, JsonObject> done = new LinkedHashMap<>();
        for (JsonObject p : progress(s, Json.i(c, "id", 0))) done.put(Json.i(p, "id", 0), p);
        List<JsonObject> out = new ArrayList<>();
        for (int id : practiceIds(node, 3)) {
            JsonObject child = all.get(id);
            if (child == null) continue;
            if (done.containsKey(id)) {
                out.add(done.get(id));
                continue;
            }
            JsonObject res = resources(child).isEmpty() ? new JsonObject() : resources(child).get(0);
            out.add(Json.obj("id", id, "chapterId", id, "name", Json.str(child, "name"), "nodeNo", Json.str(child, "nodeNo"),
                    "learnStatus", 0, "examStats", Json.i(res, "resourceStatus", 0), "type", Json.i(child, "studyResourceType", 0),
                    "examStartTime", Json.str(res, "startTime"), "examEndTime", Json.str(res, "endTime"), "testCount", 0));
        }
        return out;
    }

    /** The chapters that hold handouts, each with only its handouts. */
    private static List<JsonObject> lectures(JsonArray nodes) {
        List<JsonObject> out = new ArrayList<>();
        if (nodes == null) return out;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (Json.i(n, "type", 0) == 2) {
                if (Json.i(n, "studyResourceType", 0) == 4) out.add(flat(n));
                continue;
            }
            List<JsonObject> kept = lectures(n.getAsJsonArray("children"));
            if (kept.isEmpty()) continue;
            JsonObject copy = flat(n);
            copy.add("children", Json.arr(kept));
            out.add(copy);
        }
        return out;
    }

    private static List<JsonObject> days(State s, int curriculumId, int skuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.rows("catalogDailyTasks")) {
            if (Json.i(d, "curriculumId", -1) == curriculumId && Json.i(d, "skuId", -1) == skuId) out.add(d);
        }
        return out;
    }

    private static JsonObject historyDay(State s, int curriculumId, int skuId) {
        TreeSet<String> dates = new TreeSet<>();
        // date-times, as DailyTasksComponent parses them
        for (JsonObject d : days(s, curriculumId, skuId)) dates.add(Json.str(d, "date") + " 00:00:00");
        JsonArray push = new JsonArray();
        dates.forEach(push::add);
        return Json.obj("startTime", dates.isEmpty() ? "" : dates.first(), "endTime", dates.isEmpty() ? "" : dates.last(), "pushTimes", push);
    }

    /** The tasks of one day: its catalog nodes split into live, video and exam ones, and the course's stage tests of that day. */
    private static JsonObject dailyTasks(State s, Req r) {
        JsonObject c = course(s, r, r.qi("userProductId", 0));
        int curriculumId = r.qi("curriculumId", 0), skuId = r.qi("productSkuId", 0);
        String date = r.q("queryDate");
        Map<Integer, JsonObject> all = nodes(catalog(s, curriculumId));
        List<JsonObject> live = new ArrayList<>(), video = new ArrayList<>(), exam = new ArrayList<>(), tests = new ArrayList<>();
        for (JsonObject d : days(s, curriculumId, skuId)) {
            if (!String.valueOf(date).equals(Json.str(d, "date"))) continue;
            for (JsonElement id : d.getAsJsonArray("nodeIds")) {
                JsonObject n = all.get(id.getAsInt());
                if (n == null) continue;
                int type = Json.i(n, "studyResourceType", 0);
                if (type == 2) live.add(flat(n));
                if (type == 3) video.add(flat(n));
                if (type == 7) exam.add(flat(n));
            }
        }
        for (JsonObject t : s.rows("catalogStageTests")) {
            if (Json.i(t, "userProductId", -1) == Json.i(c, "id", 0) && String.valueOf(date).equals(Json.str(t, "date"))) tests.add(t);
        }
        List<String> dates = new ArrayList<>();
        historyDay(s, curriculumId, skuId).getAsJsonArray("pushTimes").forEach(e -> dates.add(e.getAsString()));
        return Json.obj("isHaveTask", !(live.isEmpty() && video.isEmpty() && exam.isEmpty() && tests.isEmpty()),
                "curriculumId", curriculumId, "productId", r.qi("productId", 0), "productSkuId", skuId,
                "firstTaskTime", dates.isEmpty() ? "" : dates.get(0), "lastTaskTime", dates.isEmpty() ? "" : dates.get(dates.size() - 1),
                "dailyTaskLiveList", Json.arr(live), "dailyTaskVideoList", Json.arr(video), "dailyTaskExamList", Json.arr(exam),
                "userProductStageTestRespVOS", Json.arr(tests));
    }

    private static List<String> split(String joined) {
        if (joined == null || joined.isEmpty()) return List.of();
        return Arrays.asList(joined.split(","));
    }

    /** A play token for the user's course, for a video (vid) or a room; issued once and kept. */
    private static JsonObject token(State s, Req r, String vid, String roomId) {
        // The token is built locally as "bjy-" plus the user id and row id, not obtained from
        // Baijiayun. It is kept per user and per vid or room, so asking again gives back the same
        // row.
        int uid = r.userId();
        course(s, r, r.qi("userProductId", 0));
        String key = vid != null ? "vid:" + vid : "room:" + roomId;
        for (JsonObject t : s.rows("catalogBjyTokens")) {
            if (Json.i(t, "_userId", -1) == uid && key.equals(Json.str(t, "_key"))) return t;
        }
        int id = s.nextId("catalogBjyTokens");
        JsonObject t = Json.obj("id", id, "_userId", uid, "_key", key, "vid", vid, "roomId", roomId, "token", "bjy-" + uid + "-" + id);
        s.list("catalogBjyTokens").add(t);
        return t;
    }

    /** A one-page PDF showing the text (ASCII). */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 20 80 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 144] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
