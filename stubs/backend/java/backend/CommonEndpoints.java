/*
 * Registers in-memory handlers on the Backend for server time, app-version lookup and update
 * counting, per-user message counts, lists and read marking, and solid-colour PNG placeholders for
 * file URLs. Every handler works on the State from b.state(). current() picks the enabled,
 * undeleted version of a type with the highest versionCode. messages() keeps the user's undeleted
 * rows, sorted by createTime text from newest to oldest, and unread() narrows them to status 1.
 * Opening one message or calling read-all sets status 2 and viewTime.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Endpoints of the common library: app version (table "appVersions"), server time, the
 * messages of the logged-in user (table "messages", MessageInfo records; status 1 = unread, 2 = read),
 * and placeholder pictures for the {base}files/NAME URLs of the data files.
 */
final class CommonEndpoints {
    private CommonEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/system/currentTime", r -> Json.now());
        // placeholder pictures for the image URLs of the data files: one solid colour per name
        b.legacy("GET", "/files/{name}", r -> {
            BufferedImage img = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((r.p("name").hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 360, 200);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        });
        b.ark("GET", "app/v1/app-version/current", r -> current(s, r.qi("type", 1)));
        b.ark("PUT", "app/v1/app-version/update", r -> {
            JsonObject body = r.obj(), v = current(s, Json.i(body, "type", 1));
            if (v == null) throw new Backend.Fail(404, "版本不存在");
            if (!v.has("_devices")) v.add("_devices", new JsonArray());
            JsonPrimitive device = new JsonPrimitive(String.valueOf(Json.str(body, "equipmentNo")));
            if (!v.getAsJsonArray("_devices").contains(device)) { // each device counts once
                v.getAsJsonArray("_devices").add(device);
                v.addProperty("updateNum", Json.i(v, "updateNum", 0) + 1);
            }
            return null;
        });
        b.ark("GET", "app/v1/message/messageRecord/unread-all", r -> {
            JsonObject counts = Json.obj("count", 0);
            for (JsonObject m : unread(s, r.userId())) {
                counts.addProperty("count", Json.i(counts, "count", 0) + 1);
                String type = String.valueOf(Json.i(m, "contentType", 0));
                counts.addProperty(type, Json.i(counts, type, 0) + 1);
            }
            return counts;
        });
        // home: type 1 also asks for the newest unread message to show in the notice pop-up
        b.ark("GET", "app/v1/message/record/unread-all", r -> {
            List<JsonObject> un = unread(s, r.userId());
            return Json.obj("count", un.size(), "messageInfo", r.qi("type", 0) == 1 && !un.isEmpty() ? un.get(0) : null);
        });
        b.ark("GET", "app/v1/message/messageRecord/pageList", r -> {
            int type = r.qi("contentType", -1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : messages(s, r.userId())) if (type < 0 || Json.i(m, "contentType", 0) == type) list.add(m);
            return Json.page(list, r);
        });
        b.ark("GET", "app/v1/message/messageRecord/{id}", r -> {
            int uid = r.userId();
            JsonObject m = s.need("messages", r.pi("id"));
            if (Json.i(m, "userId", -1) != uid) throw new Backend.Fail(404, "记录不存在");
            m.addProperty("status", 2);
            m.addProperty("viewTime", Json.now());
            return Json.page(List.of(m), 1, 1);
        });
        b.ark("POST", "app/v1/message/record/read-all", r -> {
            String now = Json.now();
            for (JsonObject m : unread(s, r.userId())) {
                m.addProperty("status", 2);
                m.addProperty("viewTime", now);
            }
            return null;
        });
    }

    /** The enabled version of this type with the highest versionCode (AppVersion), or null. */
    private static JsonObject current(State s, int type) {
        JsonObject best = null;
        for (JsonObject v : s.rows("appVersions")) {
            if (Json.i(v, "type", 0) != type || Json.i(v, "enable", 1) != 1 || Json.i(v, "isDelete", 0) == 1) continue;
            if (best == null || Json.i(v, "versionCode", 0) > Json.i(best, "versionCode", 0)) best = v;
        }
        return best;
    }

    /** The user's messages, newest first. */
    private static List<JsonObject> messages(State s, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.rows("messages")) if (Json.i(m, "userId", -1) == uid && Json.i(m, "isDelete", 0) == 0) list.add(m);
        list.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Json.str(m, "createTime"))).reversed());
        return list;
    }

    private static List<JsonObject> unread(State s, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages(s, uid)) if (Json.i(m, "status", 0) == 1) list.add(m);
        return list;
    }
}
