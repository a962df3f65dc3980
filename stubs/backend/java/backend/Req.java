package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request as the server received it (kept in {@link State#received} for the tests), plus helpers for handlers. */
public final class Req {
    public final String method;
    /** Path without the leading slash; for Ark routes relative to /api/ark/ (e.g. "sso/login"). */
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final String body;
    private final State state;
    private final Map<String, String> outHeaders = new LinkedHashMap<>();

    Req(HttpExchange ex, State state, String body, String[] segs, String[] pattern, boolean ark) {
        this.state = state;
        this.method = ex.getRequestMethod();
        this.body = body;
        int off = ark ? 2 : 0;
        this.path = String.join("/", List.of(segs).subList(Math.min(off, segs.length), segs.length));
        if (pattern != null) {
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) pathParams.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segs[i + off]));
            }
        }
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = decode(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : decode(kv.substring(i + 1));
                query.merge(k, v, (a, b) -> a + "," + b); // repeated keys (arrays) join with commas
            }
        }
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    public String q(String name) { return query.get(name); }

    public int qi(String name, int def) {
        String v = query.get(name);
        try { return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    public String p(String name) { return pathParams.get(name); }

    public int pi(String name) {
        try { return Integer.parseInt(pathParams.get(name)); } catch (RuntimeException e) { throw new Backend.Fail(404, "记录不存在"); }
    }

    public String header(String name) { return headers.get(name.toLowerCase()); }

    /** The body as JSON (JsonNull when empty); a body that is no JSON is answered with code 400. */
    public JsonElement json() {
        if (body == null || body.isBlank()) return JsonNull.INSTANCE;
        try { return JsonParser.parseString(body); } catch (RuntimeException e) { throw new Backend.Fail(400, "请求参数格式错误"); }
    }

    /** The body as a JSON object ({} when empty). */
    public JsonObject obj() {
        JsonElement e = json();
        if (e.isJsonNull()) return new JsonObject();
        if (!e.isJsonObject()) throw new Backend.Fail(400, "请求参数格式错误");
        return e.getAsJsonObject();
    }

    /** Value of a request cookie, or null. */
    public String cookie(String name) {
        String c = header("cookie");
        if (c == null) return null;
        for (String part : c.split("[;,]")) {
            int i = part.indexOf('=');
            if (i > 0 && part.substring(0, i).trim().equals(name)) return part.substring(i + 1).trim();
        }
        return null;
    }

    /** The token of "Authorization: Bearer ..." (or the web views' APPSESSION cookie), or null. */
    public String token() {
        String a = header("authorization");
        if (a != null && a.startsWith("Bearer ")) return a.substring(7).trim();
        return cookie("APPSESSION");
    }

    /** The legacy session cookie (SESSION or SESSION-<prefix>), or null. */
    public String session() {
        String c = header("cookie");
        if (c == null) return null;
        for (String part : c.split(";")) {
            String t = part.trim();
            if (t.startsWith("SESSION") && t.indexOf('=') > 0) {
                String v = t.substring(t.indexOf('=') + 1);
                if (!v.isEmpty()) return v;
            }
        }
        return null;
    }

    /** The logged-in user (by bearer token, else by the session cookie), or null. */
    public JsonObject userOrNull() {
        Integer id = token() == null ? null : state.tokens.get(token());
        if (id == null && session() != null) id = state.sessions.get(session());
        return id == null || id == 0 ? null : state.byId("users", id);
    }

    /** The logged-in user; without one the call is answered with HTTP 401. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw Backend.Fail.unauthorized();
        return u;
    }

    public int userId() { return user().get("id").getAsInt(); }

    /** Adds a response header (e.g. Set-Cookie). */
    public void respondHeader(String name, String value) { outHeaders.put(name, value); }

    Map<String, String> responseHeaders() { return outHeaders; }

    @Override public String toString() { return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body); }
}
