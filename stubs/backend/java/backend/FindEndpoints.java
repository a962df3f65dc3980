/*
 * Registers the Find tab handlers, which read and change arrays in the State object "findData"
 * (list() creates an empty array for any missing key), along with the shared "users" and
 * "mineCollections" data. ask() either appends a follow-up to the caller's own question or adds a
 * new question whose id is the highest id plus one. used() counts every question a user asked in a
 * subject, cancelled ones included, and the vail handler checks that count against the subject's
 * allNum. Joining a room adds a roomMembers row; start requires membership and no other timer for
 * the user, and pause and resume switch the timer's status. end() removes the timer and records
 * whole minutes for today in studyRecords; a heartbeat more than 300 seconds after the previous
 * one ends it with zero minutes. ranking() sums these records per user over the chosen period.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The Find tab (data file findData.json): the dictionaries it reads by type (object "dictionary",
 * falling back to the home dictionary), consult news, senior sisters, the Q&A (table
 * "findQuestions" with follow-ups and comments, subjects and question quotas) and the study rooms
 * (rooms, members, running timers and the study time each user reported). A question asked shows
 * in the asker's list; the minutes a timer reports at its end add to the rankings.
 */
final class FindEndpoints {
    private FindEndpoints() {}

    /** Seconds without a heartbeat after which a running timer ends on its own. */
    private static final long HEARTBEAT_TIMEOUT_SECONDS = 300;

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/dictionary/types", r -> {
            JsonObject out = new JsonObject();
            String types = r.q("types");
            if (types == null || types.isBlank()) throw new Backend.Fail(400, "types不能为空");
            for (String t : types.split(",")) out.add(t, dictionary(s, t.trim()));
            return out;
        });
        b.ark("GET", "app/v1/training-recommend/v2/column-news/{id}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : rows(s, "news")) if (Json.i(n, "columnId", -1) == r.pi("id")) list.add(n);
            list.sort(Comparator.comparing((JsonObject n) -> Json.i(n, "isTop", 0)).thenComparing(n -> String.valueOf(Json.str(n, "publishTime"))).reversed());
            return Json.page(list, r);
        });
        // a news item's page, at its seoPath
        b.legacy("GET", "/news/{page}", r -> {
            for (JsonObject n : rows(s, "news")) {
                if (("news/" + r.p("page")).equals(Json.str(n, "seoPath"))) {
                    return html(r, Json.str(n, "title"), Json.str(n, "columnName") + " " + Json.str(n, "publishTime"), "阅读 " + Json.i(n, "readNum", 0));
                }
            }
            throw new Backend.Fail(404, "资讯不存在", 404);
        });
        b.ark("GET", "web/v1/senior/page-list", r -> Json.page(sortedBy(rows(s, "seniors"), "sort"), r));

        // --- Q&A ---
        b.ark("GET", "app/v1/education/client/selected", r -> {
            List<JsonObject> selected = selectedQuestions(s, 0);
            JsonArray items = new JsonArray();
            int students = 0;
            for (JsonObject q : selected) {
                students += Json.i(q, "viewsCount", 0);
                items.add(Json.obj("id", Json.i(q, "id", 0), "content", Json.str(q, "content"), "disciplineId", Json.i(q, "disciplineId", 0),
                        "studentNum", Json.i(q, "viewsCount", 0), "type", Json.i(q, "type", 0)));
            }
            return Json.obj("questionTotalNum", selected.size(), "studentTotalNum", students, "questionBaseVOList", items);
        });
        b.ark("GET", "app/v1/education/client/selected/list", r -> Json.page(selectedQuestions(s, r.qi("disciplineId", 0)), r));
        b.ark("GET", "app/v1/education/client/user/list", r -> {
            int user = r.userId(), discipline = r.qi("disciplineId", 0), answer = r.qi("isAnswer", 2);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : live(rows(s, "questions"))) {
                if (Json.i(q, "userId", -1) != user) continue;
                if (discipline != 0 && Json.i(q, "disciplineId", 0) != discipline) continue;
                if (answer != 2 && Json.i(q, "answerStatus", 0) != answer) continue;
                list.add(listItem(q));
            }
            Comparator<JsonObject> byTime = Comparator.comparing(q -> String.valueOf(Json.str(q, "createTime")));
            list.sort(r.qi("sort", 2) == 1 ? byTime : byTime.reversed());
            return Json.page(list, r);
        });
        b.ark("GET", "app/v1/education/client/user/subject", r -> {
            r.user();
            return sortedBy(rows(s, "qaSubjects"), "sort");
        });
        b.ark("GET", "app/v1/education/client/user/subject-times", r -> {
            int user = r.userId(), discipline = r.qi("disciplineId", 0);
            JsonObject subject = null;
            for (JsonObject o : rows(s, "qaSubjects")) if (Json.i(o, "code", -1) == discipline) subject = o;
            if (subject == null) throw new Backend.Fail(404, "学科不存在");
            JsonObject out = subject.deepCopy();
            out.addProperty("useNum", used(s, user, discipline));
            return out;
        });
        b.ark("POST", "app/v1/education/client/vail", r -> {
            int user = r.userId(), discipline = Json.i(r.obj(), "disciplineId", 0);
            for (JsonObject o : rows(s, "qaSubjects")) {
                if (Json.i(o, "code", -1) != discipline) continue;
                if (Json.i(o, "isEndless", 0) == 1 || used(s, user, discipline) < Json.i(o, "allNum", 0)) return true;
                throw new Backend.Fail(403, "该学科的提问次数已用完");
            }
            throw new Backend.Fail(403, "您还没有该学科的提问权限");
        });
        b.ark("POST", "app/v1/education/client/question", r -> ask(s, r));
        b.ark("POST", "app/v1/education/client/question-close", r -> ask(s, r));
        b.ark("GET", "app/v1/education/client/{id}", r -> detail(s, r));
        b.ark("POST", "app/v1/education/client/cancel/question", r -> {
            JsonObject q = own(s, r, Json.i(r.obj(), "questionId", -1));
            if (Json.i(q, "answerStatus", 0) != 0) throw new Backend.Fail(400, "已解答的问题不能取消");
            q.addProperty("isDelete", "1");
            return true;
        });
        b.ark("PUT", "app/v1/education/client/manual-end/{id}", r -> {
            JsonObject q = own(s, r, r.pi("id"));
            q.addProperty("disposeStatus", 1);
            q.addProperty("disposeTime", Json.now());
            return null;
        });
        b.ark("GET", "app/v1/education/client/comment/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows(s, "qaComments")) if (Json.i(c, "questionId", -1) == r.qi("questionId", -1)) list.add(c);
            return Json.page(list, r);
        });
        b.ark("POST", "app/v1/education/client/comment", r -> {
            JsonObject user = r.user(), body = r.obj();
            int questionId = Json.i(body, "questionId", -1);
            question(s, questionId);
            String content = Json.str(body, "content");
            if (content == null || content.isBlank()) throw new Backend.Fail(400, "评论内容不能为空");
            JsonObject c = Json.obj("id", nextId(s, "qaComments"), "questionId", questionId, "content", content, "userId", Json.i(user, "id", 0),
                    "userName", Json.str(user, "nickName"), "avatar", Json.str(user, "avatar"), "createTime", Json.now(), "isDelete", 0, "selected", 0);
            list(s, "qaComments").add(c);
            return null;
        });
        b.ark("POST", "app/v1/education/client/feedback", r -> {
            JsonObject body = r.obj(), q = own(s, r, Json.i(body, "questionId", -1));
            q.addProperty("feedbackStatus", Json.i(body, "feedbackStatus", Json.i(body, "status", 3)));
            q.addProperty("feedbackContent", Json.str(body, "content"));
            q.addProperty("feedbackTime", Json.now());
            return true;
        });
        b.ark("POST", "app/v1/user/collect", r -> {
            JsonObject user = r.user(), body = r.obj();
            JsonArray all = s.list("mineCollections");
            int id = 1;
            for (JsonElement e : all) id = Math.max(id, Json.i(e.getAsJsonObject(), "id", 0) + 1);
            JsonObject c = body.deepCopy();
            c.addProperty("id", id);
            c.addProperty("userId", Json.i(user, "id", 0));
            c.addProperty("isDelete", 0);
            c.addProperty("createTime", Json.now());
            all.add(c);
            return id;
        });

        // --- study rooms ---
        b.ark("GET", "app/v1/study-rooms", r -> {
            JsonObject user = r.userOrNull();
            String subject = r.q("subject");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject room : sortedBy(rows(s, "rooms"), "sort")) {
                if (subject != null && !subject.equals(Json.str(room, "subjectCode"))) continue;
                list.add(roomOut(s, room, user));
            }
            return Json.page(list, r);
        });
        b.ark("GET", "app/v1/study-rooms/joined", r -> {
            JsonObject user = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject room : sortedBy(rows(s, "rooms"), "sort")) if (member(s, room, Json.i(user, "id", 0))) list.add(roomOut(s, room, user));
            return Json.page(list, r);
        });
        b.ark("GET", "app/v1/study-rooms/{id}", r -> roomOut(s, room(s, r.pi("id")), r.userOrNull()));
        b.ark("POST", "app/v1/study-rooms/{id}/join", r -> {
            JsonObject room = room(s, r.pi("id"));
            int user = r.userId();
            if (!member(s, room, user)) list(s, "roomMembers").add(Json.obj("roomId", Json.i(room, "id", 0), "userId", user, "joinTime", Json.now()));
            return null;
        });
        b.ark("GET", "app/v1/study-presence/{roomId}/online", r -> Json.obj("onlineCount", partners(s, room(s, r.pi("roomId"))).size()));
        b.ark("GET", "app/v1/study-presence/{roomId}/partners", r -> Json.page(partners(s, room(s, r.pi("roomId"))), r));
        b.ark("GET", "app/v1/study-presence/{roomId}/partners/all", r -> partners(s, room(s, r.pi("roomId"))));
        b.ark("POST", "app/v1/study-timer/{roomId}/start", r -> {
            JsonObject room = room(s, r.pi("roomId"));
            int user = r.userId();
            if (!member(s, room, user)) throw new Backend.Fail(403, "请先加入自习室");
            JsonObject running = timer(s, user);
            if (running != null) throw new Backend.Fail(400, "已有进行中的自习");
            list(s, "timers").add(Json.obj("userId", user, "roomId", Json.i(room, "id", 0), "status", "studying", "restCount", 0,
                    "startTime", Json.now(), "heartbeat", System.currentTimeMillis()));
            return null;
        });
        b.ark("POST", "app/v1/study-timer/{roomId}/pause", r -> {
            JsonObject t = runningIn(s, r);
            if (!"studying".equals(Json.str(t, "status"))) throw new Backend.Fail(400, "当前不在学习中");
            t.addProperty("status", "resting");
            t.addProperty("restCount", Json.i(t, "restCount", 0) + 1);
            return null;
        });
        b.ark("POST", "app/v1/study-timer/{roomId}/resume", r -> {
            JsonObject t = runningIn(s, r);
            if (!"resting".equals(Json.str(t, "status"))) throw new Backend.Fail(400, "当前不在休息中");
            t.addProperty("status", "studying");
            return null;
        });
        b.ark("POST", "app/v1/study-timer/{roomId}/end-v2", r -> {
            JsonObject t = runningIn(s, r);
            long seconds = Math.max(0, r.obj().has("totalStudySeconds") ? r.obj().get("totalStudySeconds").getAsLong() : 0);
            return end(s, t, (int) (seconds / 60));
        });
        b.ark("POST", "app/v1/study-presence/{roomId}/heartbeat", r -> {
            int user = r.userId();
            JsonObject t = timer(s, user);
            if (t == null || Json.i(t, "roomId", -1) != r.pi("roomId")) return Json.obj("restCount", 0, "sessionActive", false, "studyMinutes", 0);
            long now = System.currentTimeMillis();
            if (now - t.get("heartbeat").getAsLong() > HEARTBEAT_TIMEOUT_SECONDS * 1000) return end(s, t, 0);
            t.addProperty("heartbeat", now);
            return Json.obj("restCount", Json.i(t, "restCount", 0), "sessionActive", true, "studyMinutes", 0);
        });
        b.ark("GET", "app/v1/study-rank/users/me", r -> {
            int user = r.userId();
            List<JsonObject> mine = records(s, user);
            int total = 0, today = 0;
            java.util.Set<String> days = new java.util.TreeSet<>();
            String now = Json.now().substring(0, 10);
            for (JsonObject rec : mine) {
                total += Json.i(rec, "minutes", 0);
                String day = String.valueOf(Json.str(rec, "day"));
                days.add(day);
                if (day.equals(now)) today += Json.i(rec, "minutes", 0);
            }
            int joined = 0;
            for (JsonObject m : rows(s, "roomMembers")) if (Json.i(m, "userId", -1) == user) joined++;
            return Json.obj("userId", user, "totalStudyMinutes", total, "todayStudyMinutes", today, "totalCheckInDays", days.size(),
                    "continuousCheckInDays", continuous(days), "joinedRoomCount", joined);
        });
        b.ark("GET", "app/v1/study-rank/global/{period}", r -> ranking(s, r.p("period"), r.userOrNull()));
    }

    /** An H5 page: the title as its heading, then one paragraph per line (text escaped). */
    static byte[] html(Req r, String title, String... lines) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>");
        for (String line : lines) b.append("<p>").append(escape(line)).append("</p>");
        r.respondHeader("Content-Type", "text/html;charset=UTF-8");
        return b.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- data

    private static JsonObject data(State s) { return s.obj("findData"); }

    private static JsonArray list(State s, String key) {
        JsonObject d = data(s);
        if (!d.has(key) || !d.get(key).isJsonArray()) d.add(key, new JsonArray());
        return d.getAsJsonArray(key);
    }

    private static List<JsonObject> rows(State s, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(s, key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static int nextId(State s, String key) {
        int id = 1;
        for (JsonObject o : rows(s, key)) id = Math.max(id, Json.i(o, "id", 0) + 1);
        return id;
    }

    private static List<JsonObject> sortedBy(List<JsonObject> list, String key) {
        list.sort(Comparator.comparingInt(o -> Json.i(o, key, 0)));
        return list;
    }

    private static JsonArray dictionary(State s, String type) {
        JsonObject own = data(s).has("dictionary") ? data(s).getAsJsonObject("dictionary") : new JsonObject();
        if (own.has(type)) return own.getAsJsonArray(type);
        JsonElement home = s.obj("home").get("dictionary");
        if (home != null && home.isJsonObject() && home.getAsJsonObject().has(type)) return home.getAsJsonObject().getAsJsonArray(type);
        return new JsonArray();
    }

    // ---------------------------------------------------------------- Q&A

    private static List<JsonObject> live(List<JsonObject> questions) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions) if (!"1".equals(Json.str(q, "isDelete"))) out.add(q);
        return out;
    }

    private static List<JsonObject> selectedQuestions(State s, int discipline) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : live(rows(s, "questions"))) {
            if (Json.i(q, "selected", 0) != 1) continue;
            if (discipline != 0 && Json.i(q, "disciplineId", 0) != discipline) continue;
            out.add(listItem(q));
        }
        out.sort(Comparator.comparing((JsonObject q) -> Json.i(q, "viewsCount", 0)).reversed());
        return out;
    }

    /** A question as the lists show it: its pictures as "attachment". */
    private static JsonObject listItem(JsonObject q) {
        JsonObject o = q.deepCopy();
        o.remove("closely");
        o.add("attachment", images(Json.str(q, "image")));
        return o;
    }

    private static JsonArray images(String image) {
        if (image == null || image.isBlank()) return new JsonArray();
        try {
            JsonElement e = com.google.gson.JsonParser.parseString(image);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // a single address
        }
        JsonArray a = new JsonArray();
        a.add(image);
        return a;
    }

    private static int used(State s, int user, int discipline) {
        int n = 0;
        for (JsonObject q : rows(s, "questions")) if (Json.i(q, "userId", -1) == user && Json.i(q, "disciplineId", 0) == discipline) n++;
        return n;
    }

    static JsonObject question(State s, int id) {
        for (JsonObject q : live(rows(s, "questions"))) if (Json.i(q, "id", -1) == id) return q;
        throw new Backend.Fail(404, "问题不存在");
    }

    private static JsonObject own(State s, Req r, int id) {
        JsonObject q = question(s, id);
        if (Json.i(q, "userId", -1) != r.userId()) throw new Backend.Fail(403, "只能操作自己的提问");
        return q;
    }

    /** A new question, or a follow-up (questionId given) to one of the user's own questions. */
    private static Object ask(State s, Req r) {
        JsonObject user = r.user(), body = r.obj();
        String content = Json.str(body, "content");
        if (content == null || content.isBlank()) throw new Backend.Fail(400, "提问内容不能为空");
        String image = body.has("image") && !body.get("image").isJsonNull() ? body.get("image").getAsString() : "";
        if (body.has("questionId")) {
            JsonObject q = own(s, r, Json.i(body, "questionId", -1));
            JsonArray closely = q.has("closely") ? q.getAsJsonArray("closely") : new JsonArray();
            closely.add(Json.obj("id", closely.size() + 1, "questionId", Json.i(q, "id", 0), "content", content, "image", image, "answerImage", "[]",
                    "status", 0, "isDelete", 0, "createTime", Json.now()));
            q.add("closely", closely);
            q.addProperty("questionCloselyNumber", closely.size());
            q.addProperty("questionCloselyTime", Json.now());
            return null;
        }
        int discipline = Json.i(body, "disciplineId", 0);
        String label = "";
        for (JsonObject o : rows(s, "qaSubjects")) if (Json.i(o, "code", -1) == discipline) label = Json.str(o, "value");
        JsonObject q = Json.obj("id", nextId(s, "questions"), "userId", Json.i(user, "id", 0), "disciplineId", discipline,
                "content", content, "image", image, "answerImage", "[]", "examYear", Json.str(body, "examYear"), "type", Json.i(body, "type", 0),
                "labelName", label, "answerStatus", 0, "selected", 0, "viewsCount", 0, "isDelete", "0", "createTime", Json.now(),
                "updateTime", Json.now(), "questionCloselyNumber", 0, "feedbackStatus", 0, "disposeStatus", 0);
        list(s, "questions").add(q);
        return Json.i(q, "id", 0);
    }

    private static Object detail(State s, Req r) {
        JsonObject q = question(s, r.pi("id"));
        JsonObject user = r.userOrNull();
        boolean mine = user != null && Json.i(user, "id", -1) == Json.i(q, "userId", -2);
        if (Json.i(q, "selected", 0) != 1 && !mine) throw new Backend.Fail(403, "无权查看该问题");
        q.addProperty("viewsCount", Json.i(q, "viewsCount", 0) + 1);
        JsonObject vo = listItem(q);
        vo.remove("attachment");
        // no follow-up yet: null (not absent), so the countdown falls back to answerTime
        if (!vo.has("questionCloselyTime")) vo.add("questionCloselyTime", com.google.gson.JsonNull.INSTANCE);
        int collectionId = 0;
        if (user != null) {
            for (JsonElement e : s.list("mineCollections")) {
                JsonObject c = e.getAsJsonObject();
                if (Json.i(c, "userId", -1) == Json.i(user, "id", -2) && Json.i(c, "isDelete", 0) == 0
                        && Json.i(c, "type", 0) == 2 && Json.i(c, "sourceId", -1) == Json.i(q, "id", -2)) collectionId = Json.i(c, "id", 0);
            }
        }
        vo.addProperty("collection", collectionId > 0);
        vo.addProperty("collectionId", collectionId);
        JsonObject asker = s.byId("users", Json.i(q, "userId", -1));
        return Json.obj("questionVO", vo,
                "questionCloselyVOList", q.has("closely") ? q.getAsJsonArray("closely") : new JsonArray(),
                "feedbackVO", Json.obj("status", Json.i(q, "feedbackStatus", 0), "content", Json.str(q, "feedbackContent")),
                "closelyFlag", mine && followUpOpen(q) ? 1 : 0,
                "userName", asker == null ? "" : Json.str(asker, "nickName"),
                "avatar", asker == null ? "" : Json.str(asker, "avatar"));
    }

    /** Follow-ups are open for 24 hours after the last answer (or follow-up), until the asker ends the Q&A. */
    private static boolean followUpOpen(JsonObject q) {
        String last = Json.str(q, "questionCloselyTime") != null ? Json.str(q, "questionCloselyTime") : Json.str(q, "answerTime");
        if (Json.i(q, "answerStatus", 0) != 1 || Json.i(q, "disposeStatus", 0) == 1 || last == null || last.isBlank()) return false;
        java.time.LocalDateTime at = java.time.LocalDateTime.parse(last.replace(' ', 'T'));
        return at.plusHours(24).isAfter(java.time.LocalDateTime.now());
    }

    // ---------------------------------------------------------------- study rooms

    private static JsonObject room(State s, int id) {
        for (JsonObject room : rows(s, "rooms")) if (Json.i(room, "id", -1) == id) return room;
        throw new Backend.Fail(404, "自习室不存在");
    }

    private static boolean member(State s, JsonObject room, int user) {
        for (JsonObject m : rows(s, "roomMembers"))
            if (Json.i(m, "roomId", -1) == Json.i(room, "id", -2) && Json.i(m, "userId", -1) == user) return true;
        return false;
    }

    private static JsonObject timer(State s, int user) {
        for (JsonObject t : rows(s, "timers")) if (Json.i(t, "userId", -1) == user) return t;
        return null;
    }

    private static JsonObject runningIn(State s, Req r) {
        JsonObject t = timer(s, r.userId());
        if (t == null || Json.i(t, "roomId", -1) != r.pi("roomId")) throw new Backend.Fail(400, "当前没有进行中的自习");
        return t;
    }

    /** Ends a timer: the minutes count to the user's study records (and so to the rankings). */
    private static JsonObject end(State s, JsonObject t, int minutes) {
        JsonArray timers = list(s, "timers");
        timers.remove(t);
        if (minutes > 0) {
            list(s, "studyRecords").add(Json.obj("userId", Json.i(t, "userId", 0), "roomId", Json.i(t, "roomId", 0),
                    "minutes", minutes, "day", Json.now().substring(0, 10)));
        }
        return Json.obj("restCount", Json.i(t, "restCount", 0), "sessionActive", false, "studyMinutes", minutes);
    }

    /** The users studying or resting in a room now. */
    private static List<JsonObject> partners(State s, JsonObject room) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows(s, "timers")) {
            if (Json.i(t, "roomId", -1) != Json.i(room, "id", -2)) continue;
            JsonObject u = s.byId("users", Json.i(t, "userId", -1));
            out.add(Json.obj("userId", Json.i(t, "userId", 0), "nickname", u == null ? "" : Json.str(u, "nickName"),
                    "avatar", u == null ? "" : Json.str(u, "avatar"), "studyStatus", Json.str(t, "status")));
        }
        return out;
    }

    private static JsonObject roomOut(State s, JsonObject room, JsonObject user) {
        JsonObject o = room.deepCopy();
        List<JsonObject> now = partners(s, room);
        o.addProperty("onlineCount", now.size());
        o.add("topAvatars", Json.arr(now.subList(0, Math.min(3, now.size()))));
        if (user != null) o.addProperty("joined", member(s, room, Json.i(user, "id", -1)));
        return o;
    }

    private static List<JsonObject> records(State s, int user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : rows(s, "studyRecords")) if (Json.i(rec, "userId", -1) == user) out.add(rec);
        return out;
    }

    private static int continuous(java.util.Set<String> days) {
        int n = 0;
        java.time.LocalDate d = java.time.LocalDate.now();
        while (days.contains(d.toString())) { n++; d = d.minusDays(1); }
        return n;
    }

    /** Rank by the study minutes of the period: "today", "week", "month" or "all". */
    private static JsonObject ranking(State s, String period, JsonObject viewer) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = switch (period == null ? "" : period.toLowerCase()) {
            case "today", "day" -> today;
            case "week" -> today.minusDays(6);
            case "month" -> today.minusDays(29);
            default -> java.time.LocalDate.MIN;
        };
        java.util.Map<Integer, int[]> byUser = new java.util.LinkedHashMap<>();
        java.util.Map<Integer, java.util.Set<String>> daysByUser = new java.util.HashMap<>();
        for (JsonObject rec : rows(s, "studyRecords")) {
            String day = String.valueOf(Json.str(rec, "day"));
            if (java.time.LocalDate.parse(day).isBefore(from)) continue;
            int user = Json.i(rec, "userId", 0);
            byUser.computeIfAbsent(user, k -> new int[1])[0] += Json.i(rec, "minutes", 0);
            daysByUser.computeIfAbsent(user, k -> new java.util.TreeSet<>()).add(day);
        }
        List<JsonObject> entries = new ArrayList<>();
        byUser.forEach((user, minutes) -> {
            JsonObject u = s.byId("users", user);
            entries.add(Json.obj("userId", user, "nickname", u == null ? "" : Json.str(u, "nickName"), "avatar", u == null ? "" : Json.str(u, "avatar"),
                    "studyMinutes", minutes[0], "checkInDays", daysByUser.get(user).size(), "continuousCheckInDays", continuous(daysByUser.get(user))));
        });
        entries.sort(Comparator.comparingInt((JsonObject e) -> Json.i(e, "studyMinutes", 0)).reversed());
        JsonObject mine = null;
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).addProperty("studyMinutesRank", i + 1);
            entries.get(i).addProperty("checkInDaysRank", i + 1);
            if (viewer != null && Json.i(entries.get(i), "userId", -1) == Json.i(viewer, "id", -2)) mine = entries.get(i);
        }
        return Json.obj("period", period, "top10", Json.arr(entries.subList(0, Math.min(10, entries.size()))), "myRank", mine);
    }
}
