/*
 * Builds a HistoryInfo from the room's history data: broadcasts, questions, answers, chat, the
 * latest page change and animation, and the draw data. The constructor sends a GET request that
 * includes the viewer's key. onParserBody reads everything from the meta object and returns null
 * when the room is not publishing. The viewer field is used twice: for the key in the request, and
 * while parsing to find the questions this viewer asked so that private answers can be filtered.
 * Each list except draw is sorted by time before it is stored.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.engine.network.model.HistoryInfo;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryInfoRequest extends BaseRequest2<HistoryInfo> implements RequestListener {
    private final String logTag = "d";

    /**
     * The viewer must be non-null. The constructor reads its key, and onParserBody compares its id
     * with each question's asker.
     */
    private final Viewer viewer;

    public HistoryInfoRequest(String userId, String roomId, Viewer viewer, CCRequestCallback<HistoryInfo> callback) {
        super(callback);
        this.viewer = viewer;
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("key", viewer.getKey());
        String httpUrl = "https://view.live-platform.example/api/view/info";
        onGet(httpUrl, params, this);
    }

    @Override
    public Object onParserBody(JSONObject rootJSON) throws Exception {
        HistoryInfo historyInfo = new HistoryInfo();
        // getJSONObject and getString throw if meta or isPublishing is missing, so the exception
        // leaves this method instead of producing a null result. Only a present value other than
        // "1" returns null.
        JSONObject metaJO = rootJSON.getJSONObject("meta");
        String isPublishing = metaJO.getString("isPublishing");
        if (!"1".equals(isPublishing)) {
            ELog.d(logTag, "parseHistoryInfoJsonObject isPublishing:" + isPublishing);
            return null;
        }

        JSONArray broadcasts = metaJO.optJSONArray("broadcast");
        if (broadcasts != null && broadcasts.length() > 0) {
            ArrayList<BroadCastMsg> broadCastMsgs = new ArrayList<BroadCastMsg>();
            try {
                for (int i = 0; i < broadcasts.length(); ++i) {
                    broadCastMsgs.add(new BroadCastMsg(broadcasts.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(logTag, "parseHistoryBroadcast error");
            }
            if (broadCastMsgs.size() > 1) {
                // Sorts in ascending order by time compared as integers, so times 30, 5 and 12 end
                // up as 5, 12, 30.
                Collections.sort(broadCastMsgs, new Comparator<BroadCastMsg>() {
                    @Override
                    public int compare(BroadCastMsg lhs, BroadCastMsg rhs) {
                        return Integer.valueOf(lhs.getTime()).compareTo(Integer.valueOf(rhs.getTime()));
                    }
                });
            }
            historyInfo.setBroadcasts(broadCastMsgs);
        }

        // Holds the ids of questions asked by this viewer. It is filled in the question loop and
        // read by the answer filter below, so questions must be parsed before answers.
        List<String> questionIds = new ArrayList<String>();
        JSONArray questions = metaJO.optJSONArray("question");
        if (questions != null && questions.length() > 0) {
            List<Question> questionList = new ArrayList<Question>();
            for (int i = 0; i < questions.length(); ++i) {
                Question question = new Question();
                // There is no catch around this loop, so a malformed question entry throws out of
                // onParserBody.
                question.setHistoryQuestion(questions.getJSONObject(i));
                questionList.add(question);

                if (viewer.getId().equals(question.getQuestionUserId())) {
                    questionIds.add(question.getId());
                }
            }
            if (questionList.size() > 1) {
                Collections.sort(questionList, new Comparator<Question>() {
                    @Override
                    public int compare(Question lhs, Question rhs) {
                        // If converting a time throws, the pair is logged and treated as equal,
                        // and the sort goes on.
                        try {
                            return Integer.valueOf(lhs.getTime()).
                                    compareTo(Integer.valueOf(rhs.getTime()));
                        } catch (Exception e) {
                            ELog.e(logTag, "sort questions error " +
                                    "o1 = " + lhs.toString()
                                    + "  o2 = " + rhs.toString());
                        }
                        return 0;
                    }
                });
            }
            historyInfo.setQuestions(questionList);
        }

        JSONArray answers = metaJO.optJSONArray("answer");
        // Unlike the other lists there is no length check here, so an empty answer array still
        // stores an empty list.
        if (answers != null) {
            List<Answer> answerList = new ArrayList<Answer>();
            for (int i = 0; i < answers.length(); ++i) {
                // getInt and getString throw if isPrivate or encryptId is missing, which ends the
                // whole parse.
                int isPrivate = answers.getJSONObject(i).getInt("isPrivate");
                String encryptId = answers.getJSONObject(i).getString("encryptId");
                // private answers are only kept for questions asked by this viewer
                if (isPrivate != 1 || questionIds.contains(encryptId)) {
                    Answer answer = new Answer();
                    answer.setHistoryAnswer((JSONObject) answers.get(i));
                    answerList.add(answer);
                }
            }
            // Answers are ordered by receive time, not by the time of their questions.
            Collections.sort(answerList, new Comparator<Answer>() {
                @Override
                public int compare(Answer lhs, Answer rhs) {
                    try {
                        return Integer.valueOf(lhs.getReceiveTime()).
                                compareTo(Integer.valueOf(rhs.getReceiveTime()));
                    } catch (Exception e) {
                        ELog.e(logTag, "sort Answer error " +
                                "o1 = " + lhs.toString()
                                + "  o2 = " + rhs.toString());
                    }
                    return 0;
                }
            });
            historyInfo.setAnswers(answerList);
        }

        JSONArray chats = metaJO.optJSONArray("chatLog");
        if (chats != null && chats.length() > 0) {
            ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
            for (int i = 0; i < chats.length(); ++i) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setHistoryChat(chats.getJSONObject(i));
                chatMessages.add(chatMessage);
            }
            Collections.sort(chatMessages, new Comparator<ChatMessage>() {
                @Override
                public int compare(ChatMessage lhs, ChatMessage rhs) {
                    try {
                        return Integer.valueOf(lhs.getTime()).
                                compareTo(Integer.valueOf(rhs.getTime()));
                    } catch (Exception e) {
                        ELog.e(logTag, "sort ChatMessage error " +
                                "o1 = " + lhs.toString()
                                + "  o2 = " + rhs.toString());
                    }
                    return 0;
                }
            });
            historyInfo.setChatMessages(chatMessages);
        }

        JSONArray historyPageChanges = metaJO.optJSONArray("pageChange");
        if (historyPageChanges != null) {
            try {
                if (historyPageChanges.length() > 0) {
                    // Only the last page change is used as the current page, and earlier entries
                    // are ignored.
                    JSONObject pageChange = historyPageChanges.getJSONObject(historyPageChanges.length() - 1);
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setHistoryPageInfo(pageChange, true);
                    // The doc name and title are read from PageInfo first, then written back into
                    // pageChange URL-encoded as UTF-8, so the string given to setJsonString
                    // carries the encoded values.
                    String docid = pageInfo.getDocName();
                    String title = pageInfo.getPageTitle();
                    // The doc name stays unencoded when it is empty or equals "WhiteBorad".
                    if (!TextUtils.isEmpty(docid) && !docid.equals("WhiteBorad")) {
                        pageChange.put("docName", URLEncoder.encode(docid, StandardCharsets.UTF_8.toString()));
                    }
                    if (!TextUtils.isEmpty(title)) {
                        pageChange.put("pageTitle", URLEncoder.encode(title, StandardCharsets.UTF_8.toString()));
                    }
                    pageInfo.setJsonString(pageChange.toString());
                    historyInfo.setPageInfo(pageInfo);
                }
            } catch (JSONException e) {
                // A JSON error here drops only the page info, and the rest of the history is still
                // returned.
                ELog.e(logTag, String.format("historyPageChange:%s", e.toString()));
            }
        }

        JSONArray historyAnimations = metaJO.optJSONArray("animation");
        if (historyAnimations != null) {
            try {
                if (historyAnimations.length() > 0) {
                    // Only the last animation entry is kept, in the same way as the page change.
                    JSONObject animation  = historyAnimations.getJSONObject(historyAnimations.length() - 1);
                    historyInfo.setPageAnimation(new ReplayStaticPageAnimation(animation));
                }
            } catch (JSONException e) {
                ELog.e(logTag, String.format("historyAnimation:%s", e.toString()));
            }
        }

        JSONArray draws = metaJO.optJSONArray("draw");
        if (draws != null) {
            // The draw data is stored as the raw JSON array text, without parsing.
            historyInfo.setDrawJson(draws.toString());
        }
        return historyInfo;
    }

    @Override
    public void onRequestFailed(int errorCode, String msg) {
        callback.onFailure(errorCode, msg);
    }

    @Override
    public void onRequestSuccess(Object body) {
        // The cast accepts null, which onParserBody returns when the room is not publishing.
        callback.onSuccess((HistoryInfo) body);
    }

    @Override
    public boolean onHandleCode(int errorCode, String msg, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {
    }
}
