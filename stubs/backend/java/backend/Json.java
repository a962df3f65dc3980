package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/** JSON helpers for the handlers. Keys starting with "_" are the server's own and never leave it. */
public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public static final DateTimeFormatter YMDHMS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Json() {}

    public static String now() { return LocalDateTime.now().format(YMDHMS); }

    /** What a handler returned, as JSON without the server's "_" keys. */
    public static JsonElement out(Object o) {
        JsonElement e = o == null ? JsonNull.INSTANCE : o instanceof JsonElement j ? j : GSON.toJsonTree(o);
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(out(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) r.add(en.getKey(), out(en.getValue()));
            }
            return r;
        }
        return e;
    }

    /** Builds an object from key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement j ? j : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String key, int def) {
        try { return Integer.parseInt(str(o, key)); } catch (RuntimeException e) { return def; }
    }

    /** One page of items as PageListBean: {data, pageNum, pageSize, pages, total}; pageNum starts at 1. */
    public static JsonObject page(List<? extends JsonElement> items, int pageNum, int pageSize) {
        return page(items, pageNum, pageSize, "data");
    }

    public static JsonObject page(List<? extends JsonElement> items, int pageNum, int pageSize, String listKey) {
        int size = Math.max(1, pageSize), num = Math.max(1, pageNum), total = items.size();
        int from = Math.min(total, (num - 1) * size), to = Math.min(total, from + size);
        return obj(listKey, arr(items.subList(from, to)), "pageNum", num, "pageSize", size,
                "pages", (total + size - 1) / size, "total", total);
    }

    /** One page by the request's pageNum and pageSize (defaults 1 and 10). */
    public static JsonObject page(List<? extends JsonElement> items, Req r) {
        return page(items, r.qi("pageNum", 1), r.qi("pageSize", 10));
    }
}
