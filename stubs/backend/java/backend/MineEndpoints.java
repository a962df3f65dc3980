package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Mine tab and its screens: study statistics (table "mineStudyStatistics", one row per user;
 * its dictionaries FEEDBACK and MINI_MEMBER_MESSAGE are served by HomeEndpoints), the message
 * classes of the logged-in user (table "messages", newest message per contentType), collections
 * (table "mineCollections": type 1 course, 3 combination course, 2 question), feedback (table
 * "mineFeedback"), profile saving and picture upload, third-party bindings (user "_third":
 * 1 WeChat, 3 QQ, 4 Weibo), the course-reminder phone (SMS code of type "login") and the
 * exam intention's target universities (table "universities"; the user's "targetUniversityList").
 */
final class MineEndpoints {
    private MineEndpoints() {}

    /** User fields the profile screen may change. */
    private static final String[] EDITABLE = {"nickName", "avatar", "gender", "birthday", "school", "realName", "email"};

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/user/course/statistics", r -> statistics(s, r.userId()));
        b.ark("GET", "app/v1/message/messageRecord/user-list", r -> messageClasses(s, r.userId()));
        b.ark("GET", "app/v1/user/collect/list", r -> {
            List<String> types = List.of(String.valueOf(r.q("typeList") == null ? "1,3" : r.q("typeList")).split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : collections(s, r.userId())) if (types.contains(String.valueOf(Json.i(c, "type", 0)))) list.add(c);
            return Json.page(list, r);
        });
        // a question collection holds the question's id as sourceId (as the Q&A detail makes it); answered with the question's text and subject
        b.ark("GET", "app/v1/user/collect/questions", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : collections(s, r.userId())) {
                if (Json.i(c, "type", 0) != 2) continue;
                JsonObject q;
                try { q = FindEndpoints.question(s, Json.i(c, "sourceId", -1)); } catch (Backend.Fail gone) { continue; }
                list.add(Json.obj("id", c.get("id"), "questionId", q.get("id"), "disciplineId", q.get("disciplineId"), "content", q.get("content"), "createTime", c.get("createTime")));
            }
            return list;
        });
        b.ark("DELETE", "app/v1/user/collect/{id}", r -> {
            JsonObject c = s.need("mineCollections", r.pi("id"));
            if (Json.i(c, "userId", -1) != r.userId() || Json.i(c, "isDelete", 0) == 1) throw new Backend.Fail(404, "记录不存在");
            c.addProperty("isDelete", 1);
            return null;
        });
        b.ark("POST", "app/v1/feedback", r -> addFeedback(s, r));
        b.ark("GET", "app/v1/feedback/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : s.rows("mineFeedback")) if (Json.i(f, "userId", -1) == r.userId()) list.add(f);
            list.sort(Comparator.comparing((JsonObject f) -> String.valueOf(Json.str(f, "createTime"))).reversed());
            return Json.page(list, 1, Math.max(1, list.size()));
        });
        b.ark("PUT", "app/v1/feedback/update/network", r -> {
            JsonObject body = r.obj(), f = s.need("mineFeedback", Json.i(body, "id", -1));
            if (Json.i(f, "userId", -1) != r.userId()) throw new Backend.Fail(404, "记录不存在");
            f.addProperty("networkTestResult", Json.str(body, "networkTestResult"));
            return null;
        });
        b.ark("POST", "app/v1/user/info/save", r -> {
            JsonObject user = r.user(), body = r.obj(), saved = user.deepCopy();
            for (String k : EDITABLE) if (body.has(k) && !body.get(k).isJsonNull()) saved.add(k, body.get(k).deepCopy());
            if (Json.str(saved, "nickName") == null || Json.str(saved, "nickName").isBlank()) throw new Backend.Fail(400, "昵称不能为空");
            for (String k : EDITABLE) if (saved.has(k)) user.add(k, saved.get(k));
            user.addProperty("updateTime", Json.now());
            return user;
        });
        // the picture itself is not kept: the answer is a placeholder picture URL of this server
        b.ark("POST", "ref/v1/oss/file", r -> {
            r.user();
            if (!r.body.contains("filename=")) throw new Backend.Fail(400, "请选择文件");
            int n = s.list("mineUploads").size() + 1;
            String url = b.baseUrl() + "files/upload-" + n + ".png";
            s.list("mineUploads").add(url);
            return url;
        });
        // feedback pictures: one URL per file part (none when no picture was chosen)
        b.ark("POST", "ref/v1/oss/multi/file", r -> {
            r.user();
            List<String> urls = new ArrayList<>();
            for (int i = r.body.indexOf("filename="); i >= 0; i = r.body.indexOf("filename=", i + 1)) {
                int n = s.list("mineUploads").size() + 1;
                String url = b.baseUrl() + "files/upload-" + n + ".png";
                s.list("mineUploads").add(url);
                urls.add(url);
            }
            return urls;
        });
        b.ark("GET", "app/v1/user/login/third-party/bindInfo", r -> {
            JsonObject user = s.need("users", r.qi("userId", -1));
            JsonObject third = user.has("_third") ? user.getAsJsonObject("_third") : new JsonObject();
            return Json.obj("wechatBind", third.has("1"), "qqBind", third.has("3"), "weiboBind", third.has("4"));
        });
        b.ark("POST", "app/v1/user/login/third-party/unbind", r -> {
            JsonObject user = r.user();
            String type = String.valueOf(Json.i(r.obj(), "type", -1));
            return user.has("_third") && user.getAsJsonObject("_third").remove(type) != null;
        });
        b.ark("POST", "app/v1/user/login/third-party/binding-user", r -> {
            JsonObject user = r.user(), body = r.obj();
            String type = String.valueOf(Json.i(body, "type", -1)), uid = Json.str(body, "uniqueId");
            if (uid == null || uid.isEmpty()) throw new Backend.Fail(400, "请求参数格式错误");
            for (JsonObject u : s.rows("users")) {
                if (u != user && u.has("_third") && uid.equals(Json.str(u.getAsJsonObject("_third"), type))) throw new Backend.Fail(500, "该账号已绑定其他用户");
            }
            if (!user.has("_third")) user.add("_third", new JsonObject());
            user.getAsJsonObject("_third").addProperty(type, uid);
            return true;
        });
        b.ark("PUT", "app/v1/user/info/notice-status", r -> {
            JsonObject user = r.user();
            user.addProperty("noticePhoneStatus", Json.i(user, "noticePhoneStatus", 0) == 1 ? 0 : 1);
            return null;
        });
        b.ark("PUT", "app/v1/user/info/notice-phone", r -> {
            JsonObject user = r.user(), body = r.obj();
            String phone = Json.str(body, "noticePhone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Backend.Fail(400, "手机号格式错误");
            LoginEndpoints.checkSms(s, "login", phone, Json.str(body, "smsCode"));
            user.addProperty("noticePhone", phone);
            user.addProperty("noticePhoneStatus", 1);
            return null;
        });
        // the target-university picker: the universities, their areas and school types, the user's choice
        b.ark("GET", "applets/v1/academy/area/list", r -> distinct(s, "areaId", "id", "areaName", "name"));
        b.ark("GET", "applets/v1/academy/university/school-type", r -> distinct(s, "proSchoolType", "dictCode", "proSchoolTypeName", "dictName"));
        b.ark("POST", "applets/v1/academy/university/page", r -> {
            JsonObject body = r.obj();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : s.rows("universities")) if (filtered(u, body)) list.add(u);
            return Json.page(list, Json.i(body, "pageNum", 1), Json.i(body, "pageSize", 20));
        });
        b.ark("GET", "applets/v1/academy/university/match", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : s.rows("universities")) if (Json.str(u, "name").contains(r.q("name") == null ? "" : r.q("name"))) list.add(u);
            return Json.page(list, r);
        });
        b.ark("POST", "applets/v1/user/info/target-university", r -> {
            JsonObject user = r.user(), body = r.obj();
            if (!body.has("targetUniversityList") || !body.get("targetUniversityList").isJsonArray()) throw new Backend.Fail(400, "请求参数格式错误");
            user.add("targetUniversityList", body.get("targetUniversityList").deepCopy());
            return null;
        });
    }

    /** The distinct values of one pair of university fields (e.g. areaId, areaName), under the picker's names. */
    private static List<JsonObject> distinct(State s, String key, String keyAs, String name, String nameAs) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject u : s.rows("universities")) out.putIfAbsent(u.get(key).getAsString(), Json.obj(keyAs, u.get(key), nameAs, u.get(name)));
        return new ArrayList<>(out.values());
    }

    /** Whether the university is in the chosen areas and school types and has one of the chosen properties (1 211, 2 985, 3 双一流, 4 自划线). */
    private static boolean filtered(JsonObject u, JsonObject body) {
        String[] flags = {"flag211", "flag985", "isDoubleFirst", "isSelfScribing"};
        boolean area = true, type = true, property = true;
        if (body.has("areaIds") && body.getAsJsonArray("areaIds").size() > 0) {
            area = body.getAsJsonArray("areaIds").contains(u.get("areaId"));
        }
        if (body.has("proSchoolTypes") && body.getAsJsonArray("proSchoolTypes").size() > 0) {
            type = body.getAsJsonArray("proSchoolTypes").contains(u.get("proSchoolType"));
        }
        if (body.has("types") && body.getAsJsonArray("types").size() > 0) {
            property = false;
            for (JsonElement t : body.getAsJsonArray("types")) property |= Json.i(u, flags[t.getAsInt() - 1], 0) == 1;
        }
        return area && type && property;
    }

    private static Object statistics(State s, int uid) {
        for (JsonObject row : s.rows("mineStudyStatistics")) if (Json.i(row, "userId", -1) == uid) return row;
        return Json.obj("sumLearningDays", 0, "sumLearningDuration", 0, "todayLearningDuration", 0, "userId", uid, "weekLearningDuration", 0);
    }

    /** Per contentType the newest message, with that class's unread count; status 1 while any is unread. */
    private static Object messageClasses(State s, int uid) {
        Map<Integer, JsonObject> classes = new LinkedHashMap<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : s.rows("messages")) if (Json.i(m, "userId", -1) == uid && Json.i(m, "isDelete", 0) == 0) mine.add(m);
        mine.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Json.str(m, "createTime"))).reversed());
        for (JsonObject m : mine) {
            int type = Json.i(m, "contentType", 0);
            JsonObject c = classes.computeIfAbsent(type, t -> {
                JsonObject copy = m.deepCopy();
                copy.addProperty("unReadCount", 0);
                copy.addProperty("status", 2);
                return copy;
            });
            if (Json.i(m, "status", 0) == 1) {
                c.addProperty("unReadCount", Json.i(c, "unReadCount", 0) + 1);
                c.addProperty("status", 1);
            }
        }
        return new ArrayList<>(classes.values());
    }

    /** The user's collections that are not deleted, newest first. */
    private static List<JsonObject> collections(State s, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.rows("mineCollections")) if (Json.i(c, "userId", -1) == uid && Json.i(c, "isDelete", 0) == 0) list.add(c);
        list.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Json.str(c, "createTime"))).reversed());
        return list;
    }

    /** Body FeedBack {question, images, type, ...}: a new feedback record (status 0 = not handled yet); answers its id. */
    private static Object addFeedback(State s, Req r) {
        JsonObject user = r.user(), body = r.obj();
        String question = Json.str(body, "question");
        if (question == null || question.isBlank()) throw new Backend.Fail(400, "请输入您的反馈内容");
        int id = s.nextId("mineFeedback");
        s.list("mineFeedback").add(Json.obj("id", id, "userId", Json.i(user, "id", 0), "nickName", Json.str(user, "nickName"),
                "question", question, "images", Json.str(body, "images"), "type", Json.i(body, "type", 0),
                "createTime", Json.now(), "status", 0, "result", "", "resultRemark", ""));
        return id;
    }
}
