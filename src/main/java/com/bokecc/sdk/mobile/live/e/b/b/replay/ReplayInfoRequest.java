/*
 * Loads a replay's timeline metadata (broadcast messages, page changes and page animations) into
 * one ReplayContentLists. The constructor sends a GET keyed by user, room and live id, plus the
 * record id when one is given. onParserBody reads the meta object and builds each list from its
 * array, sorting every list by ascending getTime. Each page change feeds two lists: a
 * ReplayPageInfo goes into the page list, and a ReplayPageChange joins the animations in one
 * merged draw list. Results and errors leave through CallbackNotifier.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.model.ReplayContentLists;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回放信息请求
 */
public class ReplayInfoRequest extends BaseRequest2<ReplayContentLists>
        implements RequestListener {

    /**
     * Read by each PatchProxy.proxy call in this class; a result marked isSupported replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReplayInfoRequest(String userId, String roomId, String liveId, String recordId,
                      CCRequestCallback<ReplayContentLists> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        // A null or empty recordId leaves the recordid parameter out instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
        }
        // The GET is issued inside the constructor, so creating the object starts the request.
        onGet("https://view.live-platform.example/api/view/replay/v2/info", params, this);
    }

    @Override
    public void onRequestFailed(int exceptionCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(exceptionCode), errorMsg}, this, changeQuickRedirect, false, 418,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Errors are forwarded unchanged, with no retry.
        CallbackNotifier.onFailure(exceptionCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 417, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // The cast relies on body being the ReplayContentLists returned by onParserBody.
        CallbackNotifier.onSuccess((ReplayContentLists) body);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object bodyObj) {
        return false;
    }

    @Override
    public ReplayContentLists onParserBody(JSONObject response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 416,
                new Class[]{JSONObject.class}, ReplayContentLists.class);
        if (result.isSupported) {
            return (ReplayContentLists) result.result;
        }
        // meta is required: if it is missing, getJSONObject throws and the exception leaves
        // onParserBody. Each array inside meta is optional.
        JSONObject meta = response.getJSONObject("meta");
        // The broadcast and page setters run only when their keys are present, but the draw list
        // is always set, even when it is empty.
        ReplayContentLists replayContentLists = new ReplayContentLists();
        if (meta.has("broadcast")) {
            ArrayList<ReplayBroadCastMsg> broadCastMsgs = new ArrayList<>();
            JSONArray broadcast = meta.getJSONArray("broadcast");
            for (int i = 0; i < broadcast.length(); i++) {
                JSONObject object = broadcast.getJSONObject(i);
                ReplayBroadCastMsg msg = new ReplayBroadCastMsg(object);
                broadCastMsgs.add(msg);
            }
            // Sorts by getTime in ascending order. Collections.sort is stable, so messages with
            // equal times keep the server's order. For example, times 30, 10, 20 become 10, 20,
            // 30.
            Collections.sort(broadCastMsgs, new Comparator<ReplayBroadCastMsg>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(ReplayBroadCastMsg o1, ReplayBroadCastMsg o2) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect,
                            false, 419, new Class[]{ReplayBroadCastMsg.class, ReplayBroadCastMsg.class}, int.class);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    // compareTo on the boxed values returns -1, 0 or 1 without subtracting, so
                    // large times cannot overflow the comparison.
                    return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                }
            });
            replayContentLists.setBroadcastMsgs(broadCastMsgs);
        }
        // Declared outside the key checks so that page changes and animations share one list. It
        // exists even when both keys are missing.
        ArrayList<ReplayDrawInterface> drawInterfaces = new ArrayList<>();
        if (meta.has("pageChange")) {
            ArrayList<ReplayPageInfo> pageInfos = new ArrayList<>();
            JSONArray pageChange = meta.getJSONArray("pageChange");
            for (int i = 0; i < pageChange.length(); i++) {
                JSONObject object = pageChange.getJSONObject(i);
                ReplayPageInfo pageInfo = new ReplayPageInfo(object);
                pageInfos.add(pageInfo);
                // The same JSON entry is parsed a second time, here as a ReplayPageChange draw
                // event built with the flag true.
                ReplayPageChange pageChange1 = new ReplayPageChange(object, true);
                drawInterfaces.add(pageChange1);
            }
            // The page list is sorted on its own, separately from the merged draw list below.
            Collections.sort(pageInfos, new Comparator<ReplayPageInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(ReplayPageInfo o1, ReplayPageInfo o2) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect,
                            false, 420, new Class[]{ReplayPageInfo.class, ReplayPageInfo.class}, int.class);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                }
            });
            replayContentLists.setPageInfos(pageInfos);
        }
        // Animations are added only to the shared draw list and get no list of their own.
        if (meta.has("animation")) {
            JSONArray animation = meta.getJSONArray("animation");
            for (int i = 0; i < animation.length(); i++) {
                JSONObject object = animation.getJSONObject(i);
                ReplayPageAnimation pageAnimation = new ReplayPageAnimation(object);
                drawInterfaces.add(pageAnimation);
            }
        }
        // Interleaves page changes and animations by time. Page changes were added first and the
        // sort is stable, so a page change at time 5 stays ahead of an animation at time 5.
        Collections.sort(drawInterfaces, new Comparator<ReplayDrawInterface>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(ReplayDrawInterface o1, ReplayDrawInterface o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false,
                        421, new Class[]{ReplayDrawInterface.class, ReplayDrawInterface.class}, int.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
            }
        });
        replayContentLists.setDrawInterfaces(drawInterfaces);
        return replayContentLists;
    }

}
