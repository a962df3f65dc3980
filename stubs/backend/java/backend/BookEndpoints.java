/*
 * Registers the e-book routes on the given Backend, each answering from JSON rows that State holds
 * under a table name, so what the app sees is whatever rows those tables carry. Marks, reports and
 * word collects are written back into those same rows: later reads such as chapterData and
 * marksOfChapter see them, and nothing else is called.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the e-books (com.obdevik.ark.book): the course of a bought e-book (table
 * "bookCourses": userId, userProductId, productDetailWebRespVO, userProductProgressRespVO), the
 * book with its chapter tree (table "books": id, name, styleTemplate, wordBookId, chapterList of
 * EBookCatalog records), its study service types (table "bookServiceTypes": bookId, type, name),
 * its PDF lectures (table "bookLectures": ebookId + EbookLecture; the files they name as
 * {base}files/lectures/NAME are served as one-page PDFs), the content models of each
 * chapter (table "bookModels": EBookChapterUserModel records), the user's bookmarks, notes and
 * underlines (tables "bookBookmarks", "bookNotes", "bookStyles": userId, batchId + the
 * EBookUser* fields), the reading reports (table "bookReports") and the word books (table
 * "bookWords": NewWordBook records by bookId; table "bookWordCollects": userId, bookId, wordId).
 */
final class BookEndpoints {
    private BookEndpoints() {}

    /** The three kinds of mark: ebook-chapter-list-by-type's type -> table. */
    private static final String[] MARK_TABLES = {"bookNotes", "bookStyles", "bookBookmarks"};

    static void register(Backend b) {
        State s = b.state();
        b.ark("GET", "app/v1/user/course/ebook", r -> {
            int uid = r.userId(), userProductId = r.qi("userProductId", 0);
            for (JsonObject c : s.rows("bookCourses")) {
                if (Json.i(c, "userId", -1) == uid && Json.i(c, "userProductId", -2) == userProductId) {
                    return Json.obj("productDetailWebRespVO", c.get("productDetailWebRespVO"),
                            "userProductProgressRespVO", c.get("userProductProgressRespVO"));
                }
            }
            throw new Backend.Fail(404, "课程不存在");
        });
        b.ark("GET", "applets/v1/ebook/chapter/service-type/{bookId}", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("bookServiceTypes")) {
                if (Json.i(t, "bookId", -1) == r.pi("bookId")) out.add(Json.obj("type", Json.i(t, "type", 0), "name", Json.str(t, "name")));
            }
            return out;
        });
        b.ark("GET", "app/v1/ebook/chapter/tree/{bookId}", r -> {
            r.user();
            return book(s, r.pi("bookId")).get("chapterList");
        });
        b.ark("GET", "app/v1/ebook/chapter/tree/published/{bookId}/{type}", r -> {
            r.user();
            int type = r.pi("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : book(s, r.pi("bookId")).getAsJsonArray("chapterList")) {
                JsonObject kept = withService(e.getAsJsonObject(), type);
                if (kept != null) out.add(kept);
            }
            return out;
        });
        b.ark("GET", "app/v1/ebook-lecture/list/pushed/{eBookId}", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.rows("bookLectures")) if (Json.i(l, "ebookId", -1) == r.pi("eBookId")) out.add(l);
            return out;
        });
        // The answer is a generated one-page PDF that only names the lecture and e-book ids, not a
        // stored lecture document; a name that no lectureUrl ends with gives code 404.
        b.legacy("GET", "/files/lectures/{name}", r -> {
            for (JsonObject l : s.rows("bookLectures")) {
                if (String.valueOf(Json.str(l, "lectureUrl")).endsWith("files/lectures/" + r.p("name"))) {
                    return CatalogEndpoints.pdf("Lecture " + Json.i(l, "lectureId", 0) + " of e-book " + Json.i(l, "ebookId", 0));
                }
            }
            throw new Backend.Fail(404, "文件不存在", 404);
        });
        b.ark("GET", "app/v1/ebook/ebook-user/{id}", r -> {
            r.user();
            return book(s, r.pi("id"));
        });
        b.ark("POST", "web/v1/ebook/ebook-user/ebook-chapter-data", r -> chapterData(s, r));
        b.ark("POST", "web/v1/ebook/ebook-user-note", r -> saveMarks(s, r, "bookNotes"));
        b.ark("POST", "web/v1/ebook/ebook-user-bookmark", r -> saveMarks(s, r, "bookBookmarks"));
        b.ark("POST", "web/v1/ebook/ebook-user-content-style", r -> saveMarks(s, r, "bookStyles"));
        b.ark("PUT", "web/v1/ebook/ebook-user-note", r -> updateMarks(s, r, "bookNotes", "note"));
        b.ark("PUT", "web/v1/ebook/ebook-user-content-style", r -> updateMarks(s, r, "bookStyles", "contentStyle"));
        b.ark("GET", "app/v1/ebook/chapter/ebook-chapter-list-by-type", r -> markedChapters(s, r));
        b.ark("GET", "app/v1/ebook/ebook-user-note/list-by-chapter-id", r -> marksOfChapter(s, r, "bookNotes"));
        b.ark("GET", "app/v1/ebook/ebook-user-bookmark/list-by-chapter-id", r -> marksOfChapter(s, r, "bookBookmarks"));
        b.ark("GET", "app/v1/ebook/ebook-user-content-style/list-by-chapter-id", r -> marksOfChapter(s, r, "bookStyles"));
        b.ark("POST", "report/v1/user/course/ebook/report", r -> {
            JsonObject report = r.obj();
            report.addProperty("userId", r.userId());
            s.list("bookReports").add(report);
            return null;
        });
        b.ark("GET", "app/v1/word/word-collect/page", r -> collectedWords(s, r));
        b.ark("POST", "app/v1/word/word-collect", r -> {
            int uid = r.userId();
            JsonObject body = r.obj();
            int bookId = Json.i(body, "bookId", 0), wordId = Json.i(body, "wordId", 0);
            JsonArray collects = s.list("bookWordCollects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (Json.i(c, "userId", -1) == uid && Json.i(c, "bookId", -1) == bookId && Json.i(c, "wordId", -1) == wordId) collects.remove(i);
            }
            if (Json.i(body, "isCollect", 0) == 1) collects.add(Json.obj("userId", uid, "bookId", bookId, "wordId", wordId));
            return null;
        });
    }

    /** The book with this id; else code 404. */
    private static JsonObject book(State s, int id) {
        JsonObject book = s.byId("books", id);
        if (book == null) throw new Backend.Fail(404, "电子书不存在");
        return book;
    }

    /**
     * A copy of the catalog node with only the children that hold content of the service type
     * (1 video, 2 exercise, 3 paper, 4 highlight, 5 audio, 6 words); null when neither it nor a
     * child holds any.
     */
    private static JsonObject withService(JsonObject node, int type) {
        JsonArray children = new JsonArray();
        if (node.has("children")) {
            for (JsonElement c : node.getAsJsonArray("children")) {
                JsonObject kept = withService(c.getAsJsonObject(), type);
                if (kept != null) children.add(kept);
            }
        }
        boolean own = switch (type) {
            case 1 -> nonEmpty(node, "videoVOList");
            case 2 -> nonEmpty(node, "questionIdList");
            case 3 -> nonEmpty(node, "paperIdList");
            case 4 -> Json.i(node, "starLabel", 0) > 0;
            case 5 -> nonEmpty(node, "audioVOList");
            case 6 -> nonEmpty(node, "wordsVOList");
            default -> false;
        };
        if (!own && children.isEmpty()) return null;
        JsonObject copy = node.deepCopy();
        copy.add("children", children);
        return copy;
    }

    private static boolean nonEmpty(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() && !o.getAsJsonArray(key).isEmpty();
    }

    /** The catalog node with this id in the tree, or null. */
    private static JsonObject findNode(JsonArray nodes, int id) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (Json.i(n, "id", -1) == id) return n;
            if (n.has("children")) {
                JsonObject f = findNode(n.getAsJsonArray("children"), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void subtreeIds(JsonObject node, List<Integer> out) {
        out.add(Json.i(node, "id", 0));
        if (node.has("children")) for (JsonElement c : node.getAsJsonArray("children")) subtreeIds(c.getAsJsonObject(), out);
    }

    private static Set<Integer> ints(JsonObject body, String key) {
        Set<Integer> out = new HashSet<>();
        if (body.has(key) && body.get(key).isJsonArray()) for (JsonElement e : body.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    /**
     * The content of the asked chapters: a chapter "with children" brings the models of its whole
     * subtree, one "without children" only its own; each comes with the user's marks on its
     * contents and the user's collected words.
     */
    private static JsonObject chapterData(State s, Req r) {
        int uid = r.userId();
        JsonObject body = r.obj();
        JsonObject out = new JsonObject();
        out.add("chapterIdWithChildrenList", chapterRoots(s, uid, ints(body, "chapterIdWithChildrenIdList"), true));
        out.add("chapterIdWithOutChildrenList", chapterRoots(s, uid, ints(body, "chapterIdWithOutChildrenIdList"), false));
        return out;
    }

    private static JsonArray chapterRoots(State s, int uid, Set<Integer> chapterIds, boolean withChildren) {
        JsonArray roots = new JsonArray();
        for (int chapterId : chapterIds) {
            List<Integer> ids = new ArrayList<>();
            JsonObject node = null;
            for (JsonObject book : s.rows("books")) {
                node = findNode(book.getAsJsonArray("chapterList"), chapterId);
                if (node != null) break;
            }
            if (node == null) continue;
            if (withChildren) subtreeIds(node, ids); else ids.add(chapterId);
            JsonArray models = new JsonArray();
            Set<Integer> contentIds = new HashSet<>();
            for (int id : ids) {
                for (JsonObject m : s.rows("bookModels")) {
                    if (Json.i(m, "chapterId", -1) != id) continue;
                    models.add(m);
                    for (JsonElement mc : m.getAsJsonArray("ebookChapterUserModelContentVOList")) {
                        for (JsonElement c : mc.getAsJsonObject().getAsJsonArray("contentVOList")) contentIds.add(Json.i(c.getAsJsonObject(), "id", 0));
                    }
                }
            }
            JsonArray userContents = new JsonArray();
            for (int contentId : contentIds) {
                JsonObject uc = Json.obj("contentId", contentId,
                        "ebookUserBookmarkVOList", marksOfContent(s, "bookBookmarks", uid, contentId),
                        "ebookUserContentStyleVOList", marksOfContent(s, "bookStyles", uid, contentId),
                        "ebookUserNoteVOList", marksOfContent(s, "bookNotes", uid, contentId));
                userContents.add(uc);
            }
            JsonArray collected = new JsonArray();
            for (JsonObject c : s.rows("bookWordCollects")) if (Json.i(c, "userId", -1) == uid) collected.add(Json.i(c, "wordId", 0));
            roots.add(Json.obj("ebookChapterUserModelVOList", models, "ebookChapterUserContentVOList", userContents, "collectRelationIdList", collected));
        }
        return roots;
    }

    private static JsonArray marksOfContent(State s, String table, int uid, int contentId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.rows(table)) {
            if (Json.i(m, "userId", -1) == uid && Json.i(m, "contentId", -1) == contentId && Json.i(m, "isDelete", 0) == 0) out.add(m);
        }
        return out;
    }

    /**
     * A RequestUserBook: the batches in deleteBatchIds are removed, then each reqVO is stored under
     * the batchId. Answers the number of rows stored.
     */
    private static int saveMarks(State s, Req r, String table) {
        int uid = r.userId();
        JsonObject body = r.obj();
        Set<Integer> deleted = ints(body, "deleteBatchIds");
        JsonArray rows = s.list(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject m = rows.get(i).getAsJsonObject();
            if (Json.i(m, "userId", -1) == uid && deleted.contains(Json.i(m, "batchId", 0))) rows.remove(i);
        }
        int batchId = Json.i(body, "batchId", 0), stored = 0;
        if (body.has("reqVOList") && body.get("reqVOList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("reqVOList")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("id", s.nextId(table));
                m.addProperty("userId", uid);
                if (Json.i(m, "batchId", 0) == 0) m.addProperty("batchId", batchId);
                m.addProperty("isDelete", 0);
                m.addProperty("createTime", Json.now());
                m.addProperty("updateTime", Json.now());
                rows.add(m);
                stored++;
            }
        }
        return stored;
    }

    /** Sets field (note or contentStyle) on every row of the user's batch; else code 404. */
    private static Object updateMarks(State s, Req r, String table, String field) {
        int uid = r.userId();
        JsonObject body = r.obj();
        int batchId = Json.i(body, "batchId", 0), changed = 0;
        for (JsonObject m : s.rows(table)) {
            if (Json.i(m, "userId", -1) == uid && Json.i(m, "batchId", -2) == batchId) {
                m.addProperty(field, Json.str(body, field));
                m.addProperty("updateTime", Json.now());
                changed++;
            }
        }
        if (changed == 0) throw new Backend.Fail(404, "记录不存在");
        return null;
    }

    /** The book's chapters (id, name) holding the user's marks of one kind (0 notes, 1 underlines, 2 bookmarks), in book order. */
    private static List<JsonObject> markedChapters(State s, Req r) {
        int uid = r.userId(), bookId = r.qi("ebookId", 0), type = r.qi("type", 0);
        String table = MARK_TABLES[Math.max(0, Math.min(2, type))];
        Set<Integer> chapterIds = new HashSet<>();
        for (JsonObject m : s.rows(table)) {
            if (Json.i(m, "userId", -1) == uid && Json.i(m, "bookId", -1) == bookId && Json.i(m, "isDelete", 0) == 0) chapterIds.add(Json.i(m, "chapterId", 0));
        }
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        collectChapters(book(s, bookId).getAsJsonArray("chapterList"), chapterIds, out);
        return new ArrayList<>(out.values());
    }

    private static void collectChapters(JsonArray nodes, Set<Integer> ids, Map<Integer, JsonObject> out) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            int id = Json.i(n, "id", 0);
            if (ids.contains(id)) out.put(id, Json.obj("id", id, "name", Json.str(n, "name")));
            if (n.has("children")) collectChapters(n.getAsJsonArray("children"), ids, out);
        }
    }

    private static List<JsonObject> marksOfChapter(State s, Req r, String table) {
        int uid = r.userId(), bookId = r.qi("ebookId", 0), chapterId = r.qi("chapterId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.rows(table)) {
            if (Json.i(m, "userId", -1) == uid && Json.i(m, "bookId", -1) == bookId
                    && Json.i(m, "chapterId", -1) == chapterId && Json.i(m, "isDelete", 0) == 0) out.add(m);
        }
        return out;
    }

    /** The words of the word book the user collected, newest collect first, a page at a time. */
    private static JsonObject collectedWords(State s, Req r) {
        int uid = r.userId(), bookId = r.qi("bookId", 0);
        List<JsonObject> words = new ArrayList<>();
        List<JsonObject> collects = s.rows("bookWordCollects");
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject c = collects.get(i);
            if (Json.i(c, "userId", -1) != uid || Json.i(c, "bookId", -1) != bookId) continue;
            for (JsonObject w : s.rows("bookWords")) {
                if (Json.i(w, "bookId", -1) == bookId && Json.i(w, "id", -1) == Json.i(c, "wordId", -2)) {
                    JsonObject copy = w.deepCopy();
                    copy.addProperty("isCollect", 1);
                    words.add(copy);
                }
            }
        }
        int pageNum = Math.max(1, r.qi("pageNum", 1)), pageSize = Math.max(1, r.qi("pageSize", 10));
        return Json.page(words, pageNum, pageSize, "data");
    }
}
