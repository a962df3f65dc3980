package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
}
