/*
 * Loads a replay's chat log and its questions and answers in one GET request and assembles them
 * into a ReplayChatQaInfo. onParserBody sorts each of the three arrays by its "time" field through
 * SortUtils. It collects chat entries into a TreeSet and indexes questions by question id in a
 * HashMap. It then attaches each non-private answer to the question whose id equals the answer's
 * encryptId. A failure inside a section becomes a DWLiveException carrying that section's error
 * code. The assembled object reaches the callback uncast.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.model.ReplayChatQaInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.SortUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayChatQaRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag.
     */
    private final String tag = "b";

    public ReplayChatQaRequest(String userId, String roomId, String liveId, String recoreId, CCRequestCallback<ReplayChatQaInfo> callback) {
        super(callback);
        Map params = new HashMap();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        // recordid is sent only when non-empty; a null or empty value leaves the key out.
        if (!TextUtils.isEmpty(recoreId)) {
            params.put("recordid", recoreId);
        }
        onGet("https://view.videocloud.example/api/view/replay/v2/chatqa/info", params, this);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public Object onParserBody(JSONObject obj) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 396, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // getJSONObject throws when "meta" is missing, whereas each section below is optional and
        // skipped when its key is absent.
        JSONObject metaObj = obj.getJSONObject("meta");
        ReplayChatQaInfo replayInfo = new ReplayChatQaInfo();
        if (metaObj.has("chatLog")) {
            // The chat array is sorted by "time", with the false flag passed as is, and the sorted
            // result is wrapped in a new JSONArray for the loop.
            JSONArray jsArr = new JSONArray(SortUtils.jsonArraySort(metaObj.optJSONArray("chatLog"), "time", false));
            ReplayChatMsg replayChatMsg = new ReplayChatMsg();
            // The empty ReplayChatMsg is handed to the TreeSet constructor as the set's ordering.
            // Entries that compare equal under it are stored once.
            TreeSet treeSet = new TreeSet(replayChatMsg);
            try {
                for (int i = 0; i < jsArr.length(); i++) {
                    treeSet.add(new ReplayChatMsg(jsArr.getJSONObject(i)));
                }
            } catch (Exception e) {
                throw new DWLiveException(ErrorCode.GET_CHAT_FAILED, "获取聊天数据失败");
            }
            treeSet.size();
            replayInfo.setChatMsgs(treeSet);
        }
        // The map is created even without a "question" key, so setQaMap always receives a map,
        // possibly empty.
        Map<String, ReplayQAMsg> questionMap = new HashMap<>();
        if (metaObj.has("question")) {
            JSONArray jsArr2 = new JSONArray(SortUtils.jsonArraySort(metaObj.optJSONArray("question"), "time", false));
            try {
                int count2 = jsArr2.length();
                for (int i3 = 0; i3 < count2; i3++) {
                    ReplayQAMsg replayQAMsg = new ReplayQAMsg();
                    replayQAMsg.setQuestionMsg(jsArr2.getJSONObject(i3));
                    // HashMap.put replaces an existing key, so for a repeated question id the
                    // entry later in sorted order wins.
                    questionMap.put(replayQAMsg.getReplayQuestionMsg().getQuestionId(), replayQAMsg);
                }
            } catch (Exception e2) {
                throw new DWLiveException(ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }
        if (metaObj.has("answer")) {
            JSONArray jsArr3 = new JSONArray(SortUtils.jsonArraySort(metaObj.optJSONArray("answer"), "time", false));
            try {
                int count3 = jsArr3.length();
                for (int i4 = 0; i4 < count3; i4++) {
                    // getInt throws when "isPrivate" is missing, which surfaces as
                    // GET_QUESTIONNAIRE_FAILED. Answers whose isPrivate is 1 are skipped.
                    if (jsArr3.getJSONObject(i4).getInt("isPrivate") != 1) {
                        String encryptId = jsArr3.getJSONObject(i4).getString("encryptId");
                        // An answer whose encryptId matches no question id is dropped. Several
                        // answers for one question each call setAnswerMsg on the same ReplayQAMsg.
                        ReplayQAMsg replayQAMsg2 = questionMap.get(encryptId);
                        if (questionMap.get(encryptId) != null && replayQAMsg2 != null) {
                            replayQAMsg2.setAnswerMsg(jsArr3.getJSONObject(i4));
                        }
                    }
                }
            } catch (Exception e22) {
                throw new DWLiveException(ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }
        // Questions without an answer stay in the map with only their question part set.
        replayInfo.setQaMap(questionMap);
        return replayInfo;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 397, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(response);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 398, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, msg);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
