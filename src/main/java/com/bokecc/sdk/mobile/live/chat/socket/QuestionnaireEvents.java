/*
 * Turns questionnaire socket events and viewer actions into calls on a live listener. Each
 * register method subscribes a callback to one named socket event and parses the JSON in its first
 * argument. The publish and statistics events carry only an id, so their callbacks build an HTTP
 * request keyed by the viewer's key and forward the fetched result. The stop and external events
 * carry their data inline and are forwarded directly. Every listener call made by the register and
 * fetch paths is posted through one shared main-looper handler, so listeners run on the UI thread
 * whatever thread the socket or network callback used.
 */
package com.bokecc.sdk.mobile.live.chat.socket;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.chat.network.request.api.SubmitQuestionnaireRequest;
import com.bokecc.sdk.mobile.live.request.QuestionnaireInfoRequest;
import com.bokecc.sdk.mobile.live.request.QuestionnaireStatisRequest;
import com.bokecc.sdk.mobile.live.event.SocketClient;
import com.bokecc.sdk.mobile.live.chat.socket.listener.SocketEventListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷<br/>
 *     1、问卷发布：questionnaire_publish<br/>
 *     2、问卷结果统计：questionnaire_publish_statis<br/>
 *     3、问卷结束：questionnaire_publish_stop<br/>
 *     4、外部问卷：external_questionnaire_publish<br/>
 */
public class QuestionnaireEvents {
    private static final String TAG = "SocketQuestionnaire";
    private static final int TIMEOUT_MS = 10 * 1000;
    /**
     * Shared by every callback in this object; bound to the main looper so that posted listener
     * calls run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public QuestionnaireEvents() {
    }

    /**
     * 问卷发布
     */
    public void registerPublishListener(final DWLiveListener listener, SocketClient socket, final boolean isEmbed, final Viewer viewer) {
        // A null listener or socket makes registration a silent no-op; no event is subscribed.
        if (listener == null || socket == null) {
            return;
        }

        // The handler parses args[0] as a JSON object; a parse failure lands in the catch block
        // below and no listener call is made.
        socket.on("questionnaire_publish", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    String responseStr = args[0].toString();
                    JSONObject responseObj = new JSONObject(responseStr);
                    // A missing questionnaireId gives null rather than an exception, so the
                    // request is still built with a null id, the same form fetchQuestionnaire
                    // uses.
                    String questionnaireId = responseObj.has("questionnaireId") ? responseObj.getString("questionnaireId") : null;

                    // The socket payload supplies only the id; the full questionnaire comes from
                    // this request's callback, authorised by the viewer's key.
                    QuestionnaireInfoRequest request = new QuestionnaireInfoRequest(questionnaireId, viewer.getKey(), new CCRequestCallback<QuestionnaireInfo>() {
                        @Override
                        public void onSuccess(final QuestionnaireInfo questionnaireInfo) {
                            // A successful but empty response is dropped, so the listener never
                            // receives a null questionnaire.
                            if (questionnaireInfo != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onQuestionnairePublish(questionnaireInfo);
                                    }
                                });

                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Failure is only logged; the listener is not told, so no
                            // questionnaire appears for this event.
                            ELog.e(TAG, "get questionnaireInfo fail,code =  " + errorCode);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, "registQuestionnaireListener:" + e.toString());
                }
            }
        });
    }

    /**
     * 问卷结果统计
     */
    public void registerStatisListener(final DWLiveListener listener, SocketClient socket, boolean isEmbed, final Viewer viewer) {
        if (listener == null || socket == null) {
            return;
        }
        socket.on("questionnaire_publish_statis", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    String responseStr = args[0].toString();
                    JSONObject responseObj = new JSONObject(responseStr);
                    // Unlike the publish handler, the id is mandatory here: getString throws
                    // JSONException when the key is absent, and the event is then skipped.
                    String id = responseObj.getString("questionnaireId");

                    QuestionnaireStatisRequest request = new QuestionnaireStatisRequest(id, viewer.getKey(), new CCRequestCallback<QuestionnaireStatisInfo>() {
                        @Override
                        public void onSuccess(final QuestionnaireStatisInfo questionnaireStatisInfo) {
                            // The fetched statistics are handed over on the main thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onQuestionnaireStatis(questionnaireStatisInfo);
                                }
                            });

                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            ELog.e(TAG, "get questionnaire statis fail,code = " + errorCode);
                        }
                    });
                } catch (JSONException e) {
                    // A malformed statistics payload is printed to the stack trace and otherwise
                    // ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 问卷结束
     */
    public void registerStopListener(final DWLiveListener listener, SocketClient socket) {
        if (listener == null || socket == null) {
            return;
        }
        socket.on("questionnaire_publish_stop", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    String responseStr = args[0].toString();
                    JSONObject responseObj = new JSONObject(responseStr);
                    // Declared final so the posted Runnable can capture it; the stop notice needs
                    // no network round trip.
                    final String id = responseObj.getString("questionnaireId");
                    // Only the id is passed on; the listener decides which open questionnaire to
                    // close.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuestionnaireStop(id);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 外部问卷
     */
    public void registerExternalListener(final DWLiveListener listener, SocketClient socket, boolean isEmbed, final Viewer viewer) {
        if (listener == null || socket == null) {
            return;
        }
        socket.on("external_questionnaire_publish", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    String responseStr = args[0].toString();
                    JSONObject responseObj = new JSONObject(responseStr);
                    // Both title and externalUrl must be present; if either is missing, getString
                    // throws and nothing is posted.
                    final String title = responseObj.getString("title");
                    final String externalUrl = responseObj.getString("externalUrl");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExeternalQuestionnairePublish(title, externalUrl);
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交问卷回答
     */
    public void submitQuestionnaire(final SocketQuestionnaireHandler.QuestionnaireListener listener, final Viewer viewer,
                                    RoomInfo roomInfo, boolean isEmbed, String questionnaireId, String result, String otherAnswer) {
        // Builds the submission from the room id, the viewer's id, name and key, and the caller's
        // answer strings; none of these values are checked here.
        SubmitQuestionnaireRequest request = new SubmitQuestionnaireRequest(questionnaireId, roomInfo.getId(), result, viewer.getId(), viewer.getName(), otherAnswer, viewer.getKey(), new CCRequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // This result is delivered directly, not through mainHandler, so it runs on
                // whatever thread the request callback uses.
                listener.onSubmitResult(true, s);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.e(TAG, "submitQuestionnaire onFailure errorCode=" + errorCode + "&errorMsg=" + msg);
                // The server's message is only logged; the listener always receives this fixed
                // failure text with false.
                listener.onSubmitResult(false, "提交问卷失败！");
            }
        });
    }

    /**
     * 问卷补拉
     */
    public void fetchQuestionnaire(final DWLiveListener listener, boolean isEmbed, final Viewer viewer) {
        // Unlike the register methods, a null listener is logged before returning, since fetching
        // has no other visible effect.
        if (listener == null) {
            ELog.e(TAG, "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        // Passing a null id asks for a questionnaire without naming one, which lets a viewer who
        // joins late pick up a questionnaire published earlier.
        QuestionnaireInfoRequest request = new QuestionnaireInfoRequest(null, viewer.getKey(), new CCRequestCallback<QuestionnaireInfo>() {
            @Override
            public void onSuccess(final QuestionnaireInfo questionnaireInfo) {
                if (questionnaireInfo != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Fetched questionnaires use the same callback as pushed ones, so
                            // listeners handle both the same way.
                            listener.onQuestionnairePublish(questionnaireInfo);
                        }
                    });

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.e(TAG, "get questionnaire info fail,code = " + errorCode);
            }
        });
    }
}
