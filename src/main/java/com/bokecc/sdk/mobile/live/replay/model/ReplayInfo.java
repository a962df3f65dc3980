/*
 * Builds one replay room model from the server's JSON: encrypted IDs, session, room, template,
 * live, viewer and record details, draw polling interval, socket.io address and summary switch.
 * All parsing happens in the JSONObject constructor, in an order that later steps depend on: the
 * socket address needs sessionId, and the default marquee and fallback record info need room and
 * viewer already built. The no-argument constructor leaves fields at Java defaults except
 * summarySwitch, which starts as "0", so drawRequestTime is 0 there rather than 1.
 */
package com.bokecc.sdk.mobile.live.replay.model;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.event.SocketIOHelper;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplayInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String encryptRecordId; // 加密回放ID
    private String sessionId; // 会话ID
    private RoomInfo roomInfo;
    private TemplateInfo templateInfo;
    private int noReplayPlayerLagRetry;//播放器卡顿重试次数，缺省为0
    private String encryptRecordVideoId; // 回放场次ID
    private ReplayLiveInfo replayLiveInfo; // 回放直播信息
    private Viewer viewer; // 观看者信息
    private int watermark; // 是否支持水印
    private int drawRequestTime;//绘制信息拉取间隔时间，缺省为1
    private String pusherUrl; // socketio 连接地址
    private RecordInfo recordInfo; // 直播回放信息
    private String summarySwitch = "0";//摘要开关，默认"0"
    private String fileProcess;

    public ReplayInfo() {
    }

    public void setSummarySwitch(String summarySwitch) {
        this.summarySwitch = summarySwitch;
    }

    public String getEncryptRecordId() {
        return encryptRecordId;
    }

    public String getFileProcess() {
        return fileProcess;
    }

    public int getNoReplayPlayerLagRetry() {
        return noReplayPlayerLagRetry;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public ReplayLiveInfo getReplayLiveInfo() {
        return replayLiveInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPusherUrl() {
        return pusherUrl;
    }

    public String getSummarySwitch() {
        return summarySwitch;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public String getEncryptRecordVideoId() {
        return encryptRecordVideoId;
    }

    public Viewer getViewer() {
        return viewer;
    }

    public int getWatermark() {
        return watermark;
    }

    public int getDrawRequestTime() {
        return drawRequestTime;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    public void setNoReplayPlayerLagRetry(int noReplayPlayerLagRetry) {
        this.noReplayPlayerLagRetry = noReplayPlayerLagRetry;
    }

    /**
     * optString returns an empty string for a missing key, so encryptRecordId and sessionId are
     * never null here; absent nested objects leave their fields null.
     */
    public ReplayInfo(JSONObject jsonObject) throws JSONException {
        encryptRecordId = jsonObject.optString("encryptRecordId");
        sessionId = jsonObject.optString("sessionId");

        if (jsonObject.has("noReplayPlayerLagRetry")) {
            noReplayPlayerLagRetry = jsonObject.optInt("noReplayPlayerLagRetry");
        } else {
            noReplayPlayerLagRetry = 0;
        }

        JSONObject roomObject = jsonObject.optJSONObject("room");
        if (roomObject != null) {
            roomInfo = new RoomInfo(roomObject);
            // Watermark is read from inside the room object and stays 0 when the room or the key
            // is missing.
            if (roomObject.has("watermark")) {
                watermark = roomObject.optInt("watermark");
            }
        }
        JSONObject templateObject = jsonObject.optJSONObject("template");
        if (templateObject != null) {
            templateInfo = new TemplateInfo(templateObject);
        }
        JSONObject liveObject = jsonObject.optJSONObject("live");
        if (liveObject != null) {

            // Read with a lowercase v in the key; stays null without a live object.
            encryptRecordVideoId = liveObject.optString("encryptRecordvideoId");

            replayLiveInfo = new ReplayLiveInfo(liveObject);

        }
        JSONObject viewerObject = jsonObject.optJSONObject("viewer");
        if (viewerObject != null) {
            viewer = new Viewer(viewerObject);
        }

        // Only an absent key gives 1; a present key that is 0 or non-numeric gives 0 through
        // optInt.
        if (jsonObject.has("drawRequestTime")) {
            drawRequestTime = jsonObject.optInt("drawRequestTime");
        } else {
            drawRequestTime = 1;
        }

        // Without pusherNode, pusherUrl stays null; the room ID used for the URL is the top-level
        // encryptRoomId.
        JSONObject pusherObj = jsonObject.optJSONObject("pusherNode");
        if (pusherObj != null) {
            String recordId = jsonObject.optString("encryptRoomId");
            // 优先主节点
            pusherUrl = SocketIOHelper.buildReplayUrl(pusherObj, sessionId, true, "primary",recordId);
            // TextUtils.isEmpty covers both null and an empty string from the primary build; if
            // the backup also gives nothing, pusherUrl stays empty.
            if (TextUtils.isEmpty(pusherUrl)) { // 再考虑备用节点
                pusherUrl = SocketIOHelper.buildReplayUrl(pusherObj, sessionId, true, "backup",recordId);
            }
        }
        // fileProcess stays null when absent, unlike sessionId, which becomes an empty string.
        if (jsonObject.has("fileProcess")) {
            fileProcess = jsonObject.optString("fileProcess");
        }

        // A marquee the viewer already has is kept; a default built from the viewer's name is
        // added only when openMarquee is exactly 1.
        if (roomInfo != null && viewer != null && roomInfo.getOpenMarquee() == 1 && viewer.getMarquee() == null) {
            //使用默认跑马灯
            String str = Marquee.getDefault(viewer.getName());
            viewer.setMarquee(new Marquee(str));
        }

        // After this block recordInfo is never null: it is the server's record when the key
        // exists, otherwise an empty RecordInfo given the room's base record title and description
        // when those are available.
        if (jsonObject.has("record")) {
            recordInfo = new RecordInfo(jsonObject.optJSONObject("record"));
        } else {
            recordInfo = new RecordInfo();
            if (roomInfo != null && roomInfo.getBaseRecordInfo() != null) {
                recordInfo.setTitle(roomInfo.getBaseRecordInfo().getTitle());
                recordInfo.setDescription(roomInfo.getBaseRecordInfo().getDescription());
            }
        }

        // The room holds the same RecordInfo object, so a change through either reference shows in
        // both.
        if (roomInfo != null) {
            roomInfo.setReCordInfo(recordInfo);
        }
        if (jsonObject.has("summarySwitch")) {
            summarySwitch = jsonObject.optString("summarySwitch");
        }
    }


}
