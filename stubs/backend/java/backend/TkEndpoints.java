/*
 * Serves the question-bank routes of this stub backend: `register` binds each path, through
 * `b.ark` or `b.legacy`, to a lambda that reads and changes the row lists of the shared `State`
 * from `b.state()`, with `uid` taking a guest as user 0. A session is built by `questions` and,
 * until `commit` deletes it, carries the draft that save-draft stored under a key of user,
 * styleType, id and modelId. `commit` scores each answered question with `score`, books each wrong
 * one through `addWrong`, and appends one sheet to tkAnswers that holds its per-question results
 * and its report. The report, analytical and record routes, the chapter progress from
 * `latestResults`, the home statistics, the paper ranking and the mock exam status all read these
 * sheets back. Collections, folders, notes, settings and subscriptions are rows that their own
 * routes add, rename or remove per user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Endpoints of the question bank (com.obdevik.tk), under app/v1/question-bank/. Seed tables: the
 * subjects (table "tkSubjects": id, parentId, name), the banks each user picked (table "tkBanks":
 * userId, subjectId, sort), the tabs of a subject (table "tkTabs": kind "question" or "paper"), the
 * chapter tree (table "tkChapters": subjectId, tabId, pid), the questions with the answers the server
 * holds (table "tkQuestions": chapterId, classificationCode, questionType, trueAnswer, ...) and the
 * papers (table "tkPapers": parts of questionIds with eachQuestionScore); a composite question's
 * inner questions name it as parentId. Also the quick links ("tkQuickLinks"), mock exams
 * ("tkMockExams"), disciplines and knowledge points ("tkDisciplines", "tkKnowledge", which
 * questions name in knowledgeIds). Written by use: drafts ("tkDrafts"), submitted answer sheets
 * with their scored report ("tkAnswers"; the seed holds a mock exam taken on its web page), the
 * wrong book ("tkWrong"), collections and their folders ("tkCollects", "tkFolders"), notes
 * ("tkNotes"), the refresh setting ("tkSettings") and mock exam subscriptions ("tkMockSubscribes").
 * A submitted sheet is scored against trueAnswer: choice answers match as sets of option keys,
 * fill-blank answers blank by blank (trimmed), other questions are not scored.
 */
final class TkEndpoints {
    private TkEndpoints() {}

    private static final String QB = "app/v1/question-bank/";

    static void register(Backend b) {
        State s = b.state();
        // J1 bank home
        b.ark("GET", QB + "home/question-bank/list", r -> banks(s, uid(r)));
        b.ark("POST", QB + "home/active-home-page", r -> null);
        b.ark("GET", QB + "refresh/user-setting", r -> setting(s, uid(r)));
        b.ark("POST", QB + "refresh/user-setting", r -> {
            JsonObject set = setting(s, uid(r));
            set.addProperty("refreshCount", Json.i(r.obj(), "refreshCount", 10));
            return null;
        });
        // J3 add / reorder banks
        b.ark("GET", QB + "user-subject/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : s.rows("tkSubjects")) {
                if (Json.i(sub, "parentId", -1) == r.qi("parentId", 0)) {
                    out.add(Json.obj("id", Json.i(sub, "id", 0), "name", str(sub, "name"), "parentId", Json.i(sub, "parentId", 0)));
                }
            }
            return out;
        });
        b.ark("GET", QB + "user-subject/choice/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject bank : bankRows(s, uid(r))) {
                JsonObject sub = s.need("tkSubjects", Json.i(bank, "subjectId", 0));
                out.add(Json.obj("subjectId", Json.i(sub, "id", 0), "subjectName", str(sub, "name"),
                        "parentId", Json.i(sub, "parentId", 0), "sort", Json.i(bank, "sort", 0), "businessLine", 1, "company", 0));
            }
            return out;
        });
        b.ark("POST", QB + "user-subject", r -> {
            int uid = uid(r);
            JsonArray banks = s.list("tkBanks");
            for (int i = banks.size() - 1; i >= 0; i--) {
                if (Json.i(banks.get(i).getAsJsonObject(), "userId", -1) == uid) banks.remove(i);
            }
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                int subjectId = Json.i(o, "subjectId", 0);
                s.need("tkSubjects", subjectId);
                banks.add(Json.obj("id", s.nextId("tkBanks"), "userId", uid, "subjectId", subjectId, "sort", Json.i(o, "sort", 0)));
            }
            return null;
        });
        // J2 subject page
        b.ark("GET", QB + "user-subject/judge-authority/{subjectId}", r -> Json.obj("hasSubjectAuthority", true,
                "hasRelationProduct", false, "hasRelationMemberPackage", false, "subjectId", r.pi("subjectId"),
                "productId", 0, "skuId", 0, "userProductId", 0));
        b.ark("GET", QB + "user-subject/attribute/{subjectId}", r -> {
            JsonObject sub = s.need("tkSubjects", r.pi("subjectId"));
            List<JsonObject> disciplines = new ArrayList<>();
            for (JsonObject d : s.rows("tkDisciplines")) {
                if (Json.i(d, "subjectId", -1) == r.pi("subjectId")) disciplines.add(Json.obj("disciplineId", Json.i(d, "id", 0), "disciplineName", str(d, "name")));
            }
            return Json.obj("subjectId", r.pi("subjectId"), "subjectName", str(sub, "name"), "subjectCode", "",
                    "enterType", 0, "subjectType", Json.i(sub, "subjectType", 0), "disciplineBaseVOS", disciplines);
        });
        // J16 knowledge points of a discipline: the top ones with their children
        b.ark("GET", QB + "question/knowledge-list/{subjectId}/{disciplineId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : s.rows("tkKnowledge")) {
                if (Json.i(k, "disciplineId", -1) != r.pi("disciplineId") || Json.i(k, "parentId", 0) != 0) continue;
                List<JsonObject> children = new ArrayList<>();
                for (JsonObject c : s.rows("tkKnowledge")) {
                    if (Json.i(c, "parentId", 0) == Json.i(k, "id", 0)) children.add(Json.obj("id", Json.i(c, "id", 0), "name", str(c, "name"),
                            "parentId", Json.i(k, "id", 0), "level", 2, "isLeaf", 1, "children", new JsonArray()));
                }
                out.add(Json.obj("id", Json.i(k, "id", 0), "name", str(k, "name"), "parentId", 0, "level", 1, "isLeaf", children.isEmpty() ? 1 : 0, "children", children));
            }
            return out;
        });
        b.ark("GET", QB + "home/statistics/info/{id}", r -> statistics(s, uid(r), r.pi("id"), r.qi("businessLine", 1)));
        b.ark("GET", QB + "home/tab/new", r -> {
            List<JsonObject> papers = new ArrayList<>(), questions = new ArrayList<>();
            for (JsonObject t : s.rows("tkTabs")) {
                if (Json.i(t, "subjectId", -1) != r.qi("id", 0)) continue;
                JsonObject tab = Json.obj("id", Json.i(t, "id", 0), "tabFrontName", str(t, "tabFrontName"),
                        "needPay", 0, "userPay", true, "tabIcon", "", "tabProductVOList", new JsonArray());
                ("paper".equals(str(t, "kind")) ? papers : questions).add(tab);
            }
            return Json.obj("paperList", papers, "questionList", questions);
        });
        b.ark("GET", QB + "home/test-center/list", r -> chapters(s, uid(r), r.qi("id", 0), r.qi("modelId", 0), r.qi("tabId", 0)));
        b.ark("POST", "app/v1/quick-link/list", r -> {
            // the quick links of the asked subjects, in their order
            Set<Integer> subjects = new HashSet<>();
            r.json().getAsJsonArray().forEach(e -> subjects.add(e.getAsInt()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.rows("tkQuickLinks")) if (subjects.contains(Json.i(l, "subjectId", -1))) out.add(l);
            out.sort((a, c) -> Integer.compare(Json.i(a, "sort", 0), Json.i(c, "sort", 0)));
            return out;
        });
        // J14 past papers
        b.ark("GET", QB + "paper-year/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            String name = r.q("name") == null ? "" : r.q("name");
            for (JsonObject p : s.rows("tkPapers")) {
                if (String.valueOf(Json.i(p, "subjectId", -1)).equals(r.q("modelId")) && str(p, "name").contains(name)) {
                    // num: the sheets handed in on the paper by anyone; finishNum: by this user
                    int num = 0, mine = 0;
                    for (JsonObject a : s.rows("tkAnswers")) {
                        if (Json.i(a, "paperId", 0) != Json.i(p, "id", 0)) continue;
                        num++;
                        if (Json.i(a, "userId", -1) == uid(r)) mine++;
                    }
                    out.add(Json.obj("id", Json.i(p, "id", 0), "paperId", Json.i(p, "id", 0), "tabId", Json.i(p, "tabId", 0), "name", str(p, "name"),
                            "year", Json.i(p, "year", 0), "num", num, "finishNum", mine, "totalQuestionNum", paperQuestionIds(p).size()));
                }
            }
            return Json.page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        // J4 practice / paper session
        b.ark("POST", QB + "question", r -> questions(s, uid(r), r.obj()));
        b.ark("POST", QB + "question/save-draft", r -> {
            JsonObject body = r.obj();
            JsonObject draft = draft(s, uid(r), body, true);
            JsonObject ts = body.has("tsAnswersVO") ? body.getAsJsonObject("tsAnswersVO") : new JsonObject();
            draft.add("tsAnswersVO", Json.obj("questionId", Json.i(ts, "questionId", 0), "time", Json.i(ts, "time", 0),
                    "userAnswerVOS", ts.has("userAnswerVOS") ? ts.get("userAnswerVOS") : new JsonArray()));
            return null;
        });
        b.ark("POST", QB + "question/commit", r -> commit(s, uid(r), r.obj()));
        b.ark("POST", QB + "question/batch/question-judge", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = s.need("tkQuestions", Json.i(a, "questionId", 0));
                out.add(judge(q, str(a, "userAnswer")));
            }
            return out;
        });
        b.ark("POST", QB + "question/info", r -> {
            // per question of a wrong-book redo: its wrong-book row and count
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : r.obj().getAsJsonArray("questionIds")) {
                JsonObject q = s.need("tkQuestions", e.getAsInt()), w = null;
                for (JsonObject o : s.rows("tkWrong")) if (Json.i(o, "userId", -1) == uid(r) && Json.i(o, "questionId", -1) == e.getAsInt()) w = o;
                JsonObject chapter = s.byId("tkChapters", Json.i(q, "chapterId", 0));
                out.add(Json.obj("questionId", e.getAsInt(), "wrongId", w == null ? 0 : Json.i(w, "id", 0), "wrongCount", w == null ? 0 : Json.i(w, "number", 0),
                        "isCollected", collectOf(s, uid(r), e.getAsInt()) != null ? 1 : 0, "lastAnswer", "", "lastWrongAnswer", "",
                        "businessId", String.valueOf(Json.i(q, "chapterId", 0)), "businessName", chapter == null ? "" : str(chapter, "name"), "year", 0));
            }
            return out;
        });
        // J8 report, J13 records
        b.ark("GET", QB + "answer-info/report/{id}", r -> report(s, uid(r), r.pi("id")));
        b.ark("GET", QB + "answer-info/analytical", r -> analytical(s, uid(r), r.qi("answerInfoId", 0)));
        b.ark("GET", QB + "answer-info/knowledge/path/{reportId}", r -> {
            JsonObject a = answerOf(s, uid(r), r.pi("reportId"));
            return Json.obj("businessId", str(a, "businessId"), "businessLine", 1, "businessName", str(a, "businessName"),
                    "modelId", str(a, "modelId"), "path", "", "questionBankType", 0, "tabId", Json.i(a, "tabId", 0), "type", Json.i(a, "type", 1));
        });
        b.ark("GET", QB + "answer-info/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.rows("tkAnswers")) {
                if (Json.i(a, "userId", -1) != uid(r) || !str(a, "modelId").equals(r.q("modelId")) || Json.i(a, "businessLine", 1) != r.qi("businessLine", 1)) continue;
                boolean paper = Json.i(a, "type", 1) == 2;
                if ((r.qi("type", 1) == 2) != paper || Json.i(a, "type", 1) == 3) continue;
                // a mock exam's sheet (its business id the exam's) shows the exam's times and count
                JsonObject exam = Json.i(a, "businessLine", 1) == 6 ? s.byId("tkMockExams", Json.i(a, "businessId", 0)) : null;
                out.add(0, Json.obj("id", Json.i(a, "id", 0), "businessId", str(a, "businessId"), "businessName", str(a, "businessName"),
                        "correctCount", Json.i(a, "correctCount", 0), "questionCount", Json.i(a, "questionCount", 0),
                        "createTime", str(a, "createTime"), "tabName", "", "flag", 0, "answerNum", exam == null ? 0 : Json.i(mockExam(s, uid(r), exam), "answerNum", 0),
                        "examStartTime", exam == null ? "" : str(exam, "examStartTime"), "examEndTime", exam == null ? "" : str(exam, "examEndTime")));
            }
            return Json.page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        // J10 wrong book, J11 collections
        b.ark("GET", QB + "wrong/statistics", r -> {
            int n = 0, today = 0;
            for (JsonObject w : s.rows("tkWrong")) {
                if (Json.i(w, "userId", -1) != uid(r) || Json.i(w, "subjectId", 0) != r.qi("modelId", 0)) continue;
                n++;
                if (str(w, "updateTime").startsWith(LocalDate.now().toString())) today++;
            }
            return Json.obj("wrongQuestionCount", n, "todayWrongQuestionCount", today, "refreshQuestionCount", 0);
        });
        b.ark("GET", QB + "wrong/book", r -> book(s, uid(r), r));
        b.ark("GET", QB + "wrong/remove/{id}", r -> {
            JsonArray w = s.list("tkWrong");
            for (int i = w.size() - 1; i >= 0; i--) {
                JsonObject o = w.get(i).getAsJsonObject();
                if (Json.i(o, "userId", -1) == uid(r) && Json.i(o, "id", -1) == r.pi("id")) w.remove(i);
            }
            return null;
        });
        b.ark("POST", QB + "collect", r -> {
            JsonObject body = r.obj();
            int qid = Json.i(body, "questionId", 0);
            JsonObject q = s.need("tkQuestions", qid);
            JsonObject c = collectOf(s, uid(r), qid);
            if (c == null) {
                c = Json.obj("id", s.nextId("tkCollects"), "userId", uid(r), "questionId", qid, "subjectId", subjectOf(s, q));
                s.list("tkCollects").add(c);
            }
            c.addProperty("collectFolderId", Json.i(body, "collectFolderId", 0));
            return null;
        });
        b.ark("PUT", QB + "collect/{id}/{businessLine}", r -> {
            JsonArray c = s.list("tkCollects");
            for (int i = c.size() - 1; i >= 0; i--) {
                JsonObject o = c.get(i).getAsJsonObject();
                if (Json.i(o, "userId", -1) == uid(r) && Json.i(o, "questionId", -1) == r.pi("id")) c.remove(i);
            }
            return Json.obj("id", r.pi("id"));
        });
        b.ark("GET", QB + "collect-folder/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            out.add(folder(s, uid(r), 0, "默认收藏夹", r.q("modelId")));
            for (JsonObject f : s.rows("tkFolders")) {
                if (Json.i(f, "userId", -1) == uid(r)) out.add(folder(s, uid(r), Json.i(f, "id", 0), str(f, "name"), r.q("modelId")));
            }
            return out;
        });
        b.ark("POST", QB + "collect-folder", r -> {
            int id = s.nextId("tkFolders");
            s.list("tkFolders").add(Json.obj("id", id, "userId", uid(r), "name", str(r.obj(), "name")));
            return id;
        });
        b.ark("PUT", QB + "collect-folder/update/{id}", r -> {
            JsonObject f = s.need("tkFolders", r.pi("id"));
            if (Json.i(f, "userId", -1) != uid(r)) throw new Backend.Fail(403, "无权修改");
            if (Json.i(r.obj(), "isDel", 0) == 1) {
                // a deleted folder's questions go back to the default folder
                for (JsonObject c : s.rows("tkCollects")) if (Json.i(c, "collectFolderId", 0) == r.pi("id")) c.addProperty("collectFolderId", 0);
                s.list("tkFolders").remove(f);
            } else {
                f.addProperty("name", str(r.obj(), "name"));
            }
            return null;
        });
        // J15 mock exams: the status of an exam is the user's (subscribed, answered) against its times
        b.ark("GET", "app/v1/mock-exam/page-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : s.rows("tkMockExams")) if (Json.i(e, "subjectId", -1) == r.qi("subjectId", 0)) out.add(mockExam(s, uid(r), e));
            return Json.page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        b.ark("GET", "app/v1/mock-exam/exam-status/{examId}", r -> mockExam(s, uid(r), s.need("tkMockExams", r.pi("examId"))));
        b.ark("GET", "app/v1/mock-exam/subscribe", r -> {
            JsonObject e = s.need("tkMockExams", r.qi("examId", 0));
            if (mockStatus(s, uid(r), e) != 0) throw new Backend.Fail(400, "当前考试不可预约");
            s.list("tkMockSubscribes").add(Json.obj("id", s.nextId("tkMockSubscribes"), "userId", uid(r), "examId", Json.i(e, "id", 0)));
            return null;
        });
        // the user's subscribed mock exams (the calendar reminder adds them)
        b.ark("GET", "app/v1/mock-exam/subscribe-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : s.rows("tkMockSubscribes")) {
                if (Json.i(sub, "userId", -1) == uid(r)) out.add(mockExam(s, uid(r), s.need("tkMockExams", Json.i(sub, "examId", 0))));
            }
            return out;
        });
        // the H5 exam page of a mock exam: its name, its times and how many take it
        b.legacy("GET", "/mockExam", r -> {
            JsonObject e = mockExam(s, uid(r), s.need("tkMockExams", r.qi("examId", 0)));
            return FindEndpoints.html(r, str(e, "examName"), "考试时间：" + str(e, "examStartTime") + " 至 " + str(e, "examEndTime"),
                    "已有 " + Json.i(e, "answerNum", 0) + " 人参加");
        });
        // the listening questions' audio ({base}files/listening/NAME): one second of silence, a valid WAV
        b.legacy("GET", "/files/listening/{name}", r -> {
            int rate = 8000;
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + rate).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + rate).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(rate);
            while (wav.hasRemaining()) wav.put((byte) 0x80); // 8-bit PCM silence
            r.respondHeader("Content-Type", "audio/wav");
            return wav.array();
        });
        // the H5 report of a mock exam sheet: the exam and the sheet's score
        b.legacy("GET", "/mockExam/answerReport", r -> {
            JsonObject a = answerOf(s, uid(r), r.qi("anserRecordId", 0));
            if (Json.i(a, "businessLine", 1) != 6 || !str(a, "businessId").equals(r.q("examId"))) throw new Backend.Fail(404, "记录不存在", 404);
            JsonObject report = a.getAsJsonObject("report");
            return FindEndpoints.html(r, str(a, "businessName"), "成绩：" + Json.str(report, "score") + "分",
                    "答对 " + Json.i(a, "correctCount", 0) + "/" + Json.i(a, "questionCount", 0) + " 题", "用时 " + Json.i(a, "answerTime", 0) / 60 + " 分钟");
        });
        // J9 ranking of a paper: each user's best score on it
        b.ark("GET", "app/v1/answer-curriculum-statistics/paper/rank/info", r -> rank(s, uid(r), r.qi("businessId", 0)));
        b.ark("GET", "app/v1/word/sign-in-manage/current", r -> s.obj("tkSignature"));
        // J17 read/write special: the subjects' past questions of the asked types
        b.ark("POST", QB + "paper-year/real-question-list", r -> {
            Set<String> subjects = new HashSet<>();
            Set<Integer> types = new HashSet<>();
            r.obj().getAsJsonArray("subjectIds").forEach(e -> subjects.add(e.getAsString()));
            r.obj().getAsJsonArray("questionTypes").forEach(e -> types.add(e.getAsInt()));
            Map<Integer, List<JsonObject>> byPaper = new LinkedHashMap<>();
            for (JsonObject p : s.rows("tkPapers")) {
                if (!subjects.contains(String.valueOf(Json.i(p, "subjectId", 0)))) continue;
                for (int qid : paperQuestionIds(p)) {
                    JsonObject q = s.need("tkQuestions", qid);
                    if (!types.contains(Json.i(q, "questionType", -1))) continue;
                    byPaper.computeIfAbsent(Json.i(p, "id", 0), k -> new ArrayList<>()).add(Json.obj("id", qid, "years", Json.i(p, "year", 0),
                            "classificationCode", Json.i(q, "classificationCode", 0), "mainContent", str(q, "mainContent"),
                            "questionType", Json.i(q, "questionType", 0), "questionTypeName", str(q, "questionTypeName")));
                }
            }
            List<JsonObject> out = new ArrayList<>();
            byPaper.forEach((paperId, list) -> {
                JsonObject p = s.need("tkPapers", paperId);
                out.add(Json.obj("paperId", paperId, "paperName", str(p, "name"), "years", Json.i(p, "year", 0), "questions", list));
            });
            return out;
        });
        // J12 notes
        b.ark("GET", QB + "note/my-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.rows("tkNotes")) {
                if (Json.i(n, "userId", -1) != uid(r)) continue;
                boolean course = r.q("productCurriculumId") != null;
                int want = course ? r.qi("productCurriculumId", 0) : r.qi("subjectId", 0);
                if (Json.i(n, course ? "productCurriculumId" : "subjectId", -1) == want) out.add(0, note(s, n));
            }
            return Json.page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        b.ark("GET", QB + "note/user-note/{questionId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.rows("tkNotes")) {
                if (Json.i(n, "userId", -1) == uid(r) && Json.i(n, "questionId", -1) == r.pi("questionId")) out.add(note(s, n));
            }
            return out;
        });
        b.ark("POST", QB + "note/add", r -> {
            JsonObject body = r.obj();
            String text = str(body, "noteText");
            if (text.isEmpty() || text.length() > 300) throw new Backend.Fail(400, "笔记内容为1-300字");
            int id = s.nextId("tkNotes");
            JsonObject n = Json.obj("id", id, "userId", uid(r), "questionId", Json.i(body, "questionId", 0),
                    "parentQuestionId", Json.i(body, "parentQuestionId", 0), "subjectId", Json.i(body, "subjectId", 0),
                    "productCurriculumId", Json.i(body, "productCurriculumId", 0), "noteText", text,
                    "createTime", Json.now(), "updateTime", Json.now());
            s.list("tkNotes").add(n);
            return 0; // 0: no sensitive words (1 marks a note that holds some)
        });
        b.ark("PUT", QB + "note/update", r -> {
            JsonObject body = r.obj();
            JsonObject n = s.need("tkNotes", Json.i(body, "id", 0));
            if (Json.i(n, "userId", -1) != uid(r)) throw new Backend.Fail(403, "无权修改");
            n.addProperty("noteText", str(body, "noteText"));
            n.addProperty("updateTime", Json.now());
            return 0;
        });
        b.ark("DELETE", QB + "note/{id}", r -> {
            JsonObject n = s.need("tkNotes", r.pi("id"));
            if (Json.i(n, "userId", -1) != uid(r)) throw new Backend.Fail(403, "无权删除");
            s.list("tkNotes").remove(n);
            return null;
        });
    }

    private static String str(JsonObject o, String key) {
        String v = Json.str(o, key);
        return v == null ? "" : v;
    }

    /** The logged-in user, or 0 for a guest. */
    private static int uid(Req r) {
        JsonObject u = r.userOrNull();
        return u == null ? 0 : Json.i(u, "id", 0);
    }

    private static List<JsonObject> bankRows(State s, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bank : s.rows("tkBanks")) if (Json.i(bank, "userId", -1) == uid) out.add(bank);
        out.sort((a, c) -> Integer.compare(Json.i(a, "sort", 0), Json.i(c, "sort", 0)));
        return out;
    }

    private static List<JsonObject> banks(State s, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bank : bankRows(s, uid)) {
            JsonObject sub = s.need("tkSubjects", Json.i(bank, "subjectId", 0));
            out.add(Json.obj("id", Json.i(sub, "id", 0), "name", str(sub, "name"), "flag", 0, "positionCode", "",
                    "positionId", 0, "isSkip", 0, "linkParam", "", "linkType", 0, "subjectType", Json.i(sub, "subjectType", 1)));
        }
        return out;
    }

    private static JsonObject setting(State s, int uid) {
        for (JsonObject o : s.rows("tkSettings")) if (Json.i(o, "userId", -1) == uid) return o;
        JsonObject o = Json.obj("id", s.nextId("tkSettings"), "userId", uid, "subjectId", 0, "refreshCount", 10);
        s.list("tkSettings").add(o);
        return o;
    }

    private static int subjectOf(State s, JsonObject q) {
        JsonObject c = s.byId("tkChapters", Json.i(q, "chapterId", 0));
        return c == null ? 0 : Json.i(c, "subjectId", 0);
    }

    /** The chapter and all chapters below it. */
    private static Set<Integer> subtree(State s, int id) {
        Set<Integer> ids = new HashSet<>();
        ids.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : s.rows("tkChapters")) {
                if (ids.contains(Json.i(c, "pid", -1)) && ids.add(Json.i(c, "id", 0))) grew = true;
            }
        }
        return ids;
    }

    private static List<JsonObject> chapterQuestions(State s, int chapterId) {
        Set<Integer> ids = subtree(s, chapterId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.rows("tkQuestions")) if (ids.contains(Json.i(q, "chapterId", -1)) && Json.i(q, "parentId", 0) == 0) out.add(q);
        return out;
    }

    /** Per question: the latest result of this user (1 correct, 2 wrong). */
    private static Map<Integer, Integer> latestResults(State s, int uid) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        for (JsonObject a : s.rows("tkAnswers")) {
            if (Json.i(a, "userId", -1) != uid) continue;
            for (JsonElement e : a.getAsJsonArray("results")) {
                JsonObject res = e.getAsJsonObject();
                if (Json.i(res, "result", 0) != 0) out.put(Json.i(res, "questionId", 0), Json.i(res, "result", 0));
            }
        }
        return out;
    }

    private static List<JsonObject> chapters(State s, int uid, int pid, int subjectId, int tabId) {
        Map<Integer, Integer> done = latestResults(s, uid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("tkChapters")) {
            if (Json.i(c, "subjectId", -1) != subjectId || Json.i(c, "pid", -1) != pid) continue;
            if (tabId != 0 && Json.i(c, "tabId", -1) != tabId) continue;
            int id = Json.i(c, "id", 0);
            boolean child = false;
            for (JsonObject o : s.rows("tkChapters")) if (Json.i(o, "pid", -1) == id) child = true;
            int total = 0, finished = 0, correct = 0;
            for (JsonObject q : chapterQuestions(s, id)) {
                total++;
                Integer res = done.get(Json.i(q, "id", 0));
                if (res != null) { finished++; if (res == 1) correct++; }
            }
            out.add(Json.obj("id", id, "pid", pid, "level", Json.i(c, "level", 1), "name", str(c, "name"), "isChild", child ? 1 : 0,
                    "isExpand", false, "totalQuestionNum", total, "finishQuestionNum", finished, "flag", 0, "position", 0, "knowledgeId", 0,
                    "correctRatio", finished == 0 ? "0" : String.valueOf(Math.round(correct * 100.0 / finished))));
        }
        return out;
    }

    private static JsonObject statistics(State s, int uid, int subjectId, int businessLine) {
        int today = 0, week = 0, answered = 0, correct = 0;
        LocalDate now = LocalDate.now();
        for (JsonObject a : s.rows("tkAnswers")) {
            if (Json.i(a, "userId", -1) != uid || !String.valueOf(subjectId).equals(str(a, "modelId")) || Json.i(a, "businessLine", 1) != businessLine) continue;
            LocalDate day = LocalDate.parse(str(a, "createTime").substring(0, 10));
            int n = Json.i(a, "questionCount", 0);
            if (day.equals(now)) today += n;
            if (!day.isBefore(now.minusDays(6))) week += n;
            answered += n;
            correct += Json.i(a, "correctCount", 0);
        }
        return Json.obj("todayNum", today, "weekNum", week, "totalAccuracyRate", answered == 0 ? 0.0 : Math.round(correct * 1000.0 / answered) / 10.0);
    }

    private static List<Integer> paperQuestionIds(JsonObject paper) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement part : paper.getAsJsonArray("parts")) {
            for (JsonElement id : part.getAsJsonObject().getAsJsonArray("questionIds")) ids.add(id.getAsInt());
        }
        return ids;
    }

    /** A question as the app reads it (QuestionAnalyticalQuestion), answer and analysis included. */
    private static JsonObject questionVO(State s, int uid, JsonObject q) {
        JsonObject out = q.deepCopy();
        int id = Json.i(q, "id", 0);
        out.remove("chapterId");
        JsonArray options = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("optionList")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("questionId", id);
            options.add(o);
        }
        out.add("optionList", options);
        out.addProperty("isCollect", collectOf(s, uid, id) != null ? 1 : 0);
        out.addProperty("parentId", Json.i(q, "parentId", 0));
        JsonArray inner = new JsonArray();
        for (JsonObject c : s.rows("tkQuestions")) if (Json.i(c, "parentId", 0) == id) inner.add(questionVO(s, uid, c));
        out.add("innerQuestionVOList", inner);
        if (!q.has("fieldsExtensionVOS")) out.add("fieldsExtensionVOS", new JsonArray());
        out.add("blanksResultList", new JsonArray());
        return out;
    }

    private static JsonObject draft(State s, int uid, JsonObject body, boolean create) {
        String key = uid + ":" + Json.i(body, "styleType", 0) + ":" + Json.i(body, "id", 0) + ":" + str(body, "modelId");
        for (JsonObject d : s.rows("tkDrafts")) if (key.equals(str(d, "key"))) return d;
        if (!create) return null;
        JsonObject d = Json.obj("id", s.nextId("tkDrafts"), "key", key);
        s.list("tkDrafts").add(d);
        return d;
    }

    private static JsonObject questions(State s, int uid, JsonObject body) {
        int style = Json.i(body, "styleType", 1), id = Json.i(body, "id", 0);
        JsonObject d = draft(s, uid, body, false);
        JsonElement ts = d == null ? null : d.get("tsAnswersVO");
        JsonObject subject = s.byId("tkSubjects", Json.i(body, "modelId", 0));
        JsonObject subjectVO = subject == null ? null : Json.obj("subjectId", Json.i(subject, "id", 0), "subjectName", str(subject, "name"));
        if (style == 2) {
            JsonObject paper = s.need("tkPapers", id);
            List<JsonObject> parts = new ArrayList<>();
            int total = 0;
            for (JsonElement e : paper.getAsJsonArray("parts")) {
                JsonObject part = e.getAsJsonObject();
                List<JsonObject> vos = new ArrayList<>();
                int sort = 0;
                for (JsonElement qid : part.getAsJsonArray("questionIds")) {
                    JsonObject q = s.need("tkQuestions", qid.getAsInt());
                    vos.add(Json.obj("id", qid.getAsInt(), "questionId", qid.getAsInt(), "paperId", id, "partId", Json.i(part, "id", 0),
                            "questionScore", part.get("eachQuestionScore"), "sort", sort++, "innerAttribute", "", "questionVO", questionVO(s, uid, q)));
                }
                total += vos.size();
                parts.add(Json.obj("id", Json.i(part, "id", 0), "paperId", id, "partName", str(part, "partName"),
                        "eachQuestionScore", part.get("eachQuestionScore"), "questionNum", vos.size(), "questionVOList", vos, "sort", 0, "isFixed", 0, "operator", ""));
            }
            JsonObject p = Json.obj("id", id, "name", str(paper, "name"), "year", Json.i(paper, "year", 0), "totalQuestionNum", total, "partVOList", parts);
            return Json.obj("type", 2, "paper", p, "questions", new JsonArray(), "tsAnswersVO", ts, "subjectVO", subjectVO);
        }
        List<JsonObject> list = new ArrayList<>();
        if (style == 4) {
            // random practice: the subject's questions, as many as the user's refresh count
            int count = Json.i(setting(s, uid), "refreshCount", 10);
            for (JsonObject q : s.rows("tkQuestions")) {
                if (list.size() < count && Json.i(q, "parentId", 0) == 0 && String.valueOf(subjectOf(s, q)).equals(str(body, "modelId"))) list.add(questionVO(s, uid, q));
            }
        } else if (body.has("knowLedgeReqVO") && body.getAsJsonObject("knowLedgeReqVO").has("knowledgeIds")) {
            // a knowledge practice or intelligent paper: the subject's questions on the chosen points (and types)
            JsonObject req = body.getAsJsonObject("knowLedgeReqVO");
            Set<Integer> points = new HashSet<>(), types = new HashSet<>();
            req.getAsJsonArray("knowledgeIds").forEach(e -> points.add(e.getAsInt()));
            if (req.has("questionTypes") && !req.get("questionTypes").isJsonNull()) req.getAsJsonArray("questionTypes").forEach(e -> types.add(e.getAsInt()));
            for (JsonObject q : s.rows("tkQuestions")) {
                if (!String.valueOf(subjectOf(s, q)).equals(str(body, "modelId")) || !q.has("knowledgeIds")) continue;
                boolean on = false;
                for (JsonElement k : q.getAsJsonArray("knowledgeIds")) on |= points.contains(k.getAsInt());
                if (on && (types.isEmpty() || types.contains(Json.i(q, "questionType", -1)))) list.add(questionVO(s, uid, q));
            }
        } else if (body.has("questionIds") && body.getAsJsonArray("questionIds").size() > 0) {
            for (JsonElement qid : body.getAsJsonArray("questionIds")) list.add(questionVO(s, uid, s.need("tkQuestions", qid.getAsInt())));
        } else {
            for (JsonObject q : chapterQuestions(s, id)) list.add(questionVO(s, uid, q));
        }
        // a single question (style 3) is a wrong-book redo unless the request names its type
        int type = body.has("type") ? Json.i(body, "type", 1) : style == 3 ? 3 : 1;
        return Json.obj("type", type, "paper", null, "questions", list, "tsAnswersVO", ts, "subjectVO", subjectVO);
    }

    private static String keys(String answer) {
        TreeSet<Character> set = new TreeSet<>();
        for (char c : answer.trim().toCharArray()) if (!Character.isWhitespace(c) && c != ',') set.add(c);
        StringBuilder b = new StringBuilder();
        for (char c : set) b.append(c);
        return b.toString();
    }

    private static List<String> blanks(String json) {
        List<String> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) out.add(e.isJsonNull() ? "" : e.getAsString().trim().replaceAll("\\s+", " "));
        } catch (RuntimeException e) {
            // an answer that is no JSON array holds no blanks
        }
        return out;
    }

    /** 1 correct, 2 wrong, 0 not answered or not scored. */
    private static int score(JsonObject q, String answer) {
        if (answer == null || answer.isEmpty()) return 0;
        int code = Json.i(q, "classificationCode", 0);
        String truth = str(q, "trueAnswer");
        if (code == 1 || code == 4) return keys(answer).equals(keys(truth)) ? 1 : 2;
        if (code == 8) {
            List<String> user = blanks(answer);
            if (user.stream().allMatch(String::isEmpty)) return 0;
            return user.equals(blanks(truth)) ? 1 : 2;
        }
        return 0;
    }

    /** The fill-blank judgement the app shows blank by blank (blanksResulFlag 1 correct, 2 wrong). */
    private static JsonObject judge(JsonObject q, String answer) {
        List<String> user = blanks(answer), truth = blanks(str(q, "trueAnswer"));
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < truth.size(); i++) {
            String u = i < user.size() ? user.get(i) : "";
            int flag = u.equals(truth.get(i)) ? 1 : 2;
            list.add(Json.obj("serialNo", i + 1, "blanksResulFlag", flag, "resultFlag", flag == 1 ? 1 : 0, "userBlankAnswer", u));
        }
        int res = score(q, answer);
        return Json.obj("questionId", Json.i(q, "id", 0), "parentQuestionId", 0, "questionType", Json.i(q, "questionType", 0),
                "resultFlag", res == 1 ? 1 : res == 2 ? 0 : 2, "isCollect", 0, "isAnalysis", true, "userAnswer", answer,
                "blanksResultList", list, "userAnswerType", 2);
    }

    private static JsonObject commit(State s, int uid, JsonObject body) {
        int style = Json.i(body, "styleType", 1), type = Json.i(body, "type", 1), id = Json.i(body, "id", 0);
        Map<Integer, String> answers = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray("userAnswers")) {
            JsonObject a = e.getAsJsonObject();
            answers.put(Json.i(a, "questionId", 0), str(a, "userAnswer"));
        }
        // the questions of the sheet, in sections: a paper's parts, else one section
        List<String> names = new ArrayList<>();
        List<List<Integer>> sections = new ArrayList<>();
        List<Double> each = new ArrayList<>();
        JsonObject paper = style == 2 ? s.byId("tkPapers", id) : null;
        if (paper != null) {
            for (JsonElement e : paper.getAsJsonArray("parts")) {
                JsonObject part = e.getAsJsonObject();
                List<Integer> ids = new ArrayList<>();
                // a composite question is answered by its inner questions
                for (JsonElement q : part.getAsJsonArray("questionIds")) {
                    for (JsonObject c : s.rows("tkQuestions")) if (Json.i(c, "parentId", 0) == q.getAsInt()) ids.add(Json.i(c, "id", 0));
                    if (s.rows("tkQuestions").stream().noneMatch(c -> Json.i(c, "parentId", 0) == q.getAsInt())) ids.add(q.getAsInt());
                }
                names.add(str(part, "partName"));
                sections.add(ids);
                each.add(part.get("eachQuestionScore").getAsDouble());
            }
        } else {
            names.add("");
            sections.add(new ArrayList<>(answers.keySet()));
            each.add(1.0);
        }
        int correct = 0, wrong = 0, total = 0;
        double score = 0;
        List<Integer> all = new ArrayList<>(), correctIds = new ArrayList<>(), wrongIds = new ArrayList<>(), isTrue = new ArrayList<>();
        JsonArray results = new JsonArray();
        List<JsonObject> reportList = new ArrayList<>();
        int serial = 0;
        for (int k = 0; k < sections.size(); k++) {
            List<JsonObject> rows = new ArrayList<>();
            Map<Integer, JsonObject> parents = new LinkedHashMap<>();
            for (int qid : sections.get(k)) {
                JsonObject q = s.need("tkQuestions", qid);
                int res = score(q, answers.get(qid));
                total++;
                all.add(qid);
                isTrue.add(res == 1 ? 1 : 0);
                if (res == 1) { correct++; correctIds.add(qid); score += each.get(k); }
                if (res == 2) { wrong++; wrongIds.add(qid); addWrong(s, uid, q); }
                results.add(Json.obj("questionId", qid, "result", res, "userAnswer", answers.getOrDefault(qid, "")));
                JsonObject row = Json.obj("questionId", qid, "result", res, "serialNumber", ++serial, "innerQuestions", new JsonArray());
                int parent = Json.i(q, "parentId", 0);
                if (parent == 0) {
                    rows.add(row);
                } else {
                    // an inner question is reported in its composite question's row
                    if (!parents.containsKey(parent)) {
                        parents.put(parent, Json.obj("questionId", parent, "result", 0, "serialNumber", serial, "innerQuestions", new JsonArray()));
                        rows.add(parents.get(parent));
                    }
                    parents.get(parent).getAsJsonArray("innerQuestions").add(row);
                }
            }
            reportList.add(Json.obj("name", names.get(k), "questions", rows));
        }
        int answerTime = Json.i(body, "answerTime", 0);
        double ratio = total == 0 ? 0 : Math.round(correct * 10000.0 / total) / 100.0;
        int reportId = s.nextId("tkAnswers");
        JsonObject businessName = s.byId(paper != null ? "tkPapers" : "tkChapters", id);
        JsonObject rec = Json.obj("id", reportId, "userId", uid, "businessLine", Json.i(body, "businessLine", 1), "type", type, "styleType", style, "tabId", Json.i(body, "tabId", 0),
                "modelId", str(body, "modelId"), "businessId", String.valueOf(Json.i(body, "businessId", id)),
                "businessName", businessName == null ? "" : str(businessName, "name"), "paperId", paper == null ? 0 : id,
                "answerTime", answerTime, "correctCount", correct, "questionCount", total, "createTime", Json.now(),
                "results", results,
                "report", Json.obj("id", reportId, "batchId", reportId, "firstAnswerId", reportId, "answerTime", answerTime,
                        "correctQuestionCount", correct, "wrongQuestionCount", wrong, "correctRatio", ratio,
                        "score", paper == null ? null : score, "questionIds", all, "correctQuestionIds", correctIds,
                        "wrongQuestionIds", wrongIds, "isTrue", isTrue, "questionReportList", reportList));
        s.list("tkAnswers").add(rec);
        JsonObject d = draft(s, uid, body, false);
        if (d != null) s.list("tkDrafts").remove(d);
        return Json.obj("id", reportId, "batchId", reportId, "answerTime", answerTime, "correctQuestionCount", correct,
                "wrongQuestionCount", wrong, "correctRatio", ratio, "score", score, "questionIds", all,
                "correctQuestionIds", correctIds, "wrongQuestionIds", wrongIds, "isTrue", isTrue);
    }

    private static void addWrong(State s, int uid, JsonObject q) {
        int qid = Json.i(q, "id", 0);
        for (JsonObject w : s.rows("tkWrong")) {
            if (Json.i(w, "userId", -1) == uid && Json.i(w, "questionId", -1) == qid) {
                w.addProperty("number", Json.i(w, "number", 1) + 1);
                w.addProperty("updateTime", Json.now());
                return;
            }
        }
        s.list("tkWrong").add(Json.obj("id", s.nextId("tkWrong"), "userId", uid, "questionId", qid, "subjectId", subjectOf(s, q), "number", 1,
                "updateTime", Json.now()));
    }

    private static JsonObject answerOf(State s, int uid, int id) {
        JsonObject a = s.need("tkAnswers", id);
        if (Json.i(a, "userId", -1) != uid) throw new Backend.Fail(404, "记录不存在");
        return a;
    }

    private static JsonObject report(State s, int uid, int id) {
        JsonObject a = answerOf(s, uid, id);
        return Json.obj("report", a.get("report"), "type", Json.i(a, "type", 1), "tabId", Json.i(a, "tabId", 0),
                "modelId", str(a, "modelId"), "businessId", str(a, "businessId"), "businessName", str(a, "businessName"),
                "paperId", Json.i(a, "paperId", 0), "businessLine", 1, "curriculumId", 0, "userProductId", 0, "productId", 0,
                "skuId", 0, "curriculumNodeId", 0, "knowLedgeReqVO", null);
    }

    /** The answers of a submitted sheet with its questions (a composite question once, with its inner ones). */
    private static JsonObject analytical(State s, int uid, int id) {
        JsonObject a = answerOf(s, uid, id);
        List<JsonObject> answers = new ArrayList<>(), questions = new ArrayList<>();
        Set<Integer> shown = new HashSet<>();
        for (JsonElement e : a.getAsJsonArray("results")) {
            JsonObject res = e.getAsJsonObject();
            JsonObject q = s.need("tkQuestions", Json.i(res, "questionId", 0));
            int result = Json.i(res, "result", 0), parent = Json.i(q, "parentId", 0);
            String answer = str(res, "userAnswer");
            answers.add(Json.obj("questionId", Json.i(q, "id", 0), "parentQuestionId", parent, "questionType", Json.i(q, "questionType", 0),
                    "resultFlag", result == 1 ? 1 : result == 2 ? 0 : 2, "isCollect", collectOf(s, uid, Json.i(q, "id", 0)) != null ? 1 : 0,
                    "userAnswer", answer, "blanksResultList", Json.i(q, "classificationCode", 0) == 8 ? judge(q, answer).get("blanksResultList") : new JsonArray(),
                    "userAnswerType", 0));
            JsonObject top = parent == 0 ? q : s.need("tkQuestions", parent);
            if (shown.add(Json.i(top, "id", 0))) questions.add(questionVO(s, uid, top));
        }
        return Json.obj("answerVOS", answers, "questionVOList", questions, "type", Json.i(a, "type", 1));
    }

    /** 0 to subscribe, 1 subscribed, 2 open to take, 3 answered (its report), 4 ended. */
    private static int mockStatus(State s, int uid, JsonObject e) {
        for (JsonObject a : s.rows("tkAnswers")) {
            if (Json.i(a, "userId", -1) == uid && Json.i(a, "businessLine", 1) == 6 && str(a, "businessId").equals(String.valueOf(Json.i(e, "id", 0)))) return 3;
        }
        String now = Json.now();
        if (now.compareTo(str(e, "examEndTime")) > 0) return 4;
        if (now.compareTo(str(e, "examStartTime")) >= 0) return 2;
        for (JsonObject sub : s.rows("tkMockSubscribes")) if (Json.i(sub, "userId", -1) == uid && Json.i(sub, "examId", -1) == Json.i(e, "id", 0)) return 1;
        return 0;
    }

    private static JsonObject mockExam(State s, int uid, JsonObject e) {
        int id = Json.i(e, "id", 0), answerId = 0, subscribed = 0;
        for (JsonObject a : s.rows("tkAnswers")) {
            if (Json.i(a, "userId", -1) == uid && Json.i(a, "businessLine", 1) == 6 && str(a, "businessId").equals(String.valueOf(id))) answerId = Json.i(a, "id", 0);
        }
        for (JsonObject sub : s.rows("tkMockSubscribes")) if (Json.i(sub, "examId", -1) == id) subscribed++;
        return Json.obj("examId", id, "examName", str(e, "examName"), "examStartTime", str(e, "examStartTime"), "examEndTime", str(e, "examEndTime"),
                "subjectId", Json.i(e, "subjectId", 0), "sort", Json.i(e, "sort", 0), "status", mockStatus(s, uid, e), "answerId", answerId,
                "answerNum", Json.i(e, "answerNum", 0) + subscribed);
    }

    /** The users who answered this paper, by their best correct ratio (the earlier sheet first on a tie). */
    private static JsonObject rank(State s, int uid, int paperId) {
        Map<Integer, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject a : s.rows("tkAnswers")) {
            if (Json.i(a, "paperId", 0) != paperId || paperId == 0) continue;
            JsonObject old = best.get(Json.i(a, "userId", 0));
            if (old == null || ratio(a) > ratio(old)) best.put(Json.i(a, "userId", 0), a);
        }
        List<JsonObject> sorted = new ArrayList<>(best.values());
        sorted.sort((x, y) -> Double.compare(ratio(y), ratio(x)));
        List<JsonObject> list = new ArrayList<>();
        JsonObject mine = null;
        for (int i = 0; i < sorted.size(); i++) {
            JsonObject a = sorted.get(i), u = s.byId("users", Json.i(a, "userId", 0));
            JsonObject row = Json.obj("currentNum", i + 1, "totalNum", sorted.size(), "userId", Json.i(a, "userId", 0),
                    "userNick", u == null ? "" : str(u, "nickName"), "userAvatar", u == null ? "" : str(u, "avatar"),
                    "correctRatio", ratio(a), "createTime", str(a, "createTime"));
            list.add(row);
            if (Json.i(a, "userId", 0) == uid) mine = row;
        }
        return Json.obj("rankList", list, "userRank", mine);
    }

    private static double ratio(JsonObject answer) {
        return answer.getAsJsonObject("report").get("correctRatio").getAsDouble();
    }

    private static JsonObject collectOf(State s, int uid, int qid) {
        for (JsonObject c : s.rows("tkCollects")) if (Json.i(c, "userId", -1) == uid && Json.i(c, "questionId", -1) == qid) return c;
        return null;
    }

    private static JsonObject folder(State s, int uid, int id, String name, String modelId) {
        int n = 0;
        for (JsonObject c : s.rows("tkCollects")) {
            if (Json.i(c, "userId", -1) == uid && Json.i(c, "collectFolderId", 0) == id && String.valueOf(Json.i(c, "subjectId", 0)).equals(modelId)) n++;
        }
        return Json.obj("id", id, "name", name, "businessLine", 1, "modeId", modelId == null ? 0 : Integer.parseInt(modelId),
                "productId", 0, "userProductId", 0, "count", n, "collectRespVOS", new JsonArray());
    }

    /** Wrong book (type 3) or a collection folder (type 4) of a subject, paged. */
    private static JsonObject book(State s, int uid, Req r) {
        boolean collect = r.qi("type", 3) == 4;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : s.rows(collect ? "tkCollects" : "tkWrong")) {
            if (Json.i(w, "userId", -1) != uid || !String.valueOf(Json.i(w, "subjectId", 0)).equals(r.q("modelId"))) continue;
            if (collect && Json.i(w, "collectFolderId", 0) != r.qi("collectFolderId", 0)) continue;
            JsonObject q = s.need("tkQuestions", Json.i(w, "questionId", 0));
            JsonObject chapter = s.byId("tkChapters", Json.i(q, "chapterId", 0));
            out.add(Json.obj("id", Json.i(q, "id", 0), "businessId", Json.i(q, "chapterId", 0), "businessName", chapter == null ? "" : str(chapter, "name"), "mainContent", str(q, "mainContent"), "questionType", Json.i(q, "questionType", 0),
                    "questionTypeName", str(q, "questionTypeName"), "number", Json.i(w, "number", 1), "businessLine", 1));
        }
        return Json.page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
    }

    private static JsonObject note(State s, JsonObject n) {
        JsonObject q = s.byId("tkQuestions", Json.i(n, "questionId", 0));
        JsonObject out = n.deepCopy();
        out.addProperty("mainContent", q == null ? "" : str(q, "mainContent"));
        out.addProperty("questionType", q == null ? 0 : Json.i(q, "questionType", 0));
        out.addProperty("questionTypeName", q == null ? "" : str(q, "questionTypeName"));
        out.addProperty("status", 1);
        out.addProperty("containsSenWords", false);
        return out;
    }
}
