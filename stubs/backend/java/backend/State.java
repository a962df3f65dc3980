package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

/**
 * The server's memory. Each data file NAME.json of the seed folder becomes the table NAME (a JSON
 * array of records) or the document NAME (a JSON object). Sessions, tokens and SMS codes live
 * beside them. Handlers run one at a time while holding this object's lock; a test that changes
 * the state while the app runs does the same.
 */
public final class State {
    final Map<String, JsonElement> data = new HashMap<>();
    /** Bearer token -> user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Legacy session cookie -> user id (0 until a login binds it). */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** "type:phone" -> [code, sent at millis]. */
    final Map<String, String[]> sms = new HashMap<>();
    /** Every request received, in order. */
    public final List<Req> received = new CopyOnWriteArrayList<>();

    static State load(Path dir) {
        State s = new State();
        s.reload(dir);
        return s;
    }

    /** Back to the data files of the folder, with no tokens, sessions, codes or requests. */
    synchronized void reload(Path dir) {
        data.clear();
        tokens.clear();
        sessions.clear();
        sms.clear();
        received.clear();
        State s = this;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String n = f.getFileName().toString();
                if (n.endsWith(".json")) s.data.put(n.substring(0, n.length() - 5), JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend data in " + dir, e);
        }
    }

    /** The folder backend/ of the class path (the seed data the build copies there). */
    public static Path classpathData() {
        URL u = State.class.getClassLoader().getResource("backend/users.json");
        if (u == null) throw new IllegalStateException("backend/ seed data is not on the class path");
        try {
            URI uri = u.toURI();
            if (uri.getScheme().equals("jar")) {
                try { FileSystems.getFileSystem(uri); } catch (FileSystemNotFoundException e) { FileSystems.newFileSystem(uri, Map.of()); }
            }
            return Path.of(uri).getParent();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces (or adds) a table or document, e.g. for a test: put("messages", "[...]"). */
    public synchronized void put(String name, String json) { data.put(name, JsonParser.parseString(json)); }

    /** The table NAME (created empty when no file gave it). */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.computeIfAbsent(name, k -> new JsonArray());
        return e.getAsJsonArray();
    }

    /** The records of table NAME. */
    public synchronized List<JsonObject> rows(String name) {
        List<JsonObject> r = new ArrayList<>();
        list(name).forEach(e -> r.add(e.getAsJsonObject()));
        return r;
    }

    /** The document NAME (created empty when no file gave it). */
    public synchronized JsonObject obj(String name) {
        return data.computeIfAbsent(name, k -> new JsonObject()).getAsJsonObject();
    }

    /** The record of table NAME with this id, or null. */
    public synchronized JsonObject byId(String name, int id) {
        for (JsonObject o : rows(name)) if (Json.i(o, "id", Integer.MIN_VALUE) == id) return o;
        return null;
    }

    /** The record of table NAME with this id; else code 404 "记录不存在". */
    public JsonObject need(String name, int id) {
        JsonObject o = byId(name, id);
        if (o == null) throw new Backend.Fail(404, "记录不存在");
        return o;
    }

    public synchronized int nextId(String name) {
        int max = 0;
        for (JsonObject o : rows(name)) max = Math.max(max, Json.i(o, "id", 0));
        return max + 1;
    }

    /** A new bearer token for this user, as sso/login issues (also for tests that start logged in). */
    public synchronized String tokenFor(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The SMS code last issued for this type ("login", "binding", ...) and phone, or null. */
    public synchronized String smsCode(String type, String phone) {
        String[] s = sms.get(type + ":" + phone);
        return s == null ? null : s[0];
    }

    /** The last request received for this method and path (Ark paths relative to /api/ark/), or null. */
    public Req last(String method, String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            Req r = received.get(i);
            if (r.method.equalsIgnoreCase(method) && r.path.equals(path)) return r;
        }
        return null;
    }
}
