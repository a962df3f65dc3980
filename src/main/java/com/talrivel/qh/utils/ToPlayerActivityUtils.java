/*
 * Starts MediaPlayCCActivity with extras for a course video, and hands live-class links to
 * CCLiveLoginHelper. Each player overload builds its own Intent, sets the video id, course id and
 * title, and adds the extras for its case: progress reset, continue-learning, local playback, live
 * check or a listening playlist. Before starting, every player overload posts MessageEvent "13" on
 * the default EventBus unless the caller is already the player activity. toLivingActivity parses
 * roomid and userid from the link. It shows a toast when the link is empty or, for the supported
 * types, when either parameter is missing.
 */
package com.talrivel.qh.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdevik.common.bean.event.MessageEvent;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ToPlayerActivityUtils {
    public static void startSpeedAty(Context context, String courseid, String videoId,
                                     String title, int studyState, boolean comeFromContuneLearn) {
        Intent intent = new Intent(context, MediaPlayCCActivity.class);
        // Posted only when the player is launched from some other context.
        if (!(context instanceof MediaPlayCCActivity)) {
            EventBus.getDefault().post(new MessageEvent("13"));
        }
        //学习状态大于0时不重置播放进度
        if (studyState > 0) {
            intent.putExtra("resetplayprogress", false);
        }
        //如果是首页 跳入播放页 增加字段 是首页
        if (context instanceof MainActivity || comeFromContuneLearn) {
            intent.putExtra(ParamNames.IS_COME_FROM_CONTUNE_LEARN, true);
        }

        intent.putExtra(ParamNames.VIDEO_ID, videoId);
        intent.putExtra("courseid", courseid);
        intent.putExtra("title", title);
        Logger.e("-->>startSpeedAty:" + videoId + "," + courseid);
        context.startActivity(intent);
    }

    public static void startSpeedAty(Context context, String courseid, String videoId,
                                     String title, boolean isLocal) {
        Intent intent = new Intent(context, MediaPlayCCActivity.class);
        if (!(context instanceof MediaPlayCCActivity)) {
            EventBus.getDefault().post(new MessageEvent("13"));
        }
        intent.putExtra(ParamNames.VIDEO_ID, videoId);
        intent.putExtra("courseid", courseid);
        intent.putExtra("title", title);
        // isLocal is sent whether it is true or false, so this extra is always present on these
        // intents.
        intent.putExtra(ParamNames.IS_LOCAL, isLocal);
        Logger.e("-->>startSpeedAty:" + videoId + "," + courseid);
        context.startActivity(intent);
    }

    public static void startSpeedAty(Context context, String courseid, String videoId,
                                     String title, int studyState) {
        // Delegates with both flags false, so a MainActivity caller is not marked as
        // continue-learning here, unlike with the six-argument overload.
        startSpeedAty(context, courseid, videoId, title, studyState, false, false);
    }

    /**
     * 播放CC视频 并检测直播
     *
     * @param context
     * @param courseid
     * @param videoId
     * @param title
     */
    public static void playVideoCCWithCheckLive(Context context, String courseid, String videoId, String title) {
        // Passes studyState 2, which is positive, so resetplayprogress is set to false; it also
        // turns on the live check.
        startSpeedAty(context, courseid, videoId, title, 2, false, true);
    }

    public static void startSpeedAty(Context context, String courseid, String videoId,
                                     String title, int studyState, boolean comeFromContuneLearn, boolean checkLiveInfo) {
        Intent intent = new Intent(context, MediaPlayCCActivity.class);
        if (!(context instanceof MediaPlayCCActivity)) {
            EventBus.getDefault().post(new MessageEvent("13"));
        }
        //学习状态大于0时不重置播放进度
        if (studyState > 0) {
            intent.putExtra("resetplayprogress", false);
        }
        //继续学习时增加字段
        if (comeFromContuneLearn) {
            intent.putExtra(ParamNames.IS_COME_FROM_CONTUNE_LEARN, true);
        }

        intent.putExtra(ParamNames.VIDEO_ID, videoId);
        intent.putExtra("courseid", courseid);
        intent.putExtra("title", title);
        // Sent as false as well as true, so intents from this overload always carry the flag.
        intent.putExtra(ParamNames.CHECK_LIVE_INFO, checkLiveInfo);
        context.startActivity(intent);
    }


    public static void startSpeedAty(Context context, String courseId, String videoId,
                                     String title, JSONArray data) {
        Intent intent = new Intent(context, MediaPlayCCActivity.class);
        if (!(context instanceof MediaPlayCCActivity)) {
            EventBus.getDefault().post(new MessageEvent("13"));
        }
        intent.putExtra(ParamNames.VIDEO_ID, videoId);
        intent.putExtra("courseid", courseId);
        intent.putExtra("title", title);
        intent.putExtra("isListenTag", true);
        // The playlist is passed as its JSON text, and data must not be null because toString is
        // called on it.
        intent.putExtra("listenVideoList", data.toString());
        Logger.e("-->>videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * 去直播
     *
     * @param context
     * @param token
     * @param value
     * @param courseId
     * @param type     :3--CC直播 5--教师直播
     */
    public static void toLivingActivity(Context context, String token, String value, String courseId, String type) {
        // An empty link stops here with a toast, before type is checked. The toast uses the
        // application context, and ToastUtils drops it when this runs off the main thread.
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showMsg(IxnoTixApplication.context, "链接错误");
            return;
        }
        // Types "3" and "5" need both roomid and userid query parameters in value. Any other type
        // opens nothing.
        if ("3".equals(type) || "5".equals(type)) {
            String roomid = StringUtil.getParameter(value, "roomid", "");
            String userid = StringUtil.getParameter(value, "userid", "");
            if (TextUtils.isEmpty(roomid) || TextUtils.isEmpty(userid)) {
                ToastUtils.showMsg(IxnoTixApplication.context, "参数错误");
                return;
            }
            // Reached only when both parameters are non-empty. The display name comes from
            // CCLiveLoginHelper.getUserName, not from the link.
            CCLiveLoginHelper.login(context, roomid, userid, CCLiveLoginHelper.getUserName(), courseId, token);
        }
    }
}
