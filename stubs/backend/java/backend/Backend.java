package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 serving the Ark stack under /api/ark/
 * ({code, msg, data}, code 0 = success) and the legacy stack under absolute paths ({status, msg, data}).
 * State lives in memory ({@link State}), seeded from the JSON data files of a folder. Each area
 * registers its endpoints from its own class (see the constructor).
 */
public final class Backend {

    /** A handler returns the data part of the envelope (anything Gson can write; byte[] = a PNG file) or throws {@link Fail}. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A failure the server answers inside the envelope: code (or status) and msg; http 401 for missing login. */
    public static final class Fail extends RuntimeException {
        public final int code, http;
        public Fail(int code, String msg) { this(code, msg, 200); }
        public Fail(int code, String msg, int http) { super(msg); this.code = code; this.http = http; }
        public static Fail unauthorized() { return new Fail(401, "登录失效，请重新登录", 401); }
    }

    private record Route(String method, String[] segs, boolean ark, Handler h) {}

    public static final String ARK_PREFIX = "api/ark/";
    private final List<Route> routes = new ArrayList<>();
    private final Path dataDir;
    private final State state;
    private HttpServer server;

    private Backend(Path dataDir) {
        this.dataDir = dataDir;
        this.state = State.load(dataDir);
        LoginEndpoints.register(this);
        ShellEndpoints.register(this);
        CommonEndpoints.register(this);
        StudyEndpoints.register(this);
        CatalogEndpoints.register(this);
        HomeEndpoints.register(this);
        MineEndpoints.register(this);
        FindEndpoints.register(this);
        TkEndpoints.register(this);
        VideoEndpoints.register(this);
        ArkEndpoints.register(this);
        BookEndpoints.register(this);
        TalrivelEndpoints.register(this);
        AiEndpoints.register(this);
    }

    /** Starts on a free port with the given data folder. */
    public static Backend start(Path dataDir) { return start(0, dataDir); }

    /** Starts on a free port with the seed data on the test class path (folder backend/). */
    public static Backend start() { return start(0, State.classpathData()); }

    public static Backend start(int port, Path dataDir) {
        Backend b = new Backend(dataDir);
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public void stop() { server.stop(0); }

    /** Host root, for the legacy stack (its paths are absolute, /api/v2/...). */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** Base of the Ark stack, as GlobalConfig.ARK_BASE_URL. */
    public String arkBaseUrl() { return baseUrl() + ARK_PREFIX; }

    public State state() { return state; }

    /** Back to the seed data, as a fresh server would start. */
    public void reset() { state.reload(dataDir); }

    /** Registers an Ark endpoint; path relative to /api/ark/, with {name} segments. */
    public void ark(String method, String path, Handler h) { routes.add(new Route(method, split(path), true, h)); }

    /** Registers a legacy endpoint; absolute path, with {name} segments. */
    public void legacy(String method, String path, Handler h) { routes.add(new Route(method, split(path), false, h)); }

    private static String[] split(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String method = ex.getRequestMethod();
        String[] segs = split(ex.getRequestURI().getRawPath());
        Route best = null;
        int bestScore = -1;
        for (Route r : routes) {
            int score = match(r, segs);
            if (score > bestScore && r.method.equalsIgnoreCase(method)) { best = r; bestScore = score; }
        }
        int http = 200, code = 0;
        String msg = "success";
        JsonElement data = JsonNull.INSTANCE;
        byte[] raw = null;
        Req req = new Req(ex, state, new String(in, StandardCharsets.UTF_8), segs, best == null ? null : best.segs, best != null && best.ark);
        synchronized (state) {
            state.received.add(req);
            try {
                if (best == null) throw new Fail(404, "路径没有找到~ " + method + " " + req.path, 404);
                Object result = best.h.handle(req);
                if (result instanceof byte[] b) raw = b;
                else data = Json.out(result);
            } catch (Fail f) {
                http = f.http;
                code = f.code;
                msg = f.getMessage();
                if (best == null) System.err.println("[backend] no route: " + method + " " + ex.getRequestURI());
            } catch (Exception e) {
                http = code = 500;
                msg = String.valueOf(e);
                e.printStackTrace();
            }
        }
        JsonObject env = Json.obj(best == null || best.ark ? "code" : "status", code, "msg", msg, "data", data);
        // data files name the server's own files as {base}files/NAME
        byte[] out = raw != null ? raw : Json.GSON.toJson(env).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw != null ? "image/png" : "application/json;charset=UTF-8");
        // a handler's own header replaces the default (a Content-Type of its raw answer)
        req.responseHeaders().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** -1 when the route does not fit the path, else the number of literal segments (the most literal wins). */
    private static int match(Route r, String[] segs) {
        int off = 0;
        if (r.ark) {
            if (segs.length < 2 || !segs[0].equals("api") || !segs[1].equals("ark")) return -1;
            off = 2;
        }
        if (segs.length - off != r.segs.length) return -1;
        int score = 0;
        for (int i = 0; i < r.segs.length; i++) {
            String p = r.segs[i];
            if (p.startsWith("{") && p.endsWith("}")) continue;
            if (!p.equals(segs[i + off])) return -1;
            score++;
        }
        return score;
    }

    /** Start command: {@code java backend.Backend [port] [dataDir]} (default 8080, stubs/backend/data or the class path). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = args.length > 1 ? Paths.get(args[1])
                : Files.isDirectory(Paths.get("stubs/backend/data")) ? Paths.get("stubs/backend/data") : State.classpathData();
        Backend b = start(port, dir);
        System.out.println("[backend] serving " + b.arkBaseUrl() + " (legacy " + b.baseUrl() + ") from " + dir);
    }
}
