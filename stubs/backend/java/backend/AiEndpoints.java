package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AI service: the AI apps by code (table "aiApps": AppConfigModel records), chat
 * sessions (table "aiSessions") and the streamed answer (v1/ai-sse/connect, the path the app's
 * BaseUrl header sends to the AI host), built from the question received and the help entries
 * (table "aiHelp": appId, title, keywords, answer) as server-sent events {type, content}, type 2001
 * ending the answer.
 */
final class AiEndpoints {
    static final int END = 2001;
    private static final int CHUNK = 8;

    private AiEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "web/v1/ai-app/code/{code}", r -> {
            for (JsonObject app : s.rows("aiApps")) if (r.p("code").equals(Json.str(app, "code"))) return app;
            throw new Backend.Fail(404, "AI应用不存在");
        });
        b.ark("GET", "web/v1/ai-session/info", r -> {
            JsonObject app = s.need("aiApps", r.qi("appId", -1));
            JsonObject u = r.userOrNull();
            int id = s.nextId("aiSessions");
            s.list("aiSessions").add(Json.obj("id", id, "appId", Json.i(app, "id", 0), "userId", u == null ? 0 : Json.i(u, "id", 0)));
            return id;
        });
        b.legacy("POST", "/v1/ai-sse/connect", r -> {
            JsonObject body = r.obj();
            String question = String.valueOf(Json.str(body, "content"));
            // the app names its system before the question ("Android系统:...")
            int colon = question.indexOf(':');
            if (colon > 0 && question.substring(0, colon).endsWith("系统")) question = question.substring(colon + 1).trim();
            JsonObject session = body.has("sessionId") ? s.byId("aiSessions", Json.i(body, "sessionId", -1)) : null;
            if (session != null) session.addProperty("lastQuestion", question);
            StringBuilder events = new StringBuilder();
            String answer = answer(s, Json.i(body, "appId", 0), question);
            for (int i = 0; i < answer.length(); i += CHUNK) {
                events.append(event(1, answer.substring(i, Math.min(answer.length(), i + CHUNK))));
            }
            events.append(event(END, ""));
            r.respondHeader("Content-Type", "text/event-stream;charset=UTF-8");
            return events.toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The answers of the help entries (of this app, or all for 0) whose keywords the question names; else the topics known. */
    static String answer(State s, int appId, String question) {
        List<String> found = new ArrayList<>(), topics = new ArrayList<>();
        for (JsonObject h : s.rows("aiHelp")) {
            if (appId != 0 && Json.i(h, "appId", 0) != appId) continue;
            topics.add(Json.str(h, "title"));
            for (JsonElement k : h.getAsJsonArray("keywords")) {
                if (question.contains(k.getAsString())) {
                    found.add(Json.str(h, "answer"));
                    break;
                }
            }
        }
        if (found.isEmpty()) return "暂时没有找到「" + question + "」的说明。可以问我这些：" + String.join("、", topics) + "。";
        return "关于「" + question + "」：\n\n" + String.join("\n\n", found);
    }

    private static String event(int type, String content) {
        return "data:" + Json.GSON.toJson(Json.obj("type", type, "content", content)) + "\n\n";
    }
}
