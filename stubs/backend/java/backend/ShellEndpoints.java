package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the shell reads at start and on the main tabs: app/v1/init (document "appInit"), adverts by
 * position code (table "adverts"), the exam-intention label tree (document "labelTree"; a user's
 * choice is kept on the user as "_labels"), the course calendar (table "calendar"), the card
 * activity's tasks done through a copied password (table "cardTasksDone"), push clicks (table
 * "pushClicks"), the reports of intercepted requests (table "intercepts") and the new-user sign-up
 * activity (table "signUpActivities", SignUpHome {id, mobileUrl}; the first row is the one on offer,
 * its mobileUrl the banner picture; the activities a user received are kept on the user as "_signUpActivities").
 */
final class ShellEndpoints {
    private ShellEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/init", r -> s.obj("appInit"));
        b.ark("POST", "web/v1/advert/playing/info", r -> adverts(s, r));
        b.ark("GET", "app/v1/label-tree/list-all", r -> tree(s, r));
        b.ark("GET", "app/v1/label-tree/new/list", r -> tree(s, r));
        b.ark("GET", "app/v1/label-tree/user-label", r -> userLabel(s, r.user()));
        b.ark("POST", "app/v1/label-tree", r -> saveLabels(s, r));
        b.ark("GET", "app/v1/user/course/calendar", r -> calendar(s, r, true));
        b.ark("GET", "app/v1/user/course/calendar-data", r -> calendar(s, r, false));
        b.ark("GET", "app/v1/user/course/calendarData", r -> calendar(s, r, false));
        b.ark("POST", "applets/v1/card-activity-user/done-task", r -> cardTaskDone(s, r));
        b.ark("POST", "app/v1/push/record-click", r -> {
            JsonObject body = r.obj();
            if (!body.has("taskId")) throw new Backend.Fail(400, "taskId不能为空");
            JsonObject u = r.userOrNull();
            s.list("pushClicks").add(Json.obj("taskId", body.get("taskId").getAsInt(), "userId", u == null ? 0 : Json.i(u, "id", 0), "time", Json.now()));
            return null;
        });
        b.ark("GET", "web/v1/sign-up/activity/get", r -> s.rows("signUpActivities").stream().findFirst().orElse(null));
        // body {ip, terminal}: the logged-in user receives every sign-up activity, each once
        b.ark("POST", "web/v1/sign-up/activity/receive/batch", r -> {
            JsonObject user = r.user();
            if (!user.has("_signUpActivities")) user.add("_signUpActivities", new JsonArray());
            JsonArray received = user.getAsJsonArray("_signUpActivities");
            for (JsonObject a : s.rows("signUpActivities")) if (!received.contains(a.get("id"))) received.add(a.get("id"));
            return null;
        });
        // the main screen's report of a forbidden (403) or gateway-timeout (504) answer
        b.ark("POST", "app/v1/intercept", r -> {
            JsonObject report = r.obj().deepCopy();
            if (!report.has("httpStatus")) throw new Backend.Fail(400, "httpStatus不能为空");
            report.addProperty("time", Json.now());
            s.list("intercepts").add(report);
            return null;
        });
    }

    /** Body {cardActivityId, cardTaskId, userId}: the logged-in user's card task is done once (table "cardTasksDone"). */
    private static Object cardTaskDone(State s, Req r) {
        int uid = r.userId();
        JsonObject body = r.obj();
        int activity = Json.i(body, "cardActivityId", 0), task = Json.i(body, "cardTaskId", 0);
        if (activity <= 0 || task <= 0) throw new Backend.Fail(400, "口令无效");
        for (JsonObject d : s.rows("cardTasksDone")) {
            if (Json.i(d, "userId", -1) == uid && Json.i(d, "cardActivityId", -1) == activity && Json.i(d, "cardTaskId", -1) == task) {
                throw new Backend.Fail(400, "该任务已完成");
            }
        }
        s.list("cardTasksDone").add(Json.obj("userId", uid, "cardActivityId", activity, "cardTaskId", task, "sharerId", Json.i(body, "userId", 0), "time", Json.now()));
        return null;
    }

    /** The body is a JSON array of position codes; one AdvertPopupWindowDetail per known code, with the contents on show now. */
    private static Object adverts(State s, Req r) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw new Backend.Fail(400, "请求参数格式错误");
        List<JsonObject> out = new ArrayList<>();
        String now = Json.now();
        for (JsonElement code : body.getAsJsonArray()) {
            for (JsonObject ad : s.rows("adverts")) {
                if (code.isJsonNull() || !code.getAsString().equals(Json.str(ad, "adCode"))) continue;
                JsonObject copy = ad.deepCopy();
                List<JsonObject> shown = new ArrayList<>();
                JsonArray contents = ad.has("advertisingContentWebInfoRespVOS") ? ad.getAsJsonArray("advertisingContentWebInfoRespVOS") : new JsonArray();
                for (JsonElement e : contents) {
                    JsonObject c = e.getAsJsonObject();
                    // on the live-recommend row (App00005) startTime is the live's start, not when the item shows
                    String start = "App00005".equals(Json.str(ad, "adCode")) ? null : Json.str(c, "startTime"), end = Json.str(c, "endTime");
                    if ((start == null || start.isEmpty() || start.compareTo(now) <= 0) && (end == null || end.isEmpty() || end.compareTo(now) >= 0)) shown.add(c);
                }
                shown.sort(Comparator.comparingInt(c -> Json.i(c, "sort", 0)));
                copy.add("advertisingContentWebInfoRespVOS", Json.arr(shown));
                out.add(copy);
            }
        }
        return out;
    }

    /** All label nodes of the tree by id (nodes are the objects that carry a parentId). */
    private static Map<Integer, JsonObject> nodes(State s) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        collect(s.obj("labelTree").get("tree"), m);
        return m;
    }

    private static void collect(JsonElement e, Map<Integer, JsonObject> m) {
        if (e == null) return;
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, m));
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.has("parentId")) m.put(o.get("id").getAsInt(), o);
            o.entrySet().forEach(en -> collect(en.getValue(), m));
        }
    }

    private static List<Integer> chosen(JsonObject user) {
        List<Integer> ids = new ArrayList<>();
        if (user != null && user.has("_labels")) user.getAsJsonObject("_labels").getAsJsonArray("ids").forEach(x -> ids.add(x.getAsInt()));
        return ids;
    }

    /** The whole tree, each node's "choose" telling whether the logged-in user chose it. */
    private static Object tree(State s, Req r) {
        JsonObject doc = s.obj("labelTree");
        JsonArray tree = doc.has("tree") ? doc.getAsJsonArray("tree").deepCopy() : new JsonArray();
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        collect(tree, m);
        List<Integer> ids = chosen(r.userOrNull());
        m.forEach((id, n) -> n.addProperty("choose", ids.contains(id)));
        return tree;
    }

    /** UserExamLabel: the prompt texts of the tree document and the user's chosen nodes (flat, without children). */
    private static Object userLabel(State s, JsonObject user) {
        JsonObject doc = s.obj("labelTree");
        Map<Integer, JsonObject> m = nodes(s);
        List<JsonObject> list = new ArrayList<>();
        for (int id : chosen(user)) {
            JsonObject n = m.get(id);
            if (n == null) continue;
            JsonObject c = n.deepCopy();
            c.add("childLabelTreeVOList", new JsonArray());
            c.addProperty("choose", true);
            list.add(c);
        }
        JsonObject saved = user.has("_labels") ? user.getAsJsonObject("_labels") : new JsonObject();
        return Json.obj("message", str(doc, "message"), "productId", Json.i(doc, "productId", 0), "skuId", Json.i(doc, "skuId", 0),
                "couponId", str(doc, "couponId"), "spMessage", str(doc, "spMessage"),
                "userCenterFirstChoose", saved.has("userCenter") && saved.get("userCenter").getAsBoolean(), "labelTreeList", Json.arr(list));
    }

    private static String str(JsonObject o, String k) {
        String v = Json.str(o, k);
        return v == null ? "" : v;
    }

    /** Body {company, userCenter, userId, labelTreeIdList, learnStage, readyExam, beAgain}: saves the user's choice. */
    private static Object saveLabels(State s, Req r) {
        JsonObject user = r.user(), body = r.obj();
        if (!body.has("labelTreeIdList") || !body.get("labelTreeIdList").isJsonArray()) throw new Backend.Fail(400, "请选择备考意向");
        Map<Integer, JsonObject> m = nodes(s);
        JsonArray ids = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("labelTreeIdList")) {
            if (!m.containsKey(e.getAsInt())) throw new Backend.Fail(400, "标签不存在: " + e.getAsInt());
            ids.add(e.getAsInt());
        }
        JsonObject saved = Json.obj("ids", ids, "learnStage", body.get("learnStage"), "readyExam", body.get("readyExam"),
                "beAgain", body.get("beAgain"), "userCenter", body.has("userCenter") && body.get("userCenter").getAsBoolean(),
                "updateTime", Json.now());
        if (user.has("_labels") && user.getAsJsonObject("_labels").get("userCenter").getAsBoolean()) saved.addProperty("userCenter", true);
        user.add("_labels", saved);
        return userLabel(s, user);
    }

    /**
     * CalendarCourseRespInfo per day from startDate to endDate (yyyy-MM-dd) for the user's entries of
     * table "calendar" ({_userId, _kind: liveList | consumeRecordVOList | csLearningCalendarVOList, date, ...});
     * every day of the range when allDays, else only the days with entries.
     */
    private static Object calendar(State s, Req r, boolean allDays) {
        int uid = r.userId();
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.q("startDate").substring(0, 10));
            to = LocalDate.parse(r.q("endDate").substring(0, 10));
        } catch (RuntimeException e) {
            throw new Backend.Fail(400, "日期格式错误");
        }
        if (to.isBefore(from) || from.plusDays(400).isBefore(to)) throw new Backend.Fail(400, "日期范围错误");
        List<JsonObject> days = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonObject day = Json.obj("date", d.toString(), "isExistsCourse", 0, "liveList", new JsonArray(),
                    "consumeRecordVOList", new JsonArray(), "csLearningCalendarVOList", new JsonArray());
            for (JsonObject e : s.rows("calendar")) {
                if (Json.i(e, "_userId", -1) != uid || !d.toString().equals(day(Json.str(e, "date")))) continue;
                String kind = Json.str(e, "_kind");
                day.getAsJsonArray(day.has(kind) ? kind : "liveList").add(withReplayStatus(e));
                day.addProperty("isExistsCourse", 1);
            }
            if (allDays || Json.i(day, "isExistsCourse", 0) == 1) days.add(day);
        }
        return days;
    }

    /** A live given no clientReplayStatus has the one its times give: 1 before it starts, 2 on air, after it 5 with a replay made, else 3. */
    private static JsonObject withReplayStatus(JsonObject e) {
        JsonObject live = e.getAsJsonObject("liveBaseInfoRespVO");
        if (live == null || live.has("clientReplayStatus")) return e;
        String now = Json.now();
        JsonObject copy = e.deepCopy();
        copy.getAsJsonObject("liveBaseInfoRespVO").addProperty("clientReplayStatus", now.compareTo(Json.str(live, "startTime")) < 0 ? 1
                : now.compareTo(Json.str(live, "endTime")) <= 0 ? 2 : Json.i(live, "isCreateReplay", 0) == 1 ? 5 : 3);
        return copy;
    }

    private static String day(String date) {
        return date == null || date.length() < 10 ? "" : date.substring(0, 10);
    }
}
