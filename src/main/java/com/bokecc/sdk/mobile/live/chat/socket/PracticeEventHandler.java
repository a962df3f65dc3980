/*
 * Registers socket handlers for practice publish, close and stop events, and issues requests for
 * practice info, statistics, rankings and answer submission. Each result is handed to a
 * DWLiveListener. Every listener call is posted through a Handler on the main looper, which is the
 * only state an instance holds. A publish event carries only an id, so its handler sends a
 * PracticeInfoRequest keyed by the viewer's key before the listener hears anything; close and stop
 * pass the id straight through. Request failures and null results are logged or dropped and never
 * reach the listener.
 */
package com.bokecc.sdk.mobile.live.chat.socket;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.request.PracticeInfoRequest;
import com.bokecc.sdk.mobile.live.request.PracticeRankRequest;
import com.bokecc.sdk.mobile.live.request.PracticeStatisRequest;
import com.bokecc.sdk.mobile.live.request.PracticeSubmitRequest;
import com.bokecc.sdk.mobile.live.event.SocketClient;
import com.bokecc.sdk.mobile.live.internal.socket.callback.SocketEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeEventHandler {
    private static final String TAG = "c";

    /**
     * Subscribes to "practice_publish" and turns each bare practice id into a full PracticeInfo
     * before notifying the listener. A null listener or socket means nothing is registered. The
     * viewer is captured now and read each time an event arrives.
     */
    public void bindPracticePublish(final DWLiveListener listener, SocketClient socketClient,
                                           final Viewer viewer) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.on("practice_publish", new SocketEventCallback() {
            @Override
            public void call(Object... objects) {
                // pid stays null only when parsing throws, because getString throws on a missing
                // key rather than returning null; the check below then stops a request with no id.
                String pid = null;
                try {
                    JSONObject object = new JSONObject(objects[0].toString());
                    pid = object.getString("practiceId");
                } catch (JSONException e) {
                    ELog.e(TAG, "onPracticePublishListener" + e.toString());
                }

                if (pid == null) {
                    ELog.e(TAG, "onPracticePublishListener practiceId is null");
                    return;
                }
                // The info request runs asynchronously, so the listener is notified later from its
                // callback, not from this socket callback.
                new PracticeInfoRequest(viewer.getKey(), pid, new CCRequestCallback<PracticeInfo>() {
                    @Override
                    public void onSuccess(final PracticeInfo info) {
                        if (info != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPracticePublish(info);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failed lookup is only logged, so the listener never learns that a
                        // publish event arrived.
                        ELog.e(TAG, "get real practice fail, code = " + code);
                    }
                });
            }
        });
    }

    /**
     * Forwards the id from each "practice_close" event without any further request.
     */
    public void bindPracticeClose(final DWLiveListener listener, SocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.on("practice_close", new SocketEventCallback() {

            @Override
            public void call(Object... objects) {
                try {
                    JSONObject jsonObject = new JSONObject(objects[0].toString());

                    // getString throws when practiceId is absent, so the listener is never called
                    // with a missing id; the error is logged instead.
                    final String practiceId = jsonObject.getString("practiceId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPracticeClose(practiceId);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Same flow as bindPracticeClose for "practice_stop", except that a parse error goes to
     * printStackTrace rather than ELog.
     */
    public void bindPracticeStop(final DWLiveListener listener, SocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.on("practice_stop", new SocketEventCallback() {
            @Override
            public void call(Object... objects) {
                try {
                    JSONObject jsonObject = new JSONObject(objects[0].toString());

                    final String practiceId = jsonObject.getString("practiceId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPracticeStop(practiceId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for the current practice without an id and reports it through the same
     * onPracticePublish callback the socket path uses, so both arrive at the listener the same
     * way. Failure is logged at info level rather than error.
     */
    public void fetchRealPractice(final DWLiveListener listener, Viewer viewer){
        if (listener == null) {
            return;
        }

        new PracticeInfoRequest(viewer.getKey(), null, new CCRequestCallback<PracticeInfo>() {
            @Override
            public void onSuccess(final PracticeInfo info) {
                if (info != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPracticePublish(info);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ELog.i(TAG, "get real practice fail, code = " + code);
            }
        });
    }

    /**
     * Requests statistics for one practice id; a non-null result reaches onPracticStatis on the
     * main thread.
     */
    public void fetchPracticeStatis(final Viewer viewer, final DWLiveListener listener,
                                           final String practiceId){
        if (listener == null || viewer == null) {
            return;
        }

        new PracticeStatisRequest(viewer.getKey(), practiceId, new CCRequestCallback<PracticeStatisInfo>() {
            @Override
            public void onSuccess(final PracticeStatisInfo info) {
                if (info != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPracticStatis(info);

                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ELog.e(TAG, "get practice statis failed, code = " + code);
            }
        });
    }

    /**
     * Sends the viewer's answers for a practice as one comma-joined string; a non-null result
     * reaches onPracticeSubmitResult.
     */
    public void submitPractice(final Viewer viewer, final DWLiveListener listener, final String practiceId, final ArrayList<String> answers){

        if (listener == null || viewer == null) {
            return;
        }

        // Builds the answer string from the list's toString form: ["A","B"] gives "[A, B]", the
        // brackets are cut to "A, B", and removing spaces leaves "A,B". An empty list gives "[]",
        // whose length is 2, so the result is "". Spaces inside a single answer are removed too,
        // so "A B" is sent as "AB".
        String rawAnswers = answers.toString();
        rawAnswers = rawAnswers.length() > 2 ? rawAnswers.substring(1, rawAnswers.length() - 1) : "";
        rawAnswers = rawAnswers.replaceAll(" ", "");

        new PracticeSubmitRequest(viewer.getKey(), practiceId, rawAnswers, new CCRequestCallback<PracticeSubmitResultInfo>() {
            @Override
            public void onSuccess(final PracticeSubmitResultInfo info) {
                if (info != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPracticeSubmitResult(info);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ELog.e(TAG, "practice submit fail,code = " + code);
            }
        });
    }

    /**
     * Requests the ranking for one practice id; a non-null result reaches onPracticRanking on the
     * main thread.
     */
    public void fetchPracticeRank(final Viewer viewer, final DWLiveListener listener,
                                         final String practiceId){

        if (listener == null || viewer == null) {
            return;
        }

        new PracticeRankRequest(viewer.getKey(), practiceId, new CCRequestCallback<PracticeRankInfo>() {

            @Override
            public void onSuccess(final PracticeRankInfo info) {
                if (info != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPracticRanking(info);
                        }
                    });

                }
            }

            @Override
            public void onFailure(int code, String message) {
                ELog.e(TAG, "get practice rank fail, code = " + code);
            }
        });
    }

    /**
     * Bound to the main looper, so every listener callback in this class runs on the Android main
     * thread, whatever thread delivered the socket event or request result.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
}
