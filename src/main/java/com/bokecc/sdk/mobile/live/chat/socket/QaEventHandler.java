/*
 * Relays question-and-answer traffic between a SocketClient and a DWLiveListener. Three bind
 * methods subscribe to incoming question, publish_question and answer events, and publishQuestion
 * emits a viewer's new question on the same "question" event. Each handler reads the TemplateInfo
 * QA view setting when the event arrives, so a template that later reports "0" silences events
 * without rebinding. Parsed results are posted to the main looper before they reach the listener;
 * malformed JSON is logged and dropped.
 */
package com.bokecc.sdk.mobile.live.chat.socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.event.SocketClient;
import com.bokecc.sdk.mobile.live.internal.socket.callback.SocketEventCallback;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public final class QaEventHandler {
    private static final String TAG = "SocketQaHandler";
    /**
     * Only this exact value disables Q&A; any other value, including null, leaves it enabled
     * because equals is called on the constant.
     */
    private static final String qaViewDisabled = "0";

    /**
     * Passed to onInformation when publishQuestion is blocked by the disabled QA view.
     */
    private static final String noQuestionRightMsg = "您没有提问的权限";
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void bindQuestion(
        final DWLiveListener mListener, SocketClient mSocketClient, final TemplateInfo templateInfo) {
        if (mListener == null || mSocketClient == null || templateInfo == null) {
            return;
        }
        mSocketClient.on("question", new SocketEventCallback() {
            @Override
            public void call(Object... objects) {
                if (qaViewDisabled.equals(templateInfo.getQaView())) {
                    return;
                }
                Question question = null;
                try {
                    // The payload is cast to String here, so a non-String argument throws
                    // ClassCastException instead of being converted as publish_question does with
                    // toString.
                    JSONObject jsonObject = new JSONObject((String) objects[0]);
                    question = new Question(jsonObject);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
                // question is still null only when parsing threw, so malformed events never reach
                // the listener.
                if (question != null) {
                    final Question question1 = question;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onQuestion(question1);
                        }
                    });
                }
            }
        });
    }

    public void bindPublishQuestion(
        final DWLiveListener mListener, SocketClient mSocketClient, final TemplateInfo templateInfo) {
        if (mListener == null || mSocketClient == null || templateInfo == null) {
            return;
        }
        mSocketClient.on("publish_question", new SocketEventCallback() {
            @Override
            public void call(Object... objects) {
                if (qaViewDisabled.equals(templateInfo.getQaView())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(objects[0].toString());
                    // The "value" field is itself a JSON-encoded string and is parsed a second
                    // time: {"value":"{\"questionId\":\"q1\"}"} yields q1.
                    JSONObject infoObj = new JSONObject(jsonObject.getString("value"));
                    final String id = infoObj.getString("questionId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onPublishQuestion(id);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Delivers answers, but a private answer reaches only the viewer who asked. The viewer is
     * checked for null at bind time and read on every event.
     */
    public void bindAnswer(
        final DWLiveListener mListener, SocketClient mSocketClient, final TemplateInfo templateInfo,
        final Viewer viewer) {
        if (mListener == null || mSocketClient == null || templateInfo == null || viewer == null) {
            return;
        }
        mSocketClient.on("answer", new SocketEventCallback() {
            @Override
            public void call(Object... objects) {
                if (qaViewDisabled.equals(templateInfo.getQaView())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject((String) objects[0]);

                    // Unlike publish_question, "value" here is a nested object, not a string.
                    JSONObject info = jsonObject.getJSONObject("value");

                    // private answer only for the question asker
                    if (info.getInt("isPrivate") != 1
                            || viewer.getId().equals(info.getString("questionUserId"))) {
                        // The Answer is built from the whole outer object, not from the inner
                        // value. An answer with isPrivate 1 reaches only a viewer whose id equals
                        // questionUserId; any other value sends it to everyone. A missing
                        // isPrivate or questionUserId throws and is logged.
                        final Answer answer = new Answer(jsonObject);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onAnswer(answer);
                            }
                        });
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e + "");
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, and the disabled message goes to onInformation directly rather
     * than through mainHandler. JSONException from building the payload is passed to the caller.
     */
    public void publishQuestion(
        DWLiveListener mListener, SocketClient mSocketClient, TemplateInfo templateInfo,
        Viewer viewer, String content)
        throws JSONException {
        if (qaViewDisabled.equals(templateInfo.getQaView())) {
            if (mListener != null) {
                mListener.onInformation(noQuestionRightMsg);
            }
            return;
        }
        // Emits {"value":{"userId","userName","content"},"action":"question"} as one serialized
        // string argument on the "question" event.
        JSONObject outer = new JSONObject();
        JSONObject inner = new JSONObject();
        inner.put("userId", viewer.getId());
        inner.put("userName", viewer.getName());
        inner.put("content", content);
        outer.put("value", inner);
        outer.put("action", "question");
        mSocketClient.emit("question", new Object[] { outer.toString() });
    }
}
